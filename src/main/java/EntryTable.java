/**
 * A count and an entries array, which starts out null.
 */
public class EntryTable {
   public int count;
   public EntryItem[] entries;
}
