/*
 * On click, reads the VideoInfo stored as the clicked view's tag and asks the adapter's activity
 * to show that item's map location.
 */
package unnamed;

import android.view.View;

final class MapLocateClickListener implements View.OnClickListener {
	final VideoListAdapter controller;

	MapLocateClickListener(VideoListAdapter controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		VideoInfo item = (VideoInfo) v.getTag();
		controller.activity.goToMapLocation(item);
	}
}
