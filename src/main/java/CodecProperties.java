/**
 * Three int fields and a one-element array holding a constructed CodecEntry.
 */
public class CodecProperties {
   public int first;
   public int second;
   public int third;
   public CodecEntry[] entries = ByteUtil.newArray(CodecEntry.class, 1);
}
