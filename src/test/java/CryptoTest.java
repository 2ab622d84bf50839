/*
 * JUnit 5 tests compare Md4Digest, Rc4Cipher and PrfHelper against known MD4 digests, a known RC4
 * output and values built with the JDK's MessageDigest. hash digests its parts in order, bytes
 * makes n bytes counting up from first, and md4 copies a string into a DataBuffer and hashes it in
 * one call.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class CryptoTest {
   private static String md4(final String text) {
      byte[] bytes = text.getBytes();
      DataBuffer buffer = DataBuffer.allocate(bytes.length);
      System.arraycopy(bytes, 0, buffer.getArray(), 0, bytes.length);
      byte[] out = new byte[16];
      Md4Digest.computeDigest(buffer, bytes.length, out);
      return HexFormat.of().formatHex(out);
   }

   private static byte[] hash(final String algorithm, final byte[]... parts) throws Exception {
      MessageDigest digest = MessageDigest.getInstance(algorithm);
      for(byte[] part : parts) {
         digest.update(part);
      }

      return digest.digest();
   }

   private static byte[] bytes(final int n, final int first) {
      byte[] bytes = new byte[n];
      for(int i = 0; i < n; ++i) {
         // The cast wraps past 255, so bytes(300, 9) runs 9 to 255 and then 0, 1, 2 and on.
         bytes[i] = (byte)(first + i);
      }

      return bytes;
   }

   @Test
   void md4GivesThePublishedDigests() {
      assertEquals("a448017aaf21d8525fc10ae87aa6729d", md4("abc"));
      assertEquals("31d6cfe0d16ae931b73c59d7e0c089c0", md4(""));
      assertEquals("e33b4ddc9c38f2199c3e7b164fcc0536", md4("1234567890".repeat(8)));
   }

   @Test
   void md4StreamsAcrossUpdatesAndResets() {
      Md4Digest digest = new Md4Digest();
      digest.update("junk".getBytes(), 0, 4);
      // The bytes fed before reset must not show in the result.
      digest.reset();
      digest.update("message ".getBytes(), 0, 8);
      // Six bytes from offset 1 are "digest", so the hashed text is "message digest".
      digest.update("xdigest".getBytes(), 1, 6);
      byte[] out = new byte[16];
      digest.digest(out);
      assertEquals("d9130a8164549fe818874806e1c7014b", HexFormat.of().formatHex(out));
   }

   @Test
   void rc4EncryptsAndDecryptsFromCursors() {
      byte[] text = "Attack at dawn".getBytes();
      Rc4Cipher cipher = new Rc4Cipher();
      cipher.setKey("Secret".getBytes(), 6);
      cipher.decryptBytes(text, text.length);
      assertEquals("45a01f645fc35b383552544b9bf5", HexFormat.of().formatHex(text));

      ByteBuffer key = new ByteBuffer("..Secret".getBytes());
      key.skip(2);
      // process with the six bytes "Secret" after a 2-byte cursor restarts the keystream, so
      // encryptInto turns the cipher text back into plain text.
      cipher.process(key, 6);
      ByteBuffer output = ByteBuffer.allocate(text.length);
      cipher.encryptInto(new ByteBuffer(text), text.length, output);
      assertArrayEquals("Attack at dawn".getBytes(), output.array());

      ByteBuffer buffer = new ByteBuffer(("xx" + "Attack at dawn").getBytes());
      buffer.skip(2);
      cipher.setKey("Secret".getBytes(), 6);
      // Only the 14 bytes from the cursor change; the two leading 0x78 bytes stay.
      cipher.decryptBuffer(buffer, text.length);
      assertEquals("7878" + "45a01f645fc35b383552544b9bf5", HexFormat.of().formatHex(buffer.array()));
   }

   @Test
   void rc4RefusesKeysOfTheWrongLength() {
      Rc4Cipher cipher = new Rc4Cipher();
      // Lengths 4 and 257 are refused, as are a five-byte key given as six and a null key.
      assertThrows(IllegalArgumentException.class, () -> cipher.setKey("four".getBytes(), 4));
      assertThrows(IllegalArgumentException.class, () -> cipher.setKey(new byte[300], 257));
      assertThrows(IllegalArgumentException.class, () -> cipher.setKey("short".getBytes(), 6));
      assertThrows(IllegalArgumentException.class, () -> cipher.setKey(null, 6));
   }

   @Test
   void computeHmacHashesKeyFromCursorThenBothSecrets() throws Exception {
      SecretBuffer first = new SecretBuffer();
      SecretBuffer second = new SecretBuffer();
      first.bytes = bytes(32, 1);
      second.bytes = bytes(32, 100);
      // With the cursor 4 in, the key bytes read are 54 to 69, the 16 bytes the expected MD5
      // starts with, followed by both 32-byte secrets.
      ByteBuffer key = new ByteBuffer(bytes(20, 50));
      key.skip(4);
      byte[] result = new byte[16];
      PrfHelper.computeHmac(result, key, first, second);
      assertArrayEquals(hash("MD5", bytes(16, 54), first.bytes, second.bytes), result);
   }

   @Test
   void computeBlocksFillsThePacketBuffersBytes() throws Exception {
      PacketBuffer client = new PacketBuffer();
      PacketBuffer secret = new PacketBuffer();
      secret.header = bytes(48, 7);
      SecretBuffer first = new SecretBuffer();
      SecretBuffer second = new SecretBuffer();
      first.bytes = bytes(32, 1);
      second.bytes = bytes(32, 100);
      PrfHelper.computeBlocks(client, secret, first, second, 'A');
      // Block i's SHA-1 takes i zero bytes then 'A' + i, the 48-byte secret and both 32-byte
      // values; MD5 of the secret and that SHA-1 must equal client.header's 16 bytes at 16 * i.
      byte[][] salts = { { 'A' }, { 0, 'B' }, { 0, 0, 'C' } };
      for(int i = 0; i < 3; ++i) {
         byte[] sha = hash("SHA-1", salts[i], secret.header, first.bytes, second.bytes);
         byte[] block = Arrays.copyOfRange(client.header, 16 * i, 16 * i + 16);
         assertArrayEquals(hash("MD5", secret.header, sha), block);
      }
   }

   @Test
   void computeFinishedHashesTheEntriesUnderBothPads() throws Exception {
      EntryItem a = new EntryItem();
      a.data = bytes(5, 1);
      a.length = 5;
      EntryItem b = new EntryItem();
      b.data = bytes(300, 9);
      b.length = 300;
      EntryTable table = new EntryTable();
      table.count = 2;
      table.entries = new EntryItem[] { a, b };
      byte[] key = bytes(48, 30);
      ByteBuffer result = ByteBuffer.allocate(14);
      result.skip(2);
      // Asks for 12 bytes at the result cursor, 2, keyed by all 48 key bytes.
      PrfHelper.computeFinished(result, 12, new ByteBuffer(key), 48, table);

      // The inner pad is 40 bytes of 0x36 and the outer 48 bytes of 0x5c, as SSL 3.0 pads SHA-1
      // and MD5.
      byte[] pad36 = new byte[40];
      Arrays.fill(pad36, (byte)0x36);
      byte[] pad5c = new byte[48];
      Arrays.fill(pad5c, (byte)0x5c);
      // the entries' total length, 305, as 4 bytes little-endian
      byte[] inner = hash("SHA-1", key, pad36, new byte[] { 0x31, 1, 0, 0 }, a.data, b.data);
      byte[] expected = hash("MD5", key, pad5c, inner);
      // Only bytes 2 to 13 are compared: the first 12 of the 16-byte MD5.
      assertArrayEquals(Arrays.copyOf(expected, 12), Arrays.copyOfRange(result.array(), 2, 14));
   }
}
