/**
 * Holds the StreamFormat given at construction and returns it unchanged.
 */
public class SourceConfig {
   private StreamFormat format;

   public SourceConfig(final StreamFormat format) {
      this.format = format;
   }

   public StreamFormat getFormat() {
      return this.format;
   }
}
