package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Loads pictures by address and keeps them, in memory and as files in the cache directory, under
 * the address with every non-word character removed (the key the callers look them up by). Also
 * called ImageCache. A load runs on its own thread and reports to its listener there.
 */
public final class ImageLoader {
	private static final HashMap<String, Bitmap> memory = new HashMap<String, Bitmap>();
	private static final HashSet<String> pending = new HashSet<String>();

	/** The screen density: pictures loaded with scaling are enlarged by it, like the default pins. */
	public float scale;

	public ImageLoader(Context context) {
		scale = context.getResources().getDisplayMetrics().density;
	}

	public static String keyOf(String url) {
		return url.replaceAll("[^\\w]", "");
	}

	/** The picture kept under the key, from memory or else from its file; null if none. */
	public Bitmap getCachedBitmap(String key) {
		synchronized (memory) {
			Bitmap bitmap = memory.get(key);
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			}
		}
		File file = new File(AppPrefs.cacheDir, key);
		if (file.isFile()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				synchronized (memory) {
					memory.put(key, bitmap);
				}
				return bitmap;
			}
		}
		return null;
	}

	public Bitmap getBitmap(String key) {
		return getCachedBitmap(key);
	}

	public Bitmap getBitmapFromCache(String key) {
		return getCachedBitmap(key);
	}

	/**
	 * Returns the picture at url if it is kept already; otherwise starts loading it (once while a
	 * load of it runs) and returns null. scaled: enlarge it by scale.
	 */
	public Bitmap loadBitmap(final String url, final ImageLoadListener listener, final boolean scaled) {
		final String key = keyOf(url);
		Bitmap cached = getCachedBitmap(key);
		if (cached != null) {
			return cached;
		}
		synchronized (pending) {
			if (!pending.add(key)) {
				return null;
			}
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onLoadStart();
				}
				Bitmap bitmap = download(url, key, scaled);
				synchronized (pending) {
					pending.remove(key);
				}
				if (listener != null) {
					listener.onLoadComplete(bitmap, url);
				}
			}
		}).start();
		return null;
	}

	public Bitmap load(String url, ImageLoadListener listener, boolean scaled) {
		return loadBitmap(url, listener, scaled);
	}

	public Bitmap loadImage(String url, ImageLoadListener listener, boolean scaled) {
		return loadBitmap(url, listener, scaled);
	}

	private Bitmap download(String url, String key, boolean scaled) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			Bitmap bitmap;
			try {
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					connection.disconnect();
					return null;
				}
				InputStream in = connection.getInputStream();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				connection.disconnect();
			}
			if (bitmap == null) {
				return null;
			}
			if (scaled && scale != 1f) {
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
			File dir = new File(AppPrefs.cacheDir);
			if (dir.isDirectory() || dir.mkdirs()) {
				// written aside and renamed, so that a reader never finds half a file
				File part = new File(dir, key + ".part");
				FileOutputStream out = new FileOutputStream(part);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				part.renameTo(new File(dir, key));
			}
			synchronized (memory) {
				memory.put(key, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			LogUtil.log("ImageLoader", url + ": " + e);
			return null;
		}
	}
}
