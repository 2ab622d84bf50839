/**
 * Declares no fields or methods, so an instance stores nothing.
 */
public class Pair {
}
