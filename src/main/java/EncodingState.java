/**
 * Holds a ByteBuffer, a BufferPair and two BufferSlots; sink starts null.
 */
public class EncodingState {
   public ByteBuffer buffer = new ByteBuffer();
   public BufferPair header = new BufferPair();
   public BufferSlot stateA = new BufferSlot();
   public BufferSlot stateB = new BufferSlot();
   public BufferPool sink;
}
