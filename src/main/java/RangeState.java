/**
 * Bundles four public int fields with an IntModel created per instance.
 */
public class RangeState {
    public int low;
    public int high;
    public int count;
    public int range;
    public IntModel model = new IntModel();
}
