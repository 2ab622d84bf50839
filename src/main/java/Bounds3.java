public class Bounds3 {
   public int type;
   public int length;
   public int flags;
   public int padding;
}
