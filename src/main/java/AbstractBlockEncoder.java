/**
 * A client message that writes itself into a ChunkWriter.
 */
public abstract class AbstractBlockEncoder {
   /**
    * Returns nothing, so whatever a subclass produces must be left in the writer.
    */
   public abstract void applyBlock(ChunkWriter writer);
}
