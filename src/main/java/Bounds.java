/**
 * Five public int fields, all zero at first, with no methods.
 */
public class Bounds {
   public int type;
   public int length;
   public int supportLevel;
   public int cacheSize;
   public int cacheEntries;
}
