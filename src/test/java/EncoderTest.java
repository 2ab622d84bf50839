/*
 * Checks the bytes each block encoder writes into a ChunkWriter and the flags and fields it sets
 * there, plus the defaults held by a SettingsRegistry. The source helper builds the context every
 * encoder reads: a block reader over a synthetic buffer, the given channel count, major version
 * and pool. body prints only the bytes up to the writer's position.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class EncoderTest {
   /** A connection context whose header block carries the given bytes. */
   private static ClassSource source(final String header, final int channelCount, final int major, final BufferPool pool) {
      ByteBuffer blocks = new ByteBuffer();
      // The buffer is laid out as 48 zero bytes, an int length, the header bytes, then a closing
      // int 0, with the reader starting at offset 0.
      blocks.write(new byte[48], 48);
      blocks.writeInt(header.length());
      blocks.write(header.getBytes(), header.length());
      blocks.writeInt(0);
      BlockReader reader = new BlockReader(new ByteBuffer(blocks.array()), 0);
      return new ClassSource(new OutputChannel(reader), new SourceConfig(new StreamFormat(channelCount)), pool,
            new SourceHeader(major));
   }

   private static String body(final ChunkWriter writer) {
      // Only bytes before the position count, so unused capacity of the 64-byte writer is left
      // out.
      return HexFormat.of().formatHex(writer.getBody().array(), 0, writer.getBody().position());
   }

   private static ChunkWriter apply(final AbstractBlockEncoder encoder) {
      ChunkWriter writer = new ChunkWriter(64);
      encoder.applyBlock(writer);
      return writer;
   }

   @Test
   void headerWriterWritesTheConnectionRequestWithItsLength() {
      ChunkWriter writer = apply(new HeaderWriter(source("ab", 3, 0, null)));
      // The leading byte counts what follows it: 6 bytes, the 2 header bytes and two 4-byte ints
      // make 16, 0x10, and the final int is the channel count 3.
      assertEquals("10e00000000000" + "6162" + "01000008" + "00000003", body(writer));
      assertTrue(writer.flagEnabled);
   }

   @Test
   void headerWriterLeavesOutAnEmptyHeaderAndWritesAfterEarlierBytes() {
      ChunkWriter writer = new ChunkWriter(64);
      writer.writeByte(0x99);
      new HeaderWriter(source("", 7, 0, null)).applyBlock(writer);
      // With an empty header the count drops to 14, 0x0e; the earlier 0x99 stays ahead of the
      // block and is not counted.
      assertEquals("99" + "0ee00000000000" + "01000008" + "00000007", body(writer));
   }

   @Test
   void replyMessageWritesThePoolsBufferWithItsLength() {
      BufferPool pool = new BufferPool(1);
      pool.packets[0].fill(new ByteBuffer(new byte[] { 7, 8, 9 }));
      ChunkWriter writer = apply(new ReplyMessage(source("", 0, 0, pool)));
      // The two bytes before the payload hold its length, 3, taken from the pool's first packet.
      assertEquals("0201" + "0003" + "070809", body(writer));
      assertTrue(writer.flagEnabled);
      assertEquals(ChunkWriter.DEFAULT_LEVEL, writer.level);
   }

   @Test
   void settingsMessageRecordsItsHeaderValues() {
      ChunkWriter writer = apply(new SettingsMessage(source("", 0, 2, null)));
      // The body ends with 0x03ea, which equals the count 1003 recorded on the writer.
      assertEquals("000103ea", body(writer));
      assertTrue(writer.flagEnabled && writer.extra);
      assertEquals(ChunkWriter.DEFAULT_LEVEL, writer.level);
      assertEquals(40, writer.options);
      assertEquals(31, writer.countType);
      assertEquals(1003, writer.count);
   }

   @Test
   void closingWriterReplacesTheBody() {
      ChunkWriter writer = new ChunkWriter(64);
      writer.writeByte(0x55);
      writer.enableFlag();
      new ClosingWriter(source("", 0, 0, null)).applyBlock(writer);
      // Both the earlier 0x55 byte and the enabled flag are set before the call, yet only 0a
      // remains.
      assertEquals("0a", body(writer));
   }

   @Test
   void settingsRegistryHoldsTheDefaultCapabilities() {
      SettingsRegistry settings = new SettingsRegistry(source("", 0, 0, null));
      // Each assertion pins one default, so changing a registry default means updating the
      // matching expected value here.
      assertEquals(1053, settings.getGeneralSettings().extraFlags);
      BitmapSettings bitmap = settings.getBitmapSettings();
      assertEquals("1280x1024x16", bitmap.width + "x" + bitmap.height + "x" + bitmap.bitsPerPixel);
      assertEquals("0101010101000001010100010000000101010101010101000101010000000000",
            HexFormat.of().formatHex(settings.getOrderSettings().orderSupport.array()));
      assertEquals(-2147481093, settings.getCellCacheSettings().cellInfo[2]);
      TableEntry glyphs = settings.getTableEntry();
      assertEquals(16, glyphs.type);
      assertEquals(52, glyphs.length);
      // Only index 9 of the glyph caches and the fragment cache are checked for entry count and
      // cell size.
      assertEquals(64, glyphs.caches[9].entries);
      assertEquals(2048, glyphs.caches[9].cellSize);
      assertEquals(256, glyphs.fragmentCache.entries);
      assertEquals(256, glyphs.fragmentCache.cellSize);
      CodecProperties codec = settings.getCodecPair().secondaryCodec.secondary;
      assertEquals(Constants2.paramsB, settings.getCodecPair().secondaryCodec.primary.parameters);
      assertEquals(53184, codec.entries[0].items[0].baseId);
      assertEquals(4, codec.entries[0].items[0].formats[1].mode);
      assertEquals(1, settings.getCounter2().value);
   }
}
