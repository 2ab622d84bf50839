/**
 * Three public int fields, all zero at first, with no methods.
 */
public class TripleIndex {
   public int type;
   public int length;
   public int level;
}
