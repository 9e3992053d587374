/*
 * Plays one local video file, named by a path and an optional display name in the intent, through
 * the player in MediaPlayActivity. A title bar, play/pause button, seek bar and time labels are
 * laid over the video. onCreate inflates that overlay, starts playback with VideoStart and
 * PlayerInit, and posts the result code to messageHandler. Player callbacks and orientation
 * changes post numbered messages to a LocalMediaPlayHandler and store position, duration and
 * ratios in fields. The static accessors at the end let that handler and the
 * LocalMediaSeekBarListener read and change this private state.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.beans.StVideoInfo;
import com.ixvelor.android.surfingeyes.ui.playvedio.TestSurface;

import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import unnamed.LocalMediaPlayHandler;
import unnamed.LocalMediaSeekBarListener;
import unnamed.LogUtil;
import unnamed.MediaItem;
import unnamed.MediaPlayActivity;
import unnamed.PlaybackListener;

public class LocalMediaPlayActivity extends
		MediaPlayActivity implements PlaybackListener, View.OnClickListener {

	private MediaItem mediaBean;
	
	RelativeLayout titleLayout;
	RelativeLayout menuLayout;
	
	private TextView leftTitle;
	private TextView centerTitle;
	private TextView rightTitle;
	private ImageView playStop;
	private SeekBar seekBar;
	
	private TextView currentTime;
	private TextView totalTime;
	
	/**
	 * Set from param1 and param2 of a type 0 status when no seek is pending.
	 */
	private int position;
	private int duration;
	
	/**
	 * ratio holds aspectRatio and scale holds scaleRatio from the last display call made while
	 * playing.
	 */
	private float ratio;
	private float scale;
	
	private View contentView;
	
	private ImageView guideImage;
	private RelativeLayout guideLayout;
	private AnimationDrawable guideAnimation;
	
	private StVideoInfo videoInfo;
	
	private int currentState = 0;
	private int defaultMode = 2;
	/**
	 * While true, type 0 status updates are not applied; a 1008 message is posted after one second
	 * instead.
	 */
	private boolean seekPending = false;

	private boolean firstRun = true;
	/**
	 * Set by notify_close; after that, the orientation callbacks stop laying out the player again.
	 */
	private boolean closing = false;
	
	boolean isLocal = false;
	public int mode = 0;
	
	String name;
	
	/**
	 * The listener and handler are built with this activity and reach its state through the static
	 * accessors below.
	 */
	private SeekBar.OnSeekBarChangeListener seekListener = 
			new LocalMediaSeekBarListener(this);
	
	Handler uiHandler = new LocalMediaPlayHandler(this);
	
	private void setPlayState(boolean isPlay) {
		int result = 0;
		if (isPlay) {
			isFullScreen = false;
			playStop.setImageResource(R.drawable.local_pause_btn);
			result = VideoPlay();
			messageHandler.sendEmptyMessage(result);
		} else {
			isFullScreen = true;
			playStop.setImageResource(R.drawable.local_play_btn);
			result = VideoPause();
			messageHandler.sendEmptyMessage(result);
		}
		
	}
	
	private void initPlayer() {
		titleLayout = (RelativeLayout) rootView.
				findViewById(changeTheme.getResourceId("local_media_title", "id")); 
		menuLayout = (RelativeLayout) rootView.
				findViewById(changeTheme.getResourceId("menu_layout", "id")); 
		leftTitle = (TextView) rootView.
				findViewById(changeTheme.getResourceId("common_title_left_txt", "id"));
		centerTitle = (TextView) rootView.
				findViewById(changeTheme.getResourceId("common_title_center_txt", "id"));
		rightTitle = (TextView) rootView.
				findViewById(changeTheme.getResourceId("common_title_right_txt", "id"));
		
		currentTime = (TextView) rootView.
				findViewById(changeTheme.getResourceId("current_time", "id"));
		totalTime = (TextView) rootView.
				findViewById(changeTheme.getResourceId("total_time", "id"));
		String temp = mediaBean.path.substring(mediaBean.path.lastIndexOf('/') + 1, mediaBean.path.lastIndexOf('.'));
		
		if (mediaBean.name != null && !mediaBean.name.equals(""))
			temp = mediaBean.name;
		centerTitle.setText(temp);
		rightTitle.setVisibility(View.GONE);
		
		guideImage = (ImageView) findViewById(R.id.play_guide_image);
		guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
		guideLayout.setOnClickListener(this);
		guideLayout.setVisibility(View.GONE);
		guideAnimation = (AnimationDrawable) guideImage.getBackground();

		playStop = (ImageView) rootView.findViewById(R.id.play_stop);
		seekBar = (SeekBar) rootView.findViewById(R.id.local_play_seek);
		seekBar.setProgress(0);
		seekBar.setOnSeekBarChangeListener(seekListener);
		
		surface.setTouch(this);

		playStop.setOnClickListener(this);
		leftTitle.setOnClickListener(this);
	}
	
	private void initProgress() {
		int result = VideoStop();
		messageHandler.sendEmptyMessage(result);
	}

	@Override
	public void singleTouch() {
	}
	
	@Override
	protected final void onPortraitMode() {
		// Once closing is set, the layout is left alone and only the portrait orientation is
		// requested.
		if (!closing) {
			// min and max make the size independent of the order in which the screen dimensions
			// are reported: 1080 and 1920, in either order, give 1080 wide by 1920 high.
			playLayoutParams.width = Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
			playLayoutParams.height = Math.max(DisplayUtil.screenWidth, DisplayUtil.screenHeight);

			playLayout.setLayoutParams(playLayoutParams);
			
			rootView.setVisibility(View.VISIBLE);
			// The title bar shows only in portrait; onLandscapeMode hides it.
			titleLayout.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.VISIBLE);
			Message msg = Message.obtain();
			msg.what = 1003;
			if (uiHandler != null)
				uiHandler.sendMessage(msg);

		} else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected final void onLandscapeMode() {
		if (!closing) {
			// Swapped from portrait, so 1080 and 1920 give 1920 wide by 1080 high.
			playLayoutParams.width = Math.max(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
			playLayoutParams.height = Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight);

			playLayout.setLayoutParams(playLayoutParams);

			rootView.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
			Message msg = Message.obtain();
			msg.what = 1003;
			if (uiHandler != null)
				uiHandler.sendMessage(msg);
		}
	}
	
	
	@Override
	public void display(int videoWidth, int videoHeight, float scaleRatio,
			float aspectRatio, int renderMode) {
		// Frames are laid out only while playing, since isFullScreen is true while paused.
		if (!isFullScreen) {
			super.display(videoWidth, videoHeight, scaleRatio, aspectRatio, renderMode);
			ratio = aspectRatio;
			scale = scaleRatio;
			LogUtil.log("kmn", "= = " + scaleRatio + "= = " + aspectRatio + "= = " + renderMode);
			// Touch on the surface is removed when aspect exceeds scale by less than 0.5. Aspect
			// 1.78 with scale 1.5 differs by 0.28 and drops it; aspect 2.0 with scale 1.0 differs
			// by 1.0 and keeps it.
			if (aspectRatio - scaleRatio < 0.5) {
				surface.setOnTouchListener(null);
			}
			Message msg = Message.obtain();
			msg.what = 1006;
			uiHandler.sendMessage(msg);
		}
	}

	
	@Override
	public void finish() {
		// The frame bitmap is recycled only if it is not recycled already, and the field is then
		// cleared; the surface is released and rootView dropped before super.finish.
		if (frameBitmap != null && !frameBitmap.isRecycled()) {
			frameBitmap.recycle();
			frameBitmap = null;
		}
		surface.release();
		rootView = null;
		super.finish();
	}
	
	@Override
	protected void notify_close() {
		super.notify_close();
		// closing is set before the delayed message so that later orientation changes see it.
		closing = true;
		
		Message newMsg = Message.obtain();
		newMsg.what = 1002;
	    // Message 1002 follows the close notification after one second.
	    uiHandler.sendMessageDelayed(newMsg,1000);
	}

	@Override
	public void notify_status(int type, int param1, int param2) {
		LogUtil.log("plq", "------status-------" + type);
		
		super.notify_status(type, param1, param2);
		// Only type 0 is handled here; every other type is passed to messageHandler with the type
		// as its what code.
		switch(type) {
			case 0:
				if (seekPending) {
					// A pending seek defers this update, posting 1008 after 1000 ms instead of
					// reading the new position.
					uiHandler.sendEmptyMessageDelayed(1008, 1000);
				} else {
					position = param1;
					duration = param2;
					
					// The params object shared with the orientation callbacks is reset to portrait
					// values here.
					playLayoutParams.width = Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
					playLayoutParams.height = Math.max(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
					
					Message msg = Message.obtain();
					msg.what = 1000;
					uiHandler.sendMessage(msg);
				}
				break;
			default:
				messageHandler.sendEmptyMessage(type);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftTitle) {
			// The left title stops the video and posts the stop result instead of closing the
			// screen directly.
			initProgress();
		} else if (v == playStop) {
			// isFullScreen serves as the paused flag. A tap while paused resumes playback and
			// shows the pause icon; a tap while playing pauses and shows the play icon. Each
			// result code goes to messageHandler.
			if (isFullScreen) {
				isFullScreen = false;
				playStop.setImageResource(R.drawable.local_pause_btn);
				int result = VideoPlay();
				messageHandler.sendEmptyMessage(result);
			} else {
				isFullScreen = true;
				playStop.setImageResource(R.drawable.local_play_btn);
				int result = VideoPause();
				messageHandler.sendEmptyMessage(result);
			}
		} else if (v == guideLayout) {
			// Dismissing the guide stores false through setGuideShown, stops its animation and
			// hides it.
			AppPrefs.getInstance(this).setGuideShown(false);
			guideAnimation.stop();
			guideLayout.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		if(intent == null) {
			finish();
		}
		mediaBean = new MediaItem();
		// The display name may be absent, but the path must be present, since both the title and
		// VideoStart read it.
		mediaBean.name = intent.getStringExtra("local_media_play_filename");
		LogUtil.log("rvw", "LocalMediaPlayActivity======bean.dirName" + mediaBean.name);
		mediaBean.path = intent.getStringExtra("local_media_play_path");

		contentView = createPlayerView();
		setContentView(contentView);
		
		// The player starts in portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Layout Inflate
		rootView = LinearLayout.inflate(this,
				R.layout.local_player_layout, null);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The inflated overlay is added to playerLayout and fills it in both directions.
		playerLayout.addView(rootView, rootLayoutParams);
		titleLayout = (RelativeLayout) rootView
				.findViewById(changeTheme.getResourceId("local_media_title", "id"));
		menuLayout = (RelativeLayout) rootView
				.findViewById(changeTheme.getResourceId("menu_layout", "id"));
		leftTitle = (TextView) rootView
				.findViewById(changeTheme.getResourceId("common_title_left_txt", "id"));
		centerTitle = (TextView) rootView
				.findViewById(changeTheme.getResourceId("common_title_center_txt", "id"));
		rightTitle = (TextView) rootView
				.findViewById(changeTheme.getResourceId("common_title_right_txt", "id"));
	
		currentTime = (TextView) rootView
				.findViewById(changeTheme.getResourceId("current_time", "id"));
		totalTime = (TextView) rootView
				.findViewById(changeTheme.getResourceId("total_time", "id"));
		// The title comes from the path: /sdcard/Movies/clip.mp4 gives clip.mp4 and then clip. A
		// file name with no dot is kept whole, and a non-empty name extra overrides both.
		String temp = mediaBean.path.substring(mediaBean.path.lastIndexOf('/') + 1);
		if (temp.lastIndexOf('.') >= 0)
			temp = temp.substring(0, temp.lastIndexOf('.'));
		if (mediaBean.name != null && !mediaBean.name.equals(""))
			temp = mediaBean.name;
		centerTitle.setText(temp);
		rightTitle.setVisibility(View.GONE);
		
		guideImage = (ImageView) findViewById(R.id.play_guide_image);
		guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
		guideLayout.setOnClickListener(this);
		// The guide starts hidden.
		guideLayout.setVisibility(View.GONE);
		guideAnimation = (AnimationDrawable) guideImage.getBackground();

		playStop = (ImageView) rootView.findViewById(R.id.play_stop);
		seekBar = (SeekBar) rootView.findViewById(R.id.local_play_seek);
		seekBar.setProgress(0);
		seekBar.setOnSeekBarChangeListener(seekListener);
		surface.setTouch(this);
		playStop.setOnClickListener(this);
		leftTitle.setOnClickListener(this);

		videoInfo = new StVideoInfo();
		videoInfo.filename = mediaBean.path;
		// The length is the Java string length, counted in chars.
		videoInfo.filename_length = mediaBean.path.length();
		videoInfo.mode = 0;
		videoInfo.yuv2rgb_status = 0;
		// VideoStart runs before PlayerInit, and it is VideoStart's result code, not PlayerInit's,
		// that is posted to messageHandler.
		int result = VideoStart(videoInfo);
		PlayerInit();
		messageHandler.sendEmptyMessage(result);
	}

	@Override
	protected void onDestroy() {
		// The player is torn down before the base class's own onDestroy.
		PlayerDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops the video through initProgress. Every key returns false without calling
		// super.onKeyDown, so the base class's key handling never runs here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			initProgress();
		}
		return false;
	}

	// Static accessors for LocalMediaPlayHandler and LocalMediaSeekBarListener.

	/** True once finish() has been handled; the handler drops its messages then. */
	public static boolean isReady(LocalMediaPlayActivity activity) {
		// Reads finishRequested from the base class.
		return activity.finishRequested;
	}

	public static SeekBar getSeekBar(LocalMediaPlayActivity activity) {
		return activity.seekBar;
	}

	/** The length in seconds, from display(). */
	public static float getRatio(LocalMediaPlayActivity activity) {
		// Returns the aspectRatio value stored by display().
		return activity.ratio;
	}

	/** The position in seconds, from display(). */
	public static float getScale(LocalMediaPlayActivity activity) {
		// Returns the scaleRatio value stored by display().
		return activity.scale;
	}

	public static TextView getCurrentTime(LocalMediaPlayActivity activity) {
		return activity.currentTime;
	}

	public static TextView getTotalTime(LocalMediaPlayActivity activity) {
		return activity.totalTime;
	}

	public static Bitmap getThumbnail(LocalMediaPlayActivity activity) {
		// getThumbnail and getPreviewBitmap return the same frameBitmap, which finish() recycles
		// and clears, so it can be null.
		return activity.frameBitmap;
	}

	public static Bitmap getPreviewBitmap(LocalMediaPlayActivity activity) {
		return activity.frameBitmap;
	}

	public static TestSurface getSurface(LocalMediaPlayActivity activity) {
		return activity.surface;
	}

	public static RelativeLayout getVideoContainer(LocalMediaPlayActivity activity) {
		// getVideoContainer and getVideoRoot both return playLayout.
		return activity.playLayout;
	}

	public static RelativeLayout getVideoRoot(LocalMediaPlayActivity activity) {
		return activity.playLayout;
	}

	public static RelativeLayout.LayoutParams getVideoLayoutParams(LocalMediaPlayActivity activity) {
		return activity.playLayoutParams;
	}

	public static boolean isFirstRun(LocalMediaPlayActivity activity) {
		return activity.firstRun;
	}

	public static boolean clearFirstRun(LocalMediaPlayActivity activity, boolean value) {
		// Stores the given value, which need not be false, and returns it.
		activity.firstRun = value;
		return value;
	}

	public static RelativeLayout getGuideLayout(LocalMediaPlayActivity activity) {
		return activity.guideLayout;
	}

	public static AnimationDrawable getGuideAnimation(LocalMediaPlayActivity activity) {
		return activity.guideAnimation;
	}

	public static boolean setSeekPending(LocalMediaPlayActivity activity, boolean pending) {
		// Sets the flag that notify_status checks before applying type 0 updates.
		activity.seekPending = pending;
		return pending;
	}

	/** isFullScreen is the paused flag here: true while paused. */
	public static boolean isPlaybackPaused(LocalMediaPlayActivity activity) {
		return activity.isFullScreen;
	}

	public static boolean markPaused(LocalMediaPlayActivity activity, boolean paused) {
		// markPaused and markPlaying both store their argument directly into isFullScreen, so
		// markPlaying(activity, false) is the call that marks playback as running.
		activity.isFullScreen = paused;
		return paused;
	}

	public static boolean markPlaying(LocalMediaPlayActivity activity, boolean paused) {
		activity.isFullScreen = paused;
		return paused;
	}

	public static ImageView getPlayStop(LocalMediaPlayActivity activity) {
		return activity.playStop;
	}

	public static Handler getEventHandler(LocalMediaPlayActivity activity) {
		// The three handler getters all return messageHandler.
		return activity.messageHandler;
	}

	public static Handler getMainPlayerHandler(LocalMediaPlayActivity activity) {
		return activity.messageHandler;
	}

	public static Handler getPlayerHandler(LocalMediaPlayActivity activity) {
		return activity.messageHandler;
	}

	public static int setCurrentState(LocalMediaPlayActivity activity, int state) {
		// currentState starts at 0, and only these two accessors read or write it.
		activity.currentState = state;
		return state;
	}

	public static int getCurrentState(LocalMediaPlayActivity activity) {
		return activity.currentState;
	}
}
