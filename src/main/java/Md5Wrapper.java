/**
 * A running MD5 hash.
 */
public class Md5Wrapper extends DigestWrapper {
   public Md5Wrapper() {
      super("MD5");
   }

   /**
    * Writes the 16-byte digest at the buffer's cursor.
    */
   public void digestInto(final ByteBuffer out) {
      // out needs 16 bytes of room from its cursor; the cursor does not move.
      this.digestInto(out.array(), out.position());
   }
}
