public class BlockReader extends FrameMatcher {
   private EncodingState state;

   public BlockReader(final ByteBuffer buffer, final int version) {
      this.state = new EncodingState();
      boolean enabled = BufferPool.enabled;
      ByteBuffer reader = new ByteBuffer(buffer);
      this.state.buffer.fill(reader.readBytes(32));
      BufferPair p = this.state.header;
      p.startOffset = reader.readInt();
      p.endOffset = reader.readInt();
      p.headerBuffer.fill(reader.readBytes(p.endOffset));
      p.elementCount = reader.readInt();
      p.bodyBuffer.fill(reader.readBytes(p.elementCount));
      BufferSlot s1 = this.state.stateA;
      s1.offset = reader.readShort();
      s1.length = reader.readShort();
      if(!enabled && s1.length > 0) {
         s1.data.fill(reader.readBytes(s1.length));
         s1.data.readInt();
      } else {
         s1.data.reset();
      }

      BufferSlot s2 = this.state.stateB;
      s2.offset = reader.readShort();
      s2.length = reader.readShort();
      if(!enabled && s2.length > 0) {
         s2.data.fill(reader.readBytes(s2.length));
      } else {
         s2.data.reset();
      }

      int count = reader.readInt();
      this.state.sink = new BufferPool(count);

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
