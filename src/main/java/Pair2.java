/**
 * Holds a mutable pair of public int fields, start and end.
 */
public class Pair2 {
    public int start;
    public int end;
}
