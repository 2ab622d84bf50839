/**
 * Declares no members, so an instance of it holds nothing.
 */
public class Rect2 {
}
