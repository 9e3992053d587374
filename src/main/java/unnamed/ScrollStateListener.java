package unnamed;

/**
 * Told by ScrollStateForwarder when its list has been scrolled to the end, to load more rows.
 */
public interface ScrollStateListener {
	void onPrepare();
}
