package unnamed;

import android.view.View;

/**
 * Handles a tap on one of ShareDialog's share buttons (share_item1..4); the view id tells which.
 */
public interface ShareItemClickListener extends View.OnClickListener {
}
