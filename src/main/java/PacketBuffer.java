/**
 * Holds a fixed 48-byte header array and a buffer. build appends the header and then a payload
 * count, and returns that same buffer.
 */
public class PacketBuffer {
   public byte[] header;
   public ByteBuffer buffer;

   public ByteBuffer build(final int payloadSize) {
      // All 48 header bytes are written, including any that were never set.
      this.buffer.writeBytes(this.header, 48);
      this.buffer.writeCount(payloadSize);
      return this.buffer;
   }

   public PacketBuffer() {
      this.header = new byte[48];
      this.buffer = new ByteBuffer();
   }
}
