/*
 * Wraps a javax.crypto Mac for MD5 or SHA-1: an initKey method picks the Mac name and keys it from
 * a byte range, update calls feed input, and a doFinal call writes the tag and returns its length.
 * Initialization must come first, since mac starts null. Init failures are only printed, and
 * doFinal turns a short output or an unusable Mac into a return of 0.
 */
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class HmacCalculator
{
	private HashAlgorithm algorithm;
	private Mac mac = null;
	
	public void initKey(HashAlgorithm algorithm, byte[] keyBuffer, int keyLength)
	{
		initKeyRange(algorithm, keyBuffer, 0, keyLength);
	}
	
	public void initKeyBuffer(HashAlgorithm algorithm, ByteBuffer keyBuffer, int keyLength)
	{
		initKeyRange(algorithm, keyBuffer.getArray(), keyBuffer.getOffset(), keyLength);
	}
	
	public void initKeyRange(HashAlgorithm algorithm, byte[] keyBuffer, int offset, int length)
	{
		this.algorithm = algorithm;
		String instanceName;
		
		// Any other algorithm trips the assertion when assertions are on; with them off it falls
		// back to MD5, so the next switch finds a name for it.
		switch (algorithm)
		{
			case HASH_MD5:
				// supported
				break;
			case HASH_SHA1:
				// supported
				break;
			default:
			{
				// unsupported
				assert false;
				this.algorithm = HashAlgorithm.HASH_MD5;
			}
		}
		
		switch (this.algorithm)
		{
			case HASH_SHA1:
				// The same name selects the Mac and labels the key spec, so both must agree.
				instanceName = strings[1];
				break;
			case HASH_MD5:
				instanceName = strings[0];
				break;
			default:
				assert false;
				return;
		}
		
		try
		{
			SecretKeySpec key = new SecretKeySpec(keyBuffer, offset, length, instanceName);
			this.mac = Mac.getInstance(instanceName);
			this.mac.init(key);
		}
		catch (NoSuchAlgorithmException e)
		{
			// Neither error is rethrown, so the caller learns of a failure only when doFinal later
			// returns 0 or update throws.
			e.printStackTrace();
		}
		catch (InvalidKeyException e)
		{
			e.printStackTrace();
		}
	}
	
	public void updateBytes(byte[] inputBuffer, int inputLength)
	{
		// Starts at index 0 of the array, unlike updateBuffer, which starts at the buffer's own
		// offset.
		mac.update(inputBuffer, 0, inputLength);
	}
	
	public void updateBuffer(ByteBuffer inputBuffer, int inputLength)
	{
		mac.update(inputBuffer.getArray(), inputBuffer.getOffset(), inputLength);
	}
	
	public int doFinalBytes(byte[] outputBuffer)
	{
		try
		{
			// Writes the tag from index 0; the caller's array must have room for getMacLength
			// bytes or the result is 0.
			mac.doFinal(outputBuffer, 0);
			return mac.getMacLength();
		}
		catch (ShortBufferException e)
		{
			return 0;
		} catch (IllegalStateException e)
		{
			return 0;
		}
	}
	
	public int doFinalBuffer(ByteBuffer outputBuffer)
	{
		try
		{
			mac.doFinal(outputBuffer.getArray(), outputBuffer.getOffset());
			return mac.getMacLength();
		}
		catch (ShortBufferException e)
		{
			return 0;
		} catch (IllegalStateException e)
		{
			return 0;
		}
	}
	
	/**
	 * Mac names indexed by initKeyRange: slot 0 for MD5, slot 1 for SHA-1.
	 */
	private static final String[] strings = { "", "" };
}
