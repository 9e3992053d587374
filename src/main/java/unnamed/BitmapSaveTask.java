/*
 * Runnable that writes one captured bitmap to a .jpg-named file under the photo directory, in a
 * subfolder per username and per item mpName, so the disk work can run off the main thread.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class BitmapSaveTask implements Runnable {
	final MediaPlayActivity activity;
	final VideoInfo mediaItem;
	final Bitmap bitmap;

	BitmapSaveTask(MediaPlayActivity activity, VideoInfo mediaItem,
			Bitmap bitmap) {
		this.activity = activity;
		this.mediaItem = mediaItem;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {

		String sZoneFile = AppPrefs.photoDir + File.separator
				+ ServerConfig.username + File.separator + mediaItem.mpName;

		// 若path所指定的路径不存在
		CommonUtils.makeDirs(sZoneFile);

		// Names follow two-digit year, month, day, underscore, then 24-hour time, so two saves
		// within the same second produce the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss");
		String time = dateFormat.format(new Date());
		String fileName = time + ".jpg";

		CommonUtils.saveBitmap(bitmap, sZoneFile, fileName);
	}
};
