/*
 * Serializable holder of three strings: url, title and text.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedTriple implements Serializable {

	private static final long serialVersionUID = 4739174028077693258L;
	public String url;
	public String title;
	public String text;

}
