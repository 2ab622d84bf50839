/**
 * A pointer bitmap: the AND mask and the pixels, rows padded to an even byte count.
 */
public class IconImage {
   /**
    * mask and pixels stay null until set; the sizes start at zero.
    */
   public int width;
   public int height;
   public int bitCount;
   public ByteBuffer mask;
   public ByteBuffer pixels;
}
