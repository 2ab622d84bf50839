/**
 * Holds one int fixed at construction, read back by getMajor.
 */
public class SourceHeader {
   private int major;

   public SourceHeader(final int major) {
      this.major = major;
   }

   public int getMajor() {
      return this.major;
   }
}
