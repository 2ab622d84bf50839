/**
 * Declares no members, so an instance of it stores nothing.
 */
public class Color {
}
