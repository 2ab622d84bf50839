/**
 * Two public int fields with zero defaults and no methods.
 */
public class FragmentSettings {
   public int type;
   public int maxRequestSize;
}
