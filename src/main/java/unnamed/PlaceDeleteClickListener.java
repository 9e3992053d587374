/*
 * Click handler for a DragListAdapter row's delete view: the view's tag must be that row's
 * PlaceInfo, which goes to the adapter listener's onItemDelete.
 */
package unnamed;

import android.view.View;

final class PlaceDeleteClickListener implements View.OnClickListener
{
	final DragListAdapter adapter;

	PlaceDeleteClickListener(DragListAdapter paramDragListAdapter)
	{
		adapter = paramDragListAdapter;
	}

	@Override
	public final void onClick(View paramView)
	{
		PlaceInfo localDisplay = (PlaceInfo) paramView.getTag();
		this.adapter.listener.onItemDelete(localDisplay);
	}
}
