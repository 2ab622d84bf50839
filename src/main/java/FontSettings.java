/**
 * Four public int fields, all zero at first, with no methods.
 */
public class FontSettings {
   public int type;
   public int length;
   public int flags;
   public int padding;
}
