/**
 * A flag and an int, plus a Params reference that starts null.
 */
public class CodecInfo {
   public boolean enabled;
   public int id;
   public Params parameters;
}
