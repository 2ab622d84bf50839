/**
 * Five int fields and two CodecFormat instances built through ByteUtil.newArray.
 */
public class CodecItem {
   public int id;
   public int count;
   public int baseId;
   public int flags;
   public int size;
   public CodecFormat[] formats = ByteUtil.newArray(CodecFormat.class, 2);
}
