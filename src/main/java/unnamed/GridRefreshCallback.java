/*
 * Posts message 109 each time an image download finishes, so the experience grid redraws and picks
 * up the newly cached preview.
 */
package unnamed;

import android.graphics.Bitmap;

final class GridRefreshCallback implements ImageLoadListener {
	final ExperienceHandlerCallback owner;
	
	GridRefreshCallback(final ExperienceHandlerCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onLoadStart() {

	}
	
	@Override
	public final void onLoadComplete(final Bitmap bitmap, final String s) {
		// The bitmap and key are ignored; any completion refreshes the whole grid.
		this.owner.activity.handler.sendEmptyMessage(109);
	}
}
