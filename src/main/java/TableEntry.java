public class TableEntry {
   public Dimensions[] sizes;
   public int id;
   public Dimensions size;
   public int index;
   public int offset;
   public int count;

   public TableEntry() {
      this.sizes = ByteUtil.newArray(Dimensions.class, 10);
      this.size = new Dimensions();
   }
}
