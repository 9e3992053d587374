package unnamed;

import android.widget.AbsListView;

/**
 * A list's scroll listener: when the list comes to rest with its last row showing, the
 * ScrollStateListener is told (onPrepare) so that it can load the next rows.
 */
public final class ScrollStateForwarder implements AbsListView.OnScrollListener {
	private final ScrollStateListener listener;

	public ScrollStateForwarder(ScrollStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			listener.onPrepare();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
