package unnamed;

/**
 * One download of DownloadManager: the address, the file it is written to, and how far it got.
 * A download that did not complete is reported to its listener as DownloadTask.cancel instead of
 * its own task.
 */
public final class DownloadTask {
	public static final DownloadTask cancel = new DownloadTask(null, null);

	public final String url;
	public final String path;
	/** Bytes written so far, and the length the server announced (-1 if it did not). */
	public long loaded;
	public long total = -1;

	DownloadTask(String url, String path) {
		this.url = url;
		this.path = path;
	}
}
