/*
 * Callback interface with one method taking a ContentInfo item and an int kind.
 */
package unnamed;

public interface ItemConfirmListener {

	public abstract void onItemConfirm(ContentInfo item,int kind);

}
