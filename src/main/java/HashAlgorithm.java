/**
 * Two constants naming the MD5 and SHA-1 hashes; no other behavior.
 */
public enum HashAlgorithm {
   HASH_MD5,
   HASH_SHA1
}
