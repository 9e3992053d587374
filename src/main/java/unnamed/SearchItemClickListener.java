/*
 * Hands the VideoInfo stored in the clicked row's tag, which SearchListAdapter sets, to the
 * activity's focusVideo.
 */
package unnamed;

import android.view.View;

final class SearchItemClickListener 
	implements View.OnClickListener
{
	final SearchListAdapter owner;
	SearchItemClickListener(SearchListAdapter searchlistadapter)
	{
		super();
		owner = searchlistadapter;
	}
	
    @Override 
	public final void onClick(View view)
	{
		VideoInfo videoInfo = (VideoInfo) view.getTag();
		owner.activity.focusVideo(videoInfo);
	}
}
