/**
 * Five int fields plus a five-slot int array made per instance.
 */
public class CellCacheSettings {
   public int type;
   public int length;
   public int cacheFlags;
   public int padding;
   public int cellCount;
   public int[] cellInfo = new int[5];
}
