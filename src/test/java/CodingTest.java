/*
 * JUnit 5 tests check VarIntCodec, LengthReader, BlockReader, HeaderOnlyReader, ResponseFrame and
 * AlertFrame against hex byte strings. written returns the hex of the bytes a writer put before
 * its cursor, input parses hex with spaces ignored, and bytes copies a buffer from its cursor to
 * its end.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HexFormat;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class CodingTest {
   private static String written(final Consumer<ByteBuffer> writer) {
      ByteBuffer out = new ByteBuffer();
      writer.accept(out);
      return HexFormat.of().formatHex(out.array(), 0, out.position());
   }

   private static ByteBuffer input(final String hex) {
      return new ByteBuffer(HexFormat.of().parseHex(hex.replace(" ", "")));
   }

   private static byte[] bytes(final ByteBuffer buffer) {
      return Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.position() + buffer.limit());
   }

   @Test
   void berIntegersRoundTrip() {
      // 300 is 0x012C, so the long form is 0x82, the high bit plus a count of 2, then 01 2c; 100
      // is below 128 and stands alone as one byte.
      assertEquals("82012c", written(out -> VarIntCodec.writeEncodedInt(out, 300)));
      assertEquals(300, VarIntCodec.readCompressedInt(input("82012c")));
      assertEquals("64", written(out -> VarIntCodec.writeEncodedInt(out, 100)));
      assertEquals(100, VarIntCodec.readCompressedInt(input("64")));
      // writeTypedInt puts 0x30 before the value, and readEncodedValue reads that byte and then
      // the value, short or long.
      assertEquals("3005", written(out -> VarIntCodec.writeTypedInt(out, 5)));
      assertEquals(5, VarIntCodec.readEncodedValue(input("3005")));
      assertEquals(300, VarIntCodec.readEncodedValue(input("30 82012c")));
      // 70000 is 0x011170, so after tag 02 come length 03 and the three value bytes.
      assertEquals("0203011170", written(out -> VarIntCodec.writeSizedInt(out, 70000)));
      assertEquals(70000, VarIntCodec.readSizedValue(input("0203011170")));
   }

   @Test
   void berAndPerFieldsAreWrittenByTheirRules() {
      assertEquals("0101ff", written(out -> VarIntCodec.writeBool(out, true)));
      assertEquals("010100", written(out -> VarIntCodec.writeBool(out, false)));
      assertEquals("040109", written(out -> VarIntCodec.writeFlagAndValue(out, 9)));
      // 10 becomes the one byte 0x28, which is 10 times 4, while 100 and 200 are written after a
      // 0x7f byte.
      assertEquals("28", written(out -> VarIntCodec.writeCompressedInt(out, 10)));
      assertEquals("7f64", written(out -> VarIntCodec.writeCompressedInt(out, 100)));
      assertEquals("7f8148", written(out -> VarIntCodec.writeCompressedInt(out, 200)));
      assertEquals("0403616263", written(out -> VarIntCodec.writeReference(out, new ByteBuffer("abcd".getBytes()), 3)));
      // A length of 200 takes 82 and two bytes though it fits in one, and 70000 takes 84 and four
      // bytes.
      assertEquals("048200c8" + "00".repeat(200), written(out -> VarIntCodec.writeReference(out, new ByteBuffer(new byte[200]), 200)));
      assertEquals("048400011170" + "00".repeat(70000),
            written(out -> VarIntCodec.writeReference(out, new ByteBuffer(new byte[70000]), 70000)));
      assertEquals("02010a", written(out -> VarIntCodec.writeSizedInt(out, 10)));
      assertEquals("0202012c", written(out -> VarIntCodec.writeSizedInt(out, 300)));
   }

   @Test
   void perLengthIsOneByteOrFifteenBits() {
      ByteBuffer in = input("05 8123 07");
      // A byte under 0x80 is the whole length; 0x81 has the high bit set, so it joins 0x23 without
      // that bit, giving 0x123.
      assertEquals(5, LengthReader.readLength(in));
      assertEquals(0x123, LengthReader.readLength(in));
      assertEquals(7, LengthReader.readLength(in));
   }

   @Test
   void blockReaderKeepsEachPart() {
      // After 32 bytes ending in 0xaa come the header's ints and bytes, two blocks of a 16-bit
      // field, a 16-bit length and that many bytes, and two table entries, the second empty.
      ByteBuffer in = input("00".repeat(31) + "aa" + "00000001 00000002 0102 00000003 030405"
            + "0007 0004 0a0b0c0d" + "0008 0002 6162" + "00000002 0001 0001 ee 0002 0000");
      BlockReader reader = new BlockReader(in, 0);
      assertEquals(32, reader.getBuffer().limit());
      assertEquals((byte)0xaa, reader.getBuffer().get(31));
      BufferPair header = reader.getHeader();
      assertEquals(1, header.startOffset);
      assertEquals(2, header.endOffset);
      assertArrayEquals(new byte[] { 1, 2 }, bytes(header.headerBuffer));
      assertEquals(3, header.elementCount);
      assertArrayEquals(new byte[] { 3, 4, 5 }, bytes(header.bodyBuffer));
      assertArrayEquals(new byte[] { (byte)0xee }, bytes(reader.getTable().packets[0]));
      assertEquals(0, reader.getTable().packets[1].limit());
      ByteBuffer out = new ByteBuffer();
      reader.writeTo(out);
      assertEquals("ab", new String(out.array(), 0, out.position()));
   }

   @Test
   void headerOnlyReaderAndResponseFrameReadTheirFields() {
      HeaderOnlyReader header = new HeaderOnlyReader(input("0001 0003 616263" + "11".repeat(16)), 0);
      assertEquals(3, header.getLength());
      assertArrayEquals("abc".getBytes(), bytes(header.getBuffer()));

      // A 4-byte and a 2-byte field come before the length 2; the 16 bytes after the payload
      // become the header.
      ResponseFrame frame = new ResponseFrame(input("01020304 0005 0002 7879" + "22".repeat(16)), 0);
      assertEquals(2, frame.getLength());
      assertArrayEquals("xy".getBytes(), bytes(frame.getPayload()));
      assertArrayEquals(HexFormat.of().parseHex("22".repeat(16)), frame.getHeader());
   }

   @Test
   void alertFrameReadsLevelAndOptionalDescription() {
      AlertFrame alert = new AlertFrame(input("03e00102"), 4);
      assertEquals(15, alert.getLevel());
      assertEquals(0x0102, alert.getDescription());
      // Here the 0xffff after the first two bytes still gives description 0, so the description is
      // only read when those two bytes call for it.
      alert = new AlertFrame(input("0040ffff"), 4);
      assertEquals(2, alert.getLevel());
      assertEquals(0, alert.getDescription());
   }
}
