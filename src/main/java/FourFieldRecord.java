/**
 * Four public int fields with zero defaults and no behavior.
 */
public class FourFieldRecord {
   public int type;
   public int length;
   public int cacheSize;
   public int padding;
}
