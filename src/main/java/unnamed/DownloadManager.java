/*
 * download wraps the address and path in a DownloadTask and runs fetch on a new thread named
 * "download". fetch's true or false decides whether the listener's end call gets that task or
 * DownloadTask.cancel. fetch streams the body into the file, updating task.loaded and reporting
 * each new percent.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file by HTTP into a local path, each download on its own thread, and reports it to a
 * DownloadProgressListener. A failed download leaves no file behind.
 */
public final class DownloadManager {
	public DownloadManager(Context context) {
	}

	public final void download(String url, String path, DownloadProgressListener listener) {
		final DownloadTask task = new DownloadTask(url, path);
		final DownloadProgressListener callback = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean done = fetch(task, callback);
				if (callback != null) {
					// A null listener gets no calls at all.
					callback.onDownloadFinished(done ? task : DownloadTask.cancel);
				}
			}
		}, "download").start();
	}

	static boolean fetch(DownloadTask task, DownloadProgressListener listener) {
		File file = new File(task.path);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(10 * 1000);
			try {
				// A non-200 reply returns false before the file is opened.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				task.total = connection.getContentLength();
				if (listener != null) {
					listener.onDownloadStart(task, (int) task.total);
				}
				File dir = file.getParentFile();
				if (dir != null && !dir.isDirectory()) {
					dir.mkdirs();
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int percent = -1;
					for (int n; (n = in.read(buffer)) != -1; ) {
						out.write(buffer, 0, n);
						task.loaded += n;
						// Percent of the announced length: 4096 of 8192 bytes gives 50. When no
						// length was announced, it stays 0.
						int now = task.total > 0 ? (int) (task.loaded * 100 / task.total) : 0;
						// Reported only when the percent changes; because percent starts at -1,
						// the first chunk always reports.
						if (listener != null && now != percent) {
							percent = now;
							listener.onDownloadProgress(task, now);
						}
					}
				} finally {
					out.close();
					in.close();
				}
				return true;
			} finally {
				// Runs on every way out of the inner try, the non-200 return included.
				connection.disconnect();
			}
		} catch (Exception e) {
			LogUtil.log("DownloadManager", task.url + ": " + e);
			// Any exception, from connecting through writing, removes the partly written file.
			file.delete();
			return false;
		}
	}
}
