package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture into ImageLoader's file cache under a key, where ImageLoader then finds it.
 * Nothing is written for a null picture.
 */
public final class BitmapStore {

	public BitmapStore(Context context) {
	}

	public final void save(String key, Bitmap bitmap) throws IOException {
		if (bitmap == null) {
			return;
		}
		File dir = new File(AppPrefs.cacheDir);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot make " + dir);
		}
		// written aside and renamed, so that ImageLoader never reads half a file
		File part = new File(dir, key + ".part");
		FileOutputStream out = new FileOutputStream(part);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		if (!part.renameTo(new File(dir, key))) {
			throw new IOException("cannot write " + key);
		}
	}
}
