/**
 * An int id, a fresh SessionData and a 16-byte array per instance.
 */
public class Session {
   public int id;
   public SessionData state = new SessionData();
   public byte[] key = new byte[16];
}
