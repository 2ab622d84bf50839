public class Bounds2 {
   public int type;
   public int length;
   public int nodeId;
   public int padding;
}
