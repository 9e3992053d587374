/*
 * Runs a demo screen that shows devices either as server web pages or as map markers grouped by
 * category, on a temporary server configuration. onCreate saves the stored host, token and service
 * URL, switches ServerConfig to the default service and requests the city list; finish puts the
 * saved values back. onResult turns each network result into a numbered message for uiHandler2,
 * whose callback is ExperienceBackHandler. refreshMarkers rebuilds the markers from pinList, and
 * showMarkers puts them on the map. handleUrl sorts links from the web pages: scheme links carry a
 * JSON call that opens video playback, and group links open a second web page.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.CommonUtils;
import unnamed.ImageLoader;
import unnamed.LogUtil;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import unnamed.AppState;
import unnamed.StringUtils;
import unnamed.ServerConfig;
import unnamed.ProgramInfo;
import unnamed.CityListResult;
import unnamed.GroupAndMpResult;
import unnamed.DeviceGroup;
import unnamed.LoginResponse;
import unnamed.VideoInfo;
import unnamed.ExperienceBackUrlClient;
import unnamed.ExperienceBackHandler;
import unnamed.ExperienceBackImageCallback;
import unnamed.ExperienceBackIconCallback;
import unnamed.ExperienceBackInfoWindowAdapter;
import unnamed.ExperiencePopAdapter;
import unnamed.TaskCallback;

/**
 * {@link ExperienceBackActivity}主界面之数码体验界面
 */
public class ExperienceBackActivity extends BaseBusinessActivity implements
		View.OnClickListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, TaskCallback{

	private static final int ZOOM_LEVEL = 8;//地图缩放级别
	/**
	 * handleUrl checks for this prefix at position 0 and parses whatever follows it as URL-encoded
	 * JSON.
	 */
	private static final String URL_SCHEME = "surfingeyes://";//网页调用协议头
	/**
	 * Both URLs are built from ServerConfig.serverUrl() when the activity instance is created, so
	 * a server change made later by onCreate or onResult does not reach them.
	 */
	private final String DEVICE_LIST_URL = ServerConfig.serverUrl() + "/webapp/myy/myy!getRdMpList.action";//设备列表URL地址
	private final String CATEGORY_LIST_URL = ServerConfig.serverUrl() + "/webapp/myy/myy!getFlList.action";//分类列表URL地址

	TextView backButton;//顶部总布局左上角返回键
	TextView titleText;
	TextView subTitle;
	public TextView tipText;
	public TextView infoText;//最近一个信息窗口的标题
	TextView listTab;//设备列表父布局切换按钮
	TextView findTab;//分类列表父布局切换按钮
	TextView mapTab;//地图父布局切换按钮
	TextView allPinText;//所有图标按钮文字
	public ImageView allPinImage;//所有图标按钮图片
	ImageView goRightButton;
	ImageView goLeftButton;
	RelativeLayout mapLayout;//地图父布局
	RelativeLayout titleBar;//首页顶部总布局
	private ListView iconListView;
	View popupView;//分类图标弹出窗口布局
	View listTabIndicator;//设备列表下方触发标志
	View findTabIndicator;//分类列表下方触发标志
	/**
	 * Read from the "fromlogin" intent extra in onCreate; when false, initViews gives the back
	 * button the themed home drawable.
	 */
	private boolean fromLogin;

	PopupWindow popupWindow;
	//读取用户缓存信息
	String savedServer;
	/**
	 * savedServer, savedToken and savedHost are copied from AppPrefs in onCreate only when they
	 * are non-empty; finish writes back each one that is not null.
	 */
	String savedToken;
	String savedHost;
	
	/**
	 * serverHost, serverToken and serverPath are filled from the first entry of a non-empty city
	 * list in onResult.
	 */
	public String serverHost;//服务器信息
	public String serverToken;//服务器Token
	public String serverPath;//服务器路径
	/**
	 * refreshMarkers reads the device list for group n under the key String.valueOf(n), and each
	 * new group result clears the map.
	 */
	public HashMap pinDeviceMap = new HashMap();
	public ArrayList deviceList = new ArrayList();//设备列表  暂时没有调用到该列表
	/**
	 * Replaced by each GroupAndMpResult; the position of a group in this list is also its index
	 * into pinBitmaps.
	 */
	public ArrayList pinList = new ArrayList();//分组列表
	/**
	 * Shown in onCreate; onFail and onProgress dismiss it and set it to null, so a later callback
	 * skips the dismiss.
	 */
	public CustomProgressDialog progressDialog;//该Activity中通用progressDialog
	private ImageLoader iconLoader;//ImageCache对象  用来缓存分类图标图片
	private ExperiencePopAdapter iconAdapter;//分类列表父布局中分类列表ListView的适配器
	private ExperienceBackInfoWindowAdapter uiHandler;//自定义的Marker点击事件中的窗口
	/**
	 * Set by onMarkerClick so that the next onMapClick only clears the flag and does not hide the
	 * selected marker's info window.
	 */
	boolean markerClicked = false;//判断点击的Marker而不是地图其他位置
	/**
	 * Static, so it is shared by every instance; refreshMarkers indexes it by group position, so
	 * it must be set with at least pinList.size() slots before markers for the loaded groups are
	 * built.
	 */
	private static Bitmap[] pinBitmaps;//Marker图片列表
	private Marker selectedMarker = null;//选择中的Marker

	LoginResponse userInfo;
	/**
	 * -1 selects every group; any other value is matched against a group's groupId as a decimal
	 * string.
	 */
	public int selectedPin = -1;
	MapView mapView;//地图视图
	String defaultLat = "28.01", defaultLng = "120.71";//默认经纬度
	/**
	 * markerOptions and markerDevices are filled together, so the same index in both refers to the
	 * same device; markers holds the Marker objects AMap returns.
	 */
	public List markerOptions = new ArrayList();
	public List markers = new ArrayList();//地图点
	AMap aMap;//地图
	WebView webView;//默认数码杯列表页面
	WebSettings webSettings;

	@Override
	public final void onStart2() {
		
	}
	/**
	 * 请求失败回调
	 */
	@Override
	public final void onFail(int i, String s) {
		// The null check keeps a second failure from dismissing a dialog that is already gone.
		if (progressDialog != null) {
			LogUtil.debug("tests","----------2-------------");
			progressDialog.dismiss();
			progressDialog = null;
		}
		LogUtil.debug("jd", s);
	}
	/**
	 * 请求成功回调
	 */
	@Override
	public final void onResult(Object obj) {
		// Each branch only stores data and posts a message, so view work happens in uiHandler2's
		// callback rather than in this callback.
		Message msg;
		if (obj instanceof CityListResult) {
			final CityListResult result = (CityListResult)obj;
			msg = Message.obtain();
			msg.what = 43;
			Bundle data = new Bundle();
			// The result status travels to the handler under the "key" entry of the message
			// bundle.
			data.putInt("key",result.status);
			msg.setData(data);
			// Only the first city entry is used; a null or empty list still posts message 43 and
			// leaves the server fields as they were.
			if(result.cityList != null && result.cityList.size() != 0){
				// Global ServerConfig state is overwritten here, which is why finish later resets
				// and restores it.
				ServerConfig.username = ((ProgramInfo) result.cityList.get(0)).channel;
				ServerConfig.encryptedPassword = "" + "1234";
				LogUtil.debug("jd", ServerConfig.serviceUrl);
				serverHost = ((ProgramInfo) result.cityList.get(0)).channel;
				serverToken = "" + "1234";
				String endTime = ((ProgramInfo) result.cityList.get(0)).endTime;
				int q = endTime.indexOf('?');
				// Keeps endTime up to the first '?', for example "live/a?x=1" gives "live/a"; with
				// no '?' the whole string is kept.
				serverPath = q >= 0 ? endTime.substring(0, q) : endTime;
			}
			uiHandler2.sendMessage(msg);
		} else if (obj instanceof LoginResponse) {
			userInfo = (LoginResponse) obj;
			msg = Message.obtain();
			msg.what = 2;
			uiHandler2.sendMessage(msg);
		} else if (obj instanceof GroupAndMpResult) {
			pinList = (ArrayList) ((GroupAndMpResult)obj).groupList;

			// Clearing the map keeps per-group device lists from an earlier result from surviving
			// into the new group set.
			pinDeviceMap.clear();
			LogUtil.debug("jd", "back");
			msg = Message.obtain();
			msg.what = 107;
			uiHandler2.sendMessage(msg);
		} 
	}

	@Override
	public final void onProgress(Object obj, int i) {
		// Any progress callback closes the dialog, whatever object it carries.
		if (progressDialog != null) {
			LogUtil.debug("tests","----------3-------------");
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	@Override
	public void finish() {
		// resetConfig runs first, so a saved value that is null leaves the reset default in place
		// rather than the demo server.
		AppState.experienceMode = false;
		ServerConfig.resetConfig();
		if(savedHost != null)
			ServerConfig.username = savedHost;
		if(savedToken != null)
			ServerConfig.encryptedPassword = savedToken;
		if(savedServer != null)
			ServerConfig.serviceUrl = savedServer;

		super.finish();
	}
	//切换父布局
	private void showTab(int n) {
		// 0 and 1 reload their web page on every call and hide the map; 2 hides the web view and
		// shows the map; any other value changes nothing.
		if (n == 0) {
			listTab.setTextColor(Color.rgb(68, 144, 255));
			listTabIndicator.setVisibility(View.VISIBLE);
			findTab.setTextColor(Color.rgb(160, 160, 160));
			findTabIndicator.setVisibility(View.GONE);
			webView.loadUrl(DEVICE_LIST_URL);
			webView.setVisibility(View.VISIBLE);
			mapLayout.setVisibility(View.GONE);
			mapTab.setBackgroundResource(R.drawable.titlebar_map);

		} else if (n == 1) {
			findTab.setTextColor(Color.rgb(68, 144, 255));
			findTabIndicator.setVisibility(View.VISIBLE);
			listTab.setTextColor(Color.rgb(160, 160, 160));
			listTabIndicator.setVisibility(View.GONE);
			webView.loadUrl(CATEGORY_LIST_URL);
			webView.setVisibility(View.VISIBLE);
			mapLayout.setVisibility(View.GONE);
			mapTab.setBackgroundResource(R.drawable.titlebar_map);
		} else if (n == 2) {
			findTab.setTextColor(Color.rgb(160, 160, 160));
			findTabIndicator.setVisibility(View.GONE);
			listTab.setTextColor(Color.rgb(160, 160, 160));
			listTabIndicator.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			mapLayout.setVisibility(View.VISIBLE);
			mapTab.setBackgroundResource(R.drawable.titlebar_map);
		}
	}

	@Override
	public Handler getUIHandler() {
		return null;
	}

	@Override
	public void sendCMD(int paramInt, Bundle paramBundle) {

	}
	/**
	 * 对各组件响应函数
	 */
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields set in initViews.
		if (v == backButton) {
			this.onBackPressed();
		} else if (v == listTab) {
			showTab(0);
		} else if (v == findTab) {
			showTab(1);
		} else if (v == mapTab) {
			// The map tab resets the selection to all groups and rebuilds the markers, but calls
			// refreshMarkers directly, so the popup highlight is not updated.
			selectedPin = -1;
			showTab(2);
			refreshMarkers(selectedPin);
		} else if (v == goLeftButton) {
			popupWindow.setAnimationStyle(R.anim.activity_push_right_in);
			// The x offset is 3/5 of the screen and the popup is 2/5 wide, so it ends at the right
			// edge: on a 1080-pixel screen it starts at 648 and is 432 wide.
			popupWindow.showAsDropDown(titleBar, DisplayUtil.screenWidth * 3/5,
					0);

		} else if (v == goRightButton) {
			popupWindow.setAnimationStyle(R.anim.activity_push_right_out);
			popupWindow.dismiss();
		} else if (v == allPinLayout) {

			selectedPin = -1;
			selectPin(selectedPin);

		} 
	}

	/**
	 * getIconAdapter, selectPinOf, openDeviceOf, handleUrlOf and getIconLoader are static bridges
	 * that let other classes reach this activity's private members through an explicit instance.
	 */
	public static ExperiencePopAdapter getIconAdapter(ExperienceBackActivity ebk) {
		return ebk.iconAdapter;
	}
	public static void selectPinOf(ExperienceBackActivity ebk, int n) {
		ebk.selectPin(n);
	}

	/**
	 * Highlights the "all" row only for -1, then asks the adapter to redraw the rows and rebuilds
	 * the markers for the new selection.
	 */
	private void selectPin(int n) {
		selectedPin = n;

		if (n == -1) {
			allPinLayout.setBackgroundResource(R.color.experience_pic_pressed);

		} else {
			allPinLayout.setBackgroundResource(R.color.experience_pic_unpress);
		}

		iconAdapter.notifyDataSetChanged();
		refreshMarkers(selectedPin);
	}
	//设置Marker数组  并将其加入到地图
	private void showMarkers(List markers2) {
	
		// Each call removes every overlay from the map and empties markers; when there is at least
		// one option, the camera moves to the first option's position at zoom 8.
		if (markers2.size() >= 0) {
			aMap.clear();
			markers.clear();
			if(markers2.size()>0){
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(((MarkerOptions) markers2.get(0)).getPosition(), 8));
			}
		}
		for (Object obj : markers2) {
			markers.add(aMap.addMarker((MarkerOptions) obj));
		}
	}	
	/**
	 * Searched by mpId in openDevice and openDeviceOf; it is cleared and refilled on each
	 * refreshMarkers call.
	 */
	public ArrayList markerDevices = new ArrayList();
	public static void openDeviceOf(ExperienceBackActivity ebk,String name) {
		VideoInfo placeholder = new VideoInfo();
		placeholder.mpId = name;
		VideoInfo selected = placeholder;
		// When several devices share the name the last one wins; when none does, the fresh
		// VideoInfo holding only the name is used, with onlineFlag at its default.
		for(VideoInfo temp : (ArrayList<VideoInfo>)ebk.markerDevices) {
			if(temp.mpId.equals(name)) {
				selected = temp;
			}
		}
		// An online device is passed to MonitorMediaPlayActivity with playing cleared and autoPlay
		// set; an offline one only gets the long offline toast.
		if(selected.onlineFlag) {
			selected.playing = false;
			Intent intent = new Intent();
			selected.autoPlay = true;
			intent.setClass(ebk, MonitorMediaPlayActivity.class);
			intent.putExtra("monitor_media_play",
					selected);
			ebk.startActivity(intent);
		}else {
			CommonUtils.showLongToast(
					ebk.getApplicationContext(),
					ebk.getResources().getString(
							R.string.device_offline));
		}
	}
	private void openDevice(String name) {
		VideoInfo placeholder = new VideoInfo();
		placeholder.mpId = name;
		VideoInfo selected = placeholder;
		for(VideoInfo temp : (ArrayList<VideoInfo>) markerDevices) {
			if(temp.mpId.equals(name)) {
				selected = temp;
			}
		}
		if(selected.onlineFlag) {
			selected.playing = false;
			Intent intent = new Intent();
			selected.autoPlay = true;
			intent.setClass(this, MonitorMediaPlayActivity.class);
			intent.putExtra("monitor_media_play",
					selected);
			startActivity(intent);
		}else {
			CommonUtils.showLongToast(
					getApplicationContext(),
					getResources().getString(
							R.string.device_offline));
		}
	}
	public static Bitmap[] getPinBitmaps() {
		return pinBitmaps;
	}

	public static Bitmap[] setPinBitmaps(Bitmap[] b) {
		pinBitmaps = b;
		return pinBitmaps;
	}
	/**
	 * Must run after setUpMap and after iconLoader is created, because selectPin at its end calls
	 * refreshMarkers, which uses aMap and the loader.
	 */
	private void initViews() {
		this.webView = (WebView) findViewById(R.id.experience_web_list);
		this.popupView = LayoutInflater.from(this).inflate(
				R.layout.experience_pop_view, null);
		// The title bar views are found through changeTheme resource names rather than R.id
		// constants.
		this.backButton = (TextView) findViewById(changeTheme.getResourceId(
				"common_title_left_txt", "id"));
		this.titleBar = (RelativeLayout) findViewById(changeTheme.getResourceId(
				"common_title_rl", "id"));

		if (!fromLogin) {
			backButton.setBackgroundDrawable(changeTheme
					.getDrawable(changeTheme.getResourceId("bar_btn_home", "drawable")));
		}

		this.backButton.setOnClickListener(this);

		this.goLeftButton = (ImageView) findViewById(changeTheme.getResourceId(
				"map_go_left", "id"));
		goLeftButton.setOnClickListener(this);

		this.goRightButton = (ImageView) popupView.findViewById(changeTheme.getResourceId(
				"map_go_right", "id"));
		goRightButton.setOnClickListener(this);

		this.mapLayout = (RelativeLayout) findViewById(R.id.experience_map_layout);
		this.listTabIndicator = findViewById(R.id.experience_list_down);
		this.findTabIndicator = findViewById(R.id.experience_find_down);
		this.listTab = (TextView) findViewById(R.id.experience_list);
		this.mapTab = (TextView) findViewById(R.id.common_title_right_txt);
		this.findTab = (TextView) findViewById(R.id.experience_find);
		this.listTab.setOnClickListener(this);
		this.mapTab.setOnClickListener(this);
		this.findTab.setOnClickListener(this);
		showTab(0);
		this.iconAdapter = new ExperiencePopAdapter(this);

		// The popup is focusable and ignores outside touches, so it closes only through
		// goRightButton or a focus change.
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(changeTheme
				.getDrawable(R.color.common_transparent));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setWidth(DisplayUtil.screenWidth * 2 / 5);

		this.allPinText = (TextView) popupView
				.findViewById(R.id.experience_pop_all_txt);
		this.allPinImage = (ImageView) popupView
				.findViewById(R.id.experience_pop_all_img);
		this.allPinLayout = (RelativeLayout) popupView
				.findViewById(R.id.experience_pop_all_layout);
		allPinLayout.setOnClickListener(this);

		this.iconListView = (ListView) popupView
				.findViewById(R.id.experience_icon_list);
		iconListView.setAdapter(iconAdapter);
		// With pinList still empty, this selection only clears the map and highlights the "all"
		// row.
		selectedPin = -1;
		selectPin(selectedPin);

	}
	/**
	 * The "all groups" row in the popup; selectPin switches its background between the pressed and
	 * unpressed colors.
	 */
	RelativeLayout allPinLayout;
	/**
	 * With n == -1 every group's devices are shown; otherwise only the group whose groupId equals
	 * n. A group's icon comes from pinBitmaps at its index, then from the loader cache, and
	 * otherwise is a default pin scaled to 56x72 times iconLoader.scale.
	 */
	private void refreshMarkers(int n) {
		markerOptions.clear();
		markerDevices.clear();
		if(n==-1){
			for (DeviceGroup pgd : (ArrayList<DeviceGroup>) pinList) {
				Bitmap defaultImage = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.pin_default);
				Matrix matrix = new Matrix();
				double pixw = 56;
				double pixh = 72;
				// Example: a 112x144 default resource with scale 1.5 gives factors 0.75 and 0.75,
				// an 84x108 pin.
				matrix.postScale((float) ((pixw / defaultImage.getWidth()) * iconLoader.scale),
						(float) ((pixh / defaultImage.getHeight()) * iconLoader.scale));
				Bitmap bitmap = Bitmap
						.createBitmap(defaultImage, 0, 0,
								defaultImage.getWidth(),
								defaultImage.getHeight(), matrix, true);
				if (ExperienceBackActivity.getPinBitmaps()[pinList.indexOf(pgd)] != null) {
					LogUtil.debug("jd","pin" + pgd.groupName);
					bitmap = ExperienceBackActivity.getPinBitmaps()[pinList.indexOf(pgd)];
				} else if (pgd.mapIconUrl != null
						&& StringUtils.isNotEmpty(pgd.mapIconUrl)) {

					if (iconLoader.getCachedBitmap(pgd.mapIconUrl.replaceAll(
							"[^\\w]", "")) != null)
						bitmap = iconLoader.getCachedBitmap(pgd.mapIconUrl.replaceAll(
								"[^\\w]", ""));
					else
						// 图标未缓存时异步加载，此处仍使用默认图标
						iconLoader.loadBitmap(pgd.mapIconUrl,
								new ExperienceBackImageCallback(this), true);
				}

				BitmapDescriptor bd = null;
				LogUtil.debug("jd", "Recycled:" + bitmap.isRecycled());
				if (bitmap != null) {
					// A recycled bitmap is replaced by a copy of the cached icon before it is
					// wrapped in a descriptor.
					if(bitmap.isRecycled() && pgd.mapIconUrl!=null&&StringUtils.isNotEmpty(pgd.mapIconUrl))
						bitmap = Bitmap.createBitmap(iconLoader.getCachedBitmap(pgd.mapIconUrl.replaceAll(
								"[^\\w]", "")));

					bd = BitmapDescriptorFactory.fromBitmap(bitmap);
				}

				for (VideoInfo result : (ArrayList<VideoInfo>) pgd.mpList) {
					// Coordinates are strings parsed as doubles; a non-numeric value throws
					// NumberFormatException, and a zero or negative latitude or longitude leaves
					// the device off the map.
					if (result.latitude != null
							&& result.longitude != null
							&& Double.parseDouble(result.latitude) > 0
							&& Double.parseDouble(result.longitude) > 0) {
						MarkerOptions options = new MarkerOptions();
						LatLng point = new LatLng(Double.parseDouble(result.latitude),
								Double.parseDouble(result.longitude));

						// The camera moves to each device as it is added, and showMarkers then
						// moves it again to the first option.
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 8));

						options.position(point);
						options.title(result.mpId);
						if (bd !=null)
							options.icon(bd);
						markerOptions.add(options);
						markerDevices.add(result);
					}
				}
			}
			showMarkers(markerOptions);
		}else{
			// Example: n = 3 matches the group whose groupId is "3"; with no match, markerOptions
			// and markerDevices stay empty while the old markers remain on the map.
			DeviceGroup pgd = null;
			for (DeviceGroup pgdTemp : (ArrayList<DeviceGroup>) pinList) {
				if(String.valueOf(n).equals(pgdTemp.groupId)){
					pgd = pgdTemp;
					break;
				}
			}
			if(pgd!=null){
				Bitmap defaultImage = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.pin_default);
				Matrix matrix = new Matrix();
				double pixw = 56;
				double pixh = 72;
				matrix.postScale((float) ((pixw / defaultImage.getWidth()) * iconLoader.scale),
						(float) ((pixh / defaultImage.getHeight()) * iconLoader.scale));
				Bitmap bitmap = Bitmap
						.createBitmap(defaultImage, 0, 0,
								defaultImage.getWidth(),
								defaultImage.getHeight(), matrix, true);
				if (ExperienceBackActivity.getPinBitmaps()[pinList.indexOf(pgd)] != null) {
					LogUtil.debug("jd","pin" + pgd.groupName);
					bitmap = ExperienceBackActivity.getPinBitmaps()[pinList.indexOf(pgd)];
				} else if (pgd.mapIconUrl != null
						&& StringUtils.isNotEmpty(pgd.mapIconUrl)) {

					if (iconLoader.getCachedBitmap(pgd.mapIconUrl.replaceAll(
							"[^\\w]", "")) != null)
						bitmap = iconLoader.getCachedBitmap(pgd.mapIconUrl.replaceAll(
								"[^\\w]", ""));
					else
						bitmap = iconLoader.loadBitmap(pgd.mapIconUrl,
								new ExperienceBackIconCallback(this), true);
				}

				BitmapDescriptor bd;
				if (bitmap != null) {
					if(bitmap.isRecycled() && pgd.mapIconUrl!=null&&StringUtils.isNotEmpty(pgd.mapIconUrl))
						bitmap = Bitmap.createBitmap(iconLoader.getCachedBitmap(pgd.mapIconUrl.replaceAll(
								"[^\\w]", "")));
					bd = BitmapDescriptorFactory.fromBitmap(bitmap);
				} else {
					// 图标加载失败时使用默认图标
					Bitmap fallbackImage = BitmapFactory.decodeResource(
							this.getResources(), R.drawable.pin_default);
					new Matrix().postScale((float) ((pixw / fallbackImage.getWidth()) * iconLoader.scale),
							(float) ((pixh / fallbackImage.getHeight()) * iconLoader.scale));
					bd = BitmapDescriptorFactory.fromBitmap(Bitmap
							.createBitmap(fallbackImage, 0, 0,
									fallbackImage.getWidth(),
									fallbackImage.getHeight(), matrix, true));
				}

				// Devices for a single group come from pinDeviceMap, not from the group's mpList,
				// so an entry must exist for String.valueOf(n) before this branch runs.
				ArrayList<VideoInfo> mDeviceList = (ArrayList<VideoInfo>)pinDeviceMap.get(String.valueOf(n));
				for (VideoInfo result : mDeviceList) {
					if (result.latitude != null
							&& result.longitude != null
							&& Double.parseDouble(result.latitude) > 0
							&& Double.parseDouble(result.longitude) > 0) {
						MarkerOptions options = new MarkerOptions();
						LatLng point = new LatLng(Double.parseDouble(result.latitude),
								Double.parseDouble(result.longitude));
						options.position(point);
						options.title(result.mpId);

						options.icon(bd);
						markerOptions.add(options);
						markerDevices.add(result);
					}
				}
				showMarkers(markerOptions);
			}
		}

	}

	/**
	 * Builds a new adapter and popup from popupView in the same way as initViews, replacing
	 * iconAdapter and popupWindow, but selects nothing.
	 */
	private void initPopup() {
		this.iconAdapter = new ExperiencePopAdapter(this);

		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(changeTheme
				.getDrawable(R.color.common_transparent));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setWidth(DisplayUtil.screenWidth * 2 / 5);

		this.allPinText = (TextView) popupView
				.findViewById(R.id.experience_pop_all_txt);
		this.allPinImage = (ImageView) popupView
				.findViewById(R.id.experience_pop_all_img);
		this.allPinLayout = (RelativeLayout) popupView
				.findViewById(R.id.experience_pop_all_layout);
		allPinLayout.setOnClickListener(this);

		this.iconListView = (ListView) popupView
				.findViewById(R.id.experience_icon_list);
		iconListView.setAdapter(iconAdapter);

	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// Only the first call sets up the map: camera on the default point at zoom 8, the custom
		// info window adapter, no zoom buttons and this activity as the marker, info window and
		// map click listener.
		if (aMap == null) {
			LogUtil.debug("jd", "setUpMap");
			aMap = mapView.getMap();
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(defaultLat),Double.valueOf(defaultLng)),
					8));
			aMap.setInfoWindowAdapter(uiHandler);
			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
			aMap.setOnInfoWindowClickListener(this);// 添加点击infowindow监听事件
			aMap.setOnMapClickListener(this);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experience_back_page);
		mapView = (MapView) findViewById(R.id.map);
		// The map view must receive the saved state before getMap is used in setUpMap.
		mapView.onCreate(savedInstanceState);// 此方法必须调用
		// The info window adapter and iconLoader are created before setUpMap and initViews because
		// both use them.
		uiHandler = new  ExperienceBackInfoWindowAdapter(this);
		iconLoader = new ImageLoader(this);
		fromLogin = this.getIntent().getBooleanExtra("fromlogin", false);
		setUpMap();//地图组件初始化
		initViews();//initViews方法为通用布局初始化
		webView.loadUrl(DEVICE_LIST_URL);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ExperienceBackUrlClient(this));
		// The demo service URL is set before the city request so the request goes to it; the saved
		// values below let finish restore the user's own server.
		ServerConfig.serviceUrl = ServerConfig.defaultServiceUrl();
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.show(this);
		}
		//保存原有的服务器配置，退出时恢复
		if (AppPrefs.getInstance(this).getHost() != null && StringUtils.isNotEmpty(AppPrefs.getInstance(this).getHost())) {
			savedHost = AppPrefs.getInstance(this).getHost();
		}
		if (AppPrefs.getInstance(this).getToken() != null && StringUtils.isNotEmpty(AppPrefs.getInstance(this).getToken())) {
			savedToken = AppPrefs.getInstance(this).getToken();
		}
		if (AppPrefs.getInstance(this).getServiceUrl() != null && StringUtils.isNotEmpty(AppPrefs.getInstance(this).getServiceUrl())) {
			savedServer = AppPrefs.getInstance(this).getServiceUrl();
		}
		
		// The city list result comes back through onResult or onFail on this activity, which was
		// passed as the callback.
		getCityListUIAction.request(1,this);
		progressDialog.show();
	}
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		// onResume, onPause, onSaveInstanceState and onDestroy forward each lifecycle step to the
		// MapView, which needs them to manage its resources.
		mapView.onResume();
		super.onResume();
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {		
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
	@Override
	public void onInfoWindowClick(Marker marker) {

	}
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper;
	 * ExperienceBackHandler receives messages 43, 2 and 107 from onResult.
	 */
	public Handler uiHandler2 = new Handler(
			new ExperienceBackHandler(this));

	@Override
	public void onMapClick(LatLng arg0) {
		
		// A marker tap sets markerClicked, and the next map click only clears it; otherwise an
		// open info window on the selected marker is hidden.
		if(markerClicked){
			markerClicked = false;
		}else{
			if(selectedMarker!=null && selectedMarker.isInfoWindowShown()){
				selectedMarker.hideInfoWindow();
			}
		}
	}
	/**
	 * Returns true only when it starts an activity. Scheme links are decoded as UTF-8 JSON, and
	 * only "startPlayVideo" is acted on; any other URL is decoded and searched for the group name
	 * parameter.
	 */
	private boolean handleUrl(String url){
		LogUtil.debug("test", "url---------->"+url);
		if(url.indexOf(URL_SCHEME)==0){
			String jsonStr = HttpUtils.decodeUrl(url.substring(URL_SCHEME.length()),"UTF-8");
			LogUtil.debug("test", "jsonStr-------->"+jsonStr);
			if(jsonStr.length()>0){
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(jsonStr);
					String funcName = jsonObj.getString("functionname");
					if(funcName.equals("startPlayVideo")){						
						String args = jsonObj.getString("args");
						// args holds a string whose first and last characters are dropped before
						// parsing, so "[{...}]" becomes "{...}".
						JSONObject argsObj = new JSONObject(args.substring(1,args.length()-1));
						String mpName = argsObj.getString("mpname");
						String rtspUrl = argsObj.getString("url");
						LogUtil.debug("test", "mpname---------->"+mpName);
						LogUtil.debug("test", "rtsp---------->"+rtspUrl);
						if(mpName!=null&&rtspUrl!=null){
							// The player gets the device name, stream URL and isMyy true, rather
							// than a VideoInfo as in openDevice.
							Intent intent = new Intent(ExperienceBackActivity.this, MonitorMediaPlayActivity.class);
							intent.putExtra("mpname", mpName);
							intent.putExtra("rtsp", rtspUrl);
							intent.putExtra("isMyy", true);
							startActivity(intent);
							return true;
						}
					}
				} catch (JSONException e) {
					// A malformed JSON payload is only printed, and the method falls through to
					// return false.
					e.printStackTrace();
				}	
			}
		}else{
			String param = "";
			try {
				// If decoding throws, param stays empty, no group name is found and false is
				// returned.
				param = URLDecoder.decode(url, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			String privateGroupname = "&miaoYiYanDomain.groupname=";
			int p = param.indexOf(privateGroupname);
			// Everything after the marker is taken as the name, so
			// "...&miaoYiYanDomain.groupname=Parks" gives "Parks", and any later parameters are
			// included too.
			String groupname = p >= 0 ? param.substring(p+privateGroupname.length()) : null;
			if(groupname!=null&&url!=null){
				Intent intent = new Intent(ExperienceBackActivity.this, ExperienceSecondActivity.class);
				intent.putExtra("title", groupname);
				// The second page gets the undecoded URL, while the title uses the decoded name.
				intent.putExtra("webUrl", url);
				startActivity(intent);
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Remembers the tapped marker for onMapClick; returning false leaves AMap's default marker
		// handling in place.
		markerClicked = true;
		selectedMarker = marker;
		return false;
	}
	public static boolean handleUrlOf(ExperienceBackActivity m,String url) {
		return m.handleUrl(url);
	}
	public static ImageLoader getIconLoader(ExperienceBackActivity ebk) {
		return ebk.iconLoader;
	}
}
