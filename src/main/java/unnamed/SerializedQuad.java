/*
 * Serializable holder of four strings: url, title, text and extra.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedQuad implements Serializable {

	private static final long serialVersionUID = 4604566405181816161L;
	public String url;
	public String title;
	public String text;
	public String extra;

}
