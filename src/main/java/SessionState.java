/**
 * Holds a new Context2, an offset and length, and a 24-byte buffer.
 */
public class SessionState {
    public Context2 state;
    public int offset;
    public int length;
    public byte[] buffer = new byte[24];

    public SessionState() {
        this.state = new Context2();
    }
}
