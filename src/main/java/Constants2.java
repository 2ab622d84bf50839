/**
 * Two static Params objects, made once and shared by all code.
 */
public class Constants2 {
   public static Params paramsA = new Params();
   public static Params paramsB = new Params();
}
