/**
 * A fresh HeaderBlock and a 16-byte array made for each instance.
 */
public class HeaderState {
   public HeaderBlock header = new HeaderBlock();
   public byte[] tail = new byte[16];
}
