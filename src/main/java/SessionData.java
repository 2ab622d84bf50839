/**
 * Two int fields and an empty ByteBuffer made for each instance.
 */
public class SessionData {
   public int header;
   public int length;
   public ByteBuffer payload = new ByteBuffer();
}
