/**
 * Seventeen public int fields that start at zero, plus a 32-byte ByteBuffer allocated for each
 * instance; there are no methods or checks.
 */
public class OrderSettings {
   public int type;
   public int length;
   public int padding;
   public int xGranularity;
   public int yGranularity;
   public int padding2;
   public int maxOrderLevel;
   public int fontCount;
   public int orderFlags;
   public int textFlags;
   public int extraFlags;
   public int padding3;
   public int saveSize;
   public int padding4;
   public int padding5;
   public int codePage;
   public int padding6;
   public ByteBuffer orderSupport = ByteBuffer.allocate(32);
}
