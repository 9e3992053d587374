/*
 * Plays a monitor video stream, either a remote monitor point fetched through server requests or a
 * local RTSP address passed in the intent, and ties the player surface to on-screen controls for
 * pause, recording, snapshots, quality, sound, two-way voice and pan-tilt-zoom. onCreate picks the
 * branch from the "isMyy" extra: the remote branch sends stream-URL and encode-parameter requests
 * whose replies go to dataCallback, while the local branch fills videoInfo and starts the player
 * at once. Player callbacks (display, notify_status, notify_close) post numbered messages to
 * uiHandler, so layout and view changes happen on the main thread. Exit goes through
 * stopPlayAndRelease, gated by isPaused and isCloseRequested, and finish then releases audio, the
 * frame bitmap and the surface. The static methods at the end let other classes read and write the
 * private fields and call the private helpers.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvelor.android.surfingeyes.beans.StVideoInfo;
import com.ixvelor.android.surfingeyes.ui.playvedio.TestSurface;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ServerConfig;
import unnamed.AppPrefs;
import unnamed.AudioReceiver;
import unnamed.AudioSender;
import unnamed.DeviceAudioConfirmListener;
import unnamed.ConfirmDialog;
import unnamed.CountdownTask;
import unnamed.QualityItem;
import unnamed.VideoInfo;
import unnamed.MonitorPlayQualityAdapter;
import unnamed.GetUrlResp;
import unnamed.HeaderPacket;
import unnamed.ImageEncodeParam;
import unnamed.ImageEncodeParamResp;
import unnamed.ImageEncodeRequest;
import unnamed.LogUtil;
import unnamed.MediaPlayActivity;
import unnamed.MonitorAudioStarter;
import unnamed.MonitorMediaCallback;
import unnamed.MonitorMediaTimerTask;
import unnamed.NetworkUtil;
import unnamed.PlaybackListener;
import unnamed.PlayerMessageHandler;
import unnamed.PlayerState;
import unnamed.TaskCallback;
import unnamed.DisplayUtil;
import unnamed.MonitorSnapshotSaver;
import unnamed.StorageUtil;
import unnamed.StreamUrlRequest;
import unnamed.CommonUtils;

/**
 * Acts as its own click, touch and list-item listener, so onClick, onTouch and onItemClick each
 * find the source by comparing it with the stored view fields instead of by view id.
 */
public class MonitorMediaPlayActivity extends MediaPlayActivity implements PlaybackListener, View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener {

	/**
	 * These three limits are static and not final, so they are shared by every instance; other
	 * code reads them only through the static getters near the end of the class.
	 */
	private static int connectTimeoutMs = 8000;// 连接超时时间
	private static int maxRetries = 2;// 最大重传请求数
	private static int maxReconnects = 2;// 最大重连数

	/**
	 * Reply to the stream-URL request, stored through setUrlInfo. sendUdpCommand reads its ptzUrl
	 * and the voice button logs its videoPlayUrl, so both paths need a reply to have arrived
	 * first.
	 */
	private GetUrlResp urlInfo;

	// --------------------------
	public CustomProgressDialog progressDialog;

	/**
	 * Menu buttons found in rootView by initViews; that method leaves them all unclickable through
	 * setMenuClickable(false).
	 */
	private ImageView cameraButton, cloudTerraceButton,
			realTimeComButton,
			voiceButton;
	private TextView qualityChooseText;
	/**
	 * Inflated with no parent. The cloud-terrace button shows and hides it together with
	 * bigSmallLayout, and onLandscapeMode hides both when they are visible.
	 */
	private RelativeLayout landFloatLayout;
	private ImageView angleLeftView, angleRightView, angleUpView, angleDownView;
	private RelativeLayout bigSmallLayout; // 视屏缩放
	private ImageView lensEnlargeView, lensReduceView;
	/**
	 * Visible in portrait and hidden by onLandscapeMode; the two texts start empty and are reached
	 * through getTrafficSpeedText and getTrafficCountText.
	 */
	private RelativeLayout trafficStateLayout; // 流量状态的布局
	private TextView trafficSpeedText,  trafficCountText; // 流量速率、流量数
	/**
	 * Shown only when AppPrefs reports a time limit; otherwise initViews and the portrait branch
	 * of onConfigurationChanged hide it.
	 */
	private RelativeLayout surplusTimeLayout;
	private TextView surplusTimeText;
	private RelativeLayout farNearLayout;
	/**
	 * Dot and elapsed-time label of the recording overlay; the dot blinks through the alpha
	 * animation set in initViews.
	 */
	private ImageView camaraDotView;
	private TextView camaraTimeText;
	private ImageView animationView;

	/**
	 * 引导页面
	 */
	private RelativeLayout guideLayout; // 引导页面父布局
	/**
	 * The guide image background must be an AnimationDrawable, since initViews casts it into
	 * guideAnimation.
	 */
	private ImageView guideImage, playImage; // 引导页面图片
	private AnimationDrawable guideAnimation; // 引导页面的背景动画

	/**
	 * Stays null until set through setVideoParamsInfo; the quality button shows a wait toast while
	 * it is null, and onItemClick copies its audioFlag into each change request.
	 */
	private ImageEncodeParamResp videoParamsInfo;
	private PlayerState imageEncodeInfo;

	/**
	 * Both fields are looked up with the same id in rootView, so they point at one view; moving or
	 * hiding one affects the other.
	 */
	private LinearLayout menuLayout, menuLayoutLand;
	private ImageView playStopButton, cutButton; // 暂停/播放、截图

	/**
	 * Read from the "isMyy" extra. When true, mpName and rtspUrl come from the intent, mediaInfo
	 * is never set, the menu is hidden and there is no pan-tilt control.
	 */
	private boolean isLocalPlayback; // 是否时本地回放
	private VideoInfo mediaInfo; // 媒体信息
	/**
	 * Written only by the portrait branches of display and notify_status, so they keep the last
	 * size seen in portrait.
	 */
	private int videoWidth, videoHeight;// 当前帧的宽高
	private GestureDetector gestureDetector;

	private ConfirmDialog confirmDialog;

	/**
	 * Only its paramName is read here, as the quality button label; when null the label falls back
	 * to a fixed text.
	 */
	private QualityItem qualityInfo;// 视频分辨率对象

	private String streamUrl;// 云镜播放地址
	private AudioRecord audioRecord; // 录音
	private AudioTrack audioTrack; // 放音
	private String cloudIdText, cloudKeyText;// 此云镜的Id、Key
	/**
	 * Built once by initQualityPopup; its height is recomputed on every quality click from the row
	 * count, and rotation dismisses it.
	 */
	private PopupWindow qualityPopup; // 分辨率弹出框
	private LinearLayout unusedLayout;

	private MonitorPlayQualityAdapter qualityAdapter;

	/**
	 * Thread references are only dropped, not joined, when two-way voice stops; voiceThread runs
	 * the MonitorAudioStarter created on the talk button.
	 */
	Thread playThread, voiceThread;

	public Thread receiveThread, sendThread;// 接收工作线程,发送工作线程

	public AudioSender callbackListener;
	public AudioReceiver sendListener;
	MonitorAudioStarter voiceTask;
	boolean initreuse = false;
	/**
	 * Public so the two-way voice helpers can use it; it is not opened or closed in this class.
	 */
	public DatagramSocket udpSocket;
	/**
	 * While true, the sound button is blocked, and both the talk button and stopPlayAndRelease
	 * close the voice streams and socket.
	 */
	public boolean isVoiceTalking;
	/**
	 * Starts at 1 and is only read, through getVideoChannel.
	 */
	private int videoChannel = 1;// 视频通道

	/**
	 * Created fresh in onCreate before either branch runs, so it is non-null once onCreate has
	 * passed the intent checks.
	 */
	public HeaderPacket mediaConfig;

	private String rtspUrl, mpName;
	private boolean isPlaying = false;
	/**
	 * hasCloudTerrace comes from mediaInfo.ptzFlag and decides if the cloud-terrace button is
	 * shown; local playback forces it false.
	 */
	private boolean isGuideShown = true, hasCloudTerrace = false;
	private String statusText;
	/**
	 * isQualityEnabled and canSwitchPlay start true and are only cleared, through disableQuality
	 * and disableSwitchPlay; no code here sets them back to true.
	 */
	private boolean isQualityEnabled = true, canSwitchPlay = true,
			canCapture = true, canRecord = true;
	private View rootView3;
	TextView titleLeftText, titleCenterText, titleRightText; // 标题左、中、右控件
	public RelativeLayout titleLayout,titleLayoutAlt;
	private StVideoInfo videoInfo = new StVideoInfo();
	Timer timer;

	/**
	 * Written only through setTimeCount and never read in this class.
	 */
	private int timeCount = 0;
	/**
	 * Advanced through incrementTickCount, which returns the value before the step.
	 */
	private int tickCount = 0;
	private RelativeLayout.LayoutParams farNearParams = null;
	/**
	 * True while a .mov save is running. It blocks pause, switches status 0 handling in
	 * notify_status to a delayed update, and decides whether the record button starts or stops.
	 */
	private boolean isRecording3 = false;
	/**
	 * Reset to 0 when a recording starts and advanced through incrementRecordSeconds; a stop press
	 * is refused while it is below 3.
	 */
	private int recordSeconds = 0;
	/**
	 * onItemClick only shows the network error when the network is down and this count is 0.
	 */
	public int pendingRequests = 0;
	public int reconnectCount = 0;
	public int currentFrame = 0;
	/**
	 * Index into the four landscape display ratios cycled by titleRightText.
	 * onConfigurationChanged sets 3 on landscape and 0 on portrait, so the first ratio tap after
	 * rotating to landscape wraps from 3 to 0.
	 */
	public int proportionIndex = 0;
	private HashMap requestMap = new HashMap<>();
	/**
	 * Toggled by singleTouch and by clicks on centerLayout to track whether the landscape menu and
	 * title are attached to playerLayout.
	 */
	private boolean isLandMenuShown = false;
	/**
	 * Starts true but initViews overwrites it from the voice and silent-mode preferences before
	 * any click can read it.
	 */
	private boolean isVoiceOn = true;
	private int voiceState = 0;
	/**
	 * Both close paths in this class call close on these without null checks, so they must be set
	 * whenever isVoiceTalking is true; the socket is set back to null after closing.
	 */
	public Socket socket = null;
	public DataOutputStream outStream = null;
	public DataInputStream inStream = null;
	/**
	 * Taken from mediaInfo.hideMenu, or forced true for local playback; when true the menu stays
	 * hidden after every rotation.
	 */
	boolean isMenuHidden = false;
	/**
	 * Picks the branch in notify_close and is cleared there once the close branch runs.
	 */
	public boolean isAudioSet = false;
	/**
	 * Once set, the back key and title-left button call finish directly instead of stopping
	 * playback; tapping the play image clears it again.
	 */
	boolean isCloseRequested = false;
	/**
	 * These three objects are built with this during field initialization, so they exist before
	 * onCreate runs; timerTask is scheduled in onCreate and cancelled in stopPlayAndRelease.
	 */
	public TaskCallback dataCallback = new MonitorMediaCallback(this);
	TimerTask timerTask = new MonitorMediaTimerTask(this);
	public Handler uiHandler = new PlayerMessageHandler(this);
	/**
	 * Set after the first exit request from the back key or title-left button; stopPlayAndRelease
	 * is only reached from those paths and from onPause while it is false.
	 */
	private boolean isPaused = false;
	private boolean isFirstStart = true;
	/**
	 * Cleared when the play image is tapped to request the stream again.
	 */
	public boolean isRequestPending = false;
	/**
	 * Created with this at field initialization and handed out through getCountdownRunnable; it is
	 * not posted in this class.
	 */
	private Runnable countdownRunnable = new CountdownTask(this);
	/**
	 * List position of the last quality row tapped in onItemClick.
	 */
	public int selectedQuality = 0;
	/**
	 * Cleared by onItemClick before sending a quality change and set again only through
	 * enableSelectQuality, so further quality taps are ignored until then.
	 */
	private boolean canSelectQuality = true;

	// /旋転方法
	@Override
	protected final void onPortraitMode() {
		// The player height leaves room for the title and menu bars: for example screenHeight 1920
		// with a 150 px title and a 180 px menu gives 1590. Before the first layout pass those bar
		// heights read 0.
		trafficStateLayout.setVisibility(View.VISIBLE);
		playLayoutParams.width = screenWidth;
		playLayoutParams.height = screenHeight - titleLayout.getHeight() - menuLayout.getHeight();
		playLayout.setLayoutParams(playLayoutParams);
		rootView.setVisibility(View.VISIBLE);

		menuLayout.setVisibility(View.VISIBLE);
		// Message 1003 is posted after the relayout so the handler sees the new layout parameters;
		// the null check covers calls made while uiHandler is unset.
		Message message = Message.obtain();
		message.what = 1003;
		if (uiHandler != null) {
			uiHandler.sendMessage(message);
		}

	}

	// Updata UI
	@Override
	protected final void onLandscapeMode() {
		// Traffic info is hidden and the pan-tilt overlays are closed only if they are showing.
		trafficStateLayout.setVisibility(View.GONE);
		if (landFloatLayout.getVisibility() == View.VISIBLE) {
			landFloatLayout.setVisibility(View.GONE);
			bigSmallLayout.setVisibility(View.GONE);
		}
		// Width takes screenHeight and height takes screenWidth, so the player fills the rotated
		// screen when those fields hold portrait sizes.
		playLayoutParams.width = screenHeight;
		playLayoutParams.height = screenWidth;
		playLayout.setLayoutParams(playLayoutParams);
		LogUtil.d("playerui",
				"playLayout w===>" + playLayout.getWidth() + "  playLayout h====>" + playLayout.getHeight());
		// rootView, which holds the portrait menu, is hidden in landscape; the landscape menu and
		// title are attached to playerLayout on demand by singleTouch and centerLayout clicks.
		rootView.setVisibility(View.GONE);
		Message message = Message.obtain();
		message.what = 1003;
		if (uiHandler != null) {
			uiHandler.sendMessage(message);
		}
	}

	/**
	 * displayWidth and displayHeight use -1 to mean that no frame has been seen yet.
	 */
	private int frameCounter = 0;
	private int displayWidth = -1;
	private int displayHeight = -1;

	@Override
	public void display(int width, int height,float duration ,float progress,int framenumber){

		// Frames that arrive while isPlaying is false are dropped without calling super. The first
		// frame only records its size; a later size change, for example from 640x360 to 1280x720,
		// logs, stores the new size, recomputes the portrait layout and posts 1000.
		if(isPlaying){
		super.display( width, height,duration, progress, framenumber);
		frameCounter++;
		currentFrame = framenumber;

		if (displayWidth == -1 || displayHeight == -1) {
			displayWidth = width;
			displayHeight = height;
		} else if (displayWidth != width || displayHeight != height) {
			LogUtil.d("playerui", "display width===>" + width + "  height====>" + height);
			displayWidth = width;
			displayHeight = height;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				videoWidth = width;
				videoHeight = height;
				playLayoutParams.width = screenWidth;
				playLayoutParams.height = screenHeight - titleLayout.getHeight() - menuLayout.getHeight();
			}
			Message message = Message.obtain();
			message.what = 1000;
			if (uiHandler != null) {
				uiHandler.sendMessage(message);
			}
		}

			// Posted for every frame displayed while playing, whether or not the size changed.
			Message message = Message.obtain();
			message.what = 1003;
			if (uiHandler != null) {
				uiHandler.sendMessage(message);
			}
		}

	}

	@Override
	public void finish() {
		// Audio objects are released and set to null before super.finish, so a second finish skips
		// them; the track is paused and stopped before release.
		if (audioTrack != null) {
			audioTrack.pause();
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
		if (audioRecord != null) {
			audioRecord.stop();
			audioRecord.release();
			audioRecord = null;
		}

		// Pending messages 1007, 1005 and 1009 are removed so they are not handled after
		// finishing.
		uiHandler.removeMessages(1007);
		uiHandler.removeMessages(1005);
		uiHandler.removeMessages(1009);
		// The frame bitmap is recycled only if it is not recycled already, then dropped so later
		// snapshot clicks see null.
		if (frameBitmap != null && !frameBitmap.isRecycled()) {
			frameBitmap.recycle();
			frameBitmap = null;
		}

		if (surface != null) {
			surface.release();
		}
		// rootView is dropped last, after every step that might still use views.
		rootView = null;
		super.finish();
	}

	@Override
	public Handler getUIHandler() {
		return null;
	}

	@Override
	protected void notify_close() {
		// With audio set, this posts 1014, forces portrait, turns off touch on the surface and
		// sets isCloseRequested so the next back or title-left press finishes at once; without it,
		// only message 1012 is posted.
		super.notify_close();
		LogUtil.d("playerui","notify_close isAudioSet "+isAudioSet);
		if(isAudioSet) {
			Message message = Message.obtain();
			message.what = 1014;
			uiHandler.sendMessage(message);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			surface.setTouchEnabled(false);
			isAudioSet = false;
			isCloseRequested = true;
			isPlaying = false;
		}
		else {
			Message message = Message.obtain();
			message.what = 1012;
			uiHandler.sendMessage(message);
		}
	}

	@Override
	protected void notify_status(int status, int w, int h) {

		// Status 0 means normal frames in this method's handling, and any other status marks the
		// base isRecording flag and forwards the status as the message code to messageHandler.
		LogUtil.d("playerui", "notify_status " + status + " w " + w + " h " + h);
		switch (status) {
		case 0:
			// During a recording, status 0 only schedules message 1001 with true one second later;
			// sizes and layout stay unchanged.
			if (isRecording3) {
				postDelayedUpdate(true);
			} else {
				// Clearing isRecording here lets stopPlayAndRelease later save the record and stop
				// the player.
				isRecording = false;
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
						&& !isRecording3) {
					super.notify_status(status, w, h);
					videoWidth = w;
					videoHeight = h;
					playLayoutParams.width = screenWidth;
					playLayoutParams.height = screenHeight - titleLayout.getHeight() - menuLayout.getHeight();
				}

				Message message = Message.obtain();
				message.what = 1000;
				if (uiHandler != null) {
					uiHandler.sendMessage(message);
				}
			}
			break;
		// Setting isRecording true makes stopPlayAndRelease skip the record update and VideoStop.
		default:
			isRecording=true;
			messageHandler.sendEmptyMessage(status);
			break;
		}
	}

	// 云台控制命令
	private void sendUdpCommand(int code) {
		// Builds a pan-tilt command from urlInfo.ptzUrl, the logged-in user, mediaInfo.mpId, the
		// numeric code and the cloud id from AppPrefs, then sends it through udpAction with
		// dataCallback for the reply. It needs urlInfo and mediaInfo to be set.
		String cloudId = AppPrefs.getInstance(this).getCloudId();
		LogUtil.d("player", "cloud :" + cloudId + " account : " + ServerConfig.username + " mpId : " + mediaInfo.mpId
				+ " code : " + code);
		udpAction.send(urlInfo.ptzUrl, CommonUtils.buildPtzCommand(urlInfo.ptzUrl, ServerConfig.username,
				mediaInfo.mpId, String.valueOf(code), cloudId), dataCallback);
	}

	private void showToast(String text) {
		// Centred short toast whose own view gets the toast background before it is shown.
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		View view = toast.getView();
		view.setBackgroundResource(R.drawable.toast_bg);
		toast.setView(view);
		toast.show();
	}

	private void setMenuClickable(boolean clickable) {
		// Applies one clickable flag to both menu containers and all seven menu controls.
		menuLayout.setClickable(clickable);
		menuLayoutLand.setClickable(clickable);
		playStopButton.setClickable(clickable);
		cutButton.setClickable(clickable);
		cameraButton.setClickable(clickable);
		cloudTerraceButton.setClickable(clickable);
		qualityChooseText.setClickable(clickable);
		voiceButton.setClickable(clickable);
		realTimeComButton.setClickable(clickable);
	}

	private void postDelayedUpdate(boolean value) {
		// Posts message 1001 carrying the boolean one second later; notify_status passes true
		// while recording and the recording-stop paths pass false.
		Message message = Message.obtain();
		message.what = 1001;
		message.obj = value;
		if (uiHandler != null) {
			uiHandler.sendMessageDelayed(message, 1000L);
		}
	}

	private void setPlayState(boolean play) {
		// isFullScreen holds the paused state: true after pausing and false after playing.
		// Recording and snapshots check it, so they only work while playing. The return values of
		// VideoPlay and VideoPause are only logged.
		if (play) {
			isFullScreen = false;
			playStopButton.setImageResource(R.drawable.ic_pause_normal);
			LogUtil.d("player","---视屏播放"+VideoPlay()) ;
		} else {
			isFullScreen = true;
			playStopButton.setImageResource(R.drawable.ic_play);
			LogUtil.d("player","---视屏暂停"+VideoPause()) ;
		}
	}

	private void initQualityPopup() {
		// The adapter starts empty; the quality click fills it from videoParamsInfo and sizes the
		// popup to the row count.
		View view = LayoutInflater.from(this).inflate(R.layout.player_quality_choose_dialog, null);
		ListView listView = (ListView) view.findViewById(R.id.device_quality_choose_listView);
		listView.setOnItemClickListener(this);
		qualityAdapter = new MonitorPlayQualityAdapter(this, this);
		listView.setAdapter(qualityAdapter);
		// The popup width is fixed at 80 dp and its height is set on each click; being focusable
		// and outside-touchable, it closes on a tap outside it.
		qualityPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);
		qualityPopup.setBackgroundDrawable(changeTheme.getDrawable(R.color.common_transparent));
		qualityPopup.setWidth(DisplayUtil.dipToPx(80.0F));
		qualityPopup.setOutsideTouchable(true);
		qualityPopup.setFocusable(true);
	}

	private void initViews() {
		// Needs rootView, surface and playLayout set and, for remote playback, mediaInfo, so
		// onCreate calls it only after inflating rootView into playerLayout and after
		// initQualityPopup.
		titleLayout = (RelativeLayout) rootView.findViewById(changeTheme.getResId("common_title_rl", "id"));
		titleLayoutAlt = (RelativeLayout) rootView.findViewById(changeTheme.getResId("common_title_rl", "id"));
		titleLeftText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_left_txt", "id"));
		titleCenterText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_center_txt", "id"));
		titleRightText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_right_txt", "id"));
		voiceButton = (ImageView) rootView.findViewById(R.id.player_voice);
		playImage = (ImageView) rootView.findViewById(R.id.play_img);
		playImage.setVisibility(View.GONE);
		playImage.setOnClickListener(this);
		// The guide views are looked up in the content view rather than rootView.
		guideImage = (ImageView) findViewById(R.id.play_guide_image);
		guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
		guideLayout.setOnClickListener(this);
		guideLayout.setVisibility(View.GONE);
		// Throws ClassCastException if the guide image background is not an AnimationDrawable.
		guideAnimation = (AnimationDrawable) guideImage.getBackground();
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_layout);
		progressText = (TextView) rootView.findViewById(R.id.progerss_text);
		surface.setTouch(this);
		// Local playback titles with the intent's mpname; remote playback uses the monitor point
		// name.
		if (isLocalPlayback) {
			titleCenterText.setText(mpName);
		} else {
			titleCenterText.setText(mediaInfo.mpName);
		}
		titleRightText.setVisibility(View.GONE);
		titleLeftText.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		// The overlays below are inflated with no parent and are not attached in this method.
		landFloatLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.player_float_land, null);
		angleLeftView = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_left_land);
		angleRightView = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_right_land);
		angleUpView = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_up_land);
		angleDownView = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_down_land);
		bigSmallLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.play_big_smal, null);
		lensEnlargeView = (ImageView) bigSmallLayout.findViewById(R.id.cloud_lens_enlarge_land);
		lensReduceView = (ImageView) bigSmallLayout.findViewById(R.id.cloud_lens_reduce_land);
		trafficStateLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.play_traffic_state, null);
		trafficSpeedText = (TextView) trafficStateLayout.findViewById(R.id.traffic_state_speed);
		trafficCountText = (TextView) trafficStateLayout.findViewById(R.id.traffic_state_count);
		trafficSpeedText.setText("");
		trafficCountText.setText("");
		surplusTimeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.media_player_surplus_time,
				null);
		surplusTimeText = (TextView) surplusTimeLayout.findViewById(R.id.media_player_surplus_time_txt);
		// When time-limited, the label starts at a fixed three-minute count that other code can
		// update through getSurplusTimeText.
		if (AppPrefs.getInstance(this).isTimeLimited()) {
			surplusTimeText.setText("剩余时间：00:03:00");
		} else {
			surplusTimeLayout.setVisibility(View.GONE);
		}
		// All six pan-tilt views route touches to onTouch, which sends a command on press and
		// another on release.
		angleLeftView.setOnTouchListener(this);
		angleRightView.setOnTouchListener(this);
		angleUpView.setOnTouchListener(this);
		angleDownView.setOnTouchListener(this);
		lensEnlargeView.setOnTouchListener(this);
		lensReduceView.setOnTouchListener(this);
		// The menu block below matches initMenuViews line for line.
		menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_layout);
		menuLayoutLand = (LinearLayout) rootView.findViewById(R.id.menu_layout);
		playStopButton = (ImageView) rootView.findViewById(R.id.play_stop);
		cutButton = (ImageView) rootView.findViewById(R.id.img_cut);
		cameraButton = (ImageView) rootView.findViewById(R.id.camera_float);
		cloudTerraceButton = (ImageView) rootView.findViewById(R.id.cloud_terrace);
		realTimeComButton = (ImageView) rootView.findViewById(R.id.real_time_com);
		qualityChooseText = (TextView) rootView.findViewById(R.id.quality_choose);
		// The label shows the chosen quality's paramName when one is known.
		if (qualityInfo != null) {
			qualityChooseText.setText(qualityInfo.paramName);
		} else {
			qualityChooseText.setText("清晰");
		}
		menuLayout.setVisibility(View.VISIBLE);
		cameraButton.setVisibility(View.VISIBLE);
		if (hasCloudTerrace) {
			cloudTerraceButton.setVisibility(View.VISIBLE);
		} else {
			cloudTerraceButton.setVisibility(View.GONE);
		}
		playStopButton.setOnClickListener(this);
		cutButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		cloudTerraceButton.setOnClickListener(this);
		qualityChooseText.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		realTimeComButton.setOnClickListener(this);
		// The menu starts unclickable even when visible.
		setMenuClickable(false);
		if (isMenuHidden) {
			menuLayout.setVisibility(View.GONE);
			menuLayoutLand.setVisibility(View.GONE);
		} else {
			menuLayout.setVisibility(View.VISIBLE);
			menuLayoutLand.setVisibility(View.VISIBLE);
		}
		// The recording overlay block below matches initFarNearLayout.
		farNearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.player_far_near, null);
		camaraDotView = (ImageView) farNearLayout.findViewById(R.id.camara_layout_dot);
		camaraTimeText = (TextView) farNearLayout.findViewById(R.id.camara_layout_time);
		// The dot fades from 0.1 to full alpha in 500 ms and back again, forever, so one blink
		// takes one second.
		AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
		animation.setDuration(500L);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		camaraDotView.setAnimation(animation);
		animation.start();
		// The overlay sits at the top right of playLayout, 20 dp from the right and 50 dp from the
		// top, and stays hidden until a recording starts.
		farNearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		farNearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		farNearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		farNearParams.rightMargin = DisplayUtil.dipToPx(20.0F);
		farNearParams.topMargin = DisplayUtil.dipToPx(50.0F);
		playLayout.addView(farNearLayout, farNearParams);
		farNearLayout.setVisibility(View.GONE);
		// Sound starts on only when the voice preference is on and silent mode is off; audioSwitch
		// applies the same choice to the player.
		if (AppPrefs.getInstance(this).isVoiceEnabled() && !AppPrefs.getInstance(this).isSilentMode()) {
			isVoiceOn = true;
			voiceButton.setImageResource(R.drawable.player_voice_open);
			audioSwitch(true);
		} else {
			isVoiceOn = false;
			voiceButton.setImageResource(R.drawable.player_voice_close);
			audioSwitch(false);
		}
	}

	private void initMenuViews() {
		// Re-finds the menu views in rootView and reapplies the listener, visibility and
		// unclickable rules used by initViews.
		menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_layout);
		menuLayoutLand = (LinearLayout) rootView.findViewById(R.id.menu_layout);
		playStopButton = (ImageView) rootView.findViewById(R.id.play_stop);
		cutButton = (ImageView) rootView.findViewById(R.id.img_cut);
		cameraButton = (ImageView) rootView.findViewById(R.id.camera_float);
		cloudTerraceButton = (ImageView) rootView.findViewById(R.id.cloud_terrace);
		realTimeComButton = (ImageView) rootView.findViewById(R.id.real_time_com);
		qualityChooseText = (TextView) rootView.findViewById(R.id.quality_choose);
		if (qualityInfo != null) {
			qualityChooseText.setText(qualityInfo.paramName);
		} else {
			qualityChooseText.setText("清晰");
		}
		menuLayout.setVisibility(View.VISIBLE);
		cameraButton.setVisibility(View.VISIBLE);
		if (hasCloudTerrace) {
			cloudTerraceButton.setVisibility(View.VISIBLE);
		} else {
			cloudTerraceButton.setVisibility(View.GONE);
		}
		playStopButton.setOnClickListener(this);
		cutButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		cloudTerraceButton.setOnClickListener(this);
		qualityChooseText.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		realTimeComButton.setOnClickListener(this);
		setMenuClickable(false);
		if (isMenuHidden) {
			menuLayout.setVisibility(View.GONE);
			menuLayoutLand.setVisibility(View.GONE);
		} else {
			menuLayout.setVisibility(View.VISIBLE);
			menuLayoutLand.setVisibility(View.VISIBLE);
		}
	}

	private void initFloatViews() {
		// Re-inflates the pan-tilt, zoom, traffic and remaining-time overlays and rebinds their
		// touch listeners; the old overlay objects are replaced, not reused.
		landFloatLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.player_float_land, null);
		angleLeftView = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_left_land);
		angleRightView = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_right_land);
		angleUpView = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_up_land);
		angleDownView = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_down_land);
		bigSmallLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.play_big_smal, null);
		lensEnlargeView = (ImageView) bigSmallLayout.findViewById(R.id.cloud_lens_enlarge_land);
		lensReduceView = (ImageView) bigSmallLayout.findViewById(R.id.cloud_lens_reduce_land);
		trafficStateLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.play_traffic_state, null);
		trafficSpeedText = (TextView) trafficStateLayout.findViewById(R.id.traffic_state_speed);
		trafficCountText = (TextView) trafficStateLayout.findViewById(R.id.traffic_state_count);
		trafficSpeedText.setText("");
		trafficCountText.setText("");
		surplusTimeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.media_player_surplus_time,
				null);
		surplusTimeText = (TextView) surplusTimeLayout.findViewById(R.id.media_player_surplus_time_txt);
		if (AppPrefs.getInstance(this).isTimeLimited()) {
			surplusTimeText.setText("剩余时间：00:03:00");
		} else {
			surplusTimeLayout.setVisibility(View.GONE);
		}
		angleLeftView.setOnTouchListener(this);
		angleRightView.setOnTouchListener(this);
		angleUpView.setOnTouchListener(this);
		angleDownView.setOnTouchListener(this);
		lensEnlargeView.setOnTouchListener(this);
		lensReduceView.setOnTouchListener(this);
	}

	private void initFarNearLayout() {
		// Each call inflates a new overlay and adds it to playLayout; the field keeps only the
		// latest one.
		farNearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.player_far_near, null);
		camaraDotView = (ImageView) farNearLayout.findViewById(R.id.camara_layout_dot);
		camaraTimeText = (TextView) farNearLayout.findViewById(R.id.camara_layout_time);
		AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
		animation.setDuration(500L);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		camaraDotView.setAnimation(animation);
		animation.start();
		farNearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		farNearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		farNearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		farNearParams.rightMargin = DisplayUtil.dipToPx(20.0F);
		farNearParams.topMargin = DisplayUtil.dipToPx(50.0F);
		playLayout.addView(farNearLayout, farNearParams);
		farNearLayout.setVisibility(View.GONE);
	}

	private void showMenuLayout() {
		// Shows the menu and camera button and shows the cloud-terrace button only when the
		// monitor point has pan-tilt support.
		menuLayout.setVisibility(View.VISIBLE);
		cameraButton.setVisibility(View.VISIBLE);
		if (hasCloudTerrace) {
			cloudTerraceButton.setVisibility(View.VISIBLE);
		} else {
			cloudTerraceButton.setVisibility(View.GONE);
		}
	}

	private void stopPlayAndRelease() {
		// The preference flag and result code are set before any teardown; timer and timerTask are
		// cancelled next, so onCreate must have created the timer.
		AppPrefs.getInstance(this).setPlayFinished(true);
		setResult(10086);
		timer.cancel();
		timerTask.cancel();
		// During two-way voice the track is paused and the streams and socket closed in that
		// order; an IOException stops the remaining closes and is only printed.
		if (isVoiceTalking) {
			isVoiceTalking = false;
			try {
				audioTrack.pause();
				receiveThread = null;
				sendThread = null;
				voiceThread = null;
				inStream.close();
				outStream.close();
				socket.close();
				socket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LogUtil.d("player", "-----playHasError-----" + isRecording);
		// Only when the base isRecording flag is false: the frame number reached is saved through
		// CommonUtils.updateRecord when a storage location exists, and if playing the player is
		// stopped with its result code forwarded to messageHandler.
		if (!isRecording) {
			StorageUtil.prepare();
			if (StorageUtil.forContext(this) != null) {
				CommonUtils.init((Context) this);
				CommonUtils.updateRecord(this.currentFrame, StorageUtil.forContext(this));
			}
			Bitmap bitmap = this.frameBitmap;
			if (isPlaying) {
				int flag = VideoStop();
				messageHandler.sendEmptyMessage(flag);
			}
		}
	}

	private void toggleRecording() {
		// Same recording toggle as the camera button branch in onClick: it needs storage, playback
		// running and a network connection, and does nothing if either of the last two fails.
		if (!CommonUtils.isStorageAvailable()) {
			CommonUtils.showLongToast(this, R.string.sd_not_exit);
		} else if (!isFullScreen && NetworkUtil.isNetworkAvailable(this)) {
			// Recordings go to recordRootPath, then the user name, then the monitor point id, with
			// a file named by the current time in yyMMdd_HHmmss form and a .mov suffix.
			String fileDirString = AppPrefs.recordRootPath + File.separator + ServerConfig.username
					+ File.separator + mediaInfo.mpId;
			if (!isRecording3) {
				isRecording3 = true;
				cameraButton.setImageResource(R.drawable.ic_camera_float_pressed);
				String currentTime = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
				CommonUtils.createDirectory(fileDirString);
				int flag = VideoSaveStart(fileDirString + File.separator + currentTime + ".mov");
				messageHandler.sendEmptyMessage(flag);
				farNearLayout.setVisibility(View.VISIBLE);
				recordSeconds = 0;
				camaraTimeText.setText("00:00");
			} else if (recordSeconds < 3) {
				CommonUtils.showToast(this, "录制时间较短，请稍后停止");
				isRecording3 = true;
			} else {
				// Stopping restores the button icon, ends the save, hides the overlay and posts a
				// delayed 1001 with false.
				isRecording3 = false;
				cameraButton.setImageResource(R.drawable.ic_camera_float_normal);
				int flag = VideoSaveStop();
				messageHandler.sendEmptyMessage(flag);
				if (farNearLayout != null) {
					farNearLayout.setVisibility(View.GONE);
				}
				postDelayedUpdate(false);
			}
		}
	}

	private void hideRecordingLayout() {
		// Hides the recording overlay and schedules the same delayed update as a stopped
		// recording.
		if (farNearLayout != null) {
			farNearLayout.setVisibility(View.GONE);
		}
		postDelayedUpdate(false);
	}

	@Override
	public void onClick(View v) {

		// The pan-tilt and zoom overlays are always toggled together.
		if (v == cloudTerraceButton) {// 云镜按钮
			if (landFloatLayout.getVisibility() == View.VISIBLE) {
				landFloatLayout.setVisibility(View.GONE);
				bigSmallLayout.setVisibility(View.GONE);
			} else {
				landFloatLayout.setVisibility(View.VISIBLE);
				bigSmallLayout.setVisibility(View.VISIBLE);
			}

		} else if (v == playStopButton) {// 暂停
			// Pause and resume are refused while a recording runs.
			if (!isRecording3) {
				if (isFullScreen) {
					isFullScreen = false;
					playStopButton.setImageResource(R.drawable.ic_pause_normal);
					LogUtil.d("player","---视屏播放"+VideoPlay()) ;
				} else {
					isFullScreen = true;
					playStopButton.setImageResource(R.drawable.ic_play);
					LogUtil.d("player","---视屏暂停"+VideoPause()) ;
				}
			} else {
				CommonUtils.showToast(this, "视屏录制中不能暂停");
			}
		}else if(v==cameraButton){
			// With storage present, nothing happens unless playback is running and the network is
			// available.
			if (!CommonUtils.isStorageAvailable()) {
				CommonUtils.showLongToast(this, R.string.sd_not_exit);
			} else if (!isFullScreen && NetworkUtil.isNetworkAvailable(this)) {
				String fileDirString = AppPrefs.recordRootPath + File.separator + ServerConfig.username
						+ File.separator + mediaInfo.mpId;
				if (!isRecording3) {
					isRecording3 = true;
					// 拍摄按钮按下
					cameraButton.setImageResource(R.drawable.ic_camera_float_pressed);
					SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmmss");
					String currentTime = format.format(new Date());
					CommonUtils.createDirectory(fileDirString);
					int flag = VideoSaveStart(fileDirString + File.separator + currentTime + ".mov");
					messageHandler.sendEmptyMessage(flag);
					farNearLayout.setVisibility(View.VISIBLE);
					recordSeconds = 0;
					camaraTimeText.setText("00:00");
				} else {
					// A stop press before recordSeconds reaches 3 only shows a toast and leaves
					// recording on.
					if (recordSeconds < 3) {
						CommonUtils.showToast(this, "录制时间较短，请稍后停止");
						isRecording3 = true;
					} else {
						isRecording3 = false;
						cameraButton.setImageResource(R.drawable.ic_camera_float_normal);
						int flag = VideoSaveStop();
						messageHandler.sendEmptyMessage(flag);
						if (farNearLayout != null) {
							farNearLayout.setVisibility(View.GONE);
						}
						postDelayedUpdate(false);
					}
				}
			}

		}else if (v == cutButton) {// 截图
			// A snapshot needs storage, running playback and a frame bitmap.
			if (!CommonUtils.isStorageAvailable()) {
				CommonUtils.showLongToast(this, R.string.sd_not_exit);
			} else if (!isFullScreen && frameBitmap != null) {
				// MonitorSnapshotSaver runs on its own thread; the lock on frameBitmap covers only
				// starting it, and the success toast is shown right after the thread starts.
				synchronized (frameBitmap) {
					new Thread(new MonitorSnapshotSaver(this)).start();
					CommonUtils.showToast(this, "截图成功！");
				}
			}
		} else if (v == titleLeftText) {// 退出
			LogUtil.d("playerui", "点击退出");
			// A pending close finishes at once; otherwise, while playing, the first press stops
			// and releases, and every press marks playback stopped and paused. When neither holds,
			// the press does nothing.
			if (isCloseRequested) {
				finish();
			} else if(isPlaying){
				if (!isPaused) {
					LogUtil.d("playerui", "执行退出");
					stopPlayAndRelease();
				}
				isPlaying = false;
				isPaused = true;
			}

		} else if (v == qualityChooseText) {
			// Taps are ignored while a quality change is pending.
			if (canSelectQuality) {
				if (videoParamsInfo!= null) {
					qualityAdapter.items = videoParamsInfo.paramList;
					qualityAdapter.notifyDataSetChanged();
					float density = getResources().getDisplayMetrics().density;
					LogUtil.d("playermenu", "列表长度： " + qualityAdapter.getCount());

					// Each row is given 54 dp, truncated to whole pixels before multiplying: at
					// density 3.0 with 3 rows the height is 162 * 3 = 486 px.
					qualityPopup.setHeight((int) (54 * density) * qualityAdapter.getCount());

					// The popup drops below the quality label, shifted left by half the label
					// width and down 17 px.
					qualityPopup.showAsDropDown(qualityChooseText,
							-qualityChooseText.getWidth() / 2, 17);
				} else {
					CommonUtils.showToast(this, "正在获取视频参数，请稍候");
				}
			}
		} else if (v == voiceButton) {// 声音开关
			// Sound cannot be toggled during two-way voice.
			if (isVoiceTalking) {
				CommonUtils.showToast(this, "实时通话中，请先关闭实时通话");
			} else {
				LogUtil.d("playerui", "url ====>" + urlInfo.videoPlayUrl);
				// 获取缓存声音的开关
				if (AppPrefs.getInstance(this).isVoiceEnabled()) {
					String tip = null;
					if (isVoiceOn) {
						tip = "声音关闭";
						voiceButton.setImageResource(R.drawable.player_voice_close);
						isVoiceOn = false;
					} else {
						tip = "声音开启";
						voiceButton.setImageResource(R.drawable.player_voice_open);
						isVoiceOn = true;
					}
					audioSwitch(isVoiceOn);
					CommonUtils.showToast(this, tip);
				} else {
					isVoiceOn = false;
					voiceButton.setImageResource(R.drawable.player_voice_close);
					audioSwitch(isVoiceOn);
					ConfirmDialog dialog = new ConfirmDialog(this, "是否确认开启设备音频开关？",
							R.style.no_title_dialog);
					// The confirm action lives in DeviceAudioConfirmListener, which gets both this
					// activity and the dialog.
					dialog.setConfirmListener(new DeviceAudioConfirmListener(this, dialog));
					dialog.show();
					// The width is changed after show, once the dialog window exists.
					WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
					// 设置dialog宽度为屏幕的90%
					params.width = (int) (DisplayUtil.screenWidth * 0.9);
					// 将属性设置给窗体
					dialog.getWindow().setAttributes(params);
				}
			}
		} else if (v == titleRightText) { // 横屏下切换显示比例
			// Ratio taps act only in landscape; the index cycles 0, 1, 2, 3 and back to 0.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (proportionIndex < 3) {
					proportionIndex++;
				} else {
					proportionIndex = 0;
				}
				// Each case shows its own toast and icon, and all four apply the same width and
				// height to playLayout.
				if (proportionIndex == 0) {
					showToast("原始比例");
					titleRightText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme
							.getResId("proportion_one_to_one", "drawable")));
					playLayoutParams.width = screenHeight;
					playLayoutParams.height = screenWidth;
					playLayout.setLayoutParams(playLayoutParams);
				} else if (proportionIndex == 1) {
					showToast("4:3");
					titleRightText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme
							.getResId("proportion_4_to_3", "drawable")));
					playLayoutParams.width = screenHeight;
					playLayoutParams.height = screenWidth;
					playLayout.setLayoutParams(playLayoutParams);
				} else if (proportionIndex == 2) {
					showToast("16:9");
					titleRightText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme
							.getResId("proportion_16_to_9", "drawable")));
					playLayoutParams.width = screenHeight;
					playLayoutParams.height = screenWidth;
					playLayout.setLayoutParams(playLayoutParams);
				} else {
					showToast("全屏");
					titleRightText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme
							.getResId("proportion_full", "drawable")));
					playLayoutParams.width = screenHeight;
					playLayoutParams.height = screenWidth;
					playLayout.setLayoutParams(playLayoutParams);
				}
			}
		} else if (v == realTimeComButton ){
			try {
				// While talking, this stops playback and capture audio, drops the thread
				// references and closes the streams and socket; otherwise it disables the button
				// and starts the voice connection on a new thread.
				if (isVoiceTalking) {
					isVoiceTalking = false;
					audioTrack.pause();
					audioRecord.stop();
					receiveThread = null;
					sendThread = null;
					voiceThread = null;
					inStream.close();
					outStream.close();
					socket.close();
					socket = null;
					CommonUtils.showToast( this, "双向语音关闭");
				} else {
					realTimeComButton.setEnabled(false);
					voiceTask = new MonitorAudioStarter(this);
					voiceThread = new Thread(voiceTask);
					voiceThread.start();
				}
			} catch (Exception e) {
				// Any exception from either branch is printed and reported with a
				// connection-failure toast.
				e.printStackTrace();
				CommonUtils.showToast( this, "连接失败，请稍后重试");
			}


		} else if (v == playImage) {
			// Sends the same stream-URL request as onCreate; the reply reaches dataCallback.
			StreamUrlRequest streamRequest = new StreamUrlRequest();
			streamRequest.mpId = mediaInfo.mpId;
			streamRequest.mcuIp="0.0.0.0";
			streamRequest.netType=0;
			streamRequest.streamingType=0;
			streamRequest.netType=0;
			getVauUrlUIAction.execute(streamRequest, dataCallback);
			// The request is followed by message 1015, and clearing isCloseRequested sends later
			// exit presses back through stopPlayAndRelease.
			playImage.setVisibility(View.GONE);
			isGuideShown =false;
			uiHandler.sendEmptyMessage(1015);
			isRequestPending=false;
			isCloseRequested = false;
		} else if (v == centerLayout) {// 全屏状态点击空白处显示菜单
			// Same show-and-hide logic as singleTouch; it works only in landscape.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				long time = System.currentTimeMillis();
				// First tap: the menu is attached 60 dp tall at the bottom and the title 50 dp
				// tall at the top of playerLayout, and message 10000 is posted for 5 seconds
				// later; the next tap detaches both and removes that message.
				if (!isLandMenuShown) {
					Message message = Message.obtain();
					message.what = 10000;
					uiHandler.sendMessageDelayed(message, 5000);
					isLandMenuShown = true;
					// A view must leave its current parent before addView will accept it, so each
					// attach first removes the view from wherever it is.
					if ((ViewGroup) menuLayoutLand.getParent() != null) {
						((ViewGroup) menuLayoutLand.getParent()).removeView(menuLayoutLand);
					}
					RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							DisplayUtil.dipToPx(60.0F));
					params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, playerLayout.getId());
					playerLayout.addView(menuLayoutLand, params2);
					if ((ViewGroup) titleLayoutAlt.getParent() != null) {
						((ViewGroup) titleLayoutAlt.getParent()).removeView(titleLayoutAlt);
					}
					RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							DisplayUtil.dipToPx(50.0F));
					params3.addRule(RelativeLayout.ALIGN_PARENT_TOP, playerLayout.getId());
					playerLayout.addView(titleLayoutAlt, params3);
				} else {
					// Cancelling the pending 10000 stops a delayed message from acting on a menu
					// that is already detached.
					isLandMenuShown = false;
					uiHandler.removeMessages(10000);
					if ((ViewGroup) menuLayoutLand.getParent() != null || System.currentTimeMillis() - time >= 5000) {
						((ViewGroup) menuLayoutLand.getParent()).removeView(menuLayoutLand);
					}
					if ((ViewGroup) titleLayoutAlt.getParent() != null) {
						((ViewGroup) titleLayoutAlt.getParent()).removeView(titleLayoutAlt);
					}
				}
				LogUtil.d("playermenu", "横屏");
			}
		} else if (v == guideLayout) {
			// 第一次引导页面点击去掉
			AppPrefs.getInstance(this).setGuideEnabled(false);
			// The guide preference is cleared just before this, so rotation no longer re-adds the
			// guide.
			guideAnimation.stop();
			guideLayout.setVisibility(View.GONE);

		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The popup is dismissed first because its anchor moves when the layout changes.
		qualityPopup.dismiss();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape starts at index 3 with the full-screen icon, so ratio taps begin from the
			// first ratio.
			proportionIndex=3;
			titleLeftText.setText("");
			titleLeftText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme
					.getResId("common_title_land_back", "drawable")));
			titleRightText.setVisibility(View.VISIBLE);
			titleRightText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme
					.getResId("proportion_full", "drawable")));
			surplusTimeLayout.setVisibility(View.GONE);
			// In landscape the menu and title are detached and come back only through singleTouch
			// or centerLayout taps.
			if ((ViewGroup) menuLayoutLand.getParent() != null) {
				((ViewGroup) menuLayoutLand.getParent()).removeView(menuLayoutLand);
			}
			if ((ViewGroup) titleLayoutAlt.getParent() != null) {
				((ViewGroup) titleLayoutAlt.getParent()).removeView(titleLayoutAlt);
			}
			// While the guide is enabled it is re-added last, so it is drawn above the other
			// children of playerLayout.
			if (AppPrefs.getInstance(this).isGuideEnabled()) {
				if ((ViewGroup) guideLayout.getParent() != null) {
					((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
				}
				RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params5.addRule(RelativeLayout.CENTER_IN_PARENT);
				playerLayout.addView(guideLayout, params5);
			}
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait moves the menu back to the bottom and the title to the top of playerLayout
			// at the same sizes used in landscape.
			proportionIndex=0;
			titleRightText.setVisibility(View.GONE);
			LogUtil.d("playermenu", "竖屏");
			surplusTimeLayout.setVisibility(View.VISIBLE);
			if ((ViewGroup) menuLayout.getParent() != null) {
				((ViewGroup) menuLayout.getParent()).removeView(menuLayout);
			}
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					DisplayUtil.dipToPx(60.0F));
			params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, playerLayout.getId());
			playerLayout.addView(menuLayout, params2);
			if ((ViewGroup) titleLayoutAlt.getParent() != null) {
				((ViewGroup) titleLayoutAlt.getParent()).removeView(titleLayoutAlt);
			}
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					DisplayUtil.dipToPx(50.0F));
			params3.addRule(RelativeLayout.ALIGN_PARENT_TOP, playerLayout.getId());
			playerLayout.addView(titleLayoutAlt, params3);
			if (AppPrefs.getInstance(this).isGuideEnabled()) {
				if ((ViewGroup) guideLayout.getParent() != null) {
					((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
				}
				RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params5.addRule(RelativeLayout.CENTER_IN_PARENT);
				playerLayout.addView(guideLayout, params5);
			}
			// The remaining-time layout is made visible above and hidden again here when there is
			// no time limit.
			if (!AppPrefs.getInstance(this).isTimeLimited()) {
				surplusTimeLayout.setVisibility(View.GONE);
			}
		}
		// A hidden menu stays hidden after either rotation.
		if (isMenuHidden) {
			menuLayout.setVisibility(View.GONE);
			menuLayoutLand.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no intent the activity finishes and none of the fields below are set.
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		// A new header packet is created for every launch, before either branch runs.
		mediaConfig = new HeaderPacket();
		isLocalPlayback = intent.getBooleanExtra( "isMyy", false);
		// Remote playback needs a VideoInfo under "monitor_media_play"; without it the activity
		// finishes.
		if (!isLocalPlayback) {
			mediaInfo = (VideoInfo) intent.getSerializableExtra( "monitor_media_play");
			if (mediaInfo == null) {
				finish();
				return;
			}
			isMenuHidden = mediaInfo.hideMenu;
			hasCloudTerrace = mediaInfo.ptzFlag;
			// createPlayerView becomes the content view, and rootView is inflated and stretched
			// over playerLayout before initViews runs, since initViews looks up views in rootView.
			rootView3 = createPlayerView();

			setContentView(rootView3);
			rootView = LinearLayout.inflate(this, R.layout.monitor_player_layout, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			playerLayout.addView(rootView, params);
			animationView = (ImageView) rootView.findViewById(R.id.animation_view);
			animationView.setVisibility(View.GONE);

			// The popup must exist before initViews, which does not use it, and before any quality
			// click.
			initQualityPopup();
			initViews();
			// The stream-URL and encode-parameter requests are both sent here without waiting for
			// each other; their replies arrive through dataCallback.
			StreamUrlRequest streamRequest = new StreamUrlRequest();
			streamRequest.mpId = mediaInfo.mpId;
			streamRequest.mcuIp="0.0.0.0";
			streamRequest.netType=0;
			streamRequest.streamingType=0;
			streamRequest.netType=0;
			setProgressLayout(0);
			getVauUrlUIAction.execute(streamRequest, dataCallback);
			uiHandler.sendEmptyMessage(1015);
			isGuideShown = false;
			// Encode parameters are asked for stream type "0"; the reply fills videoParamsInfo,
			// which the quality popup needs.
			ImageEncodeRequest encodeRequest = new ImageEncodeRequest();
			encodeRequest.mpId = mediaInfo.mpId;
			encodeRequest.streamType="0";
			getImageEncodeParamUIAction.execute(encodeRequest, dataCallback);

		} else {
			// The local branch needs the "rtsp" extra, since its length is read below.
			mpName = intent.getStringExtra("mpname");
			rtspUrl = intent.getStringExtra("rtsp");
			// Local playback always hides the menu and has no pan-tilt control.
			isMenuHidden = true;
			hasCloudTerrace = false;
			rootView3 = createPlayerView();
			setContentView(rootView3);
			rootView = LinearLayout.inflate(this, R.layout.monitor_player_layout, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			playerLayout.addView(rootView, params);
			animationView = (ImageView) rootView.findViewById(R.id.animation_view);
			animationView.setVisibility(View.GONE);
			initQualityPopup();
			initViews();
			setProgressLayout(0);
			uiHandler.sendEmptyMessage(1015);
			isGuideShown = false;
			// videoInfo carries the RTSP address and its character length; mode 2 and zero values
			// for streaming type and colour conversion are what this branch passes.
			videoInfo.filename=rtspUrl;
			videoInfo.filename_length=rtspUrl.length();
			videoInfo.streamingType=0;
			videoInfo.mode = 2;
			videoInfo.yuv2rgb_status=0;
			LogUtil.d("player","---- getUrl");
			// VideoStart is called before PlayerInit here.
			VideoStart(videoInfo);
			PlayerInit();
		}
		// The timer uses a daemon thread and runs timerTask every 15 seconds after a first
		// 15-second delay, until stopPlayAndRelease cancels it.
		timer = new Timer(true);
		timer.schedule(timerTask, 15000L, 15000L);// 每15秒执行一次
		LogUtil.d("playerui", "计时开始");
	}

	@Override
	protected void onDestroy() {
		// The player is destroyed before the base onDestroy runs.
		PlayerDestroy();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Quality changes need user type "0" and share flag "0"; other users get a no-permission
		// toast.
		if (qualityPopup != null) {
			qualityPopup.dismiss();
		}
		if (AppPrefs.getInstance(this).getUserType().equals("0")	&& mediaInfo.shareFlag.equals("0")) {
			// The network toast appears only when the network is down and pendingRequests is 0;
			// otherwise the request is sent.
			if (!NetworkUtil.isNetworkAvailable(this) && pendingRequests == 0) {
				CommonUtils.showToast(this, "网络异常，请先检查网络");
			} else {
				// canSelectQuality is cleared before sending so repeated taps wait for
				// enableSelectQuality.
				if (canSelectQuality) {
					canSelectQuality = false;
					selectedQuality = position;
					QualityItem selectedItem = qualityAdapter.getEntry(position);
					LogUtil.d("playermenu", "点击" + selectedItem.paramName);
					ImageEncodeParam encodeRequest = new ImageEncodeParam();
					encodeRequest.mpId = mediaInfo.mpId;
					encodeRequest.paramId = selectedItem.paramId;
					// The current audio flag is sent with the new parameter id; videoParamsInfo is
					// set here because the list is only filled when it is non-null.
					encodeRequest.audioFlag=videoParamsInfo.audioFlag;
					setImageEncodeParamUIAction.execute(encodeRequest,dataCallback);
				}
			}
		} else {
			CommonUtils.showToast(this, "您没有权限操作哦");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 点击返回按钮时

		// Back key presses are consumed here and return true, so the activity closes only through
		// finish when a close is pending; other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			LogUtil.d("playerui", "点击退出  isPlaying " + isPlaying
					+ " isOnPause " +isPaused);
			LogUtil.d("playerui", "isPlaying---------》" + isPlaying);
			// Unlike the title-left button, back does not clear isPlaying.
			if(isCloseRequested){
				finish();
			}
			else if (isPlaying) {
				LogUtil.d("playermenu", "onkeydown");
				if (!isPaused) {
					LogUtil.d("playerui", "执行退出");
					stopPlayAndRelease();
				}
				isPaused = true;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		// Leaving the foreground stops and releases playback unless an exit already did; isPaused
		// is set only by the back key and title-left paths, not here.
		if (!isPaused) {
			stopPlayAndRelease();
		}
		LogUtil.d("playermenu", "onPause  ====>" + isPaused);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Commands arriving through this interface method are ignored.
	 */
	@Override
	public void sendCMD(int cmd, Bundle bundle) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A press sends a direction or zoom code for the touched view: up 1, down 2, left 3, right
		// 4, enlarge 7, reduce 8. Release or cancel on any of the six sends 15.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (v == angleUpView) {
				sendUdpCommand(1);
			} else if (v == angleDownView) {
				sendUdpCommand(2);
			} else if (v == angleLeftView) {
				sendUdpCommand(3);
			} else if (v == angleRightView) {
				sendUdpCommand(4);
			} else if (v == lensEnlargeView) {
				sendUdpCommand(7);
			} else if (v == lensReduceView) {
				sendUdpCommand(8);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (v == angleUpView || v == angleDownView || v == angleLeftView || v == angleRightView
					|| v == lensEnlargeView || v == lensReduceView) {
				// 停止云台动作
				sendUdpCommand(15);
			}
			break;

		default:
			break;
		}
		// Returning true for every event keeps the gesture with this listener, so the release
		// after a press reaches the same handler.
		return true;
	}

	/**
	 * 用户单独触摸全屏切换菜单栏显示
	 */
	@Override
	public void singleTouch() {
		LogUtil.d("playerui","singleTouch");
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			// Only landscape touches toggle the menu; in portrait nothing changes.
			long time = System.currentTimeMillis();
			// Shows the landscape menu and title and posts message 10000 after 5 seconds, or
			// detaches them and removes that message, matching the centerLayout click.
			if (!isLandMenuShown) {
				Message message = Message.obtain();
				message.what = 10000;
				uiHandler.sendMessageDelayed(message, 5000);
				isLandMenuShown = true;
				if ((ViewGroup) menuLayoutLand.getParent() != null) {
					((ViewGroup) menuLayoutLand.getParent()).removeView(menuLayoutLand);
				}
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						DisplayUtil.dipToPx(60.0F));
				params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, playerLayout.getId());
				playerLayout.addView(menuLayoutLand, params2);
				if ((ViewGroup) titleLayoutAlt.getParent() != null) {
					((ViewGroup) titleLayoutAlt.getParent()).removeView(titleLayoutAlt);
				}
				RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						DisplayUtil.dipToPx(50.0F));
				params3.addRule(RelativeLayout.ALIGN_PARENT_TOP, playerLayout.getId());
				playerLayout.addView(titleLayoutAlt, params3);
			} else {
				isLandMenuShown= false;
				uiHandler.removeMessages(10000);
				if ((ViewGroup) menuLayoutLand.getParent() != null || System.currentTimeMillis() - time >= 5000) {
					((ViewGroup) menuLayoutLand.getParent()).removeView(menuLayoutLand);
				}
				if ((ViewGroup) titleLayoutAlt.getParent() != null) {
					((ViewGroup) titleLayoutAlt.getParent()).removeView(titleLayoutAlt);
				}
			}
			LogUtil.d("playermenu", "横屏");
		}
	}

	// 供其他类访问本页面状态的方法

	public static int getConnectTimeoutMs() {
		// These three return the static limits declared at the top of the class.
		return connectTimeoutMs;
	}

	public static int getMaxRetries() {
		return maxRetries;
	}

	public static int getMaxReconnects() {
		return maxReconnects;
	}

	/**
	 * Each accessor takes the activity as an argument and reads or writes one of its private
	 * fields or calls one private helper.
	 */
	public static RelativeLayout getLandFloatLayout(MonitorMediaPlayActivity activity) {
		return activity.landFloatLayout;
	}

	public static RelativeLayout getPlayLayout(MonitorMediaPlayActivity activity) {
		return activity.playLayout;
	}

	/**
	 * getPlayLayout2 to getPlayLayout5 all return the same playLayout as getPlayLayout.
	 */
	public static RelativeLayout getPlayLayout2(MonitorMediaPlayActivity activity) {
		return activity.playLayout;
	}

	public static RelativeLayout getPlayLayout3(MonitorMediaPlayActivity activity) {
		return activity.playLayout;
	}

	public static RelativeLayout getPlayLayout4(MonitorMediaPlayActivity activity) {
		return activity.playLayout;
	}

	public static RelativeLayout getPlayLayout5(MonitorMediaPlayActivity activity) {
		return activity.playLayout;
	}

	public static RelativeLayout getBigSmallLayout(MonitorMediaPlayActivity activity) {
		return activity.bigSmallLayout;
	}

	public static RelativeLayout getCenterLayout(MonitorMediaPlayActivity activity) {
		return activity.centerLayout;
	}

	public static RelativeLayout getCenterLayout2(MonitorMediaPlayActivity activity) {
		return activity.centerLayout;
	}

	public static RelativeLayout getCenterLayout3(MonitorMediaPlayActivity activity) {
		return activity.centerLayout;
	}

	public static TextView getSurplusTimeText(MonitorMediaPlayActivity activity) {
		return activity.surplusTimeText;
	}

	public static int getRecordSeconds(MonitorMediaPlayActivity activity) {
		return activity.recordSeconds;
	}

	/**
	 * The value argument is not read; the count is pre-incremented, so 4 becomes 5 and 5 is
	 * returned.
	 */
	public static int incrementRecordSeconds(MonitorMediaPlayActivity activity, int value) {
		return ++activity.recordSeconds;
	}

	public static TextView getCamaraTimeText(MonitorMediaPlayActivity activity) {
		return activity.camaraTimeText;
	}

	public static boolean isRecording3(MonitorMediaPlayActivity activity) {
		return activity.isRecording3;
	}

	public static boolean isGuideShown(MonitorMediaPlayActivity activity) {
		return activity.isGuideShown;
	}

	/**
	 * Sets isGuideShown to true and returns true, whatever value is passed.
	 */
	public static boolean markGuideShown(MonitorMediaPlayActivity activity, boolean value) {
		activity.isGuideShown = true;
		return true;
	}

	public static int getTickCount(MonitorMediaPlayActivity activity) {
		return activity.tickCount;
	}

	/**
	 * Post-increment: with tickCount 7 the call returns 7 and leaves 8.
	 */
	public static int incrementTickCount(MonitorMediaPlayActivity activity) {
		return activity.tickCount++;
	}

	/**
	 * Setters like this one return the value they store, so a call can be used as an expression.
	 */
	public static int setTimeCount(MonitorMediaPlayActivity activity, int timeCount) {
		activity.timeCount = timeCount;
		return timeCount;
	}

	/**
	 * getFrameBitmap2 and getFrameBitmap3 return the same bitmap; finish recycles it and sets it
	 * to null.
	 */
	public static Bitmap getFrameBitmap(MonitorMediaPlayActivity activity) {
		return activity.frameBitmap;
	}

	public static Bitmap getFrameBitmap2(MonitorMediaPlayActivity activity) {
		return activity.frameBitmap;
	}

	public static Bitmap getFrameBitmap3(MonitorMediaPlayActivity activity) {
		return activity.frameBitmap;
	}

	/**
	 * All five surface getters return the same surface field.
	 */
	public static TestSurface getSurface(MonitorMediaPlayActivity activity) {
		return activity.surface;
	}

	public static TestSurface getSurface2(MonitorMediaPlayActivity activity) {
		return activity.surface;
	}

	public static TestSurface getSurface3(MonitorMediaPlayActivity activity) {
		return activity.surface;
	}

	public static TestSurface getSurface4(MonitorMediaPlayActivity activity) {
		return activity.surface;
	}

	public static TestSurface getSurface5(MonitorMediaPlayActivity activity) {
		return activity.surface;
	}

	public static boolean canSwitchPlay(MonitorMediaPlayActivity activity) {
		return activity.canSwitchPlay;
	}

	/**
	 * Always stores false and returns false, whatever value is passed.
	 */
	public static boolean disableSwitchPlay(MonitorMediaPlayActivity activity, boolean value) {
		activity.canSwitchPlay = false;
		return false;
	}

	public static TextView getTrafficCountText(MonitorMediaPlayActivity activity) {
		return activity.trafficCountText;
	}

	public static TextView getTrafficSpeedText(MonitorMediaPlayActivity activity) {
		return activity.trafficSpeedText;
	}

	public static ConfirmDialog getConfirmDialog(MonitorMediaPlayActivity activity) {
		return activity.confirmDialog;
	}

	/**
	 * Stores the dialog reference and returns it; finish does not dismiss it.
	 */
	public static ConfirmDialog setConfirmDialog(MonitorMediaPlayActivity activity, ConfirmDialog confirmDialog) {
		activity.confirmDialog = confirmDialog;
		return confirmDialog;
	}

	public static boolean isPaused(MonitorMediaPlayActivity activity) {
		return activity.isPaused;
	}

	/**
	 * Sets isPaused to true and returns true, whatever value is passed; this blocks later
	 * stopPlayAndRelease calls from onPause and the exit paths.
	 */
	public static boolean markPaused(MonitorMediaPlayActivity activity, boolean value) {
		activity.isPaused = true;
		return true;
	}

	public static ImageView getPlayImage(MonitorMediaPlayActivity activity) {
		return activity.playImage;
	}

	public static TextView getQualityChooseText(MonitorMediaPlayActivity activity) {
		return activity.qualityChooseText;
	}

	public static ImageView getVoiceButton(MonitorMediaPlayActivity activity) {
		return activity.voiceButton;
	}

	public static PlayerState getImageEncodeInfo(MonitorMediaPlayActivity activity) {
		return activity.imageEncodeInfo;
	}

	public static PlayerState setImageEncodeInfo(MonitorMediaPlayActivity activity, PlayerState imageEncodeInfo) {
		activity.imageEncodeInfo = imageEncodeInfo;
		return imageEncodeInfo;
	}

	public static VideoInfo getMediaInfo(MonitorMediaPlayActivity activity) {
		return activity.mediaInfo;
	}

	public static MonitorPlayQualityAdapter getQualityAdapter(MonitorMediaPlayActivity activity) {
		return activity.qualityAdapter;
	}

	/**
	 * Sets frameCounter back to 0 whatever value is passed; display counts up from there.
	 */
	public static int resetFrameCounter(MonitorMediaPlayActivity activity, int value) {
		activity.frameCounter = 0;
		return 0;
	}

	public static int getFrameCounter(MonitorMediaPlayActivity activity) {
		return activity.frameCounter;
	}

	public static ImageEncodeParamResp getVideoParamsInfo(MonitorMediaPlayActivity activity) {
		return activity.videoParamsInfo;
	}

	public static ImageEncodeParamResp setVideoParamsInfo(MonitorMediaPlayActivity activity,
			ImageEncodeParamResp videoParamsInfo) {
		activity.videoParamsInfo = videoParamsInfo;
		return videoParamsInfo;
	}

	public static GetUrlResp getUrlInfo(MonitorMediaPlayActivity activity) {
		return activity.urlInfo;
	}

	public static GetUrlResp setUrlInfo(MonitorMediaPlayActivity activity, GetUrlResp urlInfo) {
		activity.urlInfo = urlInfo;
		return urlInfo;
	}

	/**
	 * The stored item's paramName becomes the quality label the next time initViews or
	 * initMenuViews runs.
	 */
	public static QualityItem setQualityInfo(MonitorMediaPlayActivity activity, QualityItem qualityInfo) {
		activity.qualityInfo = qualityInfo;
		return qualityInfo;
	}

	public static AudioRecord getAudioRecord(MonitorMediaPlayActivity activity) {
		return activity.audioRecord;
	}

	public static AudioRecord setAudioRecord(MonitorMediaPlayActivity activity, AudioRecord audioRecord) {
		activity.audioRecord = audioRecord;
		return audioRecord;
	}

	public static AudioTrack getAudioTrack(MonitorMediaPlayActivity activity) {
		return activity.audioTrack;
	}

	public static AudioTrack setAudioTrack(MonitorMediaPlayActivity activity, AudioTrack audioTrack) {
		activity.audioTrack = audioTrack;
		return audioTrack;
	}

	public static StVideoInfo getVideoInfo(MonitorMediaPlayActivity activity) {
		return activity.videoInfo;
	}

	public static void accessShowToast(MonitorMediaPlayActivity activity, String text) {
		activity.showToast(text);
	}

	public static void accessSetMenuClickable(MonitorMediaPlayActivity activity, boolean clickable) {
		activity.setMenuClickable(clickable);
	}

	public static void accessStopPlayAndRelease(MonitorMediaPlayActivity activity) {
		activity.stopPlayAndRelease();
	}

	public static boolean isPlaying(MonitorMediaPlayActivity activity) {
		return activity.isPlaying;
	}

	/**
	 * Sets isPlaying to true whatever value is passed; display drops frames until this flag is
	 * set.
	 */
	public static boolean markPlaying(MonitorMediaPlayActivity activity, boolean value) {
		activity.isPlaying = true;
		return true;
	}

	public static LinearLayout getMenuLayoutLand(MonitorMediaPlayActivity activity) {
		return activity.menuLayoutLand;
	}

	/**
	 * All six layout-parameter getters return the one playLayoutParams object, so changes made
	 * through any of them affect the same layout.
	 */
	public static RelativeLayout.LayoutParams getPlayLayoutParams(MonitorMediaPlayActivity activity) {
		return activity.playLayoutParams;
	}

	public static RelativeLayout.LayoutParams getPlayLayoutParams2(MonitorMediaPlayActivity activity) {
		return activity.playLayoutParams;
	}

	public static RelativeLayout.LayoutParams getPlayLayoutParams3(MonitorMediaPlayActivity activity) {
		return activity.playLayoutParams;
	}

	public static RelativeLayout.LayoutParams getPlayLayoutParams4(MonitorMediaPlayActivity activity) {
		return activity.playLayoutParams;
	}

	public static RelativeLayout.LayoutParams getPlayLayoutParams5(MonitorMediaPlayActivity activity) {
		return activity.playLayoutParams;
	}

	public static RelativeLayout.LayoutParams getPlayLayoutParams6(MonitorMediaPlayActivity activity) {
		return activity.playLayoutParams;
	}

	public static int getScreenWidth(MonitorMediaPlayActivity activity) {
		return activity.screenWidth;
	}

	public static int getScreenWidth2(MonitorMediaPlayActivity activity) {
		return activity.screenWidth;
	}

	public static int getDisplayWidth(MonitorMediaPlayActivity activity) {
		return activity.displayWidth;
	}

	public static int getDisplayHeight(MonitorMediaPlayActivity activity) {
		return activity.displayHeight;
	}

	public static ImageView getRealTimeComButton(MonitorMediaPlayActivity activity) {
		return activity.realTimeComButton;
	}

	public static boolean isVoiceOn(MonitorMediaPlayActivity activity) {
		return activity.isVoiceOn;
	}

	public static boolean setVoiceOn(MonitorMediaPlayActivity activity, boolean isVoiceOn) {
		activity.isVoiceOn = isVoiceOn;
		return isVoiceOn;
	}

	/**
	 * Both ready checks return the base class's finishRequested flag.
	 */
	public static boolean isPlayerReady(MonitorMediaPlayActivity activity) {
		return activity.finishRequested;
	}

	public static boolean isPlayerReady2(MonitorMediaPlayActivity activity) {
		return activity.finishRequested;
	}

	public static String getStatusText(MonitorMediaPlayActivity activity) {
		return activity.statusText;
	}

	public static String setStatusText(MonitorMediaPlayActivity activity, String statusText) {
		activity.statusText = statusText;
		return statusText;
	}

	public static String getStreamUrl(MonitorMediaPlayActivity activity) {
		return activity.streamUrl;
	}

	public static String setStreamUrl(MonitorMediaPlayActivity activity, String streamUrl) {
		activity.streamUrl = streamUrl;
		return streamUrl;
	}

	public static String getCloudIdText(MonitorMediaPlayActivity activity) {
		return activity.cloudIdText;
	}

	public static String setCloudIdText(MonitorMediaPlayActivity activity, String cloudIdText) {
		activity.cloudIdText = cloudIdText;
		return cloudIdText;
	}

	public static String getCloudKeyText(MonitorMediaPlayActivity activity) {
		return activity.cloudKeyText;
	}

	public static String setCloudKeyText(MonitorMediaPlayActivity activity, String cloudKeyText) {
		activity.cloudKeyText = cloudKeyText;
		return cloudKeyText;
	}

	public static int getVoiceState(MonitorMediaPlayActivity activity) {
		return activity.voiceState;
	}

	public static int setVoiceState(MonitorMediaPlayActivity activity, int voiceState) {
		activity.voiceState = voiceState;
		return voiceState;
	}

	public static int getVideoChannel(MonitorMediaPlayActivity activity) {
		return activity.videoChannel;
	}

	public static Handler getMessageHandler(MonitorMediaPlayActivity activity) {
		return activity.messageHandler;
	}

	public static boolean isQualityEnabled(MonitorMediaPlayActivity activity) {
		return activity.isQualityEnabled;
	}

	/**
	 * Always stores false and returns false, whatever value is passed.
	 */
	public static boolean disableQuality(MonitorMediaPlayActivity activity, boolean value) {
		activity.isQualityEnabled = false;
		return false;
	}

	/**
	 * Reopens quality selection after onItemClick closed it; it always stores true.
	 */
	public static boolean enableSelectQuality(MonitorMediaPlayActivity activity, boolean value) {
		activity.canSelectQuality = true;
		return true;
	}

	public static RelativeLayout getGuideLayout(MonitorMediaPlayActivity activity) {
		return activity.guideLayout;
	}

	public static AnimationDrawable getGuideAnimation(MonitorMediaPlayActivity activity) {
		return activity.guideAnimation;
	}

	public static RelativeLayout getTrafficStateLayout(MonitorMediaPlayActivity activity) {
		return activity.trafficStateLayout;
	}

	/**
	 * Returns the CountdownTask built during field initialization, so the same runnable is handed
	 * out on every call.
	 */
	public static Runnable getCountdownRunnable(MonitorMediaPlayActivity activity) {
		return activity.countdownRunnable;
	}

	public static RelativeLayout getSurplusTimeLayout(MonitorMediaPlayActivity activity) {
		return activity.surplusTimeLayout;
	}

	/**
	 * Reports the pan-tilt flag set in onCreate, which decides whether the cloud-terrace button is
	 * shown.
	 */
	public static boolean hasCloudTerrace(MonitorMediaPlayActivity activity) {
		return activity.hasCloudTerrace;
	}

}
