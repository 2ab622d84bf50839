/**
 * Encodes a reply block that carries the bytes of a pool buffer taken at construction. applyBlock
 * checks tag 9 against text and takes the writer's body buffer. It sets the writer's flag and
 * default level, then writes a short 513, the buffer's limit as a short length, and that many
 * bytes of the buffer.
 */
public class ReplyMessage extends AbstractBlockEncoder {
   private ByteBuffer buffer;
   private static final String text;

   static {
      text = decode("");
   }

   public ReplyMessage(final ClassSource source) {
      this.buffer = source.getPool().newBuffer();
   }

   @Override
   public void applyBlock(final ChunkWriter writer) {
      Constants.checkTag(9, text);
      ByteBuffer encoded = writer.getBody();
      writer.enableFlag();
      writer.setDefaultLevel();
      encoded.writeShort(513);
      encoded.writeShort(this.buffer.limit());
      // The length comes from limit, so the buffer must be filled and its limit set before
      // applyBlock runs.
      encoded.putBuffer(this.buffer, this.buffer.limit());
   }

   /**
    * The private no-argument constructor leaves buffer null.
    */
   private ReplyMessage() {
   }

   // XORs each character with a five-step repeating key
   private static String decode(final String encoded) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
            case 0:
               key = 3;
               break;
            case 1:
               key = 93;
               break;
            case 2:
               key = 94;
               break;
            case 3:
               key = 45;
               break;
            default:
               key = 83;
               break;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
