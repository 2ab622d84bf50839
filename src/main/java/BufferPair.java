/**
 * Three int fields plus two ByteBuffers that each new instance makes empty.
 */
public class BufferPair {
   public int startOffset;
   public int endOffset;
   public int elementCount;
   public ByteBuffer headerBuffer = new ByteBuffer();
   public ByteBuffer bodyBuffer = new ByteBuffer();
}
