/**
 * Encodes a settings block whose version is 1001 plus the source header's major number, fixed at
 * construction. applyBlock checks tag 9 against text, then configures the writer: flag, default
 * level, an extra mark, options 40, and count 31 with the version. Finally it writes two words, 1
 * and 1002, into the writer's body.
 */
public class SettingsMessage extends AbstractBlockEncoder {
   private int version;
   private static final String text;

   static {
      text = decode("");
   }

   public SettingsMessage(final ClassSource source) {
      // For example, a major number of 2 gives version 1003.
      this.version = 1001 + source.getHeader().getMajor();
   }

   @Override
   public void applyBlock(final ChunkWriter writer) {
      Constants.checkTag(9, text);
      ByteBuffer encoded = writer.getBody();
      // Writer settings are applied before the body words, starting with enableFlag and then
      // setDefaultLevel, as in ReplyMessage.
      writer.enableFlag();
      writer.setDefaultLevel();
      writer.markExtra();
      writer.setOptions(40);
      writer.setCount(31, this.version);
      encoded.writeWord(1);
      encoded.writeWord(1002);
   }

   /**
    * Leaves version at 0.
    */
   private SettingsMessage() {
   }

   // XORs each character with a five-step repeating key
   private static String decode(final String encoded) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
            case 0:
               key = 57;
               break;
            case 1:
               key = 50;
               break;
            case 2:
               key = 78;
               break;
            case 3:
               key = 104;
               break;
            default:
               key = 7;
               break;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
