/**
 * Three public int fields with zero defaults and no methods.
 */
public class Version {
   public int type;
   public int length;
   public int flags;
}
