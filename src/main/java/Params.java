/**
 * Has no members; instances carry no data and no behavior.
 */
public class Params {
}
