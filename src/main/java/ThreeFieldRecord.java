/**
 * Has no fields despite its name, so an instance stores nothing.
 */
public class ThreeFieldRecord {
}
