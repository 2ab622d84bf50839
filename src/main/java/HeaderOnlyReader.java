/**
 * Reads a short type, a short length and that many body bytes from a copy of the input, then reads
 * 16 more bytes into a tail buffer. getBuffer and getLength expose the body and its length.
 */
public class HeaderOnlyReader extends FrameMatcher {
   private HeaderState state;

   public ByteBuffer getBuffer() {
      return this.state.header.body;
   }

   public HeaderOnlyReader(final ByteBuffer input, final int version) {
      this.state = new HeaderState();
      ByteBuffer reader = new ByteBuffer(input);
      this.state.header.type = reader.readShort();
      this.state.header.length = reader.readShort();
      this.state.header.body.fill(reader.readBytes(this.state.header.length));
      reader.fill(this.state.tail, 16);
   }

   private HeaderOnlyReader() {
      this.state = new HeaderState();
   }

   public int getLength() {
      return this.state.header.length;
   }
}
