/**
 * Three int fields and a one-element array with a constructed CodecItem.
 */
public class CodecEntry {
   public int id;
   public int count;
   public int size;
   public CodecItem[] items = ByteUtil.newArray(CodecItem.class, 1);
}
