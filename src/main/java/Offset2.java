/**
 * Declares no fields or methods, so instances hold nothing.
 */
public class Offset2 {
}
