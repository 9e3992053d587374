/*
 * Reports a changing float value, then the Calendar time once the change ends.
 */
package unnamed;

import java.util.Calendar;

public interface ValueChangeListener {
	public abstract void onValueChange(float value);
	public abstract void onValueChangeEnd(Calendar time);
}
