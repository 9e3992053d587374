package unnamed;

/**
 * What DownloadManager reports about one download, on its download thread: the start (with the
 * length the server announced, -1 if none), the progress in percent, and the end. The end gets
 * the finished task, or DownloadTask.cancel when the file could not be had.
 */
public interface DownloadProgressListener {
	void onDownloadStart(DownloadTask task, int total);

	void onDownloadProgress(DownloadTask task, int percent);

	void onDownloadFinished(DownloadTask task);
}
