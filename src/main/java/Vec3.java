/**
 * Declares no members, so an instance of it holds no data.
 */
public class Vec3 {
}
