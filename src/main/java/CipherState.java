/**
 * Plain holder of an offset, a length, a 24-byte key and a Context2.
 */
public class CipherState {
   public int offset;
   public Context2 context;
   public int length;
   public byte[] key = new byte[24];

   public CipherState() {
      this.context = new Context2();
   }
}
