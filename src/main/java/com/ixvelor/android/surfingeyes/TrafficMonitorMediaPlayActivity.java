/*
 * Plays one traffic-monitor video stream, whose VideoInfo arrives in the launching Intent, and can
 * swap the video area for a map of nearby monitor points. onCreate fills ServerConfig from
 * AppPrefs, asks getVauUrlUIAction for a stream URL with vauUrlCallback, builds the menu and the
 * follow popup, loads the user's followed list and schedules refreshTask once after 30 seconds.
 * The player callbacks notify_status and display record the stream size and hand layout work to
 * messageHandler2 by message code. The back key, title button and marker paths call exitPlayback
 * at most once until isExiting is cleared, and notify_close then posts 111 or 112 to
 * messageHandler2 depending on isExitRequested. Static accessors let outside classes read and
 * write private and inherited state.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvelor.android.surfingeyes.beans.StVideoInfo;
import com.ixvelor.android.surfingeyes.ui.playvedio.VideoViewSurface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.TrafficPlayAutoExitTask;
import unnamed.CommonUtils;
import unnamed.DisplayUtil;
import unnamed.GetUrlResp;
import unnamed.LocationQuery;
import unnamed.LogUtil;
import unnamed.TrafficMarkerInfoWindowAdapter;
import unnamed.TrafficMonitorMediaPlayHandler;
import unnamed.BaseTrafficMediaPlayActivity;
import unnamed.ServerConfig;
import unnamed.StorageUtil;
import unnamed.StreamUrlRequest;
import unnamed.TaskCallback;
import unnamed.UserInterestDao;
import unnamed.VideoInfo;
import unnamed.VideoListCallback;
import unnamed.VideoUrlCallback;

/**
 * Handles clicks on its own widgets and info-window clicks on the map. Playback calls (VideoPlay,
 * VideoPause, VideoStop, PlayerDestroy) and fields such as playLayout, frameBitmap, isRecording
 * and isFullScreen are not declared here, so they come from the base class.
 */
public class TrafficMonitorMediaPlayActivity extends BaseTrafficMediaPlayActivity
		implements View.OnClickListener, View.OnTouchListener,
		AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener
{

	/**
	 * The monitor point taken from the Intent extra "monitor_media_play". onCreate finishes when
	 * it is absent. Its mpId, mpName, latitude and longitude are read later.
	 */
	private VideoInfo mediaInfo;

	private RelativeLayout videoTopLayout;
	private RelativeLayout trafficStateLayout;
	private RelativeLayout trafficLayout;

	/**
	 * Looked up by the resource name "traffic_video_top" through changeTheme, the same id used for
	 * videoTopLayout. It is shown whenever mapView is hidden, and the other way round.
	 */
	RelativeLayout videoPlaceholderLayout;

	private LinearLayout menuLayout;
	private TextView playStopText;
	private TextView locationText;
	private ImageView trafficImage;

	private TextView trafficSpeedText;
	private TextView trafficCountText;

	private PopupWindow moreChoosePopup;
	private TextView interestText;
	private TextView cancelText;

	/**
	 * The stream size, set by notify_status on status 0 and by display when the size changes.
	 * onPortraitMode and onLandscapeMode divide by these, so both must be nonzero before those
	 * methods run.
	 */
	private int videoWidth;
	private int videoHeight;

	/**
	 * Database access for followed points keyed by the user id from AppPrefs. initVideoView reads
	 * it, and the interest button inserts or deletes through it.
	 */
	private UserInterestDao followManager;


	/**
	 * Whether the current point is in followedList. It picks the popup label ("取消关注" when
	 * followed, "关注" when not) and whether the interest button deletes or inserts.
	 */
	private boolean isFollowed = false;

	/**
	 * The user's followed entries with duplicates removed. initVideoView rebuilds it, and
	 * changeVideo and onInfoWindowClick scan it by mpId.
	 */
	private ArrayList followedList = new ArrayList();;

	/**
	 * Once true, the back key, the title-left button, changeVideo and onInfoWindowClick no longer
	 * call exitPlayback. setExiting is the only code here that clears it.
	 */
	private boolean isExiting = false;

	/**
	 * The last frame size seen by display. A value of -1 means no frame yet, so the first call
	 * only records the size and does not resize.
	 */
	private int lastWidth3 = -1;
	private int lastHeight4 = -1;

	private GetUrlResp vauUrlResult;

	TextView titleLeftText;
	public TextView titleCenterText;
	TextView titleRightText;
	public TextView statusText;

	MapView mapView;
	AMap aMap;
	LatLng latLng;
	Marker marker;
	private StVideoInfo currentVideoInfo = new StVideoInfo();
	/**
	 * Read by notify_close. True posts message 111. False posts message 112 with mpId in its
	 * Bundle. changeVideo and onInfoWindowClick set it false; the back key and the title-left
	 * button set it true.
	 */
	private boolean isExitRequested = true;
	private boolean isPlayable = true;
	private boolean isLocationEnabled = true;
	/**
	 * Gates the back key and the title-left exit and decides whether exitPlayback calls VideoStop.
	 * It starts false, and only setStopOnExit makes it true.
	 */
	private boolean isStopOnExit = false;
	/**
	 * The point to play next. changeVideo and onInfoWindowClick set it from a marker title, a null
	 * title keeps the old value, and notify_close sends it with message 112.
	 */
	public String mpId;
	/**
	 * A daemon timer, so it does not keep the process alive. finish cancels it, which keeps
	 * refreshTask from running after the activity closes.
	 */
	Timer refreshTimer;
	private int playCount = 0;
	public int zoomLevel = 0;
	public int selectedIndex = 0;
	public int videoRotation = 0;
	public int retryCount = 0;
	/**
	 * Sent as query.range when moveToAndLoadMps asks the server for nearby points.
	 */
	private int searchRange = 1000000000;
	public List mMarkerOptionsList = new ArrayList();
	/**
	 * Filled from AppState.videoList in moveToAndLoadMps before message 82 is posted. This class
	 * never fills mMarkerOptionsList itself.
	 */
	public List mVideoInfoList = new ArrayList();
	boolean hasMarkers = false;

	/**
	 * The static methods from here to getMediaInfo give code outside this class, holding a
	 * reference to the activity, access to private and inherited members.
	 */
	public static TextView getPlayStopText(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.playStopText;
	}

	public static GetUrlResp setVauUrlResult(
			TrafficMonitorMediaPlayActivity activity, GetUrlResp result)
	{
		activity.vauUrlResult = result;
		return result;
	}

	public static VideoInfo setMediaInfo(
			TrafficMonitorMediaPlayActivity activity, VideoInfo info)
	{
		activity.mediaInfo = info;
		return info;
	}

	public static StVideoInfo getCurrentVideoInfo(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.currentVideoInfo;
	}

	public static void callMoveToAndLoadMps(
			TrafficMonitorMediaPlayActivity activity, LatLng latLng2,
			String mpId2)
	{
		activity.moveToAndLoadMps(latLng2, mpId2);
	}

	/**
	 * Works the same way as refreshMarkers. The map is cleared only when the list has entries, so
	 * an empty list leaves the old markers in place. Every option needs a non-null title. The
	 * option whose title equals ownMpid is replaced by a navigation icon at lat/lon; all others
	 * are added as given.
	 */
	public static void callRefreshMarkers(
			TrafficMonitorMediaPlayActivity activity, List mMarkerOptionsList2,
			Double lat, Double lon, String ownMpid)
	{
		if (mMarkerOptionsList2.size() > 0)
		{
			activity.aMap.clear();
		}
		for (MarkerOptions markerOptions : (List<MarkerOptions>) mMarkerOptionsList2)
		{
			if (!markerOptions.getTitle().equals(ownMpid))
			{
				activity.aMap.addMarker(markerOptions);
			} else
			{
				MarkerOptions ownOption = new MarkerOptions();
				ownOption.position(new LatLng(lat, lon)).icon(
						BitmapDescriptorFactory
								.fromResource(R.drawable.navigation));
				activity.aMap.addMarker(ownOption);
			}
		}
	}

	public static boolean setExitRequested(
			TrafficMonitorMediaPlayActivity activity, boolean value)
	{
		activity.isExitRequested = true;
		return true;
	}

	public static GetUrlResp getVauUrlResult(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.vauUrlResult;
	}

	/**
	 * This is the only code in this class that makes isStopOnExit true, which turns on the
	 * back-key and title-left exits and VideoStop inside exitPlayback. It stores and returns true
	 * for any argument.
	 */
	public static boolean setStopOnExit(
			TrafficMonitorMediaPlayActivity activity, boolean value)
	{
		activity.isStopOnExit = true;
		return true;
	}

	public static Handler getMessageHandler(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.messageHandler;
	}

	/**
	 * Always enables clicking on the menu, the play/stop button and the location button. Before
	 * this runs, onCreate leaves them unclickable.
	 */
	public static void callSetMenuClickable(
			TrafficMonitorMediaPlayActivity activity, boolean clickable)
	{
		activity.setMenuClickable(true);
	}

	public static void callExitPlayback(TrafficMonitorMediaPlayActivity activity)
	{
		activity.exitPlayback();
	}

	public static boolean setPlayable(TrafficMonitorMediaPlayActivity activity,
			boolean value)
	{
		activity.isPlayable = false;
		return false;
	}

	public static boolean getPlayerReady(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.finishRequested;
	}

	public static boolean setLocationEnabled(
			TrafficMonitorMediaPlayActivity activity, boolean value)
	{
		activity.isLocationEnabled = false;
		return false;
	}

	public static boolean getPlayable(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.isPlayable;
	}

	/**
	 * Stores false for any argument, so the next exit path can call exitPlayback again.
	 */
	public static boolean setExiting(TrafficMonitorMediaPlayActivity activity,
			boolean value)
	{
		activity.isExiting = false;
		return false;
	}

	public static RelativeLayout getPlayerLayout(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.playLayout;
	}

	public static boolean setFullScreen(TrafficMonitorMediaPlayActivity activity,
			boolean value)
	{
		activity.isFullScreen = false;
		return false;
	}

	public static LinearLayout.LayoutParams getPlayLayoutParams(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.playLayoutParams;
	}

	public static RelativeLayout readPlayerLayout(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.playLayout;
	}

	/**
	 * Same effect as showMenu: reveals the menu hidden in onCreate, together with the location
	 * button.
	 */
	public static void callShowMenu(TrafficMonitorMediaPlayActivity activity)
	{
		activity.menuLayout.setVisibility(View.VISIBLE);
		activity.locationText.setVisibility(View.VISIBLE);
	}

	public static int getPendingWidth(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.pendingWidth;
	}

	public static int getPendingHeight(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.pendingHeight;
	}

	public static VideoViewSurface getVideoSurface(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.videoSurface;
	}

	public static RelativeLayout fetchPlayerLayout(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.playLayout;
	}

	public static RelativeLayout getVideoTopLayout(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.videoTopLayout;
	}

	public static RelativeLayout getTrafficStateLayout(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.trafficStateLayout;
	}

	public static RelativeLayout getTrafficLayout(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.trafficLayout;
	}

	public static Bitmap getFrameBitmap(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.frameBitmap;
	}

	public static Bitmap readFrameBitmap(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.frameBitmap;
	}

	public static int readPendingWidth(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.pendingWidth;
	}

	public static int readPendingHeight(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.pendingHeight;
	}

	public static VideoViewSurface readVideoSurface(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.videoSurface;
	}

	public static boolean getLocationEnabled(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.isLocationEnabled;
	}

	public static TextView getTrafficCountText(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.trafficCountText;
	}

	public static TextView getTrafficSpeedText(
			TrafficMonitorMediaPlayActivity activity)
	{
		return activity.trafficSpeedText;
	}

	public static VideoInfo getMediaInfo(TrafficMonitorMediaPlayActivity activity)
	{
		return activity.mediaInfo;
	}
	
	/**
	 * Fills the short screen side with the width and scales the height by the stream's aspect
	 * ratio. For a 640x480 stream on a 720x1280 screen, the height is 480*720/640 = 540.
	 * Multiplying before dividing keeps integer truncation to the last step. The map is hidden,
	 * the placeholder and menu are shown, and message 103 is posted.
	 */
	@Override
	protected final void onPortraitMode()
	{

		this.pendingWidth = Math.min(DisplayUtil.screenWidth,
				DisplayUtil.screenHeight);
		this.pendingHeight = this.videoHeight
				* Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight)
				/ this.videoWidth;

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				pendingWidth, pendingHeight);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoSurface.setLayoutParams(lp);
		mapView.setVisibility(View.GONE);
		videoPlaceholderLayout.setVisibility(View.VISIBLE);
		menuLayout.setVisibility(View.VISIBLE);
		Message msgResetSurface = Message.obtain();
		msgResetSurface.what = 103;
		if (messageHandler2 != null)
		{
			messageHandler2.sendMessage(msgResetSurface);
		}
	}

	/**
	 * Fills the short screen side with the height and scales the width. For a 640x480 stream on a
	 * 720x1280 screen, the width is 640*720/480 = 960. The placeholder and menu are hidden and
	 * message 103 is posted. Map visibility is left as it is.
	 */
	@Override
	protected final void onLandscapeMode()
	{
		this.pendingWidth = this.videoWidth
				* Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight)
				/ this.videoHeight;
		this.pendingHeight = Math.min(DisplayUtil.screenWidth,
				DisplayUtil.screenHeight);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				pendingWidth, pendingHeight);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoSurface.setLayoutParams(lp);
		videoPlaceholderLayout.setVisibility(View.GONE);
		menuLayout.setVisibility(View.GONE);
		Message msgResetSurface = Message.obtain();
		msgResetSurface.what = 103;
		if (messageHandler2 != null)
		{
			messageHandler2.sendMessage(msgResetSurface);
		}
	}
	/**
	 * Centers the camera on the point at zoom 13, then gets nearby points in one of two ways. With
	 * a cached AppState.videoList, it copies that list and posts message 82 with lat, lon and
	 * mpid. Otherwise it sends a range query whose VideoListCallback receives the same point and
	 * mpId.
	 */
	private void moveToAndLoadMps(LatLng latLng2, String mpId2)
	{
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng2, 13));
		MarkerOptions markerOption = new MarkerOptions();

		// Copies the stored traffic credentials and service URL into ServerConfig before the request,
		// since the query reads them from there.
		ServerConfig.username = AppPrefs.getInstance(this).getTrafficUsername();
		ServerConfig.encryptedPassword = AppPrefs.getInstance(this)
				.getTrafficPassword();
		ServerConfig.serviceUrl = AppPrefs.getInstance(this).getTrafficServiceUrl();

		LocationQuery query = new LocationQuery();
		query.latitude = String.valueOf(latLng2.latitude);
		query.longitude = String.valueOf(latLng2.longitude);
		query.range = this.searchRange;
		LogUtil.d("zzh", "lat=======" + latLng2.latitude + "   long========="
				+ latLng2.longitude + "    range========" + this.searchRange);
		// A cached list, when present, replaces the server query. The query object built above is
		// used only in the else branch.
		if (AppState.videoList != null)
		{
			mVideoInfoList.clear();
			mVideoInfoList.addAll(AppState.videoList);
			Message msgRefreshMarkers = new Message();
			Bundle data = new Bundle();
			data.putDouble("lat", latLng2.latitude);
			data.putDouble("lon", latLng2.longitude);
			data.putString("mpid", mpId2);
			msgRefreshMarkers.setData(data);
			msgRefreshMarkers.what = 82;
			messageHandler2.sendMessage(msgRefreshMarkers);
		} else
		{
			getMpListForMapUIAction.request(query, new VideoListCallback(this,
					latLng2, mpId2));
		}

	}
	/**
	 * Draws the nearby points. The own point, matched by title against ownMpid, is drawn with the
	 * navigation icon at the given lat/lon and not with its own options. Titles must be non-null.
	 */
	private void refreshMarkers(List mMarkerOptionsList2, Double lat,
			Double lon, String ownMpid)
	{
		if (mMarkerOptionsList2.size() > 0)
		{
			aMap.clear();
		}
		for (MarkerOptions markerOptions : (List<MarkerOptions>) mMarkerOptionsList2)
		{
			if (!markerOptions.getTitle().equals(ownMpid))
			{
				aMap.addMarker(markerOptions);
			} else
			{
				MarkerOptions ownOption = new MarkerOptions();
				ownOption.position(new LatLng(lat, lon)).icon(
						BitmapDescriptorFactory
								.fromResource(R.drawable.navigation));
				aMap.addMarker(ownOption);
			}
		}
	}

	/**
	 * Switches to another point. It works out isFollowed by a linear scan of followedList, and it
	 * sets isExitRequested false so that notify_close posts 112 with the new mpId instead of 111.
	 * Playback is stopped only if no exit is already running.
	 */
	private void changeVideo(String mpId)
	{
		isFollowed = false;
		for (VideoInfo mp : (ArrayList<VideoInfo>) followedList)
		{
			if (mp.mpId.equals(mpId))
			{
				isFollowed = true;
				break;
			}
		}
		isExitRequested = false;
		if (mpId != null)
		{
			this.mpId = mpId;
		}
		if (!isExiting)
		{
			LogUtil.d("zzh", "changeVieo exitPlay");
			exitPlayback();
		}
		isExiting = true;
	}

	/**
	 * Toggles clickability of the menu container and both of its buttons together.
	 */
	private void setMenuClickable(boolean clickable)
	{
		menuLayout.setClickable(clickable);
		playStopText.setClickable(clickable);
		locationText.setClickable(clickable);
	}

	/**
	 * isFullScreen doubles as the paused flag: it is false after VideoPlay and true after
	 * VideoPause. The play/stop branch of onClick follows the same rule. The label and top icon
	 * show the action the next tap will take.
	 */
	private void updatePlayButton(boolean isPlay)
	{
		if (isPlay)
		{
			isFullScreen = false;
			playStopText.setText(R.string.play_menu_pause);
			Drawable pauseDrawable = getResources().getDrawable(
					R.drawable.ic_pause_normal);
			playStopText.setCompoundDrawablesWithIntrinsicBounds(null,
					pauseDrawable, null, null);
			int ret = VideoPlay();
			LogUtil.d("dzp", "---视屏播放" + ret);
		} else
		{
			isFullScreen = true;
			playStopText.setText(R.string.play_menu_start);
			Drawable playDrawable = getResources().getDrawable(
					R.drawable.ic_play);
			playStopText.setCompoundDrawablesWithIntrinsicBounds(null,
					playDrawable, null, null);
			int ret = VideoPause();
			LogUtil.d("dzp", "---视屏暂停" + ret);

		}
	}

	/**
	 * Built during field initialization, so it already exists when onCreate sends the stream URL
	 * request with it.
	 */
	public TaskCallback vauUrlCallback = new VideoUrlCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Resets the shared config and then fills it with the traffic account from stored preferences before any server
		// request is made below.
		ServerConfig.resetConfig();

		ServerConfig.username = AppPrefs.getInstance(this).getTrafficUsername();
		ServerConfig.password = AppPrefs.getInstance(this)
				.getTrafficPassword();
		ServerConfig.serviceUrl = AppPrefs.getInstance(this).getTrafficServiceUrl();
		// Each early finish here returns before any views are built. That is why onDestroy checks
		// mapView for null.
		Intent intent = getIntent();
		if (null == intent)
		{
			finish();
			return;
		}
		mediaInfo = (VideoInfo) intent
				.getSerializableExtra("monitor_media_play");
		if (null == mediaInfo)
		{
			finish();
			return;
		}

		// The follow state starts from the flag carried in the Intent. initVideoView does not
		// change it.
		isFollowed = mediaInfo.followed;
		// Asks for the stream URL of the passed point. The other request fields are fixed values.
		StreamUrlRequest vauUrlReq = new StreamUrlRequest();
		vauUrlReq.mpId = mediaInfo.mpId;
		vauUrlReq.mcuIp = "0.0.0.0";
		vauUrlReq.netType = 0;
		vauUrlReq.streamingType = 0;
		vauUrlReq.playMethod = 0;
		getVauUrlUIAction.execute(vauUrlReq, vauUrlCallback);

		// Portrait is locked before the player view is built and set as content.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		createPlayerView();
		setContentView(rootView);

		mapView = (MapView) rootView.findViewById(R.id.traffic_map);
		mapView.setVisibility(View.GONE);
		// MapView needs its lifecycle forwarded. This call is matched in onResume, onPause,
		// onSaveInstanceState and onDestroy.
		mapView.onCreate(savedInstanceState);
		titleLeftText = (TextView) rootView.findViewById(changeTheme
				.getResId("common_title_left_txt", "id"));
		titleCenterText = (TextView) rootView.findViewById(changeTheme
				.getResId("common_title_center_txt", "id"));
		titleRightText = (TextView) rootView.findViewById(changeTheme
				.getResId("common_title_right_txt", "id"));
		titleCenterText.setText(mediaInfo.mpName);
		titleRightText.setVisibility(View.GONE);
		titleRightText.setText("●●●");
		titleRightText.setOnClickListener(this);
		titleLeftText.setOnClickListener(this);

		videoTopLayout = (RelativeLayout) rootView
				.findViewById(R.id.traffic_video_top);
		trafficLayout = (RelativeLayout) rootView
				.findViewById(R.id.traffic_layout);
		videoPlaceholderLayout = (RelativeLayout) rootView.findViewById(changeTheme
				.getResId("traffic_video_top", "id"));
		menuLayout = (LinearLayout) rootView
				.findViewById(R.id.traffic_menu_layout);
		playStopText = (TextView) rootView.findViewById(R.id.traffic_play_stop);
		locationText = (TextView) rootView.findViewById(R.id.traffic_location);

		// Inflated with no parent and not attached here. Its speed and count texts start empty and
		// are reached through getTrafficSpeedText and getTrafficCountText.
		trafficStateLayout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.play_traffic_state, null);
		trafficSpeedText = (TextView) trafficStateLayout
				.findViewById(R.id.traffic_state_speed);
		trafficCountText = (TextView) trafficStateLayout
				.findViewById(R.id.traffic_state_count);
		trafficSpeedText.setText("");
		trafficCountText.setText("");

		// The menu starts hidden and unclickable. callShowMenu and callSetMenuClickable turn it
		// back on from outside.
		menuLayout.setVisibility(View.GONE);
		playStopText.setOnClickListener(this);
		locationText.setOnClickListener(this);
		setMenuClickable(false);

		View view = LayoutInflater.from(this).inflate(
				R.layout.more_choose_dialog, null);
		interestText = (TextView) view.findViewById(R.id.interest);
		cancelText = (TextView) view.findViewById(R.id.cancel);
		if (isFollowed)
		{
			interestText.setText("取消关注");
		} else
		{
			interestText.setText("关注");
		}
		moreChoosePopup = new PopupWindow(view,
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, true);
		moreChoosePopup.setBackgroundDrawable(changeTheme
				.getColorDrawable(R.color.common_transparent));
		// The popup is 90% of the short screen side wide and 100 dp high. The titleRightText click
		// offsets it by half of the remaining 10% so that it sits centered.
		moreChoosePopup.setWidth((int) (DisplayUtil.screenMinSize * 0.9));
		moreChoosePopup.setHeight(DisplayUtil.dipToPx(100));
		moreChoosePopup.setOutsideTouchable(true);

		moreChoosePopup.setFocusable(true);
		interestText.setOnClickListener(this);
		cancelText.setOnClickListener(this);

		// followManager must exist before initVideoView, which reads the followed list through it.
		followManager = new UserInterestDao(TrafficMonitorMediaPlayActivity.this);
		initVideoView();
		// Playback ends by itself after half a minute (refreshTask), on a daemon timer's thread.
		refreshTimer = new Timer(true);
		refreshTimer.schedule(refreshTask, 30000L);
	}

	/**
	 * Repeats the title, menu, state-panel and popup setup that onCreate does inline. It needs
	 * rootView and mediaInfo to be set first.
	 */
	private void initViews()
	{
		titleLeftText = (TextView) rootView.findViewById(changeTheme
				.getResId("common_title_left_txt", "id"));
		titleCenterText = (TextView) rootView.findViewById(changeTheme
				.getResId("common_title_center_txt", "id"));
		titleRightText = (TextView) rootView.findViewById(changeTheme
				.getResId("common_title_right_txt", "id"));
		titleCenterText.setText(mediaInfo.mpName);
		titleRightText.setVisibility(View.GONE);
		titleRightText.setText("●●●");
		titleRightText.setOnClickListener(this);
		titleLeftText.setOnClickListener(this);

		videoTopLayout = (RelativeLayout) rootView
				.findViewById(R.id.traffic_video_top);
		trafficLayout = (RelativeLayout) rootView
				.findViewById(R.id.traffic_layout);
		videoPlaceholderLayout = (RelativeLayout) rootView.findViewById(changeTheme
				.getResId("traffic_video_top", "id"));
		menuLayout = (LinearLayout) rootView
				.findViewById(R.id.traffic_menu_layout);
		playStopText = (TextView) rootView.findViewById(R.id.traffic_play_stop);
		locationText = (TextView) rootView.findViewById(R.id.traffic_location);

		trafficStateLayout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.play_traffic_state, null);
		trafficSpeedText = (TextView) trafficStateLayout
				.findViewById(R.id.traffic_state_speed);
		trafficCountText = (TextView) trafficStateLayout
				.findViewById(R.id.traffic_state_count);
		trafficSpeedText.setText("");
		trafficCountText.setText("");

		menuLayout.setVisibility(View.GONE);
		playStopText.setOnClickListener(this);
		locationText.setOnClickListener(this);
		setMenuClickable(false);

		View view = LayoutInflater.from(this).inflate(
				R.layout.more_choose_dialog, null);
		interestText = (TextView) view.findViewById(R.id.interest);
		cancelText = (TextView) view.findViewById(R.id.cancel);
		if (isFollowed)
		{
			interestText.setText("取消关注");
		} else
		{
			interestText.setText("关注");
		}
		moreChoosePopup = new PopupWindow(view,
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, true);
		moreChoosePopup.setBackgroundDrawable(changeTheme
				.getColorDrawable(R.color.common_transparent));
		moreChoosePopup.setWidth((int) (DisplayUtil.screenMinSize * 0.9));
		moreChoosePopup.setHeight(DisplayUtil.dipToPx(100));
		moreChoosePopup.setOutsideTouchable(true);
		moreChoosePopup.setFocusable(true);
		interestText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}

	/**
	 * Only the popup part of that setup. It uses isFollowed to choose the initial label.
	 */
	private void initMorePopup()
	{
		View view = LayoutInflater.from(this).inflate(
				R.layout.more_choose_dialog, null);
		interestText = (TextView) view.findViewById(R.id.interest);
		cancelText = (TextView) view.findViewById(R.id.cancel);
		if (isFollowed)
		{
			interestText.setText("取消关注");
		} else
		{
			interestText.setText("关注");
		}
		moreChoosePopup = new PopupWindow(view,
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, true);
		moreChoosePopup.setBackgroundDrawable(changeTheme
				.getColorDrawable(R.color.common_transparent));
		moreChoosePopup.setWidth((int) (DisplayUtil.screenMinSize * 0.9));
		moreChoosePopup.setHeight(DisplayUtil.dipToPx(100));
		moreChoosePopup.setOutsideTouchable(true);
		moreChoosePopup.setFocusable(true);
		interestText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}

	/**
	 * Only the menu and traffic-state part of that setup. It leaves the menu hidden and
	 * unclickable.
	 */
	private void initMenu()
	{
		menuLayout = (LinearLayout) rootView
				.findViewById(R.id.traffic_menu_layout);
		playStopText = (TextView) rootView.findViewById(R.id.traffic_play_stop);
		locationText = (TextView) rootView.findViewById(R.id.traffic_location);

		trafficStateLayout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.play_traffic_state, null);
		trafficSpeedText = (TextView) trafficStateLayout
				.findViewById(R.id.traffic_state_speed);
		trafficCountText = (TextView) trafficStateLayout
				.findViewById(R.id.traffic_state_count);
		trafficSpeedText.setText("");
		trafficCountText.setText("");

		menuLayout.setVisibility(View.GONE);
		playStopText.setOnClickListener(this);
		locationText.setOnClickListener(this);
		setMenuClickable(false);
	}

	private void showMenu()
	{
		menuLayout.setVisibility(View.VISIBLE);
		locationText.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds followedList from the stored entries for the current user id. The HashSet keeps the
	 * first of any entries that VideoInfo's equals and hashCode treat as equal, and the list keeps
	 * the stored order.
	 */
	private void initVideoView()
	{

		ArrayList videoList = followManager.getMpInfos(AppPrefs.getInstance(this).getUserId());
		LogUtil.d("zzh", "list.size " + videoList.size());

		if (followedList != null)
		{
			followedList.clear();
		}
		if (videoList != null && videoList.size() > 0)
		{

			// Skip duplicate entries from the stored list
			Set set = new HashSet();
			for (Iterator iterator = videoList.iterator(); iterator.hasNext();)
			{
				Object videoInfo = iterator.next();
				if (set.add(videoInfo))
				{
					followedList.add((VideoInfo) videoInfo);
				}
			}
		}
	}

	/**
	 * While isStopOnExit is false, the back key is consumed and nothing happens. Once it is
	 * allowed, exitPlayback runs at most once, and the method returns false, leaving the key
	 * unconsumed, as it does for every other key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Swallow the back key until playback can be stopped
			if (!isStopOnExit)
			{
				return true;
			}
			LogUtil.d("zzh", "onkeydown");
			if (!isExiting)
			{
				isExitRequested = true;
				LogUtil.d("zzh", "onKeyDown exitPlay");
				exitPlayback();
			}
			isExiting = true;
		}

		return false;
	}

	

	/**
	 * Gets the AMap only on first use and installs the marker info-window adapter. Unlike the
	 * locationText path in onClick, it registers no info-window click listener.
	 */
	private void initProgress()
	{
		if (this.aMap == null)
		{
			this.aMap = this.mapView.getMap();
			aMap.setInfoWindowAdapter(new TrafficMarkerInfoWindowAdapter(this));
		}
	}

	/**
	 * aMap must already be non-null.
	 */
	private void initInfoWindow()
	{
		aMap.setInfoWindowAdapter(new TrafficMarkerInfoWindowAdapter(this));
	}

	/**
	 * While isRecording is true, which notify_status sets for any nonzero status, the method does
	 * nothing. Otherwise it marks playback as exited in prefs and saves videoRotation when storage
	 * is available. It writes the last frame to the cache path under the mpId as file name. Only
	 * when isStopOnExit is true does it stop the player and forward VideoStop's result code to
	 * messageHandler.
	 */
	private void exitPlayback()
	{
		LogUtil.d("zzh", "-----playHasError-----" + isRecording);
		if (isRecording)
		{
			return;
		}
		AppPrefs.getInstance(this).setPlayExited(true);

		StorageUtil.prepare();
		if (StorageUtil.forContext(TrafficMonitorMediaPlayActivity.this) != null)
		{
			CommonUtils.setAppContext(this);
			CommonUtils.saveRotation(videoRotation, StorageUtil
					.forContext(TrafficMonitorMediaPlayActivity.this));
		}
		if (frameBitmap != null)
		{
			Bitmap frame = frameBitmap;
			VideoInfo mPInfo = mediaInfo;
			String path = AppPrefs.getInstance(this).getCachePath();
			CommonUtils.createDirectory(path);
			CommonUtils.saveBitmapToFile(frame, path,
					mPInfo.mpId);
		}
		if (isStopOnExit)
		{
			int result = VideoStop();
			messageHandler.sendEmptyMessage(result);
		}
	}

	/**
	 * After the base close handling, this decides what follows: message 111 for a plain exit, or
	 * message 112 carrying mpId when changeVideo or onInfoWindowClick asked for another point.
	 */
	@Override
	protected void notify_close()
	{
		super.notify_close();
		if (isExitRequested)
		{
			Message exitFullScreen = Message.obtain();
			exitFullScreen.what = 111;
			messageHandler2.sendMessage(exitFullScreen);
		} else
		{
			Message refreshVedio = Message.obtain();
			refreshVedio.what = 112;
			Bundle data = new Bundle();
			data.putString("mpid", mpId);
			refreshVedio.setData(data);
			messageHandler2.sendMessage(refreshVedio);

		}
	}

	/**
	 * Status 0 means the stream opened. It clears isRecording, records the stream size, and sizes
	 * the surface to the short screen side: 1280x720 on 1080x1920 gives 1080 x 607. Any other
	 * status sets isRecording, which makes exitPlayback a no-op, and is forwarded to
	 * messageHandler as the message code.
	 */
	@Override
	protected void notify_status(int status, int width, int height)
	{
		super.notify_status(status, width, height);

		switch (status)
		{
		case 0:
		{
			isRecording = false;
			this.videoWidth = width;
			this.videoHeight = height;

			this.pendingWidth = Math.min(DisplayUtil.screenWidth,
					DisplayUtil.screenHeight);
			this.pendingHeight = Math.min(DisplayUtil.screenWidth,
					DisplayUtil.screenHeight) * height / width;

			Message msgResetSurface = Message.obtain();
			msgResetSurface.what = 100;
			if (messageHandler2 != null)
			{
				messageHandler2.sendMessage(msgResetSurface);
			}
		}
			break;

		default:
		{
			isRecording = true;
			messageHandler.sendEmptyMessage(status);
		}
			break;
		}
	}

	/**
	 * No UI handler is given to the base class; it always receives null.
	 */
	@Override
	public Handler getUIHandler()
	{
		return null;
	}

	/**
	 * Treats time and length as the frame width and height, and index as the rotation saved later
	 * by exitPlayback. A size change resizes playLayoutParams. On a 720x1280 screen, a new 352x288
	 * frame gives 720 x 720*288/352 = 589, and message 100 is posted. Message 103 is posted on
	 * every call.
	 */
	@Override
	public void display(int time, int length, float longitude, float latitude,
			int index)
	{
		super.display(time, length, longitude, latitude, index);
		videoRotation = index;
		if (lastWidth3 == -1 || lastHeight4 == -1)
		{
			lastWidth3 = time;
			lastHeight4 = length;
		} else
		{
			if (lastWidth3 != time || lastHeight4 != length)
			{
				LogUtil.d("zzh", "display width===>" + time + "  height====>"
						+ length);
				lastWidth3 = time;
				lastHeight4 = length;
				videoWidth = time;
				videoHeight = length;
				playLayoutParams.width = Math.min(DisplayUtil.screenWidth,
						DisplayUtil.screenHeight);
				playLayoutParams.height = Math.min(DisplayUtil.screenWidth,
						DisplayUtil.screenHeight)
						* length / time;
				Message playerView = Message.obtain();
				playerView.what = 100;
				if (messageHandler2 != null)
				{
					messageHandler2.sendMessage(playerView);
				}
			}
		}
		
		Message msgResetSurface = Message.obtain();
		msgResetSurface.what = 103;
		if (messageHandler2 != null)
		{
			messageHandler2.sendMessage(msgResetSurface);
		}
		
	}

	/**
	 * Commands from the base class are ignored.
	 */
	@Override
	public void sendCMD(int cmd, Bundle bundle)
	{

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	/**
	 * Map pause is forwarded before the activity's own pause.
	 */
	@Override
	protected void onPause()
	{
		mapView.onPause();
		super.onPause();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * mapView is null when onCreate finished early, hence the check.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mapView != null)
		{
			mapView.onDestroy();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * A one-shot task scheduled by onCreate 30 seconds after creation. It is built at field
	 * initialization so it exists by then.
	 */
	TimerTask refreshTask = new TrafficPlayAutoExitTask(this);

	/**
	 * Dispatches by comparing v with each known widget by reference.
	 */
	@Override
	public void onClick(View v)
	{
		if (v == playStopText)
		{
			if (isFullScreen)
			{
				isFullScreen = false;
				playStopText.setText(R.string.play_menu_pause);
				Drawable pauseDrawable = getResources().getDrawable(
						R.drawable.ic_pause_normal);
				playStopText.setCompoundDrawablesWithIntrinsicBounds(null,
						pauseDrawable, null, null);
				int ret = VideoPlay();
				LogUtil.d("dzp", "---视屏播放" + ret);
			} else
			{
				isFullScreen = true;
				playStopText.setText(R.string.play_menu_start);
				Drawable playDrawable = getResources().getDrawable(
						R.drawable.ic_play);
				playStopText.setCompoundDrawablesWithIntrinsicBounds(null,
						playDrawable, null, null);
				int ret = VideoPause();
				LogUtil.d("dzp", "---视屏暂停" + ret);

			}

		} else if (v == locationText)
		{
			// Toggles between the map and the video placeholder. Opening the map fetches AMap
			// lazily, with the info-window click listener, and loads nearby points.
			if (mapView.getVisibility() == View.VISIBLE)
			{
				videoPlaceholderLayout.setVisibility(View.VISIBLE);
				mapView.setVisibility(View.GONE);
			} else if (mapView.getVisibility() == View.GONE)
			{
				// Coordinates stored exactly as the strings "0.0" are treated as missing, and a
				// toast is shown. Any other value must parse with Double.parseDouble.
				if ((mediaInfo.latitude.equals("0.0") && mediaInfo.longitude
						.equals("0.0")))
				{
					CommonUtils.showToast(this, "该点位没有坐标信息，不能定位");
				} else
				{
					if (aMap == null)
					{
						aMap = mapView.getMap();
						aMap.setInfoWindowAdapter(new TrafficMarkerInfoWindowAdapter(
								this));
						aMap.setOnInfoWindowClickListener(this);
					}
					videoPlaceholderLayout.setVisibility(View.GONE);
					mapView.setVisibility(View.VISIBLE);
					LatLng latLng = new LatLng(Double
							.parseDouble(mediaInfo.latitude), Double
							.parseDouble(mediaInfo.longitude));
					moveToAndLoadMps(latLng, mediaInfo.mpId);
				}
			}
		} else if (v == titleLeftText)
		{
			// The title-left button exits only after setStopOnExit, and only once while isExiting
			// stays true.
			if (isStopOnExit)
			{
				if (!isExiting)
				{
					isExitRequested = true;
					LogUtil.d("zzh", "mTitleLeftTxt exitPlay");
					exitPlayback();
				}
				isExiting = true;
			}
		} else if (v == titleRightText)
		{
			// The x offset is half of 10% of the short side. For 720 that is (int)(72.0)/2 = 36
			// px, which centers the 648-px popup. The y offset pulls it up by the menu height
			// minus 30 px.
			moreChoosePopup.showAsDropDown(menuLayout,
					(int) (DisplayUtil.screenMinSize * 0.1) / 2,
					-menuLayout.getHeight() + 30);
			if (isFollowed)
			{
				interestText.setText("取消关注");
			} else
			{
				interestText.setText("关注");
			}
		} else if (v == interestText)
		{
			// Flags the follow change globally, then removes or adds the point for the current
			// user. The popup closes, a toast confirms, and both the label and isFollowed flip.
			AppState.followChanged = true;
			if (isFollowed)
			{
				followManager.deleteMpInfo(mediaInfo.mpId, AppPrefs.getInstance(this).getUserId());
				if (moreChoosePopup != null)
				{
					moreChoosePopup.dismiss();
				}
				CommonUtils.showToast(TrafficMonitorMediaPlayActivity.this,
						"取消关注成功");
				interestText.setText("关注");
				isFollowed = false;
			} else
			{
				followManager.insertMpInfo(mediaInfo, AppPrefs.getInstance(this).getUserId());
				if (moreChoosePopup != null)
				{
					moreChoosePopup.dismiss();
				}
				CommonUtils.showToast(TrafficMonitorMediaPlayActivity.this,
						"关注成功");
				interestText.setText("取消关注");
				isFollowed = true;
			}

		} else if (v == cancelText)
		{
			if (moreChoosePopup != null)
			{
				moreChoosePopup.dismiss();
			}
		}
	}

	/**
	 * Consumes every touch delivered to this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}

	/**
	 * Returns false, so marker clicks are not consumed here.
	 */
	@Override
	public boolean onMarkerClick(Marker marker)
	{
		return false;
	}

	/**
	 * Reloads followedList before the scan, so follow changes made in this session are seen. It
	 * then switches to the point named by the marker title, the same way changeVideo does.
	 */
	@Override
	public void onInfoWindowClick(Marker marker)
	{
		initVideoView();
		String mpid = marker.getTitle();
		isFollowed = false;
		for (VideoInfo mp : (ArrayList<VideoInfo>) followedList)
		{
			if (mp.mpId.equals(mpid))
			{
				isFollowed = true;
				break;
			}
		}
		isExitRequested = false;
		if (mpid != null)
		{
			this.mpId = mpid;
		}

		if (!isExiting)
		{
			LogUtil.d("zzh", "changeVieo exitPlay");
			exitPlayback();
		}
		isExiting = true;
	}

	/**
	 * Created at field initialization with this activity, so it exists from onCreate onward. It
	 * receives message codes 82, 100, 103, 111 and 112 from this class.
	 */
	public Handler messageHandler2 = new TrafficMonitorMediaPlayHandler(this);
	
	/**
	 * Cancels the timer first so that refreshTask cannot run during teardown. It then destroys the
	 * player and drops pending 107 and 105 messages. The frame bitmap is recycled only if it is
	 * not already recycled, and it is nulled so that a second finish skips it. The surface is
	 * released and rootView cleared before the base finish runs.
	 */
	@Override
	public void finish() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		PlayerDestroy();
		messageHandler2.removeMessages(107);
		messageHandler2.removeMessages(105);
		if (this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
			this.frameBitmap.recycle();
			this.frameBitmap = null;
		}
		if (videoSurface != null) {
			videoSurface.release();
		}
		rootView = null;
		super.finish();
	}
}
