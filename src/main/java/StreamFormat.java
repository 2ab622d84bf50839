/**
 * Holds the channel count fixed at construction, read by getChannelCount.
 */
public class StreamFormat {
   private int channelCount;

   public StreamFormat(final int channelCount) {
      this.channelCount = channelCount;
   }

   public int getChannelCount() {
      return this.channelCount;
   }
}
