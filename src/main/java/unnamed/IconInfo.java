/*
 * Holds a drawable icon, a text label and a count, all public.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class IconInfo {

	public Drawable icon;
	public String label;
	public int count;

}
