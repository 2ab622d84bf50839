/**
 * Eight public int fields, each zero at first, with no methods or checks.
 */
public class InputSettings {
   public int type;
   public int length;
   public int inputFlags;
   public int reserved;
   public int keyboardLayout;
   public int keyboardType;
   public int keyboardSubType;
   public int functionKeys;
}
