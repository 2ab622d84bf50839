/**
 * A single mutable int that starts at zero.
 */
public class ValueHolder {
   public int value;
}
