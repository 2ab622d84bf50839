/**
 * Declares no members, so an instance holds no data of its own.
 */
public class ByteBlock2 {
}
