/*
 * Downloads an upgrade apk in the background and reports it through a single notification.
 * onStartCommand picks the address and starts ApkUpdateRunnable on a new thread. The static
 * startDownload, given the service, runs the transfer, updates the notification and stops the
 * service once the download finishes. NOTIFY_ID is shared by the notification, its cancel and the
 * broadcast's updateApkId.
 */
package com.ixvelor.android.surfingeyes.page;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

import unnamed.AppPrefs;
import unnamed.ApkUpdateRunnable;
import unnamed.DownloadProgressListener;
import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.LoginResponse;

/**
 * 升级下载: started by the main page's upgrade dialog with the apk address under "UPDATE_URL".
 * It downloads the apk into the download folder with a notification showing the progress, then
 * broadcasts "android.intent.action.updateapk" (updateApkId, updateApkFile) so that
 * UpdateApkReceiver installs it.
 */
public class UpdateApkService extends Service {

	private static final int NOTIFY_ID = 0x7f0a0001;

	/** The upgrade offer the dialog showed. */
	static LoginResponse updateInfo;

	/**
	 * Only read when the intent carries no "UPDATE_URL", so it must be set before the service
	 * starts for the fallback to work.
	 */
	public static void setURL(LoginResponse info) {
		updateInfo = info;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent's extra wins over the stored offer; with neither, the service stops at once.
		String url = intent == null ? null : intent.getStringExtra("UPDATE_URL");
		if (url == null && updateInfo != null) {
			url = updateInfo.pkUpgradeUrl;
		}
		if (url == null) {
			stopSelf();
		} else {
			// The download runs on its own thread so onStartCommand returns on the main thread
			// without waiting.
			new Thread(new ApkUpdateRunnable(this, url)).start();
		}
		return START_NOT_STICKY;
	}

	private void notifyProgress(Context context, String text) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle("新版本下载")
				.setContentText(text)
				.setOngoing(true)
				.build();
		// Notifying again under the same id replaces the earlier notification, so every progress
		// step reuses one entry; setOngoing keeps the user from swiping it away.
		manager.notify(NOTIFY_ID, notification);
	}

	/** Downloads url into the download folder and announces the finished file. */
	public static void startDownload(final UpdateApkService service, final Context context, String url) {
		File dir = new File(AppPrefs.downloadDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name is the text after the last slash: an address ending in /app.apk saves as
		// app.apk; with no slash, lastIndexOf gives -1 and the whole address becomes the name.
		final File apkFile = new File(dir, url.substring(url.lastIndexOf("/") + 1));
		service.notifyProgress(context, "正在下载 0%");
		new DownloadManager(context).download(url, apkFile.getPath(), new DownloadProgressListener() {
			@Override
			public void onDownloadStart(DownloadTask task, int total) {
			}

			@Override
			public void onDownloadProgress(DownloadTask task, int percent) {
				service.notifyProgress(context, "正在下载 " + percent + "%");
			}

			@Override
			public void onDownloadFinished(DownloadTask task) {
				// A cancelled download removes the notification and broadcasts nothing; stopSelf
				// below runs in both cases.
				if (task == DownloadTask.cancel) {
					((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
				} else {
					service.notifyProgress(context, "下载完成");
					Intent intent = new Intent("android.intent.action.updateapk");
					intent.putExtra("updateApkId", NOTIFY_ID);
					intent.putExtra("updateApkFile", apkFile);
					context.sendBroadcast(intent);
				}
				service.stopSelf();
			}
		});
	}
}
