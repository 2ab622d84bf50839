/**
 * Pairs a Pair, created with the holder, with an int value that is 0 until assigned.
 */
public class StateHolder
{
	// Fields
	public Pair state = new Pair();
	public int value;
}
