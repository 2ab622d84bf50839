/**
 * Its applyBlock logs a fixed message at level 9, resets the chunk writer and then writes the one
 * byte 10; neither constructor keeps any state.
 */
public class ClosingWriter extends AbstractBlockEncoder
{
	private static final String text = "";
	
    @Override
    public void applyBlock(ChunkWriter chunkWriter)
    {
    	Constants.log(9, text);
        chunkWriter.reset();
        chunkWriter.writeByte(10);
    }

	public ClosingWriter(ClassSource classSource) { }

	private ClosingWriter() { }
}
