/**
 * A growable byte sequence: data holds length bytes.
 */
public class Bytes {
   public byte[] data = new byte[0];
   public int length;

   public void append(final Bytes other) {
      // Grows only when the bytes will not fit, and then to exactly the combined length.
      if(this.length + other.length > this.data.length) {
         this.data = java.util.Arrays.copyOf(this.data, this.length + other.length);
      }

      // Copies other's first length bytes in after this sequence's own.
      System.arraycopy(other.data, 0, this.data, this.length, other.length);
      this.length += other.length;
   }
}
