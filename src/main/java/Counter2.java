/**
 * Mutable holder for one public int, which is 0 until assigned.
 */
public class Counter2
{
	public int value;
	
	public Counter2() { }
}
