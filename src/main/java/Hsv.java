/**
 * Three public int fields, all zero at first, with no methods.
 */
public class Hsv {
   public int type;
   public int length;
   public int flags;
}
