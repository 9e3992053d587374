/*
 * Passes the place stored in the clicked row's tag, which the list adapter sets, to the activity's
 * focusPoint.
 */
package unnamed;

import android.view.View;

final class RoadsItemClickListener 
	implements View.OnClickListener
{
	final RoadsListAdapter owner;
	
	RoadsItemClickListener(RoadsListAdapter roadslistadapter)
	{
		super();
		owner = roadslistadapter;
	}
	
    @Override 
	public final void onClick(View view)
	{
		PlaceInfo placeInfo = (PlaceInfo) view.getTag();
		owner.activity.focusPoint(placeInfo);
	}
}
