/**
 * Each instance holds two separate Codec objects made on construction.
 */
public class CodecPair {
   public Codec primaryCodec = new Codec();
   public Codec secondaryCodec = new Codec();
}
