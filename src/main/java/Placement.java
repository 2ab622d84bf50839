/**
 * Pairs an int offset and length with a BufferSlot payload created alongside the object.
 */
public class Placement {
    public int offset;
    public int length;
    public BufferSlot payload = new BufferSlot();
}
