/*
 * Player activity base with the same frame path as the traffic variant: display copies decoded
 * frames into a size-matched ARGB_8888 bitmap for drawFrame, rotation after the first frame
 * toggles full screen and calls the subclass hooks, and a wake lock keeps the screen bright
 * between onResume and onPause. createPlayerView inflates the themed layout and places a
 * TestSurface at the top of the play area. finish defers finishRequested by posting a delayed
 * message to MediaPlayHandler. Captures are shown with a flip animation while a BitmapSaveTask
 * writes them on its own thread.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseMediaPlay;
import com.ixvelor.android.surfingeyes.ui.playvedio.TestSurface;

public abstract class MediaPlayActivity extends BaseMediaPlay {
	protected RelativeLayout progressLayout, playerLayout, centerLayout,
			playLayout;
	protected View rootView;
	protected TestSurface surface;
	protected TextView progressText;
	PowerManager.WakeLock wakeLock;
	protected LinearLayout.LayoutParams linearLayoutParams = null;
	protected RelativeLayout.LayoutParams playLayoutParams = null;
	protected int screenWidth = 0, screenHeight = 0;
	protected boolean isFullScreen = false, isActive = false,
			isRecording = false;
	protected int frameOrientation = 0;
	protected boolean hasFrame = false;
	protected Bitmap frameBitmap;

	protected static final int MSG_1000 = 1000;
	protected static final int MSG_1001 = 1001;
	protected static final int MSG_1002 = 1002;
	protected static final int MSG_1003 = 1003;
	protected static final int MSG_1004 = 1004;
	protected static final int MSG_1005 = 1005;
	protected static final int MSG_1006 = 1006;
	protected static final int MSG_1007 = 1007;
	protected static final int MSG_1008 = 1008;
	protected static final int MSG_1009 = 1009;
	protected static final int MSG_1010 = 1010;
	protected static final int MSG_1011 = 1011;
	protected static final int MSG_1012 = 1012;
	protected static final int MSG_1013 = 1013;
	protected static final int MSG_1014 = 1014;
	protected static final int MSG_1015 = 1015;

	public static final String MONITOR_MEDIA_PLAY = "monitor_media_play";
	public static final String LOCAL_MEDIA_PLAY_PATH = "local_media_play_path";
	public static final String LOCAL_MEDIA_PLAY_FILE = "local_media_play_filename";

	/**
	 * -1 makes the first display call allocate a bitmap; both display and notify_status keep these
	 * in step with frameBitmap's size.
	 */
	private int lastWidth = -1;
	private int lastHeight = -1;

	@Override
	public void display(int w, int h, float r, float z, int c) {
		// Only frames with r not greater than z are drawn. A size change, such as 1920x1080 after
		// 1280x720, replaces frameBitmap, while a repeated size reuses it.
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
		getRequestedOrientation();
		// finishRequested is not set here but 500 ms later, when MediaPlayHandler receives this
		// what value; until then it still reads false.
		messageHandler.sendEmptyMessageDelayed(1008680, 500);
	}

	protected final View createPlayerView() {
		// The view must exist before initPlayer runs, because initPlayer finds its children by
		// themed identifiers.
		rootView = changeTheme.inflateView(this, "player_layout");
		initPlayer();
		return rootView;
	}

	/**
	 * Status 0 reallocates at arg1 x arg2 and records that size, so display reuses this bitmap for
	 * frames of that size.
	 */
	@Override
	protected void notify_status(int status, int arg1, int arg2) {
		LogUtil.d("test", "status----->" + status);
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
		// Nothing beyond super happens until the first frame has been drawn.
		if (hasFrame) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				onLandscapeMode();
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				onPortraitMode();
			}
		}
	}
	
	protected boolean finishRequested = false;

	/**
	 * Created at field initialization, so it runs on the Looper of the thread that constructs the
	 * activity; finish relies on it to set the delayed flag.
	 */
	protected Handler messageHandler = new MediaPlayHandler(this);

	private void saveBitmap(Bitmap bitmap, VideoInfo mediaItem) {
		String sZoneFile = AppPrefs.getInstance(MediaPlayActivity.this).getCapturePath();
		// 若path所指定的路径不存在
		CommonUtils.makeDirs(sZoneFile);

		CommonUtils.saveBitmap(bitmap, sZoneFile, mediaItem.mpName);
	}

	/**
	 * The image is shown and flipped from 0 to 90 degrees while the file write runs on a new
	 * thread, keeping disk work off the calling thread; the same bitmap object goes to both.
	 */
	private void showCapture(ImageView image, VideoInfo photoItem,
			Bitmap bitmap) {
		image.setImageBitmap(bitmap);

		FlipAnimator imageFlipper = new FlipAnimator(image);
		imageFlipper.startFlipOut(0.0f, 90.0f);

		new Thread(new BitmapSaveTask(MediaPlayActivity.this, photoItem, bitmap))
				.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.d("dzp", "------MediaPlay Create -----");
		// Forces portrait on every creation.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initPlayer() {
		surface = new TestSurface(this);
		surface.setKeepScreenOn(true);
		playerLayout = (RelativeLayout) rootView.findViewById(changeTheme.getIdentifier(
				"player_layout", "id"));
		centerLayout = (RelativeLayout) rootView.findViewById(changeTheme.getIdentifier(
				"palyer_center_layout", "id"));
		playLayout = (RelativeLayout) rootView.findViewById(changeTheme.getIdentifier(
				"player_play_layout", "id"));
		// Height is the screen width times 5/6 plus 50 dp, with the integer division done first. A
		// 1080 px width gives 1080/6 = 180, times 5 = 900, plus the pixel value of 50 dp; a 1081
		// px width truncates to the same 900.
		playLayoutParams = (RelativeLayout.LayoutParams) playLayout.getLayoutParams();
		playLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		playLayoutParams.height = (DisplayUtil.screenWidth) / 6 * 5
				+ DisplayUtil.dipToPx(50.0f);
		playLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// The surface is added at wrap-content size, pinned to the top of the play area.
		RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		playLayout.addView(surface, videoLayoutParams);
		screenWidth = DisplayUtil.screenWidth;
		screenHeight = DisplayUtil.screenHeight;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// With reference counting off, one release frees the lock acquired by the latest onResume.
		wakeLock.setReferenceCounted(false);
		wakeLock.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE); // 取得PowerManager对象
		// A new lock is made on each resume, and the bright-screen level keeps the display fully
		// on while playing.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"MyTag"); // 取得PowerManager.WakeLock对象，最后的参数是Debug Tag
		wakeLock.acquire(); // 点亮屏幕
	}

	private void initProgress() {
		progressLayout = (RelativeLayout) rootView.findViewById(changeTheme.getIdentifier(
				"progress_layout", "id"));
		progressText = (TextView) rootView.findViewById(changeTheme.getIdentifier(
				"progerss_text", "id"));
		progressLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Takes a View visibility constant; it has no effect while progressLayout is null.
	 */
	public void setProgressLayout(int gone) {
		if (progressLayout != null) {
			progressLayout.setVisibility(gone);
		}
	}
}
