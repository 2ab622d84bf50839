/**
 * Computes an MD4 message digest: update feeds bytes through a 64-byte block buffer,
 * transformBlock runs the three 16-step rounds over each full block, and finish pads the last
 * block and appends the bit count before the four state words are written out as 16 little-endian
 * bytes. The buffer, bufferLength, byteCount and state persist between calls, so update may be
 * called many times before digest. Because digest pushes padding through the state, reset must run
 * before an instance is reused. computeDigest wraps the whole sequence for one buffer.
 */
public class Md4Digest {
   /**
    * Holds the bytes of the current partial block; update transforms a block as soon as it fills,
    * so bufferLength stays below 64 between calls.
    */
   private final byte[] buffer = new byte[64];
   private int bufferLength;
   /**
    * Total bytes passed to update since reset; finish turns it into the trailing bit count.
    */
   private long byteCount;
   private int[] state = new int[4];
   /**
    * Scratch space for the 16 words decoded from one block, overwritten on each transform.
    */
   private int[] words = new int[16];

   Md4Digest() {
      this.reset();
   }

   public void reset() {
      this.bufferLength = 0;
      this.byteCount = 0L;
      // These are MD4's standard initial chaining values; digests only match other MD4
      // implementations when they start from them.
      this.state[0] = 1732584193;
      this.state[1] = -271733879;
      this.state[2] = -1732584194;
      this.state[3] = 271733878;
   }

   /**
    * out must hold at least 16 bytes; a fresh instance is used, so no earlier state leaks in.
    */
   public static void computeDigest(DataBuffer buf, int length, byte[] out) {
      Md4Digest d = new Md4Digest();
      d.updateFromWindow(buf, length);
      d.digest(out);
   }

   public void digest(byte[] out) {
      this.finish(out, 0, 16);
   }

   private void encodeState(byte[] out, int offset) {
      int flag = Rc4Cipher.callCount;

      for(int i = 0; i < 4; ++i) {
         for(int j = 0; j < 4; ++j) {
            // Each word is written low byte first, so byte j of word i lands at out[offset + 4i +
            // j].
            out[offset + (i * 4 + j)] = (byte)(this.state[i] >>> j * 8);
            if(flag != 0) {
               break;
            }
         }

         if(flag != 0) {
            break;
         }
      }

   }

   private void finish(byte[] out, int offset, int length) {
      int flag = Rc4Cipher.callCount;
      // Appends the 0x80 end marker, written as -128 because Java bytes are signed.
      this.buffer[this.bufferLength++] = -128;
      // The last 8 bytes of the final block are reserved for the 64-bit bit count.
      int limit = 64 - 8;
      if(flag == 0 && this.bufferLength > limit) {
         // no room left for the bit count: pad this block and start a new one
         while(this.bufferLength < 64) {
            this.buffer[this.bufferLength++] = 0;
         }

         // Example: with 60 bytes buffered, the marker makes 61, which is above 56, so this block
         // is padded to 64 and transformed, and the count goes into a second, all-padding block.
         this.transformBlock(this.buffer, 0);
         this.bufferLength = 0;
      }

      while(flag == 0 && this.bufferLength < limit) {
         this.buffer[this.bufferLength++] = 0;
      }

      // The count is in bits and wraps modulo 2^64.
      long bits = this.byteCount * 8L;

      for(int i = 0; i < 64; i += 8) {
         // Writes the count low byte first, filling the buffer to exactly 64 bytes.
         this.buffer[this.bufferLength++] = (byte)(bits >>> i);
         if(flag != 0) {
            return;
         }
      }

      this.transformBlock(this.buffer, 0);
      this.encodeState(out, offset);
   }

   public void updateFromWindow(DataBuffer buf, int length) {
      this.update(buf.getArray(), buf.getOffset(), length);
   }

   public void update(byte[] in, int offset, int length) {
      int flag = Rc4Cipher.callCount;
      this.byteCount += length;

      // The test uses >= so a block that becomes exactly full is transformed at once. Example:
      // with 50 bytes buffered and 100 new, 14 bytes complete the first block, the next 64 form a
      // second, and 22 stay buffered.
      while(length >= 64 - this.bufferLength) {
         int part = 64 - this.bufferLength;
         System.arraycopy(in, offset, this.buffer, this.bufferLength, part);
         this.transformBlock(this.buffer, 0);
         length -= part;
         offset += part;
         this.bufferLength = 0;
         if(flag != 0) {
            return;
         }
      }

      System.arraycopy(in, offset, this.buffer, this.bufferLength, length);
      this.bufferLength += length;
   }

   private void transformBlock(byte[] block, int offset) {
      int flag = Rc4Cipher.callCount;

      for(int i = 0; i < 16; ++i) {
         // Assembles each word low byte first; the & 255 masks stop sign extension from the signed
         // bytes.
         this.words[i] = (block[offset++] & 255) | (block[offset++] & 255) << 8 | (block[offset++] & 255) << 16 | (block[offset++] & 255) << 24;
         if(flag != 0) {
            break;
         }
      }

      int a = this.state[0];
      int b = this.state[1];
      int c = this.state[2];
      int d = this.state[3];
      // Round one takes the words in order, with shifts cycling 3, 7, 11, 19, and the roles of a,
      // d, c, b rotating each step.
      a = this.roundF(a, b, c, d, this.words[0], 3);
      d = this.roundF(d, a, b, c, this.words[1], 7);
      c = this.roundF(c, d, a, b, this.words[2], 11);
      b = this.roundF(b, c, d, a, this.words[3], 19);
      a = this.roundF(a, b, c, d, this.words[4], 3);
      d = this.roundF(d, a, b, c, this.words[5], 7);
      c = this.roundF(c, d, a, b, this.words[6], 11);
      b = this.roundF(b, c, d, a, this.words[7], 19);
      a = this.roundF(a, b, c, d, this.words[8], 3);
      d = this.roundF(d, a, b, c, this.words[9], 7);
      c = this.roundF(c, d, a, b, this.words[10], 11);
      b = this.roundF(b, c, d, a, this.words[11], 19);
      a = this.roundF(a, b, c, d, this.words[12], 3);
      d = this.roundF(d, a, b, c, this.words[13], 7);
      c = this.roundF(c, d, a, b, this.words[14], 11);
      b = this.roundF(b, c, d, a, this.words[15], 19);
      // Round two reads the words column-wise (0, 4, 8, 12, then 1, 5, 9, 13, and so on), with
      // shifts 3, 5, 9, 13.
      a = this.roundG(a, b, c, d, this.words[0], 3);
      d = this.roundG(d, a, b, c, this.words[4], 5);
      c = this.roundG(c, d, a, b, this.words[8], 9);
      b = this.roundG(b, c, d, a, this.words[12], 13);
      a = this.roundG(a, b, c, d, this.words[1], 3);
      d = this.roundG(d, a, b, c, this.words[5], 5);
      c = this.roundG(c, d, a, b, this.words[9], 9);
      b = this.roundG(b, c, d, a, this.words[13], 13);
      a = this.roundG(a, b, c, d, this.words[2], 3);
      d = this.roundG(d, a, b, c, this.words[6], 5);
      c = this.roundG(c, d, a, b, this.words[10], 9);
      b = this.roundG(b, c, d, a, this.words[14], 13);
      a = this.roundG(a, b, c, d, this.words[3], 3);
      d = this.roundG(d, a, b, c, this.words[7], 5);
      c = this.roundG(c, d, a, b, this.words[11], 9);
      b = this.roundG(b, c, d, a, this.words[15], 13);
      // Round three reads the words in the order 0, 8, 4, 12, 2, 10, 6, 14, and so on, with shifts
      // 3, 9, 11, 15.
      a = this.roundH(a, b, c, d, this.words[0], 3);
      d = this.roundH(d, a, b, c, this.words[8], 9);
      c = this.roundH(c, d, a, b, this.words[4], 11);
      b = this.roundH(b, c, d, a, this.words[12], 15);
      a = this.roundH(a, b, c, d, this.words[2], 3);
      d = this.roundH(d, a, b, c, this.words[10], 9);
      c = this.roundH(c, d, a, b, this.words[6], 11);
      b = this.roundH(b, c, d, a, this.words[14], 15);
      a = this.roundH(a, b, c, d, this.words[1], 3);
      d = this.roundH(d, a, b, c, this.words[9], 9);
      c = this.roundH(c, d, a, b, this.words[5], 11);
      b = this.roundH(b, c, d, a, this.words[13], 15);
      a = this.roundH(a, b, c, d, this.words[3], 3);
      d = this.roundH(d, a, b, c, this.words[11], 9);
      c = this.roundH(c, d, a, b, this.words[7], 11);
      b = this.roundH(b, c, d, a, this.words[15], 15);
      // The block's result is added into the chaining state, with each sum wrapping modulo 2^32.
      this.state[0] += a;
      this.state[1] += b;
      this.state[2] += c;
      this.state[3] += d;
   }

   private int roundF(int a, int b, int c, int d, int x, int s) {
      // Takes each bit of c where b is set and of d where it is clear, then rotates the sum left
      // by s.
      a = a + (b & c | ~b & d) + x;
      return a << s | a >>> 32 - s;
   }

   private int roundG(int a, int b, int c, int d, int x, int s) {
      // Majority of b, c and d, plus MD4's round-two additive constant.
      a = a + (b & (c | d) | c & d) + x + 1518500249;
      return a << s | a >>> 32 - s;
   }

   private int roundH(int a, int b, int c, int d, int x, int s) {
      // Parity of b, c and d, plus MD4's round-three additive constant.
      a = a + (b ^ c ^ d) + x + 1859775393;
      return a << s | a >>> 32 - s;
   }
}
