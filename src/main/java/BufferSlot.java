/**
 * Two int fields and an empty ByteBuffer made for each instance.
 */
public class BufferSlot {
   public int offset;
   public int length;
   public ByteBuffer data = new ByteBuffer();
}
