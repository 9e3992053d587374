/*
 * Shows a city's video devices as markers on an AMap map, with a side popup that holds an
 * expandable group list and a name search. onCreate centres the map on the city taken from
 * CityCoordinates and switches the shared ServerConfig to the trial account. It then either reuses
 * AppState.cachedVideoList or starts a location query on a background thread through the base
 * class. Responses come back through finishProgress or errorProgress, which store the data and
 * post message codes to handler for the view work. The listener and handler objects reach private
 * state through the static accessors. onPause puts the regular account into ServerConfig, and
 * onResume puts the trial account back.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LocationExpandableAdapter;
import unnamed.LocationRefreshListener;
import unnamed.CityCoordinates;
import unnamed.CommonUtils;
import unnamed.LogUtil;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import unnamed.AppState;
import unnamed.StringUtils;
import unnamed.ServerConfig;
import unnamed.GroupListResult;
import unnamed.MpListByGroupResult;
import unnamed.LocationQuery;
import unnamed.DeviceListResponse;
import unnamed.DeviceGroup;
import unnamed.LoginResponse;
import unnamed.VideoInfo;
import unnamed.TrafficGroupClickListener;
import unnamed.ChildClickListener;
import unnamed.TrafficMonitorHandler;
import unnamed.InfoWindowAdapter;
import unnamed.VideoListAdapter;

public class TracfficMonitoringActivity extends TrafficBaseActivity
		implements LocationRefreshListener, View.OnClickListener,
		AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {
	TextView titleLeftText, titleCenterText, titleRightText;

	RelativeLayout trafficAreaLayout;
	MapView mapView;// 地图控件
	/**
	 * 地图类
	 */
	AMap aMap;
	/**
	 * 定位的经纬度坐标
	 */
	String latitude = "28.01";
	/**
	 * Default city coordinates as decimal strings; onCreate overwrites both from CityCoordinates
	 * before the map or the query reads them.
	 */
	String longitude = "120.71";
	public TextView refreshText;
	/** The title of the info window built last. */
	public TextView titleText;
	/**
	 * 搜索栏布局
	 */
	public LinearLayout searchLayout;
	EditText searchInput;
	TextView searchButton;
	/**
	 * 进度条
	 */
	public CustomProgressDialog progressDialog;

	boolean stateFlag;
	RelativeLayout titleLayout;
	InputMethodManager inputMethodManager;
	LocationQuery locationQuery;
	/** 分组列表 */
	private ExpandableListView groupListView;
	private LocationExpandableAdapter groupAdapter;
	private ProgressBar loadingBar;
	/**
	 * Groups shown in the popup list; finishProgress replaces it with the list from a
	 * GroupListResult, and selectedGroupPosition indexes into it when one group's devices arrive.
	 */
	private ArrayList groupList = new ArrayList();
	private int selectedGroupPosition;
	/** 分组数据集合 */
	private GroupListResult groupListResult;
	private MpListByGroupResult mpListResult;
	private boolean isGroupLoading = false;
	/**
	 * 地图的缩放等级
	 */
	private static final int DEFAULT_ZOOM = 13; // 地图默认的缩放级别

	/**
	 * Range placed in the LocationQuery that onCreate sends when no cached device list exists.
	 */
	private int queryRadius = 1000000000;

	/** 展开列表按钮 */
	private ImageView goLeftButton;
	/** 收起列表按钮 */
	private ImageView goRightButton;
	private LinearLayout routePlanningLayout;

	/**
	 * Markers added to the map by showMarkers, in the order of the options passed. Both
	 * goToMapLocation overloads find an index in mMarkerOptionsList and use it to pick the Marker
	 * here, so the two lists must hold the same order.
	 */
	public List mMarkerList = new ArrayList();
	/** 资源列表 */
	public List mMarkerOptionsList = new ArrayList();
	/**
	 * Every device from the last DeviceListResponse or from the cache; searches filter it, and
	 * openVideoPlayer looks devices up in it.
	 */
	public List mVideoInfoList = new ArrayList();
	/**
	 * Devices currently offered as search results. After loading it is a copy of mVideoInfoList;
	 * each search with hits replaces it with the matches, and a search with no hits leaves it
	 * unchanged.
	 */
	public List mSearchInfoList = new ArrayList();
	private View popupView; // PopupWindow布局文件
	private PopupWindow popupWindow;
	private InfoWindowAdapter infoWindowAdapter;
	private ListView searchResultList;
	private VideoListAdapter searchAdapter;// 搜索适配器
	/**
	 * Marker from the most recent tap, kept so that a later map tap can hide its info window.
	 */
	private Marker lastClickedMarker = null;
	/**
	 * These listener and handler objects are handed this activity and reach its private state
	 * through the static accessors below.
	 */
	ExpandableListView.OnGroupClickListener groupClickListener = new TrafficGroupClickListener(this);
	ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);
	Handler handler = new TrafficMonitorHandler(this, this);
	/**
	 * Set by a marker tap and cleared by the next map tap, so that map tap does not hide the info
	 * window just opened.
	 */
	boolean markerClicked = false;

	/**
	 * Nothing is prepared here; onCreate and onClick show progressDialog themselves before they
	 * start a request.
	 */
	@Override
	public void createProgress() {

	}

	@Override
	public void errorProgress(int code, String message) {

		// Closes the dialog and ends group loading, then posts message 46, the same code a
		// successful MpListByGroupResult posts, so the handler receives a failed group load the
		// same way as a finished one.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		this.isGroupLoading = false;
		this.handler.sendEmptyMessage(46);
		LogUtil.log("TrafficData", message);
	}

	@Override
	public void finishProgress(Object response) {
		// Every response type closes the dialog first; each branch below then stores its data and
		// posts a message code so that handler does the view work.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (response instanceof GroupListResult) {
			this.groupListResult = ((GroupListResult) response);
			// groupList now refers to the result's own list rather than to a copy.
			this.groupList = (ArrayList) this.groupListResult.groupList;
			Message localMessage = Message.obtain();
			localMessage.what = 45;
			this.handler.sendMessage(localMessage);
		} else if (response instanceof LoginResponse) {
			// A LoginResponse is only logged; returning here skips the type checks below.
			LogUtil.log("TrafficData", "交通视屏登录成功请求城市分组");
			return;
		}
		// This is a separate if rather than an else-if, so a GroupListResult also reaches it but
		// matches none of the later types.
		if (response instanceof MpListByGroupResult) {
			this.isGroupLoading = false;
			// The group at selectedGroupPosition, stored earlier through setSelectedGroupPosition,
			// has its device list replaced by the online devices only. With 5 devices of which 3
			// have onlineFlag set, the group shows 3.
			this.mpListResult = ((MpListByGroupResult) response);

			((DeviceGroup) this.groupList.get(this.selectedGroupPosition)).mpList.clear();
			for (VideoInfo item : (ArrayList<VideoInfo>) this.mpListResult.mpList) {
				if (item.onlineFlag) {
					((DeviceGroup) this.groupList.get(this.selectedGroupPosition)).mpList.add(item);

				}
			}
			Message localMessage = Message.obtain();
			localMessage.what = 46;
			this.handler.sendMessage(localMessage);
		} else if (response instanceof DeviceListResponse) {
			// The full device list is also stored in AppState.cachedVideoList, which lets a later
			// onCreate skip the query. Both the map list and the search list start as the whole
			// set.
			DeviceListResponse deviceListResponse = (DeviceListResponse) response;
			this.mVideoInfoList.clear();
			this.mSearchInfoList.clear();
			AppState.cachedVideoList = (ArrayList) deviceListResponse.userMpList;
			this.mVideoInfoList.addAll(deviceListResponse.userMpList);
			this.mSearchInfoList.addAll(deviceListResponse.userMpList);
			Message localMessage = Message.obtain();
			localMessage.what = 81;
			this.handler.sendMessage(localMessage);
		}
	}

	/**
	 * 跳向地图上相应的视频定位点
	 * 
	 * @param vio
	 *            VideoInfo
	 */
	public void goToMapLocation(VideoInfo vio) {

		// Markers are matched by MarkerOptions title against mpId; when nothing matches, the
		// camera still moves but no info window opens.
		int index = -1;
		for (int i = 0; i < mMarkerOptionsList.size(); i++) {
			final MarkerOptions mo = (MarkerOptions) mMarkerOptionsList.get(i);
			if (mo.getTitle().equals(vio.mpId)) {
				index = i;
				break;
			}

		}

		// The popup is closed with the slide-out animation and its groups are collapsed before the
		// camera moves.
		popupWindow.setAnimationStyle(R.anim.activity_push_right_out);
		popupWindow.dismiss();
		collapseAllGroups();
		// Only strictly positive coordinates count as a location: a device at 0, or with a
		// negative latitude or longitude, gets the toast instead of a camera move.
		if (Double.valueOf(vio.latitude) > 0 && Double.valueOf(vio.longitude) > 0) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double
					.valueOf(vio.latitude), Double.valueOf(vio.longitude)), DEFAULT_ZOOM));// 移动地图
			// index stays -1 when no title matched, which skips the info window. Otherwise it
			// picks the Marker at the same position in mMarkerList.
			if (index >= 0) {
				((Marker) mMarkerList.get(index)).showInfoWindow();
			}

		} else {
			CommonUtils.showToast(this, "无定位信息");
		}

	}

	/**
	 * 跳向地图上相应的标注点
	 * 
	 * @param mo
	 *            MarkerOptions
	 */
	public void goToMapLocation(MarkerOptions mo) {

		// The position in mMarkerOptionsList picks the matching Marker from mMarkerList. It is -1
		// when the options are not in the list, which skips the info window.
		int index = mMarkerOptionsList.indexOf(mo);

		popupWindow.setAnimationStyle(R.anim.activity_push_right_out);
		popupWindow.dismiss();
		collapseAllGroups();

		// The same positive-only rule as in the VideoInfo overload decides between moving the
		// camera and showing the toast.
		if (Double.valueOf(mo.getPosition().latitude) > 0
				&& Double.valueOf(mo.getPosition().longitude) > 0) {
			aMap.moveCamera(CameraUpdateFactory
					.newLatLngZoom(mo.getPosition(), DEFAULT_ZOOM));// 移动地图
			if (index >= 0) {
				((Marker) mMarkerList.get(index)).showInfoWindow();
			}

		} else {
			CommonUtils.showToast(this, "无定位信息");
		}

	}

	@Override
	public void onClick(View v) {

		if (v == this.titleLeftText) { // 返回键
			onBackPressed();
			System.gc();
			return;
		} else if (v == this.searchButton) { // 搜索
			// Matches online devices whose name contains the input as a plain substring.
			if (StringUtils.isNotEmpty(this.searchInput.getText().toString())) {
				this.popupWindow.setAnimationStyle(R.anim.activity_push_right_out);
				this.popupWindow.dismiss();
				CommonUtils.hideKeyboard(this.inputMethodManager, this.searchInput);
				// A dialog is created only when none exists, since the other paths set the field
				// to null after dismissing it.
				if (this.progressDialog == null) {
					this.progressDialog = CustomProgressDialog.show(this);
				}
				this.progressDialog.show();
				List mList = new ArrayList();
				String address = this.searchInput.getText().toString();
				for (VideoInfo item : (List<VideoInfo>) this.mVideoInfoList) {
					if ((item.onlineFlag) && (item.mpName.contains(address))) {
						mList.add(item);
					}
				}
				// On a hit the dialog stays open after this method returns, and message 82 is
				// posted. On a miss the dialog is closed here and message 83 is posted, and
				// mSearchInfoList keeps its previous contents.
				if (mList.size() > 0) {
					this.mSearchInfoList.clear();
					this.mSearchInfoList.addAll(mList);
					Message localMessage = new Message();
					localMessage.what = 82;
					this.handler.sendMessage(localMessage);
				} else {
					if (this.progressDialog != null) {
						this.progressDialog.dismiss();
						this.progressDialog = null;
					}
					Message localMessage = new Message();
					localMessage.what = 83;
					this.handler.sendMessage(localMessage);
				}
			} else {
				CommonUtils.showToast(this, "请输入查询地点");
			}
		} else if (v == this.goLeftButton) { // 左侧滑出子显示
			this.popupWindow.setAnimationStyle(R.anim.activity_push_right_in);
			// The offset and the width set in onCreate work together: on a 1080-pixel screen the
			// popup is offset by 432 pixels and is 648 pixels wide, so its right edge reaches 1080
			// when searchLayout starts at the left edge.
			this.popupWindow.showAsDropDown(searchLayout, 2 * DisplayUtil.screenWidth / 5, 0); // 设置layout在PopupWindow中显示的位置

			if (progressDialog == null) {
				progressDialog = CustomProgressDialog.show(this);
			}
			progressDialog.show();
			// The dialog stays up while startRefresh fetches on a background thread;
			// finishProgress or errorProgress closes it when the result arrives.
			this.startRefresh();
		} else if (v == this.goRightButton) {// 子列表的隐藏
			// 8 and 0 are View.GONE and View.VISIBLE: the search results are hidden and the group
			// list is shown again, so the next opening starts on the groups.
			searchResultList.setVisibility(8);
			groupListView.setVisibility(0);
			this.popupWindow.setAnimationStyle(R.anim.activity_push_right_out);
			this.popupWindow.dismiss();
			collapseAllGroups();
		} else if (v == this.routePlanningLayout) { // 跳转到路线规划界面
			Intent intent = new Intent();
			intent.setClass(this, RoadsActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.traffic_watch_page);
		// The starting Intent must carry a cityname extra whose value is a key in
		// CityCoordinates.coordinates; cp[0] becomes the latitude and cp[1] the longitude.
		Bundle paramString = getIntent().getExtras();
		Double[] cp = (Double[]) CityCoordinates.coordinates.get(paramString.getString("cityname"));
		// 根据传过来的城市名称去获取该城市的经纬度
		this.latitude = cp[0].toString();
		this.longitude = cp[1].toString();
		mapView = ((MapView) findViewById(R.id.map));
		// MapView needs the activity lifecycle forwarded to it, starting with onCreate and the
		// saved state; onResume, onPause, onSaveInstanceState and onDestroy below do the same.
		mapView.onCreate(paramBundle);

		// 信息框弹出layout的加载
		infoWindowAdapter = new InfoWindowAdapter(this);
		popupView = LayoutInflater.from(this).inflate(R.layout.traffic_pop_view, null);

		// View ids are resolved through changeTheme, which the base onCreate creates, so
		// super.onCreate must run before this.
		titleLeftText = (TextView) findViewById(changeTheme.getResId("common_title_left_txt", "id"));
		titleCenterText = (TextView) findViewById(changeTheme.getResId("common_title_center_txt",
				"id"));
		titleRightText = (TextView) findViewById(changeTheme
				.getResId("common_title_right_txt", "id"));
		titleLayout = (RelativeLayout) findViewById(changeTheme.getResId("common_title_rl", "id"));

		titleLeftText.setOnClickListener(this);
		titleRightText.setVisibility(View.GONE); // 不显示标题栏右侧文字
		titleCenterText.setText(changeTheme.getResId("main_layout_5", "string"));

		// 加载相应的变量
		groupListView = (ExpandableListView) popupView.findViewById(changeTheme.getResId("location_list",
				"id"));
		groupListView.setGroupIndicator(null);
		groupListView.setDivider(null);
		groupListView.setDividerHeight(0);
		groupListView.setOnGroupClickListener(groupClickListener);
		groupListView.setOnChildClickListener(childClickListener);
		groupAdapter = new LocationExpandableAdapter(this, this);
		groupListView.setAdapter(groupAdapter);

		// 搜索子列表
		searchResultList = (ListView) popupView.findViewById(R.id.search_result_list);
		searchResultList.setVisibility(View.GONE);
		searchAdapter = new VideoListAdapter(this, this);
		searchResultList.setAdapter(searchAdapter);

		loadingBar = (ProgressBar) findViewById(R.id.is_loadding);
		loadingBar.setVisibility(View.GONE);

		trafficAreaLayout = ((RelativeLayout) popupView.findViewById(changeTheme.getResId(
				"traffic_area_layout", "id")));

		searchLayout = ((LinearLayout) findViewById(changeTheme.getResId("traffic_search_layout",
				"id")));
		searchInput = ((EditText) findViewById(changeTheme.getResId("traffic_search_input",
				"id")));
		searchButton = ((TextView) findViewById(changeTheme.getResId("traffic_search", "id")));

		searchButton.setOnClickListener(this);
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
		goLeftButton = ((ImageView) findViewById(changeTheme.getResId("map_go_left", "id")));
		goLeftButton.setOnClickListener(this);

		goRightButton = ((ImageView) popupView.findViewById(changeTheme.getResId("map_go_right", "id")));
		goRightButton.setOnClickListener(this);

		routePlanningLayout = ((LinearLayout) findViewById(changeTheme.getResId(
				"route_planning_layout", "id")));
		routePlanningLayout.setOnClickListener(this);

		// The popup holds popupView, which contains groupListView, searchResultList and
		// goRightButton; it is shown only when goLeftButton is pressed.
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(changeTheme.getDrawable(R.color.common_transparent));
		popupWindow.setOutsideTouchable(false);
		// 设置菜单获得焦点,如果没有获得焦点PopupWindow中的控件是无法获得焦点的
		popupWindow.setFocusable(true);
		popupWindow.setWidth(DisplayUtil.screenWidth * 3 / 5);

		// The shared ServerConfig is switched to the trial account before the first request starts
		// here.
		AppState.trafficPageOpened = true;
		ServerConfig.resetConfig();

		ServerConfig.username = AppPrefs.getInstance(this).getTrialAccount();
		ServerConfig.password = AppPrefs.getInstance(this).getTrialPassword();
		ServerConfig.serviceUrl = AppPrefs.getInstance(this).getTrialHost();

		// The dialog stays up until finishProgress, errorProgress or showMarkers closes it.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.show(this);
		}
		progressDialog.show();
		// setUpMap runs before either branch below, so aMap exists by the time any response is
		// handled.
		setUpMap();

		// 优先使用缓存的视频信息
		if (AppState.cachedVideoList != null) {
			LogUtil.log("test", "缓存");
			this.mVideoInfoList.clear();
			this.mSearchInfoList.clear();
			this.mVideoInfoList.addAll(AppState.cachedVideoList);
			this.mSearchInfoList.addAll(AppState.cachedVideoList);

			// The cached path posts message 81 directly, the same code finishProgress posts after
			// a DeviceListResponse, so both paths continue the same way.
			this.handler.sendEmptyMessage(81);
		} else {
			LogUtil.log("test", "查询");
			// With no cache, a query centred on the city coordinates is sent on a background
			// thread, and its answer arrives in finishProgress.
			this.locationQuery = new LocationQuery();
			locationQuery.latitude = latitude;
			locationQuery.longitude = longitude;
			locationQuery.range = queryRadius;

			this.startQuery(locationQuery);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		LogUtil.log("TrafficMap", "this is onDestory");
	}

	/**
	 * 信息窗口的点击事件
	 */
	@Override
	public void onInfoWindowClick(Marker markers) {

		// Only logs the tapped marker's position; tapping an info window does nothing else.
		LogUtil.log("TrafficMap", "x : " + markers.getPosition().latitude + " y : "
				+ markers.getPosition().longitude);
	}

	/**
	 * 对地图的点击事件 如果刚点击过标注就不作任何处理 否则隐藏已显示的信息窗
	 */
	@Override
	public void onMapClick(LatLng arg0) {
		if (markerClicked) {
			markerClicked = false;
		} else {
			// Hiding is skipped when no marker has been tapped yet or when its window is already
			// hidden.
			if (lastClickedMarker != null && lastClickedMarker.isInfoWindowShown()) {
				lastClickedMarker.hideInfoWindow();
			}
		}

	}

	@Override
	public boolean onMarkerClick(Marker localMarker) {
		// 返回FALSE表示地图还会执行默认的点击处理
		markerClicked = true;
		lastClickedMarker = localMarker;
		return false;
	}

	@Override
	protected void onPause() {
		LogUtil.log("TrafficMap", "this is onPause");
		super.onPause();
		// Leaving the screen puts the regular account back into the shared ServerConfig; onResume
		// swaps the trial account in again.
		ServerConfig.resetConfig();
		ServerConfig.username = AppPrefs.getInstance(this).getAccount();
		ServerConfig.password = AppPrefs.getInstance(this).getPassword();
		ServerConfig.serviceUrl = AppPrefs.getInstance(this).getServiceUrl();

		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.log("TrafficMap", " isInterestDo-->" + AppState.isInterestDo + "  isInterestIn-->"
				+ AppState.isInterestIn);
		// Switches back to the trial account every time the screen returns to the foreground. The
		// settings are read first: the map query that onCreate started may be reading the account
		// meanwhile, and must not find it cleared for longer than the assignments take.
		AppPrefs prefs = AppPrefs.getInstance(this);
		String account = prefs.getTrialAccount(), password = prefs.getTrialPassword(), host = prefs.getTrialHost();
		ServerConfig.resetConfig();
		ServerConfig.username = account;
		ServerConfig.password = password;
		ServerConfig.serviceUrl = host;
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		LogUtil.log("TrafficMap", "this is onStop");
		super.onStop();
	}

	@Override
	public void refreshUI(int paramInt, View mv1, View mv2) {

		LogUtil.log("TrafficMap", "5");
		// mv1 must be an ImageView. It gets the up arrow when group paramInt is expanded and the
		// down arrow otherwise, and it is made visible (0) in both cases.
		if (groupListView.isGroupExpanded(paramInt)) {
			((ImageView) mv1).setImageDrawable(getApplication().getResources()
					.getDrawable(R.drawable.map_btn_up)); // 展开的示意图
			mv1.setVisibility(0);
		} else {
			((ImageView) mv1).setImageDrawable(getApplication().getResources()
					.getDrawable(R.drawable.map_btn_down)); // 折叠的示意图
			mv1.setVisibility(0);
		}
		// loadingBar follows isGroupLoading, which markGroupLoading sets and a MpListByGroupResult
		// or a failed request clears.
		if (isGroupLoading) {
			loadingBar.setVisibility(0);
		} else {
			loadingBar.setVisibility(8);
		}

	}

	/**
	 * These static methods let code outside the class read or change private fields and call
	 * private methods. This one returns the position it stored.
	 */
	public static int setSelectedGroupPosition(TracfficMonitoringActivity activity, int position) {
		activity.selectedGroupPosition = position;
		return position;
	}

	public static LocationExpandableAdapter getGroupAdapter(TracfficMonitoringActivity activity) {
		return activity.groupAdapter;
	}

	public static void startVideoPlayer(TracfficMonitoringActivity activity, String accountId) {
		activity.openVideoPlayer(accountId);
	}

	public static void showMarkersOnMap(TracfficMonitoringActivity activity, List optionsList) {
		activity.showMarkers(optionsList);
	}

	/**
	 * 标记分组正在加载，传入的值不被使用
	 */
	public static boolean markGroupLoading(TracfficMonitoringActivity activity, boolean loading) {
		activity.isGroupLoading = true;
		return true;
	}

	public static ExpandableListView getGroupListView(TracfficMonitoringActivity activity) {
		return activity.groupListView;
	}

	public static void toggleGroupAt(TracfficMonitoringActivity activity, int index) {
		activity.toggleGroup(index);
	}

	public static ArrayList getGroupList(TracfficMonitoringActivity activity) {
		return activity.groupList;
	}

	public static void selectGroupAt(TracfficMonitoringActivity activity, int index) {
		activity.selectGroup(index);
	}

	public static PopupWindow getPopupWindow(TracfficMonitoringActivity activity) {
		return activity.popupWindow;
	}

	public static VideoListAdapter getSearchAdapter(TracfficMonitoringActivity activity) {
		return activity.searchAdapter;
	}

	public static ListView getSearchResultList(TracfficMonitoringActivity activity) {
		return activity.searchResultList;
	}

	/**
	 * 设置分组选中项
	 */

	private void selectGroup(int index) {

		LogUtil.log("TrafficMap", "4");
		groupListView.setSelectedGroup(index);
	}

	private void openVideoPlayer(String accountId) {

		VideoInfo viewInfo = new VideoInfo();
		viewInfo.mpId = accountId;
		for (VideoInfo vf : (List<VideoInfo>) this.mVideoInfoList) {

			// The loop does not break, so the last matching device wins. With no match, a new
			// VideoInfo carrying only mpId is sent.
			if (vf.mpId.equals(accountId)) {
				viewInfo = vf;
			}

		}
		// When a match exists, this clears the flag on the object held in mVideoInfoList itself,
		// not on a copy. That object is then sent as the monitor_media_play extra, which requires
		// VideoInfo to be Serializable or Parcelable.
		viewInfo.playing = false;
		Intent monitorIntent = new Intent();
		monitorIntent.setClass(this,
				TrafficMonitorMediaPlayActivity.class);
		monitorIntent.putExtra("monitor_media_play", viewInfo);
		startActivity(monitorIntent);
	}

	/**
	 * 初始化地图
	 */
	private void setUpMap() {
		// Only the first call configures the map; later calls keep the existing aMap and its
		// camera position.
		if (aMap == null) {
			LogUtil.log("TrafficMap", "setUpMap");
			aMap = mapView.getMap();
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double
					.valueOf(latitude), Double.valueOf(longitude)), DEFAULT_ZOOM));// 移动地图
			// The adapter builds the windows that showInfoWindow opens in goToMapLocation.
			aMap.setInfoWindowAdapter(infoWindowAdapter);// 设置弹出信息窗的监听类
			aMap.getUiSettings().setZoomControlsEnabled(false);// 取消地图上的放大缩小的标注
			aMap.setOnMarkerClickListener(this);// 标注的点击事件
			aMap.setOnInfoWindowClickListener(this);// 信息窗的点击事件
			aMap.setOnMapClickListener(this);// 对地图的点击事件
		}
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		// Builds the same views, listeners and popup as onCreate does, including new adapter
		// instances.
		infoWindowAdapter = new InfoWindowAdapter(this);
		popupView = LayoutInflater.from(this).inflate(R.layout.traffic_pop_view, null);

		titleLeftText = (TextView) findViewById(changeTheme.getResId("common_title_left_txt", "id"));
		titleCenterText = (TextView) findViewById(changeTheme.getResId("common_title_center_txt",
				"id"));
		titleRightText = (TextView) findViewById(changeTheme
				.getResId("common_title_right_txt", "id"));
		titleLayout = (RelativeLayout) findViewById(changeTheme.getResId("common_title_rl", "id"));

		titleLeftText.setOnClickListener(this);
		titleRightText.setVisibility(View.GONE);
		titleCenterText.setText(changeTheme.getResId("main_layout_5", "string"));

		groupListView = (ExpandableListView) popupView.findViewById(changeTheme.getResId("location_list",
				"id"));
		groupListView.setGroupIndicator(null);
		groupListView.setDivider(null);
		groupListView.setDividerHeight(0);
		groupListView.setOnGroupClickListener(groupClickListener);
		groupListView.setOnChildClickListener(childClickListener);
		groupAdapter = new LocationExpandableAdapter(this, this);
		groupListView.setAdapter(groupAdapter);

		searchResultList = (ListView) popupView.findViewById(R.id.search_result_list);
		searchResultList.setVisibility(View.GONE);
		searchAdapter = new VideoListAdapter(this, this);
		searchResultList.setAdapter(searchAdapter);

		loadingBar = (ProgressBar) findViewById(R.id.is_loadding);
		loadingBar.setVisibility(View.GONE);

		trafficAreaLayout = ((RelativeLayout) popupView.findViewById(changeTheme.getResId(
				"traffic_area_layout", "id")));

		searchLayout = ((LinearLayout) findViewById(changeTheme.getResId("traffic_search_layout",
				"id")));
		searchInput = ((EditText) findViewById(changeTheme.getResId("traffic_search_input",
				"id")));
		searchButton = ((TextView) findViewById(changeTheme.getResId("traffic_search", "id")));

		searchButton.setOnClickListener(this);
		inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
		goLeftButton = ((ImageView) findViewById(changeTheme.getResId("map_go_left", "id")));
		goLeftButton.setOnClickListener(this);

		goRightButton = ((ImageView) popupView.findViewById(changeTheme.getResId("map_go_right", "id")));
		goRightButton.setOnClickListener(this);

		routePlanningLayout = ((LinearLayout) findViewById(changeTheme.getResId(
				"route_planning_layout", "id")));
		routePlanningLayout.setOnClickListener(this);

		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(changeTheme.getDrawable(R.color.common_transparent));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setWidth(DisplayUtil.screenWidth * 3 / 5);
	}

	/**
	 * 配置要显示的在地图上的视频标注点
	 */

	private void showMarkers(List optionsList) {
		// An empty list leaves the map and mMarkerList untouched. A non-empty one clears every
		// overlay from the map and rebuilds mMarkerList in the list's order, so index i stays
		// matched with option i.
		if (optionsList.size() > 0) {
			aMap.clear();
			mMarkerList.clear();

		}
		Iterator localIterator = optionsList.iterator();
		while (localIterator.hasNext()) {
			MarkerOptions view = (MarkerOptions) localIterator.next();
			mMarkerList.add(aMap.addMarker(view));
		}
		// The dialog is closed even when the list was empty.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 展开或收起该分组
	 */
	private void toggleGroup(int index) {
		LogUtil.log("TrafficMap", "3");
		if (groupListView.isGroupExpanded(index)) {
			groupListView.collapseGroup(index);
		} else {
			groupListView.expandGroup(index);
		}
	}

	private void searchVideos(String queryingAddress) {
		// Uses the same online, substring filter as the search button but does not show the
		// dialog. Hits replace mSearchInfoList and post 82; misses close any open dialog and post
		// 83.
		List<VideoInfo> mSearchVideoInfoList = new ArrayList<VideoInfo>();;
		for (VideoInfo item : (List<VideoInfo>) this.mVideoInfoList) {
			if ((item.onlineFlag) && (item.mpName.contains(queryingAddress))) {
				mSearchVideoInfoList.add(item);
			}
		}

		if (mSearchVideoInfoList.size() > 0) {
			this.mSearchInfoList.clear();
			this.mSearchInfoList.addAll(mSearchVideoInfoList);

			Message localMessage = new Message();
			localMessage.what = 82;
			this.handler.sendMessage(localMessage);
		} else {

			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			Message localMessage = new Message();
			localMessage.what = 83;
			this.handler.sendMessage(localMessage);
		}

	}

	/**
	 * 闭合所有分组
	 */
	private void collapseAllGroups() {

		// Each index below the adapter's group count is checked, and only expanded groups are
		// collapsed.
		for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
			if (groupListView.isGroupExpanded(i)) {
				groupListView.collapseGroup(i);
			}
		}
	}

	/**
	 * 创建PopupWindow层
	 */
	private void setUpPopupWindow() {
		// Uses the same popup settings as onCreate; calling this replaces popupWindow with a new
		// instance that is not yet shown.
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(changeTheme.getDrawable(R.color.common_transparent));
		popupWindow.setOutsideTouchable(false);
		// 设置菜单获得焦点,如果没有获得焦点PopupWindow中的控件是无法获得焦点的
		popupWindow.setFocusable(true);
		popupWindow.setWidth(DisplayUtil.screenWidth * 3 / 5);
	}

}
