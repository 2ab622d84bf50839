/**
 * A single static int, shared by all code, starting at zero.
 */
public class CodeListener {
   public static int guard;
}
