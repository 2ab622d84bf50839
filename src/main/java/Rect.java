/**
 * Six public int fields, each zero at first, with no methods.
 */
public class Rect {
   public int type;
   public int length;
   public int controlFlags;
   public int detachFlag;
   public int controlInterest;
   public int detachInterest;
}
