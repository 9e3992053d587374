package unnamed;

import android.graphics.Bitmap;

/**
 * What ImageLoader reports about one download: when it starts, and the picture with the address it
 * came from when it ends (null when it could not be had). Both are called on the loading thread.
 */
public interface ImageLoadListener {
	void onLoadStart();

	void onLoadComplete(Bitmap bitmap, String url);
}
