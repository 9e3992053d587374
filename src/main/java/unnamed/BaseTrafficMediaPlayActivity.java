/*
 * Base for player activities that receive decoded frames through display, copy them into a
 * reusable ARGB_8888 bitmap and hand it to drawFrame, while keeping the screen lit and the window
 * locked to portrait. Subclasses call createPlayerView once to inflate the layout and build the
 * video surface. They then get onLandscapeMode or onPortraitMode callbacks when the device
 * rotates, but only after the first frame. Decoder status and errors arrive through notify_status
 * and messageHandler, and finish marks finishRequested so other code can see the activity is
 * closing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseMediaPlay;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ui.playvedio.VideoViewSurface;

public abstract class BaseTrafficMediaPlayActivity extends BaseMediaPlay {
	protected RelativeLayout progressLayout, playLayout;
	protected View rootView;
	protected VideoViewSurface videoSurface;
	protected TextView progressText;
	PowerManager.WakeLock wakeLock;
	protected LinearLayout.LayoutParams playLayoutParams = null;
	protected int screenWidth = 0, screenHeight = 0, pendingWidth = 0,
			pendingHeight = 0;
	protected boolean isFullScreen = false, isActive = false,
			isRecording = false;
	protected int frameOrientation = 0;
	protected boolean hasFrame = false;
	protected Bitmap frameBitmap;

	protected static final int MSG_100 = 100;
	protected static final int MSG_101 = 101;
	protected static final int MSG_102 = 102;
	protected static final int MSG_103 = 103;
	protected static final int MSG_104 = 104;
	protected static final int MSG_105 = 105;
	protected static final int MSG_106 = 106;
	protected static final int MSG_107 = 107;
	protected static final int MSG_108 = 108;
	protected static final int MSG_109 = 109;
	protected static final int MSG_110 = 110;
	protected static final int MSG_111 = 111;
	protected static final int MSG_112 = 112;

	public static final String MONITOR_MEDIA_PLAY = "monitor_media_play";
	public static final String LOCAL_MEDIA_PLAY_PATH = "local_media_play_path";
	public static final String LOCAL_MEDIA_PLAY_FILE = "local_media_play_filename";

	/**
	 * Starting at -1 makes the first display call allocate a bitmap, since a frame of positive
	 * size cannot match it; notify_status status 0 also updates these so display skips a second
	 * allocation at that size.
	 */
	private int lastWidth = -1;
	private int lastHeight = -1;

	@Override
	public void display(int w, int h, float r, float z, int c) {
		// Frames are drawn only when r is not greater than z; otherwise the call is ignored and
		// hasFrame keeps its value. The bitmap is reallocated only when the size changes: 1280x720
		// followed by 640x480 allocates a new one, while repeated 640x480 frames reuse it.
		if (r <= z) {
			if (lastWidth != w || lastHeight != h) {
				frameBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				lastWidth = w;
				lastHeight = h;
			}

			frameOrientation = c;

			drawFrame(frameBitmap);
			hasFrame = true;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Set after super.finish(), so it reads true only once finishing has started.
		finishRequested = true;
	}

	/**
	 * rootView must be inflated before initVideoView and initProgress, because both look up their
	 * views inside it; the cast in initVideoView needs player_play_layout to sit in a
	 * LinearLayout.
	 */
	protected final View createPlayerView() {
		rootView = LinearLayout.inflate(this,
				R.layout.traffic_monitor_player_layout, null);

		initVideoView();
		initProgress();
		return rootView;
	}

	@Override
	protected void notify_status(int status, int arg1, int arg2) {
		super.notify_status(status, arg1, arg2);
		switch (status) {
		case 0:// 分辨率变化
			frameBitmap = Bitmap.createBitmap(arg1, arg2, Bitmap.Config.ARGB_8888);
			lastWidth = arg1;
			lastHeight = arg2;
			break;
		}
	}

	protected abstract void onPortraitMode();

	protected abstract void onLandscapeMode();

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Rotation before the first drawn frame only reaches super; the window flags, the surface
		// full-screen state and the subclass hooks change only once display has set hasFrame.
		if (hasFrame) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

				videoSurface.setIsFull(true);
				onLandscapeMode();
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				videoSurface.setIsFull(false);
				onPortraitMode();
			}
		}
	}
	
	protected boolean finishRequested = false;

	/**
	 * Built during field initialization, so the handler uses the Looper of the thread that
	 * constructs the activity.
	 */
	protected Handler messageHandler = new MonitorMediaPlayHandler(this);

	/**
	 * Creates the capture directory first so the write has a target; the file takes the item's
	 * mpName as its name.
	 */
	private void saveBitmap(Bitmap bitmap, VideoInfo mediaItem) {
		String sZoneFile = AppPrefs.getInstance(BaseTrafficMediaPlayActivity.this)
				.getCapturePath();
		// 若path所指定的路径不存在
		CommonUtils.makeDirs(sZoneFile);

		CommonUtils.saveBitmap(bitmap, sZoneFile, mediaItem.mpName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks the activity to portrait on every creation, including re-creation from a saved
		// state.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initVideoView() {
		videoSurface = new VideoViewSurface(this);
		videoSurface.setKeepScreenOn(true);
		playLayout = (RelativeLayout) rootView.findViewById(changeTheme.getIdentifier(
				"player_play_layout", "id"));
		playLayoutParams = (LinearLayout.LayoutParams) playLayout.getLayoutParams();
		screenWidth = DisplayUtil.screenWidth;
		screenHeight = DisplayUtil.screenHeight;
		// Both size pairs are the full screen dimensions taken from DisplayUtil.
		videoSurface.setPlayerSize(screenWidth, screenHeight, screenWidth,
				screenHeight);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// With reference counting off, one release frees the lock however many times it was
		// acquired; onResume creates a fresh lock each time, so this releases the one from the
		// latest resume.
		wakeLock.setReferenceCounted(false);
		wakeLock.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE); // 取得PowerManager对象
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"MyTag"); // 取得PowerManager.WakeLock对象，最后的参数是Debug Tag
		wakeLock.acquire(); // 点亮屏幕
	}

	private void initProgress() {
		progressLayout = (RelativeLayout) rootView.findViewById(changeTheme.getIdentifier(
				"progress_layout", "id"));
		progressText = (TextView) rootView.findViewById(changeTheme.getIdentifier(
				"progerss_text", "id"));
		// The progress overlay starts visible; setProgressLayout hides or shows it later.
		progressLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Takes a View visibility constant such as View.GONE; calls made before createPlayerView has
	 * run are ignored because progressLayout is still null.
	 */
	public void setProgressLayout(int gone) {
		if (progressLayout != null) {
			progressLayout.setVisibility(gone);
		}
	}
}
