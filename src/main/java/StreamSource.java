/**
 * Keeps a ClassSource and a requested buffer size. Its working ByteBuffer is allocated with a
 * fixed 1600 rather than from that size, and accepts returns false for every input.
 */
public class StreamSource {
    private ClassSource source;
    private ByteBuffer buffer;
    private int bufferSize;

    public StreamSource(ClassSource source, int bufferSize) {
        this.source = source;
        this.bufferSize = bufferSize;
        //allocating working buffer
        this.buffer = ByteBuffer.allocate(1600);
    }

    //accepting nothing by default
    public boolean accepts(ByteBuffer data, int value) {
        return false;
    }
}
