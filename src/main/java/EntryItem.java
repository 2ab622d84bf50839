/**
 * A byte array reference that starts null, plus an int length.
 */
public class EntryItem {
   public byte[] data;
   public int length;
}
