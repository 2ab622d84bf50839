/**
 * Decompresses a bit-packed stream of literals and back references into a history window of
 * windowSize bytes that persists between calls. position carries over from one decode to the next,
 * so a later block can copy bytes produced by earlier ones. reset zeroes the window as well as the
 * position, while resetPosition only rewinds the position. decode reads bits from the top of a
 * 32-bit accumulator and tests the next bit by its sign; it returns a fresh buffer holding only
 * the bytes written by that call.
 */
public class WindowDecoder {
   private int windowSize;
   private int position;
   private DataBuffer window;

   public WindowDecoder(int windowSize) {
      this.windowSize = windowSize;
      this.position = 0;
      this.window = DataBuffer.allocate(windowSize);
      this.reset();
   }

   public void reset() {
      this.position = 0;
      DataBuffer.fill(this.window, 0, this.windowSize);
   }

   public void resetPosition() {
      this.position = 0;
   }

   /**
    * Decodes one input block into the history window and returns the bytes it produced,
    * or null when the input is malformed or nothing was produced.
    * Bit 0 of flags selects the 64K offset and length forms (otherwise 8K).
    */
   public DataBuffer decode(int flags, DataBuffer input) {
      boolean forms64K = (flags & 1) != 0;
      int index = 0;
      int boolBits = 0;
      // Output goes straight into the history window, so later back references can read it.
      DataBuffer output = this.window;
      // accum holds pending bits at its top, and boolBits counts how many of them are valid; a
      // value of zero or more means the next bit is 0.
      int accum = 0;
      int writePos = this.position;
      int windowStart = writePos;
      int inputLength = input.length();
      // An empty input returns null and leaves position unchanged.
      if(inputLength == 0) {
         return null;
      }

      int indexMax = index + inputLength;

      while(true) {
         if(boolBits == 0) {
            if(index >= indexMax) {
               break;
            }

            // No & 255 is needed because the shift by 24 pushes any sign-extended bits out.
            accum = input.getByte(index++) << 24;
            boolBits = 8;
         }

         if(accum >= 0) {
            // prefix 0: literal 0x00-0x7F
            if(boolBits < 8) {
               if(index >= indexMax) {
                  // only zero padding may remain at the end of the input
                  if(accum != 0) {
                     return null;
                  }

                  break;
               }

               accum |= (input.getByte(index++) & 255) << 24 - boolBits;
               boolBits += 8;
            }

            // When decode returns null here or below, position is not advanced, so bytes already
            // written this call are overwritten on the next call.
            if(writePos >= this.windowSize) {
               return null;
            }

            output.setByte(writePos++, accum >>> 24);
            accum <<= 8;
            boolBits -= 8;
            continue;
         }

         // Consumes the 1 of a two-bit prefix.
         accum <<= 1;
         --boolBits;
         if(boolBits == 0) {
            if(index >= indexMax) {
               return null;
            }

            accum = input.getByte(index++) << 24;
            boolBits = 8;
         }

         if(accum >= 0) {
            // prefix 10: literal 0x80-0xFF
            if(boolBits < 8) {
               if(index >= indexMax) {
                  return null;
               }

               accum |= (input.getByte(index++) & 255) << 24 - boolBits;
               boolBits += 8;
            }

            if(writePos >= this.windowSize) {
               return null;
            }

            // The 10 prefix covers 9 bits: the 0 and 7 more bits form the byte, and OR 128 sets
            // its top bit.
            output.setByte(writePos++, accum >>> 24 | 128);
            accum <<= 8;
            boolBits -= 8;
            continue;
         }

         // prefix 11: back reference, offset first
         accum <<= 1;
         --boolBits;
         // The offset selector needs 3 bits in the 64K forms and 2 in the 8K forms.
         if(boolBits < (forms64K ? 3 : 2)) {
            if(index >= indexMax) {
               return null;
            }

            accum |= (input.getByte(index++) & 255) << 24 - boolBits;
            boolBits += 8;
         }

         int offset;
         if(forms64K) {
            // 64K offset classes: 10x covers 320 to 2367 in 13 bits, 110 covers 64 to 319 in 11,
            // 111 covers 0 to 63 in 9, and 0 followed by 16 bits covers 2368 upward.
            switch(accum >>> 29) {
            case 4:
            case 5:
               while(boolBits < 13) {
                  if(index >= indexMax) {
                     return null;
                  }

                  accum |= (input.getByte(index++) & 255) << 24 - boolBits;
                  boolBits += 8;
               }

               accum <<= 2;
               // After the two-bit prefix is dropped, the third selector bit becomes the top of an
               // 11-bit field.
               offset = (accum >>> 21) + 320;
               accum <<= 11;
               boolBits -= 13;
               break;
            case 6:
               while(boolBits < 11) {
                  if(index >= indexMax) {
                     return null;
                  }

                  accum |= (input.getByte(index++) & 255) << 24 - boolBits;
                  boolBits += 8;
               }

               accum <<= 3;
               offset = (accum >>> 24) + 64;
               accum <<= 8;
               boolBits -= 11;
               break;
            case 7:
               while(boolBits < 9) {
                  if(index >= indexMax) {
                     return null;
                  }

                  accum |= (input.getByte(index++) & 255) << 24 - boolBits;
                  boolBits += 8;
               }

               accum <<= 3;
               offset = accum >>> 26;
               accum <<= 6;
               boolBits -= 9;
               break;
            default:
               while(boolBits < 17) {
                  if(index >= indexMax) {
                     return null;
                  }

                  accum |= (input.getByte(index++) & 255) << 24 - boolBits;
                  boolBits += 8;
               }

               accum <<= 1;
               offset = (accum >>> 16) + 2368;
               accum <<= 16;
               boolBits -= 17;
            }
         } else {
            // 8K offset classes: 10 covers 64 to 319 in 10 bits, 11 covers 0 to 63 in 8, and 0x
            // covers 320 upward in 14 bits, whose leading bit is the 0 itself.
            switch(accum >>> 30) {
            case 2:
               while(boolBits < 10) {
                  if(index >= indexMax) {
                     return null;
                  }

                  accum |= (input.getByte(index++) & 255) << 24 - boolBits;
                  boolBits += 8;
               }

               accum <<= 2;
               offset = (accum >>> 24) + 64;
               accum <<= 8;
               boolBits -= 10;
               break;
            case 3:
               if(boolBits < 8) {
                  if(index >= indexMax) {
                     return null;
                  }

                  accum |= (input.getByte(index++) & 255) << 24 - boolBits;
                  boolBits += 8;
               }

               accum <<= 2;
               offset = accum >>> 26;
               accum <<= 6;
               boolBits -= 8;
               break;
            default:
               while(boolBits < 14) {
                  if(index >= indexMax) {
                     return null;
                  }

                  accum |= (input.getByte(index++) & 255) << 24 - boolBits;
                  boolBits += 8;
               }

               offset = (accum >>> 18) + 320;
               accum <<= 14;
               boolBits -= 14;
            }
         }

         // The length code needs at least one bit, so a fresh byte is loaded if the offset used up
         // the accumulator.
         if(boolBits == 0) {
            if(index >= indexMax) {
               return null;
            }

            accum = input.getByte(index++) << 24;
            boolBits = 8;
         }

         int length;
         if(accum >= 0) {
            // A single 0 bit encodes the minimum match length of 3.
            length = 3;
            accum <<= 1;
            --boolBits;
         } else {
            // count the leading ones; they give the number of length bits that follow
            int remaining = forms64K ? 14 : 11;

            while(true) {
               accum <<= 1;
               if(--boolBits == 0) {
                  if(index >= indexMax) {
                     return null;
                  }

                  accum = input.getByte(index++) << 24;
                  boolBits = 8;
               }

               if(accum >= 0) {
                  break;
               }

               // This caps the field at 12 bits in the 8K forms and 15 in the 64K forms, so a
               // longer run of ones is rejected.
               if(--remaining == 0) {
                  return null;
               }
            }

            // Each extra 1 adds a length bit. Example: the bits 1 0 1 1 give lengthBits 2, value
            // 3, and length 3 | 4 = 7; k ones give lengths from 2^(k+1) to 2^(k+2) - 1.
            int lengthBits = (forms64K ? 16 : 13) - remaining;
            accum <<= 1;
            --boolBits;

            while(boolBits < lengthBits) {
               if(index >= indexMax) {
                  return null;
               }

               accum |= (input.getByte(index++) & 255) << 24 - boolBits;
               boolBits += 8;
            }

            length = accum >>> 32 - lengthBits & ~(-1 << lengthBits) | 1 << lengthBits;
            accum <<= lengthBits;
            boolBits -= lengthBits;
         }

         // A match may not reach the window's last byte.
         if(writePos + length >= this.windowSize) {
            return null;
         }

         // The source wraps within the history window, whose size is a power of two.
         int source = writePos - offset & this.windowSize - 1;

         // Copying one byte at a time lets a source overlap the bytes being written, so offset 1
         // with length 5 repeats the previous byte five times.
         do {
            output.setByte(writePos++, output.getByte(source++));
         } while(--length != 0);
      }

      // The new position is stored even when nothing was produced.
      this.position = writePos;
      int count = writePos - windowStart;
      if(count <= 0) {
         return null;
      }

      DataBuffer result = DataBuffer.allocate(count);
      // skip and rewind bracket the copy so that the window's own offset ends up where it started.
      this.window.skip(windowStart);
      DataBuffer.copy(result, this.window, count);
      this.window.rewind(windowStart);
      return result;
   }
}
