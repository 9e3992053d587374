/*
 * Serializable holder of a url, a title and an untyped ArrayList of items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class SerializableRecord implements Serializable {

	private static final long serialVersionUID = -8868624988583117112L;
	public String url;
	public String title;
	public ArrayList items;

}
