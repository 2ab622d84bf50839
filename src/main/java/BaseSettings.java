/**
 * An empty class; an instance of it stores no values at all.
 */
public class BaseSettings {
}
