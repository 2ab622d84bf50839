/**
 * Has no members of its own; instances carry no state at all.
 */
public class Margins {
}
