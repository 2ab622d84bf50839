/**
 * The connection's context that the encoders and the settings read.
 */
public class ClassSource {
   private OutputChannel output;
   private SourceConfig config;
   private BufferPool pool;
   private SourceHeader header;

   /**
    * Keeps the four references as given, with no null checks; each getter returns that same
    * object, so every reader of this source shares it.
    */
   public ClassSource(final OutputChannel output, final SourceConfig config, final BufferPool pool, final SourceHeader header) {
      this.output = output;
      this.config = config;
      this.pool = pool;
      this.header = header;
   }

   public OutputChannel getOutput() {
      return this.output;
   }

   public SourceConfig getConfig() {
      return this.config;
   }

   public BufferPool getPool() {
      return this.pool;
   }

   public SourceHeader getHeader() {
      return this.header;
   }
}
