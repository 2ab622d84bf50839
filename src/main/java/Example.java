/**
 * Runs a few of the library's jobs on bytes it makes and prints what they return.
 */
public class Example {
   public static void main(final String[] args) {
      byte[] text = "abc".getBytes();
      DataBuffer input = DataBuffer.allocate(text.length);
      System.arraycopy(text, 0, input.getArray(), 0, text.length);
      // MD4 digests are 16 bytes, the size computeDigest fills.
      byte[] digest = new byte[16];
      Md4Digest.computeDigest(input, text.length, digest);
      System.out.println("MD4(\"abc\")           = " + hex(digest, digest.length));

      byte[] data = "Attack at dawn".getBytes();
      Rc4Cipher rc4 = new Rc4Cipher();
      rc4.setKey("Secret".getBytes(), 6);
      // decryptBytes works in place, so data now holds the cipher bytes printed next.
      rc4.decryptBytes(data, data.length);
      System.out.println("RC4(\"Secret\", text)  = " + hex(data, data.length));

      // "abc" as three literals, then a back reference of offset 3 and length 6, in 64K mode
      byte[] packed = { 0x61, 0x62, 0x63, (byte)0xf8, 0x74 };
      DataBuffer block = DataBuffer.allocate(packed.length);
      System.arraycopy(packed, 0, block.getArray(), 0, packed.length);
      DataBuffer plain = new WindowDecoder(65536).decode(1, block);
      System.out.println("decompressed         = " + new String(plain.getArray()));

      ByteBuffer blocks = new ByteBuffer();
      // Lays out 48 zero bytes, a big-endian int 2, the bytes "ab" and a zero int as the header
      // block's input.
      blocks.write(new byte[48], 48);
      blocks.writeInt(2);
      blocks.write("ab".getBytes(), 2);
      blocks.writeInt(0);
      // array() is the whole backing array: it grew from 48 to 96 bytes at the first write past
      // 48, so the reader sees the 58 written bytes followed by zeros.
      BlockReader header = new BlockReader(new ByteBuffer(blocks.array()), 0);
      ClassSource source = new ClassSource(new OutputChannel(header), new SourceConfig(new StreamFormat(3)),
            new BufferPool(0), new SourceHeader(0));
      ChunkWriter request = new ChunkWriter(64);
      new HeaderWriter(source).applyBlock(request);
      // The body's cursor started at 0, so position() is the number of bytes the encoder wrote.
      System.out.println("connection request   = " + hex(request.getBody().array(), request.getBody().position()));
   }

   private static String hex(final byte[] bytes, final int length) {
      StringBuilder text = new StringBuilder();
      for(int i = 0; i < length; ++i) {
         // Masking to 0-255 keeps negative bytes from printing as sign-extended values.
         text.append(String.format("%02x", bytes[i] & 255));
      }

      return text.toString();
   }
}
