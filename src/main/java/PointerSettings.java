/**
 * Five public int fields, all zero at first, with no methods.
 */
public class PointerSettings {
   public int type;
   public int length;
   public int colorFlag;
   public int colorCacheSize;
   public int cacheSize;
}
