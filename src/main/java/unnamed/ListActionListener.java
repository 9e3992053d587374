/*
 * Callbacks for a list's refresh and load-more requests.
 */
package unnamed;

public interface ListActionListener {
	void onRefresh();
	void onLoadMore();
}
