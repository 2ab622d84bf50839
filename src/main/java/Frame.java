/**
 * Six public int fields, each zero at first, with no methods.
 */
public class Frame {
   public int type;
   public int length;
   public int helpKeyFlag;
   public int helpIndexFlag;
   public int helpExtendedFlag;
   public int windowManagerFlag;
}
