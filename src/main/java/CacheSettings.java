/**
 * Eight public int fields, all zero at first, with no methods or checks.
 */
public class CacheSettings {
   public int type;
   public int length;
   public int firstEntries;
   public int firstCellSize;
   public int secondEntries;
   public int secondCellSize;
   public int thirdEntries;
   public int thirdCellSize;
}
