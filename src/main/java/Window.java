/**
 * Marks a span by start and end ints over a ByteBuffer created with the window.
 */
public class Window
{
	// Fields
	public int start;
	public int end;
	public ByteBuffer buffer;
	
	// Constructors
	public Window()
	{
		buffer = new ByteBuffer();
	}
}
