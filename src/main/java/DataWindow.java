/**
 * Gathers header, send, receive and extra byte parts by appending, records an offset and a size,
 * and keeps one current ByteBuffer that writeWindow fills and copyCurrent reads. current starts
 * null, so copyCurrent needs a writeWindow call first.
 */
public class DataWindow
{
	// Fields
	private int offset;

	private Bytes headerBuffer;
	private int size;
	private Bytes sendBuffer;
	private Bytes recvBuffer;
	private Bytes extraBuffer;
	
	private ByteBuffer current;
	
	// Constructors
	public DataWindow()
	{
		headerBuffer = new Bytes();
		sendBuffer = new Bytes();
		recvBuffer = new Bytes();
		extraBuffer = new Bytes();
		
		current = null;
	}
	
	public boolean isReady()
	{
		boolean ready = false;
		
		// With Constants.modeFlag set, ready means an odd remaining count; otherwise it needs a
		// current buffer with any bytes left.
		if (Constants.modeFlag != 0)
			ready = (current.remaining() & 1) != 0;
		else
			if (current != null)
				ready = current.remaining() > 0;
		
		return ready;
	}
	
	public void setOffset(int offset)
	{
		this.offset = offset;
	}
	
	public void appendHeader(Bytes part)
	{
		headerBuffer.append(part);
	}
	
	public void setSize(int size)
	{
		this.size = size;
	}
	
	public int getSize()
	{
		return size;
	}
	
	public void appendSend(Bytes part)
	{
		sendBuffer.append(part);
	}
	
	public void appendRecv(Bytes part)
	{
		recvBuffer.append(part);
	}
	
	public void appendExtra(Bytes part)
	{
		extraBuffer.append(part);
	}
	
	public void writeWindow(ByteBuffer remaining, int length)
	{
		// In mode 0 the old buffer is released and replaced by one of exactly length bytes; in
		// other modes the existing buffer is reused as is.
		if (Constants.modeFlag == 0)
		{
			if (null != current)
				ByteBuffer.release(current);
			current = ByteBuffer.allocate(length);
		}
		if (current != null)
		{
			// Copies from remaining into current, up to what current has left; length only sizes a
			// newly allocated buffer.
			ByteBuffer.copy(current, remaining, current.remaining());
		}
	}
	
	public void copyCurrent(ByteBuffer buffer)
	{
		buffer.copyFrom(current);
	}
}
