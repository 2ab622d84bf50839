/**
 * The message an encoder writes: a body of fixed capacity, so cursors taken on it stay on its
 * storage, and the header values the encoder records.
 */
public class ChunkWriter {
   public static final int DEFAULT_LEVEL = 1;

   public boolean flagEnabled;
   public int level;
   public boolean extra;
   public int options;
   public int countType;
   public int count;
   private ByteBuffer body;

   public ChunkWriter(final int capacity) {
      // Cursors keep sharing this storage only while writes stay within capacity; a longer write
      // moves it.
      this.body = ByteBuffer.allocate(capacity);
   }

   public ByteBuffer getBody() {
      return this.body;
   }

   /**
    * Empties the body and clears the recorded header values.
    */
   public void reset() {
      // Only the cursor moves; end stays at capacity, so position(), not length(), gives the bytes
      // written.
      this.body.writeCount(0);
      this.flagEnabled = false;
      this.level = 0;
      this.extra = false;
      this.options = 0;
      this.countType = 0;
      this.count = 0;
   }

   public void writeByte(final int value) {
      this.body.writeByte(value);
   }

   public void enableFlag() {
      this.flagEnabled = true;
   }

   public void setDefaultLevel() {
      // Always 1; reset sets the level back to 0.
      this.level = DEFAULT_LEVEL;
   }

   public void markExtra() {
      this.extra = true;
   }

   public void setOptions(final int options) {
      this.options = options;
   }

   public void setCount(final int countType, final int count) {
      this.countType = countType;
      this.count = count;
   }
}
