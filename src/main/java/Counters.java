/**
 * Plain holder of five public int counters, each 0 until assigned.
 */
public class Counters
{
	public int first;
	public int second;
	public int third;
	public int fourth;
	public int fifth;
	
	public Counters() { }
}
