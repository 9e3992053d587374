/*
 * Posts message 109 to the page's handler when each image load starts and when it completes, which
 * redraws the alarm list.
 */
package unnamed;

import android.graphics.Bitmap;

final class ImageLoadCallback implements ImageLoadListener {
	ImageLoadCallback(PushPage pushPage) {
		this.page = pushPage;
	}

	final PushPage page;

	@Override
	public final void onLoadStart() {
		page.handler.sendEmptyMessage(109);
	}

	@Override
	public final void onLoadComplete(Bitmap bitmap, String url) {
		page.handler.sendEmptyMessage(109);
	}
}
