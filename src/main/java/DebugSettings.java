/**
 * One static int, shared across all code, that starts at zero.
 */
public class DebugSettings {
   public static int debugFlag;
}
