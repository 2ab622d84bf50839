/**
 * Holds type, length, support and padding values, an array of ten Dimensions from
 * ByteUtil.newArray, and one fragment cache.
 */
public class TableEntry {
   public Dimensions[] caches;
   public int type;
   public Dimensions fragmentCache;
   public int length;
   public int support;
   public int padding;

   public TableEntry() {
      this.caches = ByteUtil.newArray(Dimensions.class, 10);
      this.fragmentCache = new Dimensions();
   }
}
