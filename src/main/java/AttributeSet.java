/**
 * An empty class with no members, so its instances carry nothing.
 */
public class AttributeSet {
}
