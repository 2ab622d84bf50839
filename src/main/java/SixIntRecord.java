/**
 * Declares no fields at all, so an instance stores no values.
 */
public class SixIntRecord {
}
