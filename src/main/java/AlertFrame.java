/**
 * Reads a level and an optional description from a new ByteBuffer built on the argument;
 * applyBlock writes nothing. With DebugSettings.debugFlag at 0, bytes 0x03 then 0xA0 give level
 * (1<<3)|(0xA0>>>5) = 13, and bit 0x02 makes a description short follow.
 */
public class AlertFrame extends AbstractBlockEncoder
{
	@Override
	public void applyBlock(ChunkWriter chunkWriter)
	{
	}
	
	// Fields
	private int level;
	private int description;

	// Constructors
	public AlertFrame(ByteBuffer buffer, int bufferSize)
	{
		int flag = DebugSettings.debugFlag;
		ByteBuffer buf = new ByteBuffer(buffer);
		
		int b1 = buf.readUnsignedByte();
		boolean hasDescription = (b1 & 0x02) != 0;
		level = (b1 & 0x01) << 3;
		int b2 = buf.readUnsignedByte();
		int combined = level | (b2 >>> 5);
		
		if (flag == 0)
		{
			level = combined;
			if (!hasDescription)
				return;
			combined = buf.readShort();
		}
		description = combined;
	}
	
	private AlertFrame() { }
	
	public int getLevel()
	{
		return level;
	}
	
	public int getDescription()
	{
		return description;
	}
}
