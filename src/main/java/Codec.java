/**
 * Each instance gets its own fresh CodecInfo and CodecProperties objects.
 */
public class Codec {
   public CodecInfo primary = new CodecInfo();
   public CodecProperties secondary = new CodecProperties();
}
