/**
 * Declares no fields, methods or constructors, so instances hold no state.
 */
public class AdditionalSettings {
}
