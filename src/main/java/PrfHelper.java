/**
 * Derives hashes from a key or secret and two 32-byte SecretBuffers by chaining Md5Wrapper with
 * DigestWrapper, whose results fill 16 and 20 bytes here. computeHmac hashes 16 key bytes and both
 * buffers. computeBlocks fills three 16-byte blocks, each an Md5Wrapper hash of the 48-byte secret
 * over a DigestWrapper digest. computeFinished runs an inner pass over key, 40 bytes of 0x36, a
 * length and the table entries, then an outer pass over key, 48 bytes of 0x5C and that inner
 * digest.
 */
public class PrfHelper
{

	public static ByteBuffer getInnerBuffer()
	{
		// Returns the shared static buffer itself, so every caller sees the same pad.
		return innerBuffer;
	}

	public static ByteBuffer getOuterBuffer()
	{
		return outerBuffer;
	}

	public static void computeHmac(byte[] result, ByteBuffer key, SecretBuffer first, SecretBuffer second)
	{
		Md5Wrapper kdf = new Md5Wrapper();
		kdf.updateBuffer(key, 16);
		kdf.updateBytes(first.bytes, 32);
		kdf.updateBytes(second.bytes, 32);
		kdf.digestInto(result);
	}

	public static void computeBlocks(PacketBuffer output, PacketBuffer secret, SecretBuffer first, SecretBuffer second, int blocks)
	{
		boolean flag = Constants.modeFlag != 0;
		byte[] digest = new byte[20];
		byte[] num = new byte[4];
		for (int i = 0; i < 3; ++i)
		{
			DigestWrapper digestContext = new DigestWrapper();
			Md5Wrapper kdf = new Md5Wrapper();
			// Round i feeds i+1 bytes of num, so rounds 0, 1 and 2 prefix 1, 2 and 3 bytes built
			// from blocks + i.
			ByteBuffer.writeBigEndian(num, blocks + i, i + 1);
			digestContext.updateBytes(num, i + 1);
			digestContext.updateBytes(secret.header, 48);
			digestContext.updateBytes(first.bytes, 32);
			digestContext.updateBytes(second.bytes, 32);
			digestContext.digestInto(digest);

			kdf.updateBytes(secret.header, 48);
			kdf.updateBytes(digest, 20);
			// Blocks land at offsets 0, 16 and 32 for 48 bytes in all; a nonzero
			// Constants.modeFlag stops after the first.
			kdf.digestInto(output.build(i * 16));
			
			if(flag)
				break;
		}
	}
	
	public static void computeFinished(ByteBuffer result, int resultLength, ByteBuffer key, int keyLength, EntryTable table)
	{
		boolean flag = Constants.modeFlag != 0;
		byte[] digest = new byte[20];
		byte[] hash = new byte[16];

		DigestWrapper wrapper = new DigestWrapper();
		wrapper.updateBuffer(key, keyLength);
		wrapper.updateBuffer(getInnerBuffer(), 40);
		
		int handshakeLength = 0;
		int lengthSize = 4;
		// Sums entry lengths, so entries of 100 and 200 give 300; with the mode flag set it stops
		// at the first entry and uses its length as the array size instead.
		for (int i = 0; i < table.count; i++)
		{
			EntryItem entry = table.entries[i];
			if(flag)
			{
				lengthSize = handshakeLength + entry.length;
				break;
			}
			
			handshakeLength += entry.length;
		}

		byte[] length = new byte[lengthSize];
		// Low byte first: a total of 300 becomes 0x2C, 0x01, 0x00, 0x00.
		length[0] = (byte) (handshakeLength & 0xFF);
		length[1] = (byte) ((handshakeLength >>> 8) & 0xFF);
		length[2] = (byte) ((handshakeLength >>> 16) & 0xFF);
		length[3] = (byte) ((handshakeLength >>> 24) & 0xFF);

		wrapper.updateBytes(length, 4);

		// With the mode flag set only the first entry is hashed and the inner digest is never
		// taken, so the outer pass hashes digest as allocated.
		boolean complete = true;
		for (int i = 0; i < table.count; i++)
		{
			EntryItem entry = table.entries[i];
			wrapper.updateBytes(entry.data, entry.length);
			
			if(flag)
			{
				complete = false;
				break;
			}
		}
		if (complete)
			wrapper.digestInto(digest);

		Md5Wrapper kdf = new Md5Wrapper();
		kdf.updateBuffer(key, keyLength);
		kdf.updateBuffer(getOuterBuffer(), 48);
		kdf.updateBytes(digest, 20);
		kdf.digestInto(hash);
		
		if(flag)
			return;

		// A result longer than 16 bytes gets nothing copied; a shorter one takes the first
		// resultLength bytes of hash.
		if (resultLength > 16)
			return;
		ByteBuffer.copy(result, hash, resultLength);
	}

	private static byte[] innerPad = {
			0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
			0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
			0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
			0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36 };
	private static byte[] outerPad = {
			0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
			0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
			0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
			0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C };
	/**
	 * Static initializers run in textual order, so the pad arrays above exist before these buffers
	 * wrap them.
	 */
	private static ByteBuffer innerBuffer = new ByteBuffer(innerPad);
	private static ByteBuffer outerBuffer = new ByteBuffer(outerPad);
}
