/**
 * Holds one public 32-byte array, the size PrfHelper reads from each SecretBuffer.
 */
public class SecretBuffer
{
	// Fields
	public byte[] bytes = new byte[32];
	
	// Constructors
	public SecretBuffer() { }
}
