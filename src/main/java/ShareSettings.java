/**
 * Four public int fields, all zero at first, with no methods.
 */
public class ShareSettings {
   public int type;
   public int length;
   public int nodeId;
   public int padding;
}
