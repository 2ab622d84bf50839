/**
 * A mutable holder of fifteen public int fields, each starting at zero, with no methods and no
 * checks on the values stored.
 */
public class BitmapSettings {
   public int type;
   public int length;
   public int bitsPerPixel;
   public int receive1Bpp;
   public int receive4Bpp;
   public int receive8Bpp;
   public int width;
   public int height;
   public int padding;
   public int resizeFlag;
   public int compressionFlag;
   public int highColorFlags;
   public int drawingFlags;
   public int multiRectSupport;
   public int padding2;
}
