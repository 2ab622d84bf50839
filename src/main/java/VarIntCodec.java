/**
 * Writes and reads integers, booleans and byte blocks on ByteBuffer as tag, length and content
 * bytes. The tag values match ASN.1 BER: 1 for boolean, 2 for integer, 4 for octet string and 48
 * for sequence. Lengths use short form below 128, or 128 plus a byte count followed by that many
 * bytes. unsignedSize and signedSize decide how many bytes a value needs, and writeNext and
 * readNext pass a running int from byte to byte. Most methods read Constants.safetyFlag: the full
 * encoding runs when it is 0 and a shortened path runs otherwise.
 */
public class VarIntCodec {
   public static void writeCompressedInt(final ByteBuffer output, final int value) {
      int safetyFlag = Constants.safetyFlag;
      int limit = 30;
      if(safetyFlag == 0) {
         // Values up to 30 fit in one byte shifted left two bits, so 5 becomes 20; larger values
         // go through the 127 escape byte.
         if(value <= 30) {
            output.writeByte(value << 2);
            return;
         }

         limit = 128;
      }

      // From 31 to 127, on the normal path, the escape byte is followed by the value itself in one
      // byte.
      if(value < limit) {
         output.writeByte(127);
         output.writeByte(value);
         if(safetyFlag == 0) {
            return;
         }
      }

      // 128 and above: the escape, then base-128 bytes, each but the last with its top bit set
      output.writeByte(127);
      // The shift starts at the highest multiple of 7 at or below the top set bit. For 300 (top
      // bit 8) it is 7, so 130 and then 44 follow the escape.
      for(int shift = (31 - Integer.numberOfLeadingZeros(value)) / 7 * 7; shift > 0; shift -= 7) {
         output.writeByte(value >>> shift & 127 | 128);
      }

      output.writeByte(value & 127);
   }

   public static void writeEncodedInt(final ByteBuffer output, final int value) {
      int safetyFlag = Constants.safetyFlag;
      int size = value;
      int base = 127;
      if(safetyFlag == 0) {
         if(value <= 127) {
            output.writeByte(value);
            return;
         }

         size = unsignedSize(value);
         base = 1;
      }

      // On the normal path unsignedSize counts the header byte, so subtracting 1 leaves the
      // content bytes. For example, 300 has size 3, so the header is 130 and two bytes follow.
      int bytesToWrite = size - base;
      output.writeByte(bytesToWrite | 128);

      // Shifting left by (4 - bytesToWrite) bytes places the kept bytes at the top of the int; for
      // 300 the shift is 16 bits.
      int shifted = value << (4 - bytesToWrite) * 8;
      for(int i = 0; i < bytesToWrite; ++i) {
         shifted = output.writeNext(shifted);
         if(safetyFlag != 0) {
            break;
         }
      }
   }

   public static void writeFlagAndValue(final ByteBuffer output, final int value) {
      output.writeByte(4);
      output.writeByte(1);
      output.writeByte(value);
   }

   public static void writeReference(final ByteBuffer indexBuffer, final ByteBuffer dataBuffer, final int value) {
      int safetyFlag = Constants.safetyFlag;
      indexBuffer.writeByte(4);
      int limit = 256;
      if(safetyFlag == 0) {
         // Lengths below 128 use the short form: one length byte, then the data.
         if(value < 128) {
            indexBuffer.writeByte(value);
            indexBuffer.putBuffer(dataBuffer, value);
            return;
         }

         limit = 65536;
      }

      // In the long form, 130 announces a two-byte length and 132 a four-byte one; 1000 gives 4,
      // 130, then 1000 as a short.
      if(value < limit) {
         indexBuffer.writeByte(130);
         indexBuffer.writeShort(value);
      } else {
         indexBuffer.writeByte(132);
         indexBuffer.writeInt(value);
      }

      // value is both the encoded length and the number of bytes copied from dataBuffer.
      indexBuffer.putBuffer(dataBuffer, value);
   }

   public static void writeBool(final ByteBuffer output, final boolean value) {
      output.writeByte(1);
      output.writeByte(1);
      int encoded = value?1:0;
      // True is 255 on the normal path and 1 when safetyFlag is set; false is 0 either way.
      if(Constants.safetyFlag == 0) {
         encoded = value?255:0;
      }

      output.writeByte(encoded);
   }

   public static void writeTypedInt(final ByteBuffer output, final int value) {
      output.writeByte(48);
      writeEncodedInt(output, value);
   }

   public static void writeSizedInt(final ByteBuffer output, final int value) {
      int safetyFlag = Constants.safetyFlag;
      // signedSize counts only the content bytes, with no header byte, and that count is written
      // as the length.
      int size = signedSize(value);
      output.writeByte(2);
      output.writeByte(size);

      int shifted = value << (4 - size) * 8;
      for(int i = 0; i < size; ++i) {
         shifted = output.writeNext(shifted);
         if(safetyFlag != 0) {
            break;
         }
      }
   }

   public static void writeByte(final ByteBuffer output, final int value) {
      output.writeByte(value);
   }

   public static int readCompressedInt(final ByteBuffer input) {
      int safetyFlag = Constants.safetyFlag;
      int first = input.readByte();
      int highBit = first & 128;
      if(safetyFlag != 0) {
         return highBit;
      }

      // A clear high bit means this byte is the value itself; otherwise its low 7 bits count the
      // bytes that follow, so 130 means two.
      if(highBit == 0) {
         return first;
      }

      int length = first & 127;
      int result = 0;

      for(int current = 0; current < length; ++current) {
         result = input.readNext(result);
      }

      return result;
   }

   public static int readSizedValue(final ByteBuffer input) {
      int safetyFlag = Constants.safetyFlag;
      // The tag byte is read and dropped; the next byte says how many content bytes readNext folds
      // into result.
      input.readByte();
      int length = input.readByte();
      int result = 0;

      for(int i = 0; i < length; ++i) {
         result = input.readNext(result);
         if(safetyFlag != 0) {
            break;
         }
      }

      return result;
   }

   public static int readByte(final ByteBuffer input) {
      return input.readByte();
   }

   public static int readLengthPrefixed(final ByteBuffer input) {
      int safetyFlag = Constants.safetyFlag;
      input.readByte();
      int length = input.readByte();
      int result = 0;

      for(int i = 0; i < length; ++i) {
         result = input.readNext(result);
         if(safetyFlag != 0) {
            break;
         }
      }

      return result;
   }

   public static int readEncodedValue(final ByteBuffer input) {
      int safetyFlag = Constants.safetyFlag;
      // Drops the tag, then reads a short- or long-form value the same way readCompressedInt does.
      input.readByte();
      int first = input.readByte();
      int highBit = first & 128;
      if(safetyFlag != 0) {
         return highBit;
      }

      if(highBit == 0) {
         return first;
      }

      first = first & 127;
      int result = 0;

      for(int current = 0; current < first; ++current) {
         result = input.readNext(result);
      }

      return result;
   }

   public static int readFlagValue(final ByteBuffer input) {
      int safetyFlag = Constants.safetyFlag;
      input.readByte();
      int first = input.readByte();
      int highBit = first & 128;
      if(safetyFlag != 0) {
         return highBit;
      }

      if(highBit == 0) {
         return first;
      }

      int length = first & 127;
      int result = 0;

      for(int current = 0; current < length; ++current) {
         result = input.readNext(result);
      }

      return result;
   }

   public static int unsignedSize(final int value) {
      int safetyFlag = Constants.safetyFlag;
      int limit = 127;
      // Sizes include one header byte. Up to 127 needs 1, up to 255 needs 2, up to 65535 needs 3,
      // up to 16777215 needs 4, and anything larger needs 5, so 70000 gives 4. Negative values
      // also return 1.
      if(safetyFlag == 0) {
         if(value <= 127) {
            return 1;
         }

         if(value <= 255) {
            return 2;
         }

         if(value <= 65535) {
            return 3;
         }

         limit = 16777215;
      }

      return value <= limit ? 4 : 5;
   }

   private static int signedSize(final int value) {
      int safetyFlag = Constants.safetyFlag;
      int limit = 16777215;
      // Values from 128 to 65535 take 2 bytes, up to 16777215 take 3, and larger ones take 4.
      // Values of 127 or less, negatives included, take 1.
      if(safetyFlag == 0) {
         if(value > 16777215) {
            return 4;
         }

         if(value > 65535) {
            return 3;
         }

         limit = 127;
      }

      return value > limit ? 2 : 1;
   }
}
