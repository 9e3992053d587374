/*
 * Callback interface with one method taking a ContentInfo item and its int position.
 */
package unnamed;

public abstract interface OnRefreshListener {
	public abstract void onItemAction(ContentInfo item,int position);
}
