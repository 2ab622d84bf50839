/**
 * A cursor over a byte array. position() is an absolute index into array(); the view holds the
 * bytes from its start up to its end. Multi-byte values are big-endian. Cursors taken with
 * new ByteBuffer(ByteBuffer) share the storage, which moves only when a write runs past the
 * array's end.
 */
public class ByteBuffer {
   public static boolean tracing;
   public static boolean flag;

   private byte[] data;
   private int start;
   private int pos;
   private int end;

   public ByteBuffer() {
      this(new byte[0]);
   }

   public ByteBuffer(final byte[] data) {
      this.data = data;
      this.end = data.length;
   }

   /**
    * The view starts at other's cursor, so get(0) reads that byte; other's cursor stays put.
    */
   public ByteBuffer(final ByteBuffer other) {
      this.data = other.data;
      this.start = other.pos;
      this.pos = other.pos;
      this.end = other.end;
   }

   public static ByteBuffer allocate(final int size) {
      return new ByteBuffer(new byte[size]);
   }

   public static void release(final ByteBuffer buffer) {
      buffer.reset();
   }

   /**
    * Copies n bytes from src's cursor to dst's cursor; neither cursor moves.
    */
   public static void copy(final ByteBuffer dst, final ByteBuffer src, final int n) {
      // Only the arrays' bounds limit n; neither buffer's end is checked.
      System.arraycopy(src.data, src.pos, dst.data, dst.pos, n);
   }

   public static void copy(final ByteBuffer dst, final byte[] src, final int n) {
      System.arraycopy(src, 0, dst.data, dst.pos, n);
   }

   public static void writeBigEndian(final byte[] dst, final int value, final int n) {
      for(int i = 0; i < n; ++i) {
         // The low n bytes of value, most significant first: 0x010203 with n 2 gives 02 03.
         dst[i] = (byte)(value >>> (n - 1 - i) * 8);
      }
   }

   public int readByte() {
      // Only the array's bounds stop a read; end is not checked.
      return this.data[this.pos++] & 255;
   }

   public int readUnsignedByte() {
      return this.readByte();
   }

   public int readShort() {
      // High byte first: 01 2c reads as 300.
      return this.readNext(this.readByte());
   }

   public int readUShort() {
      return this.readShort();
   }

   public int readInt() {
      // A top bit of 1 gives a negative int, here and through readUInt.
      return this.readNext(this.readNext(this.readShort()));
   }

   public int readUInt() {
      return this.readInt();
   }

   public int readNext(final int acc) {
      return acc << 8 | this.readByte();
   }

   public ByteBuffer readBytes(final int n) {
      ByteBuffer view = new ByteBuffer(this);
      // Set from the cursor before it moves, so the view covers exactly the next n bytes.
      view.end = this.pos + n;
      this.pos += n;
      return view;
   }

   public ByteBuffer slice(final int n) {
      return this.readBytes(n);
   }

   public void readBytes(final byte[] dst, final int n) {
      System.arraycopy(this.data, this.pos, dst, 0, n);
      this.pos += n;
   }

   public void fill(final byte[] dst, final int n) {
      this.readBytes(dst, n);
   }

   public int peek() {
      return this.data[this.pos] & 255;
   }

   public byte get(final int index) {
      // Counts from start, not the cursor, so reads do not shift what an index means.
      return this.data[this.start + index];
   }

   public byte[] array() {
      return this.data;
   }

   public byte[] getArray() {
      return this.data;
   }

   public int getOffset() {
      return this.pos;
   }

   public int position() {
      return this.pos;
   }

   public int limit() {
      return this.end - this.pos;
   }

   public int remaining() {
      return this.limit();
   }

   public int length() {
      return this.end - this.start;
   }

   public boolean isEmpty() {
      return this.length() == 0;
   }

   public void advance() {
      ++this.pos;
   }

   public void skip(final int n) {
      this.pos += n;
   }

   public void reset() {
      // A fresh empty array; other views that shared the old one keep it.
      this.data = new byte[0];
      this.start = this.pos = this.end = 0;
   }

   public void reset(final ByteBuffer other) {
      this.fill(other);
      // Rewinding to start makes all of other's bytes readable again.
      this.pos = this.start;
   }

   /**
    * Becomes a view of other's storage, with other's start, cursor and end.
    */
   public void fill(final ByteBuffer other) {
      this.data = other.data;
      this.start = other.start;
      this.pos = other.pos;
      this.end = other.end;
   }

   public void writeByte(final int value) {
      this.ensure(1);
      this.data[this.pos] = (byte)value;
      this.moved(1);
   }

   public void writeShort(final int value) {
      this.writeByte(value >>> 8);
      this.writeByte(value);
   }

   public void writeWord(final int value) {
      this.writeShort(value);
   }

   public void writeInt(final int value) {
      this.writeShort(value >>> 16);
      this.writeShort(value);
   }

   public int writeNext(final int acc) {
      this.writeByte(acc >>> 24);
      // Writes acc's top byte and returns the rest shifted up; four calls write 0x01020304 as 01
      // 02 03 04.
      return acc << 8;
   }

   public void writeLength(final int length) {
      // Only the low 8 bits go out, so 300 is written as 2c.
      this.writeByte(length);
   }

   public void write(final byte[] src, final int n) {
      this.putBuffer(new ByteBuffer(src), n);
   }

   public void putBuffer(final ByteBuffer src, final int n) {
      this.ensure(n);
      copy(this, src, n);
      this.moved(n);
   }

   public void writeBytes(final ByteBuffer src, final int n) {
      this.putBuffer(src, n);
   }

   /**
    * Takes src's first n bytes as this buffer's storage, so what is written here lands in src.
    */
   public void writeBytes(final byte[] src, final int n) {
      this.data = src;
      this.start = this.pos = 0;
      this.end = n;
   }

   /**
    * Moves the cursor to n bytes past the start.
    */
   public void writeCount(final int n) {
      // end is left alone, so bytes past the new cursor stay inside the view.
      this.pos = this.start + n;
   }

   /**
    * Copies up to max bytes from src's cursor, as many as both hold, and moves both cursors.
    */
   public void copyFrom(final ByteBuffer src, final int max) {
      // Never more than either side holds, so neither buffer grows or overruns.
      int n = Math.min(max, Math.min(src.limit(), this.limit()));
      copy(this, src, n);
      this.pos += n;
      src.pos += n;
   }

   /**
    * Holds a copy of src's bytes from its cursor, readable from the start.
    */
   public void copyFrom(final ByteBuffer src) {
      // A copy, so later writes to src's array do not show here.
      this.fill(new ByteBuffer(java.util.Arrays.copyOfRange(src.data, src.pos, src.end)));
   }

   private void moved(final int n) {
      this.pos += n;
      // end only grows; rewriting earlier bytes keeps the larger end.
      this.end = Math.max(this.end, this.pos);
   }

   private void ensure(final int n) {
      if(this.pos + n > this.data.length) {
         // At least doubles: a full 4-byte array plus one write gives 8, and other views keep the
         // old array.
         this.data = java.util.Arrays.copyOf(this.data, Math.max(this.pos + n, this.data.length * 2));
      }
   }
}
