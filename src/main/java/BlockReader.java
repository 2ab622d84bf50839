/**
 * Parses a serialized block from a copy of the input buffer into an EncodingState and exposes its
 * parts. The constructor reads the fields in a fixed order: a 32-byte buffer, a header with sized
 * header and body bytes, two slots that each have a short offset and a short length, then a
 * counted table of slots. When BufferPool.enabled is set, no slot data is read and the loop ends
 * after the first table entry's offset and length. The getters return the parsed parts as they
 * are, and writeTo copies the second slot's bytes out.
 */
public class BlockReader extends FrameMatcher {
   private EncodingState state;

   public BlockReader(final ByteBuffer buffer, final int version) {
      this.state = new EncodingState();
      boolean enabled = BufferPool.enabled;
      ByteBuffer reader = new ByteBuffer(buffer);
      // These first 32 bytes fill the state's main buffer, which getBuffer returns.
      this.state.buffer.fill(reader.readBytes(32));
      BufferPair header = this.state.header;
      header.startOffset = reader.readInt();
      header.endOffset = reader.readInt();
      // endOffset is used as the byte count for the header bytes, and elementCount sizes the body
      // below, so each count must be read before the bytes it sizes.
      header.headerBuffer.fill(reader.readBytes(header.endOffset));
      header.elementCount = reader.readInt();
      header.bodyBuffer.fill(reader.readBytes(header.elementCount));
      BufferSlot first = this.state.stateA;
      first.offset = reader.readShort();
      first.length = reader.readShort();
      // Slot data is read only when pooling is off and the length is positive. Otherwise the slot
      // is reset and nothing more comes from the stream, so the next field is read right after the
      // length.
      if(!enabled && first.length > 0) {
         first.data.fill(reader.readBytes(first.length));
         // This int is read from the slot's own data, so the stream position does not move.
         first.data.readInt();
      } else {
         first.data.reset();
      }

      BufferSlot second = this.state.stateB;
      second.offset = reader.readShort();
      second.length = reader.readShort();
      if(!enabled && second.length > 0) {
         second.data.fill(reader.readBytes(second.length));
      } else {
         second.data.reset();
      }

      int count = reader.readInt();
      this.state.sink = new BufferPool(count);

      // Each entry's offset and length are read into a temporary slot that is then discarded. Only
      // its bytes are kept, in packets[i], and entries with zero length leave their packet
      // unfilled.
      for(int i = 0; i < count; ++i) {
         BufferSlot slot = new BufferSlot();
         slot.offset = reader.readShort();
         slot.length = reader.readShort();
         if(enabled) {
            break;
         }

         if(slot.length > 0) {
            this.state.sink.packets[i].fill(reader.readBytes(slot.length));
         }
      }

   }

   private BlockReader() {
      this.state = new EncodingState();
   }

   public ByteBuffer getBuffer() {
      return this.state.buffer;
   }

   public void writeTo(final ByteBuffer output) {
      output.writeBytes(this.state.stateB.data, this.state.stateB.length);
   }

   public BufferPair getHeader() {
      return this.state.header;
   }

   public BufferPool getTable() {
      return this.state.sink;
   }
}
