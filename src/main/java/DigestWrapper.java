/*
 * Wraps a java.security MessageDigest, SHA-1 by default or an algorithm a subclass names, and
 * feeds it from a byte array's start or from a ByteBuffer's cursor. digestInto finishes the hash
 * and resets the digest, so the same object can begin a new hash.
 */
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A running SHA-1 hash.
 */
public class DigestWrapper {
   protected final MessageDigest digest;

   public DigestWrapper() {
      this("SHA-1");
   }

   protected DigestWrapper(final String algorithm) {
      try {
         this.digest = MessageDigest.getInstance(algorithm);
      } catch(NoSuchAlgorithmException e) {
         throw new IllegalStateException(e);
      }
   }

   public void updateBytes(final byte[] data, final int length) {
      this.digest.update(data, 0, length);
   }

   /**
    * Hashes length bytes from the buffer's cursor; the cursor stays where it is.
    */
   public void updateBuffer(final ByteBuffer buffer, final int length) {
      this.digest.update(buffer.getArray(), buffer.getOffset(), length);
   }

   public void digestInto(final byte[] out) {
      this.digestInto(out, 0);
   }

   protected void digestInto(final byte[] out, final int offset) {
      try {
         // out needs room for the full digest from offset; otherwise the DigestException is
         // rethrown as IllegalArgumentException.
         this.digest.digest(out, offset, this.digest.getDigestLength());
      } catch(DigestException e) {
         throw new IllegalArgumentException(e);
      }
   }
}
