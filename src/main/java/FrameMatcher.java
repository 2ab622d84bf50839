/**
 * An empty class; its instances store nothing and do nothing.
 */
public class FrameMatcher {
}
