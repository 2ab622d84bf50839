/**
 * Reads a length prefix: if the next byte's top bit is set, a short with bit 15 cleared, else one
 * unsigned byte; a nonzero Constants.modeFlag returns just that bit, 0 or 128, and skips the read.
 */
public class LengthReader
{
	public static int readLength(ByteBuffer buffer)
	{
		int length;
		int lengthType = buffer.peek() & 0x80; // nonzero = two-byte length
		
		if (Constants.modeFlag == 0)
		{
			if (lengthType != 0)
				length = buffer.readShort() & ~0x8000;
			else
				length = buffer.readUnsignedByte();
		}
		else
			length = lengthType;
		
		return length;
	}
}
