/*
 * Shows a set of video devices, grouped into categories, either as a grid or as pins on an AMap
 * map, and starts playback of a device's video when asked. onCreate builds the map, the views and
 * the category popup, then sends a city-list request. Each service result arrives in onResult,
 * which stores data in fields such as categoryList and itemsByCategory and posts a numbered
 * message to handler. ExperienceHandlerCallback then does the UI work. loadMarkersForCategory
 * rebuilds markerOptions and markerItems in parallel, and showMarkers puts them on the map. The
 * global ServerConfig is changed while this screen is open, and finish puts back the values saved
 * from AppPrefs.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.CityListResult;
import unnamed.CommonUtils;
import unnamed.DeviceGroup;
import unnamed.DisplayUtil;
import unnamed.ExperienceGridAdapter;
import unnamed.ExperienceGroupAdapter;
import unnamed.ExperienceHandlerCallback;
import unnamed.GroupAndMpResult;
import unnamed.ImageLoader;
import unnamed.LogUtil;
import unnamed.LoginResponse;
import unnamed.MarkerInfoWindowAdapter;
import unnamed.PinBitmapCallback;
import unnamed.PinBitmapCallbackTwo;
import unnamed.ProgramInfo;
import unnamed.ServerConfig;
import unnamed.StringUtils;
import unnamed.TaskCallback;
import unnamed.VideoInfo;

/**
 * Acts as its own click listener for views, markers, info windows and map taps. As a TaskCallback
 * it receives the service results.
 */
public class ExperienceActivity extends BaseBusinessActivity implements View.OnClickListener, 
		AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, TaskCallback {

	/**
	 * Read from AppPrefs in onCreate and written back into ServerConfig by finish. Each stays null
	 * when its preference is null or empty, and finish then leaves the reset value in place.
	 */
	String savedDeviceAddress, savedPassword, savedServerUrl;
	
	View mapTabIndicator;
	View listTabIndicator;
	
	TextView listTabText;
	TextView mapTabText;
	
	ImageView goLeftButton;
	ImageView goRightButton;
	
	RelativeLayout mapLayout;
	LinearLayout topLayout;

	/**
	 * Zoom used for the first camera position and for each later re-centring of the map.
	 */
	private static final int ZOOM_LEVEL = 8;
	/**
	 * Static, so it is shared by every instance of this activity. Slot i belongs to the category
	 * at position i of categoryList; the static accessors let pin callbacks fill it.
	 */
	private static Bitmap[] pinBitmaps;

	MapView mapView;
	AMap aMap;
	private MarkerInfoWindowAdapter infoWindowAdapter;
	private ImageLoader imageLoader;
	PopupWindow popupWindow;
	View popupView;
	
    TextView popAllText;
    public  ImageView popAllImage;
    public  TextView pressedText;
    RelativeLayout popAllLayout;

	private ListView popIconList;
	private ExperienceGroupAdapter iconAdapter;
	
	RelativeLayout titleLayout;
	
	public CustomProgressDialog progressDialog;
	
	TextView leftTitleText;
	TextView centerTitleText;
	TextView rightTitleText;
	
    /**
     * Set in onResult from the first entry of the city list.
     */
    public String deviceAddress;
    public String devicePassword;
    public String deviceUrlPath;
	LoginResponse responseData;
	
	/** The title of the info window built last. */
	public TextView extraTextView;
	public ExperienceGridAdapter gridAdapter;
	GridView gridView;
	
	/**
	 * Parsed with Double.valueOf in setUpMap to centre the map before any data arrives.
	 */
	String defaultLatitude = "28.01";
	String defaultLongitude = "120.71";
	
	/**
	 * -1 means all categories. Any other value is compared as a string with a group's groupId, not
	 * used as a list position.
	 */
	public int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.experience_page);
		
        mapView = (MapView) findViewById(R.id.map);
		// The MapView must get the saved state here, and it gets each later lifecycle call from
		// the overrides at the end of the class.
		mapView.onCreate(savedInstanceState);
		// The adapter and the loader must exist before setUpMap and initViews. setUpMap installs
		// the adapter, and initViews ends in loadMarkersForCategory, which reads
		// imageLoader.scale.
		infoWindowAdapter = new MarkerInfoWindowAdapter(this);
		imageLoader = new ImageLoader(this);
		setUpMap();
		initViews();
        
		// While this screen is open the service URL is the default one; finish restores the saved
		// URL.
		ServerConfig.serviceUrl = ServerConfig.defaultServiceUrl();

		// onFail and onProgress set the dialog to null after dismissing it, so a new one is
		// created only when none is held.
		if(progressDialog==null){
			progressDialog = CustomProgressDialog.show(this);
		}
		// The same null-and-empty test is applied to each of the three preferences before it is
		// kept.
		if(AppPrefs.getInstance(ExperienceActivity.this).getDeviceAddress() != null 
				&& StringUtils.isNotEmpty(AppPrefs.getInstance(ExperienceActivity.this).getDeviceAddress())){
			savedDeviceAddress = AppPrefs.getInstance(ExperienceActivity.this).getDeviceAddress();
		}
		if(AppPrefs.getInstance(ExperienceActivity.this).getPassword() != null 
				&& StringUtils.isNotEmpty(AppPrefs.getInstance(ExperienceActivity.this).getPassword())){
			savedPassword = AppPrefs.getInstance(ExperienceActivity.this).getPassword();
		}
		if(AppPrefs.getInstance(ExperienceActivity.this).getServerUrl() != null 
				&& StringUtils.isNotEmpty(AppPrefs.getInstance(ExperienceActivity.this).getServerUrl())){
			savedServerUrl = AppPrefs.getInstance(ExperienceActivity.this).getServerUrl();
		}
		// The result comes back through onResult or onFail; the progress dialog stays up until the
		// first onFail or onProgress.
		getCityListUIAction.request(1, this);
		progressDialog.show();

	}

	/**
	 * Finds the title bar, the tabs and the grid and sets up the category popup
	 */
	private void initViews() {
	    gridAdapter 	= new ExperienceGridAdapter(this);
        popupView   	= LayoutInflater.from(this).inflate(R.layout.experience_pop_view, null);
	
		// The title views and drawables are found by resource name through changeTheme rather than
		// by R constants.
		leftTitleText = (TextView) findViewById(changeTheme.getResourceId("common_title_left_txt", "id"));
		centerTitleText = (TextView) findViewById(changeTheme.getResourceId("common_title_center_txt", "id"));
	
		rightTitleText = (TextView) findViewById(changeTheme.getResourceId("common_title_right_txt", "id"));
		

		titleLayout = (RelativeLayout) findViewById(changeTheme.getResourceId("common_title_rl", "id"));
		leftTitleText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme.getResourceId("bar_btn_home", "drawable")));
		rightTitleText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme.getResourceId("screenshot_normal", "drawable")));
	
		leftTitleText.setOnClickListener(this);
	
		rightTitleText.setVisibility(View.GONE);
	
		centerTitleText.setText(getResources().getString(R.string.main_layout_8));
       
		gridView = (GridView) findViewById(R.id.experience_gv);
	    gridView.setAdapter(gridAdapter);
	
		goLeftButton = (ImageView) findViewById(changeTheme.getResourceId("map_go_left", "id"));
		goLeftButton.setOnClickListener(this);
		
		// This button is in the popup's layout, not the activity's, so it is the control that
		// closes the popup.
		goRightButton = (ImageView) popupView.findViewById(changeTheme.getResourceId("map_go_right", "id"));
		goRightButton.setOnClickListener(this);

		mapLayout = (RelativeLayout) findViewById(R.id.experience_map_layout);
		topLayout = (LinearLayout) findViewById(R.id.experience_top_layout);
		listTabIndicator = findViewById(R.id.experience_list_down);
		mapTabIndicator = findViewById(R.id.experience_map_down);

		listTabText = (TextView) findViewById(R.id.experience_list);
		mapTabText = (TextView) findViewById(R.id.experience_map);
		listTabText.setOnClickListener(this);
		mapTabText.setOnClickListener(this);
		// The list tab is selected first.
		switchTab(true);
		
		// Must run before selectCategory, which uses popAllLayout and iconAdapter. At startup
		// categoryList is still empty, so the map is only cleared.
		initPopupWindow();
	    
		selectedIndex = -1;   // select "ALL" when starting
		selectCategory(selectedIndex);
	}

	/**
	 * Creates the category popup window and its list
	 */
	private void initPopupWindow() {
		iconAdapter	= new ExperienceGroupAdapter(ExperienceActivity.this);
	    popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background is set so the window gets a drawable; focusable lets it take key and touch
        // input.
        popupWindow.setBackgroundDrawable(changeTheme.getDrawable(R.color.common_transparent));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // The popup takes two fifths of the screen width, and onClick shows it with an x offset of
        // three fifths, so it sits flush with the right edge. On a 1080 px screen it is 432 px
        // wide at offset 648, ending at 1080.
        int windowWidth = DisplayUtil.screenWidth*2/5;
       	popupWindow.setWidth(windowWidth);
        
        popAllText 	 = (TextView)   popupView.findViewById(R.id.experience_pop_all_txt);
        popAllImage  = (ImageView)  popupView.findViewById(R.id.experience_pop_all_img);
        popAllLayout = (RelativeLayout) popupView.findViewById(R.id.experience_pop_all_layout);
        // Tapping the "all" row selects every category.
        popAllLayout.setOnClickListener(this);
        
	    popIconList  = (ListView) popupView.findViewById(R.id.experience_icon_list);
	    popIconList.setAdapter(iconAdapter);
	}
	
	/**
	 * Handed to gridAdapter each time the activity resumes.
	 */
	public ArrayList itemList = new ArrayList();  // item list: all items
	/**
	 * Replaced by the group list of each GroupAndMpResult; holds DeviceGroup objects.
	 */
	public ArrayList categoryList = new ArrayList(); // category list: all categories of all items
	/**
	 * Keys are category ids as strings, because loadMarkersForCategory looks them up with
	 * String.valueOf(index).
	 */
	public HashMap itemsByCategory = new HashMap(); // key: category id => item list: all channels in a category
    
	@Override
	public void onFail(int serviceCode, String msg) {
		// Dismissing and nulling the dialog makes a repeat failure or progress call harmless.
		if(progressDialog!=null){
			LogUtil.log("tests", "----------2-------------");
			progressDialog.dismiss();
			progressDialog = null;
		}
		LogUtil.log("jdoe", msg);
	}
	
	@Override
	public void onProgress(Object msg, int process) {
		// The first progress report closes the spinner just as a failure does.
		if(progressDialog!=null){
			LogUtil.log("tests", "----------3-------------");
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onStart2() {
	}
	/**
	 * service response message handler
	 */	
	public  Handler handler = new Handler(new ExperienceHandlerCallback(this));

	@Override
	public void onResult(Object msg) {
		// Each result type stores its data and then posts a message with its own what code, 43, 2
		// or 107, for the handler to act on.
		if(msg instanceof CityListResult){
			CityListResult cityListResult = (CityListResult)msg;
			Message message = Message.obtain();
			message.what = 43;
			Bundle bundle = new Bundle();
			// The status travels under the key "key" whether or not any city came back.
			bundle.putInt("key", cityListResult.status);
			message.setData(bundle);
			if(cityListResult.cityList != null && cityListResult.cityList.size() != 0){
				// Only the first city is used: its channel becomes both the service username and
				// deviceAddress, and its endTime field holds an address.
				ServerConfig.username = ((ProgramInfo) cityListResult.cityList.get(0)).channel;
				ServerConfig.encryptedPassword = "1234";
				LogUtil.log("jdoe", ServerConfig.serviceUrl);
				deviceAddress = ((ProgramInfo) cityListResult.cityList.get(0)).channel;
				devicePassword = "1234";
				String cityUrl = ((ProgramInfo) cityListResult.cityList.get(0)).endTime;
				// For example "srv/live?id=7" gives "srv/live"; a string without '?' is kept
				// whole.
				int queryStart = cityUrl.indexOf('?');
				// keep only the part before the query string
				deviceUrlPath = queryStart >= 0 ? cityUrl.substring(0, queryStart) : cityUrl;
			}
			handler.sendMessage(message);
		} else if (msg instanceof LoginResponse) {
			// Kept for the handler, which is told with message code 2.
			responseData = (LoginResponse) msg;
			Message message = Message.obtain();
			message.what = 2;
			handler.sendMessage(message);
		} else if(msg instanceof GroupAndMpResult){
			GroupAndMpResult renResult = (GroupAndMpResult)msg;
			// The old per-category lists are cleared along with the new groups, so none from an
			// earlier load remain.
			categoryList = (ArrayList) renResult.groupList;
			itemsByCategory.clear();
			LogUtil.log("jdoe", "back");
			Message msg1 = Message.obtain();
			msg1.what = 107;
			handler.sendMessage(msg1);
		} 
	}

	@Override
	public void finish() {
		// Restores the global state this screen changed: resetConfig first, then each saved
		// non-null value, and only then the real finish.
		AppState.isForeground = false;
		ServerConfig.resetConfig();
		if(savedDeviceAddress != null){
			ServerConfig.username = savedDeviceAddress;
		}
		if(savedPassword != null){
			ServerConfig.encryptedPassword = savedPassword;
		}
		if(savedServerUrl != null){
			ServerConfig.serviceUrl = savedServerUrl;
		}
		super.finish();
	}

	@Override
	public void sendCMD(int arg0, Bundle arg1) {
	}

	@Override
	public Handler getUIHandler() {
		return null;
	}

	/**
	 * onClick handler
	 */
	@Override
	public void onClick(View v){
		// A null view is ignored.
		if(v == null){
			return;
		}else {
			if(v == leftTitleText){
				this.onBackPressed();
			}else if(v == listTabText){
				switchTab(true);
			}else if(v == mapTabText){
				// The map tab always switches back to all categories and rebuilds the pins
				// directly, without changing the highlight of the "all" row.
				selectedIndex = -1;
				switchTab(false);
				loadMarkersForCategory(selectedIndex);
			}else if(v == goLeftButton){
			    // The animation style is set before each show or dismiss, so opening slides in and
			    // closing slides out.
			    popupWindow.setAnimationStyle(R.anim.activity_push_right_in);
			    popupWindow.showAsDropDown(topLayout, DisplayUtil.screenWidth*3/5, 0);
			}else if(v == goRightButton){
				popupWindow.setAnimationStyle(R.anim.activity_push_right_out);
				popupWindow.dismiss();
			}else if(v == popAllLayout){
				selectedIndex = -1;
				selectCategory(selectedIndex);
			}
		}
	}
	
	/**
	 * 切换首页Tab选择时的界面
	 * @param isListTab
	 */
	private void switchTab(boolean isListTab) {
		if (isListTab) {
			// The selected tab gets blue text and its indicator, and its content is shown; the
			// other tab turns grey and its indicator and content are hidden.
			listTabText.setTextColor(Color.rgb(68, 144, 255));
			listTabIndicator.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.VISIBLE);
			mapTabText.setTextColor(Color.rgb(160, 160, 160));
			mapTabIndicator.setVisibility(View.GONE);
			mapLayout.setVisibility(View.GONE);
		} else {
			mapTabText.setTextColor(Color.rgb(68, 144, 255));
			mapTabIndicator.setVisibility(View.VISIBLE);
			mapLayout.setVisibility(View.VISIBLE);
			listTabText.setTextColor(Color.rgb(160, 160, 160));
			listTabIndicator.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
	}
	
	// options of the markers to show and the markers currently on the map
    public List markerOptions = new ArrayList();
    public List markers = new ArrayList();

    private Marker lastClickedMarker = null;
	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// Runs only while aMap is null, so the map is set up once.
		if (aMap == null) {
			LogUtil.log("jdoe", "setUpMap");
			aMap = mapView.getMap();
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
					new LatLng(Double.valueOf(defaultLatitude), Double.valueOf(defaultLongitude)), ZOOM_LEVEL));
			aMap.setInfoWindowAdapter(infoWindowAdapter);
			
			aMap.getUiSettings().setZoomControlsEnabled(false);
			// onMarkerClick and onMapClick work together through markerClicked and
			// lastClickedMarker.
			aMap.setOnMarkerClickListener(this);
			aMap.setOnInfoWindowClickListener(this);
			aMap.setOnMapClickListener(this);
		}
	}
	
	// selects a category (-1 for all), highlights "ALL" when it is chosen and shows its markers
	private void selectCategory(int index) {
        // The index is stored before the redraw, and the popup list is refreshed so its rows match
        // the new choice.
        selectedIndex = index;
        if(index == -1){
        	popAllLayout.setBackgroundResource(R.color.experience_pic_pressed);
        } else {
	         popAllLayout.setBackgroundResource(R.color.experience_pic_unpress);
        }
        iconAdapter.notifyDataSetChanged();
        
	    loadMarkersForCategory(selectedIndex);
	}
	
	/**
	 * Gives code outside the class a way to reach the private method.
	 */
	public static void selectCategory(ExperienceActivity theActivity, int index) {
		theActivity.selectCategory(index);
	}
	
	/**
	 * Plays the named video if its device is online
	 */
	public static void openMediaPlay(ExperienceActivity theActivity, String targetVideo){
	
		// Only markerItems is searched, so just the videos pinned on the map at that moment can be
		// found.
		VideoInfo video = new VideoInfo();
		video.mpId = targetVideo;
		// The last item with a matching id wins. If none matches, a new VideoInfo holding only
		// the id is checked.
		for (VideoInfo item : (ArrayList<VideoInfo>) theActivity.markerItems) {
			if (item.mpId.equals(targetVideo)) {
				video = item;
			}
		}

		// check if device is online, otherwise do not play video
		if (video.onlineFlag) {
			// The item is flagged to start playing on its own and is passed to
			// MonitorMediaPlayActivity under "monitor_media_play".
			video.playing = false;
			
			Intent videoIntent = new Intent();
			video.autoPlay = true;
			videoIntent.setClass(theActivity,
					MonitorMediaPlayActivity.class);
			videoIntent.putExtra("monitor_media_play", video);

			theActivity.startActivity(videoIntent);
		} else {
			CommonUtils.showLongToast(theActivity.getApplicationContext(), theActivity.getResources()
					.getString(R.string.device_offline));
		}
	}
	
	/**
	 * Plays the named video if its device is online
	 */
	private void openMediaPlay2(String targetVideo) {
		// Uses the same lookup, online check and launch as openMediaPlay, on this instance.
		VideoInfo video = new VideoInfo();
		video.mpId = targetVideo;
		for (VideoInfo item : (ArrayList<VideoInfo>) markerItems) {
			if (item.mpId.equals(targetVideo)) {
				video = item;
			}
		}

		// check if device is online, otherwise do not play video
		if (video.onlineFlag) {
			video.playing = false;
			
			Intent videoIntent = new Intent();
			video.autoPlay = true;
			videoIntent.setClass(this,
					MonitorMediaPlayActivity.class);
			videoIntent.putExtra("monitor_media_play", video);

			startActivity(videoIntent);
		} else {
			CommonUtils.showLongToast(getApplicationContext(), getResources()
					.getString(R.string.device_offline));
		}
	}

    /**
     * Set by a marker tap and cleared by the next map tap.
     */
    boolean markerClicked = false;
    
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the event unconsumed, so the map's default marker handling still
		// runs.
		markerClicked = true;
		lastClickedMarker = marker;
		return false;
	}
	
	@Override
	public void onMapClick(LatLng latLng) {
		// The first map tap after a marker tap only clears the flag. Later taps hide the info
		// window of the last tapped marker if it is open.
		if (markerClicked) {
			markerClicked = false;
		} else {
			// if last clicked marker is neither null nor hidden, handle click
			if (lastClickedMarker != null && lastClickedMarker.isInfoWindowShown()) {
				lastClickedMarker.hideInfoWindow();
			}
		}
	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {
	}
	
	/**
	 * Parallel to markerOptions: entry i of each comes from the same VideoInfo, and openMediaPlay
	 * searches this list by mpId.
	 */
	public ArrayList markerItems = new ArrayList();
	
	public static ImageLoader getImageLoader(ExperienceActivity theActivity){
		return theActivity.imageLoader; 
	}
	
	public static ExperienceGroupAdapter getIconAdapter(ExperienceActivity theActivity){
		return theActivity.iconAdapter;
	}
	
	public static Bitmap[] getPinBitmaps(){
		return pinBitmaps;
	}
	/**
	 * Returns the array it stored, so a caller can assign and read in one step.
	 */
	public static Bitmap[] setPinBitmaps(Bitmap[] bitmaps){
		pinBitmaps = bitmaps;
		return pinBitmaps;
	}

	/**
	 * Builds the markers of a category (-1 for all categories) and shows them on the map
	 * @param targetIndex
	 */
	private void loadMarkersForCategory(int targetIndex) {
		
		// Both lists are emptied first so a rebuild never adds to the pins of an earlier category.
		markerOptions.clear();
		markerItems.clear();
		BitmapDescriptor pinBitmapDescriptor = null;
		if(targetIndex != -1){

			DeviceGroup group = null;	
			// An index of 3 matches the group whose groupId is "3". If no group matches, nothing
			// is drawn and the map keeps its old pins.
			for(DeviceGroup tmpGroup: (ArrayList<DeviceGroup>) categoryList){
				if(String.valueOf(targetIndex).equals(tmpGroup.groupId)){
					group = tmpGroup;
					break;
				}
			}
			
			if(group != null){
				
				Bitmap tmpImage = BitmapFactory.decodeResource(getResources(),R.drawable.pin_default);
				Matrix matrix = new Matrix();
				// The default pin is scaled to 56 by 72 times imageLoader.scale. A 28 by 36 source
				// with scale 2.0 gets factors 4.0 and 4.0 and becomes 112 by 144.
				float scaleWidht = (float)(imageLoader.scale * (56.0/tmpImage.getWidth()));
				float scaleHeight = (float)(imageLoader.scale * (72.0/tmpImage.getHeight()));
				matrix.postScale(scaleWidht, scaleHeight);
				Bitmap resizedPinImage = Bitmap.createBitmap(tmpImage, 0, 0, tmpImage.getWidth(), tmpImage.getHeight(), matrix, true);
				// Pin source in order: the static slot for this group's position, then the
				// loader's cache, then an asynchronous load. The cache key is the icon URL with
				// every non-word character removed, so "a/b-c.png" becomes "abcpng".
				if(pinBitmaps[categoryList.indexOf(group)] != null){
					LogUtil.log("jdoe", "pin"+group.groupName);
					resizedPinImage = pinBitmaps[categoryList.indexOf(group)];
				}else if(group.mapIconUrl != null && StringUtils.isNotEmpty(group.mapIconUrl)){
					if(imageLoader.getCachedBitmap(group.mapIconUrl.replaceAll("[^\\w]", "")) != null){
						resizedPinImage = imageLoader.getCachedBitmap(group.mapIconUrl.replaceAll("[^\\w]", ""));
					}else{
						// Whatever the loader returns is used now; PinBitmapCallback gets the
						// picture when it arrives.
						resizedPinImage = imageLoader.loadBitmap(group.mapIconUrl, new PinBitmapCallback(ExperienceActivity.this),true);
					}
					
				}
				if(resizedPinImage != null){
					// A recycled bitmap can't be drawn, so a copy of the cached picture is taken
					// instead.
					if(resizedPinImage.isRecycled() && group.mapIconUrl != null && StringUtils.isNotEmpty(group.mapIconUrl)){
						resizedPinImage = Bitmap.createBitmap(imageLoader.getCachedBitmap(group.mapIconUrl.replaceAll("[^\\w]", "")));
					}
					pinBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resizedPinImage);
				}else{
					// With no picture at all, a fresh default pin is scaled the same way as above.
					Bitmap tmpImage1 = BitmapFactory.decodeResource(getResources(),R.drawable.pin_default);
					Matrix matrix1 = new Matrix();
					float scaleWidht1 = (float)(imageLoader.scale * (56.0/tmpImage1.getWidth()));
					float scaleHeight1 = (float)(imageLoader.scale * (72.0/tmpImage1.getHeight()));
					matrix1.postScale(scaleWidht1, scaleHeight1);
					Bitmap resizedPinImage1 = Bitmap.createBitmap(tmpImage1, 0, 0, tmpImage1.getWidth(), tmpImage1.getHeight(), matrix1, true);
					pinBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resizedPinImage1);
				}
				
				// The items come from itemsByCategory here. The all branch reads group.mpList
				// instead.
				ArrayList categoryLists = (ArrayList) itemsByCategory.get(String.valueOf(targetIndex));
				for (VideoInfo item : (ArrayList<VideoInfo>) categoryLists) {
					// Only items with both coordinates present and greater than zero get a pin. A
					// value that is not a number makes parseDouble throw NumberFormatException.
					if ((item.latitude != null && item.longitude != null)
							&& (Double.parseDouble(item.latitude) > 0.0 && Double.parseDouble(item.longitude) > 0.0)) {
						MarkerOptions aLocationMarkerOption = new MarkerOptions();
						aLocationMarkerOption.position(new LatLng(Double
								.parseDouble(item.latitude), Double
								.parseDouble(item.longitude)));
						// The title carries mpId, the id openMediaPlay matches on.
						aLocationMarkerOption.title(item.mpId);
						aLocationMarkerOption.icon(pinBitmapDescriptor);
						markerOptions.add(aLocationMarkerOption);
						markerItems.add(item);
					}
				}
				
				showMarkers(markerOptions);
			}	
		} else {
			// Each group picks its own pin in the same order as the single-category branch, but
			// its items come from the group's own mpList.
			for (DeviceGroup group : (ArrayList<DeviceGroup>)categoryList) {
				Bitmap tmpImage = BitmapFactory.decodeResource(getResources(),R.drawable.pin_default);
				Matrix matrix = new Matrix();
				float scaleWidht = (float)(imageLoader.scale * (56.0/tmpImage.getWidth()));
				float scaleHeight = (float)(imageLoader.scale * (72.0/tmpImage.getHeight()));
				matrix.postScale(scaleWidht, scaleHeight);
				Bitmap resizedPinImage = Bitmap.createBitmap(tmpImage, 0, 0, tmpImage.getWidth(), tmpImage.getHeight(), matrix, true);
				if(pinBitmaps[categoryList.indexOf(group)] != null){
					LogUtil.log("jdoe", "pin"+group.groupName);
					resizedPinImage = pinBitmaps[categoryList.indexOf(group)];
				}else if(group.mapIconUrl != null && StringUtils.isNotEmpty(group.mapIconUrl)){
					if(imageLoader.getCachedBitmap(group.mapIconUrl.replaceAll("[^\\w]", "")) != null){
						resizedPinImage = imageLoader.getCachedBitmap(group.mapIconUrl.replaceAll("[^\\w]", ""));
					}else{
						// The returned bitmap is ignored here: the default pin stays until
						// PinBitmapCallbackTwo or the cache provides the icon on a later rebuild.
						imageLoader.loadBitmap(group.mapIconUrl, new PinBitmapCallbackTwo(ExperienceActivity.this),true);
					}
					
				}
				LogUtil.log("jdoe", "Recycled:"+resizedPinImage.isRecycled());
				if(resizedPinImage != null){
					if(resizedPinImage.isRecycled() && group.mapIconUrl != null && StringUtils.isNotEmpty(group.mapIconUrl)){
						resizedPinImage = Bitmap.createBitmap(imageLoader.getCachedBitmap(group.mapIconUrl.replaceAll("[^\\w]", "")));
					}
					pinBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resizedPinImage);
				}else{
					// With no descriptor, no icon is set and the marker uses the map's default
					// look.
					pinBitmapDescriptor = null;
				}
				
				ArrayList categoryLists = (ArrayList) group.mpList;
				for (VideoInfo item : (ArrayList<VideoInfo>) categoryLists) {
					if ((item.latitude != null && item.longitude != null)
							&& (Double.parseDouble(item.latitude) > 0.0 && Double.parseDouble(item.longitude) > 0.0)) {
						MarkerOptions aLocationMarkerOption = new MarkerOptions();
						
						LatLng latlng = new LatLng(Double
								.parseDouble(item.latitude), Double
								.parseDouble(item.longitude));
						// The camera follows each accepted item, but showMarkers then centres on
						// the first pin.
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,
								ZOOM_LEVEL));
						aLocationMarkerOption.position(latlng);
						aLocationMarkerOption.title(item.mpId);
						if(pinBitmapDescriptor != null){
							aLocationMarkerOption.icon(pinBitmapDescriptor);
						}
						
						markerOptions.add(aLocationMarkerOption);
						markerItems.add(item);
					}
				}
			}
			
			showMarkers(markerOptions);
		}
	}//end of function loadMarkersForCategory()
 	
    private void showMarkers(List markerOptionlst) {
        // Old pins and Marker handles are removed, and the camera centres on the first new pin if
        // there is one.
        if (markerOptionlst.size() >= 0) {
            aMap.clear();
        	markers.clear();
	        if (markerOptionlst.size() > 0) {
	            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(((MarkerOptions) markerOptionlst.get(0))
	                        .getPosition(), ZOOM_LEVEL));
	         }
        }
        // 将新的marker添加到地图中
        for (MarkerOptions markerOption : (List<MarkerOptions>) markerOptionlst) {
        	// markers keeps the Marker objects in the same order as the options.
        	markers.add(aMap.addMarker(markerOption));
        }
    }

	@Override
	protected void onResume() {
		mapView.onResume();
		// itemList is given to the grid again on every resume, so changes made while the activity
		// was paused are shown.
		if (gridAdapter != null && itemList != null) {
			gridAdapter.setItems(itemList);
			gridAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// The MapView is released before the activity itself is torn down.
		mapView.onDestroy();
		super.onDestroy();
	}

}
