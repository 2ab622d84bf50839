/**
 * Holds a Pair created with the object and six public int parameters, each 0 until assigned.
 */
public class ParamSet
{
	// Fields
	public Pair data;
	public int first;
	public int second;
	public int third;
	public int clientServerSame;
	public int fifth;
	public int sixth;
	
	// Constructors
	public ParamSet()
	{
		data = new Pair();
	}
}
