/*
 * Exercises WindowDecoder, which turns a bit stream into bytes and keeps its output history
 * between calls until reset, and ImageDecoder.decodeBitmap, which fills an int array from an
 * icon's pixel and mask bytes. The helpers build inputs from readable text: bits packs a string of
 * 0s and 1s into a DataBuffer, image parses hex for the mask and pixels, and hex prints a result
 * so expected bytes read as hex. Malformed streams are expected to give null rather than throw.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class DecoderTest {
   /** The bits, spaces left out, zero-padded to whole bytes. */
   private static DataBuffer bits(final String text) {
      String bits = text.replace(" ", "");
      DataBuffer buffer = DataBuffer.allocate((bits.length() + 7) / 8);
      for(int i = 0; i < bits.length(); ++i) {
         if(bits.charAt(i) == '1') {
            // Bit i lands in byte i / 8, most significant bit first, so "101" becomes the single
            // byte 0xa0, with the rest of the last byte left zero.
            buffer.getArray()[i / 8] |= (byte)(128 >>> i % 8);
         }
      }

      return buffer;
   }

   private static String hex(final DataBuffer buffer) {
      return HexFormat.of().formatHex(buffer.getArray());
   }

   private static IconImage image(final int width, final int height, final int bitCount, final String mask, final String pixels) {
      IconImage image = new IconImage();
      image.width = width;
      image.height = height;
      image.bitCount = bitCount;
      image.mask = new ByteBuffer(HexFormat.of().parseHex(mask));
      image.pixels = new ByteBuffer(HexFormat.of().parseHex(pixels));
      return image;
   }

   private static int[] decode(final IconImage image, final int... palette) {
      int[] out = new int[image.width * image.height];
      // The decode must report success; out holds one int per pixel, and in these tests the top
      // row comes first.
      assertTrue(ImageDecoder.decodeBitmap(image, out, palette));
      return out;
   }

   @Test
   void decodeKeepsHistoryAcrossCallsUntilReset() {
      WindowDecoder decoder = new WindowDecoder(65536);
      // The result is longer than the three literals, so the trailing match copies from bytes
      // written earlier in this same call.
      DataBuffer out = decoder.decode(1, bits("01100001 01100010 01100011 11 111 000011 10 10"));
      assertEquals("abcabcabc", new String(out.getArray()));
      DataBuffer next = bits("11 111 001001 0 10 1011011");
      // The copied 616263 comes from the first call's output, showing history survives between
      // decode calls.
      assertEquals("616263db", hex(decoder.decode(1, next)));
      decoder.reset();
      // After reset the same match copies from zeroed history, so those bytes become 00 while the
      // literal db is unchanged.
      assertEquals("000000db", hex(decoder.decode(1, next)));
   }

   @Test
   void decodeReadsThe8KForms() {
      WindowDecoder decoder = new WindowDecoder(8192);
      assertEquals("5859585958", hex(decoder.decode(0, bits("01011000 01011001 11 11 000010 0"))));
      decoder.reset();
      // a, offsets 64 (10 + 8 bits) and 320 (0 + 13 bits) into the zeroed history, then b
      String in = "01100001 11 10 00000000 0 11 0 0000000000000 0 01100010";
      assertEquals("61" + "00".repeat(6) + "62", hex(decoder.decode(0, bits(in))));
      // in a 64K window: a, offset 1 length 8191, b, then offset 1 length 3 copies b from index 8192
      String past8K = "01100001 11 11 000001 11111111111 0 111111111111 01100010 11 11 000001 0";
      String tail = hex(new WindowDecoder(65536).decode(0, bits(past8K)));
      // The output is 1 + 8191 + 1 + 3 = 8196 bytes at two hex digits each, and the last four are
      // b plus its three copies, so the final match reads from index 8192, beyond an 8K span.
      assertEquals(8196 * 2, tail.length());
      assertEquals("62626262", tail.substring(8192 * 2));
   }

   @Test
   void decodeReadsEvery64KOffsetAndLongerLengths() {
      WindowDecoder decoder = new WindowDecoder(65536);
      // a, offset 1 length 8 (110 + 000), offsets 64, 320 and 2368 into the zeroed history, then b
      String in = "01100001 11 111 000001 110 000 11 110 00000000 0 11 10 00000000000 0"
            + " 11 0 0000000000000000 0 01100010";
      // Nine a bytes come from the literal plus the length 8 match; the three far matches land in
      // the zeroed history and together yield nine 00 bytes.
      assertEquals("61".repeat(9) + "00".repeat(9) + "62", hex(decoder.decode(1, bits(in))));
   }

   @Test
   void decodeRejectsMalformedInput() {
      WindowDecoder decoder = new WindowDecoder(65536);
      // Each rejection returns null, and the same decoder is reused afterwards without a reset.
      assertNull(decoder.decode(1, bits("11")));
      assertNull(decoder.decode(1, bits("10 1011011 0000001")));
      assertNull(decoder.decode(1, DataBuffer.allocate(0)));
      assertNull(decoder.decode(1, bits("01100001 11 111 000001 1111111111111111")));
      // This input differs from the rejected one above only in its last bit, so a set bit in the
      // trailing padding is refused while zero padding is accepted.
      assertEquals("db", hex(decoder.decode(1, bits("10 1011011 0000000"))));
      // an 8K window: a match up to its end, and a literal past it
      WindowDecoder small = new WindowDecoder(8192);
      // This is the same prefix that decodes to 8196 bytes in a 64K window in
      // decodeReadsThe8KForms.
      assertNull(small.decode(0, bits("01100001 11 11 000001 11111111111 0 111111111111")));
      assertNull(small.decode(0, bits("01100001 11 11 000001 11111111111 0 111111111110 01100010 01100011")));
   }

   @Test
   void decodeBitmapReads24BitRowsBottomUpUnderTheMask() {
      int[] out = decode(image(2, 2, 24, "00008000", "0102030405060708090a0b0c"));
      // Rows run bottom-up: pixel bytes 01 02 03 become 0xff030201 at index 2, the second row's 0a
      // 0b 0c becomes index 1, and the mask's set bit hides index 0, which takes the marker value.
      assertArrayEquals(new int[] { 0xbf654321, 0xff0c0b0a, 0xff030201, 0xff060504 }, out);
   }

   @Test
   void decodeBitmapReadsTheOtherDepths() {
      // In every case here a masked pixel gives 0 when its own colour bytes are zero, as with the
      // zero top row and palette index 0, and 0xbf654321 otherwise; unmasked pixels get alpha
      // 0xff.
      assertArrayEquals(new int[] { 0, 0xff302010 }, decode(image(1, 2, 32, "00008000", "1020304000000000")));
      assertArrayEquals(new int[] { 0xbf654321, 0xff00ff00 }, decode(image(1, 2, 16, "00008000", "07e0f800")));
      assertArrayEquals(new int[] { 0xff123456, 0 }, decode(image(2, 1, 8, "4000", "0100"), 0, 0x123456));
      // 1 bit rows run bottom-up too; a set pixel is white, or the marker under the mask
      assertArrayEquals(new int[] { 0xff000000, 0xbf654321, -1, 0 }, decode(image(2, 2, 1, "40004000", "80004000")));
   }

   @Test
   void decodeBitmapRefusesAnUnhandledDepth() {
      // A 4-bit depth, used by no case above, fails with an AssertionError rather than a false
      // result.
      assertThrows(AssertionError.class, () -> ImageDecoder.decodeBitmap(image(1, 1, 4, "0000", "0000"), new int[1], null));
   }
}
