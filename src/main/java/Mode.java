/**
 * An empty class; an instance of it stores no values.
 */
public class Mode {
}
