/**
 * Two int fields and an empty ByteBuffer made per instance.
 */
public class HeaderBlock {
   public int type;
   public int length;
   public ByteBuffer body = new ByteBuffer();
}
