/**
 * Implements the RC4 stream cipher over a 256-byte permutation with two indices, x and y. Key
 * setup (setKey, setKeyRange, process) fills the permutation with 0..255, mixes in the key bytes,
 * resets x and y and marks the cipher ready. The decrypt and encrypt methods then XOR each data
 * byte with the next keystream byte. XOR with the same keystream undoes itself, so one routine
 * serves both directions, as long as the same key is set and bytes are handled in the same order.
 * The static callCount, when nonzero, changes most methods: loops stop after one pass and the
 * checks are relaxed.
 */
public class Rc4Cipher {
   private byte[] state = new byte[256];
   private int x;
   private int y;
   /**
    * Set only by a full key setup; keystream generation asserts it when assertions are enabled.
    */
   private boolean ready = false;
   /**
    * True when assertions are disabled for this class; the assertion checks below run only when it
    * is false.
    */
   private static final boolean assertionsOff;
   /**
    * Shared by every instance. When nonzero, key setup and the byte loops take a shortened path,
    * and key setup raises it only while ByteBuffer.tracing is set.
    */
   public static int callCount;
   /**
    * Messages for the IllegalArgumentExceptions thrown by key setup's argument checks.
    */
   private static final String[] strings;

   static {
      strings = new String[]{decode(""), decode("")};
      assertionsOff = !Rc4Cipher.class.desiredAssertionStatus();
   }

   // RC4 pseudo-random generation step
   private byte nextKeystreamByte() {
      // When callCount is set, no state changes and a constant 1 or 0 is returned, depending on
      // the assertion setting.
      if(callCount != 0) {
         return (byte)(assertionsOff ? 1 : 0);
      }

      if(!assertionsOff && !this.ready) {
         throw new AssertionError();
      }

      // The entries are signed bytes, but & 255 keeps the low eight bits, which match unsigned
      // addition mod 256. For example, -1 + 2 = 1 gives index 1, just as 255 + 2 = 257 does.
      this.x = this.x + 1 & 255;
      this.y = this.y + this.state[this.x] & 255;
      this.swap(this.x, this.y);
      return this.state[this.state[this.x] + this.state[this.y] & 255];
   }

   /**
    * Uses length bytes of the buffer's backing array, starting at its position, as the key, not as
    * data to encrypt.
    */
   public void process(final ByteBuffer data, final int length) {
      this.setKeyRange(data.array(), data.position(), length);
   }

   public void setKey(final byte[] key, final int keyLength) {
      this.setKeyRange(key, 0, keyLength);
   }

   public void setKeyRange(final byte[] key, final int offset, final int length) {
      int guard = callCount;
      if(key == null) {
         throw new IllegalArgumentException(strings[0]);
      }

      if(guard == 0) {
         // On the normal path the key must be 5 to 256 bytes long and fit in the array, so a
         // 4-byte key fails here.
         if(length < 5 || length > 256) {
            throw new IllegalArgumentException(strings[0]);
         }

         if(key.length < length) {
            throw new IllegalArgumentException(strings[1]);
         }
      } else if(length < 5) {
         throw new IllegalArgumentException(strings[1]);
      }

      this.x = 0;
      this.y = 0;

      int keyIndex = 0;
      // Identity permutation: state[i] = i, so entries 128..255 are stored as negative bytes.
      while(keyIndex < 256) {
         this.state[keyIndex] = (byte)keyIndex;
         ++keyIndex;
         if(guard != 0) {
            break;
         }
      }

      // After the full fill loop keyIndex is 256, so it returns to 0 for the key-mixing pass.
      if(guard == 0) {
         keyIndex = 0;
      }

      while(keyIndex < 256) {
         // Key bytes repeat in a cycle; with a 5-byte key, entry 7 mixes in key[offset + 2].
         this.y = this.y + this.state[keyIndex] + key[offset + keyIndex % length] & 255;
         this.swap(keyIndex, this.y);
         ++keyIndex;
         if(guard != 0) {
            break;
         }
      }

      // x and y return to zero so that the keystream starts from its first byte after setup.
      if(guard == 0) {
         this.y = 0;
         this.x = 0;
         this.ready = true;
      }

      if(ByteBuffer.tracing) {
         callCount = guard + 1;
      }
   }

   public void decryptBytes(final byte[] data, final int length) {
      int guard = callCount;
      int pos = assertionsOff ? 1 : 0;
      if(guard == 0) {
         if(!assertionsOff && data.length < length) {
            throw new AssertionError();
         }

         pos = 0;
      }

      // XORs data[0..length) in place. The keystream position carries over between calls, so
      // successive calls continue one stream.
      while(pos < length) {
         data[pos] = (byte)(this.nextKeystreamByte() ^ data[pos]);
         ++pos;
         if(guard != 0) {
            break;
         }
      }

   }

   public void decryptBuffer(final ByteBuffer buf, final int length) {
      int guard = callCount;
      if(guard == 0) {
         if(!assertionsOff && buf.limit() < length) {
            throw new AssertionError();
         }
      } else if((assertionsOff ? 1 : 0) < length) {
         throw new AssertionError();
      }

      byte[] data = buf.array();
      // Only the window from position to position + length of the backing array changes; this
      // method does not move the buffer's position.
      int end = length + buf.position();
      int pos = buf.position();

      while(pos < end) {
         data[pos] = (byte)(this.nextKeystreamByte() ^ data[pos]);
         ++pos;
         if(guard != 0) {
            break;
         }
      }

   }

   public void encryptInto(final ByteBuffer data, final int length, final ByteBuffer output) {
      int guard = callCount;
      if(guard == 0) {
         if(!assertionsOff && data.array() == null) {
            throw new AssertionError();
         }

         if(!assertionsOff && output.array() == null) {
            throw new AssertionError();
         }

         if(!assertionsOff && output.limit() < length) {
            throw new AssertionError();
         }
      } else if((assertionsOff ? 1 : 0) < length) {
         throw new AssertionError();
      }

      // Reads from data's array starting at its position and writes into output's array at
      // output's position; neither position is advanced here.
      byte[] input = data.array();
      byte[] target = output.array();
      int end = length + data.position();
      int pos = data.position();
      int opos = output.position();

      while(pos < end) {
         target[opos] = (byte)(this.nextKeystreamByte() ^ input[pos]);
         ++pos;
         ++opos;
         if(guard != 0) {
            break;
         }
      }

   }

   private void swap(final int i, final int j) {
      byte tmp = this.state[i];
      this.state[i] = this.state[j];
      this.state[j] = tmp;
   }

   // XORs each character with a five-step repeating key
   private static String decode(final String encoded) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
            case 0:
               key = 113;
               break;
            case 1:
               key = 30;
               break;
            case 2:
               key = 32;
               break;
            case 3:
               key = 19;
               break;
            default:
               key = 120;
               break;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      // Interned so that equal decoded texts share one instance.
      return (new String(chars)).intern();
   }
}
