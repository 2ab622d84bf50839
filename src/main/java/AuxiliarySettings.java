/**
 * Has no fields or methods of its own, so instances hold no data.
 */
public class AuxiliarySettings {
}
