/**
 * Holds a Context2 header created with the object, a sequence, a length and a fixed 24-byte
 * payload array.
 */
public class SessionHeader
{
	// Fields
	public Context2 header;
	public int sequence;
	public int length;
	public byte[] payload = new byte[24];
	
	// Constructors
	public SessionHeader()
	{
		header = new Context2();
	}
}
