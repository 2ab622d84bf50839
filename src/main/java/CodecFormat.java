/**
 * Six public int fields, all zero at first, with no methods.
 */
public class CodecFormat {
   public int width;
   public int height;
   public int offset;
   public int minimum;
   public int maximum;
   public int mode;
}
