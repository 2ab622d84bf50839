/**
 * The connection's outgoing side; its header block holds the bytes the connection request carries.
 */
public class OutputChannel {
   private BlockReader header;

   public OutputChannel(final BlockReader header) {
      // Keeps the given reader as is; a null is not refused.
      this.header = header;
   }

   public BlockReader getHeader() {
      return this.header;
   }
}
