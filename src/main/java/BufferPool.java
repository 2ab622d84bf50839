/**
 * Holds count buffers and hands them out in turn with newBuffer.
 */
public class BufferPool {
   public static boolean enabled;
   public ByteBuffer[] packets;
   private int next;

   public BufferPool(final int count) {
      this.packets = ByteUtil.newArray(ByteBuffer.class, count);
   }

   /**
    * Each slot goes out once, in order; a call past count throws ArrayIndexOutOfBoundsException.
    */
   public ByteBuffer newBuffer() {
      return this.packets[this.next++];
   }
}
