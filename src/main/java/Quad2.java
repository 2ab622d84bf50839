/**
 * An empty class; its instances have no fields or behavior.
 */
public class Quad2 {
}
