/*
 * Full-screen ad page that shows a sequence of ad images and then moves on to MainPage. getState
 * decodes one Drawable per entry of the static adItems map, adds the entries' type values to
 * remainingTime and totalTime, shows the first image and starts AdCountdownTask on a new thread.
 * That thread posts what-11 messages whose handling, like a tap on the image, counts remainingAds
 * down and shows the next image, changing to MainPage when none remain. The back key follows a
 * press-twice-within-3-seconds rule kept in AppState.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告画面
 */
public final class AdPage extends BasePage implements View.OnClickListener,
		TaskCallback {

	/**
	 * Shared with AdCountdownTask; read by Integer index from 0 to size minus 1, each value a
	 * FileEntry whose type is that ad's display time in seconds.
	 */
	public static Map adItems = new HashMap();

	public static void setAdItems(Map adItems) {
		AdPage.adItems = adItems;
	}

	private DownloadManager pageHolder;
	ImageView adImage;
	ArrayList adFiles;
	private List drawables = new ArrayList();
	int remainingAds;
	int totalTime;
	Comparator fileComparator = new AdPageFileNameComparator(this);
	Runnable countdownTask = new AdCountdownTask(this);

	/**
	 * Seconds left over all ads; decremented by the countdown thread, which stops after it reaches
	 * 0.
	 */
	int remainingTime;

	public AdPage(BaseBusinessActivity activity) {
		super(activity);
	}

	/**
	 * Same loading loop as getState: a file that cannot be decoded adds a null entry, and each
	 * call adds to remainingTime and totalTime rather than replacing them.
	 */
	private void loadDrawables() {
		if (drawables.size() > 0)
			drawables.clear();
		for (int i = 0; i < adItems.size(); i++) {
			drawables.add(Drawable.createFromPath(((FileEntry) adItems.get(i)).file
					.getAbsolutePath()));
			remainingTime = remainingTime + ((FileEntry)adItems.get(i)).type;
			totalTime = totalTime + ((FileEntry)adItems.get(i)).type;
			LogUtil.log("hss",((FileEntry)adItems.get(i)).type+"              "+"delayTIme"+remainingTime);
		}
	}

	@Override
	public final int getState(PageData param) {

		if (this.drawables.size() > 0)
			this.drawables.clear();
		for (int i = 0; i < adItems.size(); i++) {
			this.drawables
					.add(Drawable.createFromPath(((FileEntry)adItems.get(i)).file.getAbsolutePath()));
			remainingTime = remainingTime + ((FileEntry)adItems.get(i)).type;
			totalTime = totalTime + ((FileEntry)adItems.get(i)).type;
			LogUtil.log("hss",((FileEntry)adItems.get(i)).type+"              "+"delayTIme"+remainingTime);
		}
		LogUtil.log("hss", drawables.size() + "drawables  ");
		// Only the first image is checked; with no entries or an undecodable first file the page
		// goes straight to MainPage and no countdown starts.
		if ((drawables.size() != 0) && (drawables.get(0) != null)) {
			remainingAds = drawables.size();
			LogUtil.log("hss", drawables.get(0) + "drawables.get(0)");
			adImage.setBackgroundDrawable((Drawable) this.drawables.get(0));
			new Thread(countdownTask).start();
		} else {
			((BaseBusinessActivity) context).changePage(new MainPage(
					(BaseBusinessActivity) context), -1);
		}
		return 0;
	}

	@Override
	public final View createView(Activity activity, int resId) {
		if (pageView == null) {
			pageView = ((BaseBusinessActivity) context).changeTheme.inflateView(
					this.context, "ad_page_view");
			initViews();
		}
		return pageView;
	}

	@Override
	public final View createView(Object obj, int resId) {
		return createView((Activity) obj, resId);
	}

	@Override
	public final void onStart2() {

	}

	@Override
	public final void handleMessage(int whatValue, Bundle bundle) {

		switch (whatValue) {
		case 11:
			// Index drawables.size() - remainingAds is the next image: with 3 ads, remainingAds
			// goes 2 then 1, giving images 1 and 2; at 0 the index equals size, so only the page
			// change happens.
			remainingAds--;
			LogUtil.log("hss", "adnum" + remainingAds);
			if (remainingAds == 0)
				((BaseBusinessActivity) context).changePage(
						new MainPage((BaseBusinessActivity) context), -1);
			if ((drawables.size() - remainingAds < drawables.size())) {
				adImage.setBackgroundDrawable((Drawable) this.drawables
						.get(drawables.size() - remainingAds));
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void onFail(int nType, String message) {

	}

	@Override
	public final void onResult(Object obj) {

	}

	@Override
	public final void onProgress(Object progress, int taskType) {
		CommonUtils.sendProgressMessage(this.context, false);
	}

	@Override
	public final void initViews() {
		adImage = (ImageView) pageView.findViewById(R.id.ad_page_img);
		adImage.setOnClickListener(this);
	}

	@Override
	public final boolean handleBack() {

		long currentTime = System.currentTimeMillis();
		LogUtil.log("zzh", "main page handleback");
		// A pending exitPending re-enables push first, so the exit branch then skips stopping push.
		if (AppState.exitPending) {
			AppPrefs.getInstance(context).setPushEnabled(true);
			AppState.exitPending = false;
		}
		// A first press, or one more than 3000 ms after the last, shows a toast, records the time
		// and returns true to consume the key; a second press inside 3000 ms returns false.
		if (AppState.lastBackTime == 0L) {
			AppState.exitPending = false;
			CommonUtils
					.showToast(
							context,
							((BaseBusinessActivity) context).changeTheme
									.getString(((BaseBusinessActivity) context).changeTheme
											.getResourceId("repressed_to_background",
													"string")));
			AppState.lastBackTime = currentTime;

		} else if (currentTime - AppState.lastBackTime > 3000) {
			CommonUtils
					.showToast(
							context,
							((BaseBusinessActivity) context).changeTheme
									.getString(((BaseBusinessActivity) context).changeTheme
											.getResourceId("repressed_to_background",
													"string")));
			AppState.lastBackTime = currentTime;
		} else {
			// When push is turned off in AppPrefs, leaving also stops the push service and clears
			// every notification this app posted.
			if (!AppPrefs.getInstance(context).isPushEnabled()) {
				LogUtil.log("zzh", "退出停止推送");
				PushManager.stopWork(this.context);
				((NotificationManager) ((BaseBusinessActivity) context)
						.getSystemService(Context.NOTIFICATION_SERVICE))
						.cancelAll();
			}
			return false;
		}
		return true;
	}

	@Override
	public final int leave(PageData param) {

		return 0;
	}

	@Override
	public final void onClick(View v) {
		// A tap skips ahead exactly like an ad-end message from the countdown thread, which keeps
		// running.
		if (v == adImage) {
			remainingAds--;
			LogUtil.log("hss", "adnum" + remainingAds);
			if (remainingAds == 0)
				((BaseBusinessActivity) context).changePage(
						new MainPage((BaseBusinessActivity) context), -1);
			if ((drawables.size() - remainingAds < drawables.size())) {
				adImage.setBackgroundDrawable((Drawable) this.drawables
						.get(drawables.size() - remainingAds));
			}
		}
	}

	@Override
	public final void setStatus(int type) {

	}

	@Override
	public final View updateView(int changeType, PageData pageData) {
		return null;
	}

}
