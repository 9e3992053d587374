/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal text.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 描述: MD5摘要算法
 *
 */
public final class Md5Util
{
	public static String md5(String raw)
	{
		String ret = null;
		
		// Null or whitespace-only input returns null without hashing.
		if (raw!=null && raw.trim().length()>0) {
			try
			{
				ret = digestHex(raw.getBytes("UTF-8"));
			}
			catch (UnsupportedEncodingException ex)
			{
				throw new RuntimeException(ex.getMessage(), ex);
			}
		}

		return ret;
	}

	private static String digestHex(byte[] data)
	{
		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			StringBuffer buffer = new StringBuffer();
			byte[] digest = messageDigest.digest(data);
			for (byte b : digest)
			{
				// Each byte becomes two digits, high nibble first, so leading zeros are kept. For
				// example, 0xA3 gives "a" then "3", and the 16 digest bytes give 32 characters.
				String hex = Integer.toHexString((b & 240) >>> 4);
				buffer.append(hex);
				hex = Integer.toHexString(b & 15);
				buffer.append(hex);
			}
			return buffer.toString();
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
	}
}
