/**
 * An empty class; an instance of it holds no data.
 */
public class Slot {
}
