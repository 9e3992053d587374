/*
 * Combines list scroll callbacks with a callback for taps on an item's view.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

public interface ItemScrollListener extends AbsListView.OnScrollListener {
	public abstract void onItemViewClick(View view);
}
