/**
 * Reads a response from a new ByteBuffer built on the argument, in fixed order: an unsigned int
 * id, a header short, a length short, that many payload bytes, then 16 key bytes, which getHeader
 * returns.
 */
public class ResponseFrame extends FrameMatcher
{
	private Session frame = new Session();
	
	public ByteBuffer getPayload()
	{
		return frame.state.payload;
	}
	
	public int getLength()
	{
		return frame.state.length;
	}
	
	public byte[] getHeader()
	{
		return frame.key;
	}
	
	public ResponseFrame(ByteBuffer buffer, int bufferSize)
	{
		ByteBuffer buf = new ByteBuffer(buffer);
		frame.id = buf.readUInt();
		frame.state.header = buf.readUShort();
		frame.state.length = buf.readUShort();
		frame.state.payload.copyFrom(buf.slice(frame.state.length));
		buf.readBytes(frame.key, 16);
	}
	
	private ResponseFrame() { }
}
