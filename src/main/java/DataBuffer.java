/**
 * A byte array with a movable offset; getByte and setByte index from the offset.
 */
public class DataBuffer {
   private byte[] data;
   private int offset;

   private DataBuffer(final byte[] data) {
      this.data = data;
   }

   public static DataBuffer allocate(final int size) {
      return new DataBuffer(new byte[size]);
   }

   /**
    * Sets n bytes from the offset onward; the offset itself does not move.
    */
   public static void fill(final DataBuffer buffer, final int value, final int n) {
      java.util.Arrays.fill(buffer.data, buffer.offset, buffer.offset + n, (byte)value);
   }

   /**
    * Copies n bytes from src's offset to dst's offset.
    */
   public static void copy(final DataBuffer dst, final DataBuffer src, final int n) {
      System.arraycopy(src.data, src.offset, dst.data, dst.offset, n);
   }

   public byte[] getArray() {
      return this.data;
   }

   public int getOffset() {
      return this.offset;
   }

   /**
    * Counts from the offset to the array's end, so skip shrinks it and rewind grows it.
    */
   public int length() {
      return this.data.length - this.offset;
   }

   /**
    * Returns the signed byte, so 0xF8 comes back as -8 rather than 248.
    */
   public int getByte(final int index) {
      return this.data[this.offset + index];
   }

   public void setByte(final int index, final int value) {
      this.data[this.offset + index] = (byte)value;
   }

   public void skip(final int n) {
      this.offset += n;
   }

   /**
    * Neither skip nor rewind checks bounds; an offset outside the array makes the next access
    * throw ArrayIndexOutOfBoundsException.
    */
   public void rewind(final int n) {
      this.offset -= n;
   }
}
