/**
 * Groups a Params options object, created with the object, with an int level and an enabled flag.
 */
public class Settings {
    public Params options = new Params();
    public int level;
    public boolean enabled;
}
