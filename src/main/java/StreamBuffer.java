/**
 * Wraps an allocated buffer together with a pending buffer and a closed flag. tryRead passes the
 * caller's buffer and maxBytes to pending.copyFrom. On the normal path it marks the stream closed
 * once pending's limit is zero or less, and it returns false only after the buffer has been
 * detached. detach hands over the buffer and clears the field, on the normal path only once the
 * stream is closed. CodeListener.guard, when nonzero, changes these branches.
 */
public class StreamBuffer {
   private boolean closed;
   private int capacity;
   private ByteBuffer buffer;
   private ByteBuffer pending;

   public StreamBuffer(final int capacity) {
      this.pending = new ByteBuffer();
      this.closed = false;
      this.buffer = ByteBuffer.allocate(capacity);
      ByteBuffer target = this.buffer;
      if(CodeListener.guard == 0) {
         if(this.buffer != null) {
            this.capacity = capacity;
         }

         // On the normal path pending, not buffer, is the one filled from buffer.
         target = this.pending;
      }

      target.fill(this.buffer);
   }

   public boolean tryRead(final ByteBuffer out, final int maxBytes) {
      if(null == this.buffer) {
         return false;
      } else {
         this.pending.copyFrom(out, maxBytes);
         int remaining = this.pending.limit();
         if(CodeListener.guard == 0) {
            if(remaining <= 0) {
               this.closed = true;
            }

            remaining = 1;
         }

         // On the normal path remaining is forced to 1, so the result is true. Otherwise the low
         // bit of pending's limit decides, so 3 gives true and 4 gives false.
         return (remaining & 1) != 0;
      }
   }

   public ByteBuffer detach() {
      if(CodeListener.guard != 0 || this.closed) {
         ByteBuffer buf = this.buffer;
         this.buffer = null;
         return buf;
      } else {
         return null;
      }
   }

   public boolean isClosed() {
      return this.closed;
   }

   public int getCapacity() {
      return this.capacity;
   }

   public int getPendingCount() {
      // Difference between pending's and buffer's positions; buffer must not have been detached
      // yet.
      return this.pending.position() - this.buffer.position();
   }
}
