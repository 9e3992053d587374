package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL-decodes text the server sends encoded (release notes, app links). decodeUrl, decodeText
 * and getString are one decoding under the names the callers use.
 */
public final class HttpUtils {

	private HttpUtils() {
	}

	/**
	 * @return text decoded with the charset, or text itself when it is not valid encoded text
	 */
	public static String decodeUrl(String text, String charset) {
		if (text == null) {
			return null;
		}
		try {
			return URLDecoder.decode(text, charset);
		} catch (UnsupportedEncodingException e) {
			return text;
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	public static String decodeText(String text, String charset) {
		return decodeUrl(text, charset);
	}

	public static String getString(String text, String charset) {
		return decodeUrl(text, charset);
	}
}
