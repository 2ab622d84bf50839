/**
 * An empty class with no members and no state of its own.
 */
public class Context2 {
}
