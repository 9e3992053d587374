/*
 * Runs a map screen for building a named route out of video-monitor devices. Devices come either
 * from a location query or from a list cached in AppState; they appear as markers and can be found
 * through a group list or a keyword search shown in a side popup. The route's points live in a
 * LinePlanDao keyed by the user id and the route name from the intent. refreshRoads re-reads those
 * points to fill the draggable route list and redraw the route polyline. Network results arrive in
 * finishProgress or errorProgress, which store data in fields and post numbered messages to
 * RoadsPlanHandler, while helper listeners reach private state through the static accessors. The
 * shared ServerConfig holds the traffic account while this screen is in front and the other stored
 * account while it is paused.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.ixvelor.android.surfingeyes.server.ui.DragListView.DragListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.CommonUtils;
import unnamed.DeviceGroup;
import unnamed.DeviceListResponse;
import unnamed.DisplayUtil;
import unnamed.DragListAdapter;
import unnamed.DragListener;
import unnamed.GroupListResult;
import unnamed.LinePlanDao;
import unnamed.LocationExpandableAdapter;
import unnamed.LocationQuery;
import unnamed.LocationRefreshListener;
import unnamed.LogUtil;
import unnamed.LoginResponse;
import unnamed.MpListByGroupResult;
import unnamed.PlaceInfo;
import unnamed.RoadsPlanChildClickListener;
import unnamed.RoadsPlanGroupClickListener;
import unnamed.RoadsPlanHandler;
import unnamed.RoadsPlanInfoWindowAdapter;
import unnamed.SearchListAdapter;
import unnamed.ServerConfig;
import unnamed.StringUtils;
import unnamed.VideoInfo;

/**
 * The activity implements the listener interfaces itself, so map clicks, view clicks, drag-list
 * events and network callbacks all land on this one instance and share its fields.
 */
public class RoadsPlanActivity extends TrafficBaseActivity implements
        LocationRefreshListener, OnClickListener, OnInfoWindowClickListener, OnMapClickListener, OnMarkerClickListener, DragListener {

    /**
     * Zoom used by every camera move here: the first view in setUpMap and each of the three focus
     * methods.
     */
    private static final int ZOOM_LEVEL = 13;

    /**
     * Built only when no device list is cached; its coordinates are the defaults below and its
     * range is routeLimit.
     */
    LocationQuery routeRequest;

    //用于存放分组
    private GroupListResult routeResponse;
    //用于存放分组下设备列表
    private MpListByGroupResult trafficResponse;

    /**
     * Replaced by the result's own list when a group list arrives; selectedGroup indexes into it
     * when one group's devices arrive.
     */
    private ArrayList<DeviceGroup> groups = new ArrayList<DeviceGroup>();
    /**
     * Written through setSelectedGroup; finishProgress puts an arriving device list into the group
     * at this index.
     */
    private int selectedGroup;
    /**
     * refreshUI shows loadingBar while this is true; it is cleared when a group's devices arrive
     * or a request fails.
     */
    private boolean loadingRoads = false;
    private ExpandableListView expandableList;
    private LocationExpandableAdapter roadsAdapter;
    private ProgressBar loadingBar;
    private ImageView mapGoLeft, mapGoRight;
    MapView mapView;
    public AMap map;
    private View popupView;
    RelativeLayout trafficAreaLayout;
    private PopupWindow popupWindow;
    private RoadsPlanInfoWindowAdapter infoWindowAdapter;
    public TextView infoText;
    /**
     * Default map centre as decimal-degree strings; they feed both the first camera position and
     * the location query, and Double.valueOf throws on a value that is not a number.
     */
    String latitude = "28.01", longitude = "120.71";
    /**
     * Markers on the map, indexed like roadMarkerOptions: focusVideo, focusPoint and refreshMarker
     * find an index in the options list and use it on this one.
     */
    public List<Marker> roadMarkers = new ArrayList<Marker>();
    public List<MarkerOptions> roadMarkerOptions = new ArrayList<MarkerOptions>();
    /**
     * Every device received, the source that the keyword search filters; searchResults holds what
     * the search list shows and starts as a full copy.
     */
    public List<VideoInfo> allRoads = new ArrayList<VideoInfo>();
    public List<VideoInfo> searchResults = new ArrayList<VideoInfo>();
    /**
     * Anchor the popup drops down from when the left arrow opens it.
     */
    public LinearLayout searchLayout;
    private RelativeLayout routePlanningLayout;
    public CustomProgressDialog progressDialog;
    private ListView searchResultList;
    private SearchListAdapter searchAdapter;

    /**
     * Passed as the range of the location query built in onCreate.
     */
    private int routeLimit = 1000000000;

    private String routeName;
    private TextView routeNameText;

    private TextView leftText, rightText;

    private LinearLayout showRoadsLayout, noDataLayout;
    boolean loading;
    private ImageView upImage;
    private ImageView downImage;
    private DragListView roadsLineList;
    private DragListAdapter roadsLineAdapter;
    private Drawable upIcon, downIcon;
    /**
     * The single route line; drawRoute removes it before adding a new one, so redraws never stack
     * lines.
     */
    private Polyline routeLine;
    RelativeLayout titleLayout;
    EditText searchInput;
    InputMethodManager inputMethodManager;
    TextView searchButton;
    /**
     * Owns the route's stored points; every read and write here passes routeQuery to pick this
     * route's points.
     */
    private LinePlanDao routeStore;
    private PlaceInfo routeQuery;
    public ImageView starImage;

    OnGroupClickListener groupClickListener = new RoadsPlanGroupClickListener(this);

    OnChildClickListener childClickListener = new RoadsPlanChildClickListener(this);

    TextView titleLeftText;

    TextView titleCenterText;

    TextView titleRightText;

    /**
     * Receives the numbered messages posted from onCreate, the search and finishProgress.
     */
    Handler handler = new RoadsPlanHandler(this, this);

    /**
     * Set by onMarkerClick so that the next map click only clears it instead of hiding an info
     * window.
     */
    boolean markerClicked = false;

    // Accessors used by the list, search and handler helpers.
    public static int setSelectedGroup(RoadsPlanActivity activity, int position) {
        // finishProgress later fills groups.get(selectedGroup) with the devices that arrive, so
        // this index decides which group receives them.
        activity.selectedGroup = position;
        return position;
    }

    public static LocationExpandableAdapter getRoadsAdapter(RoadsPlanActivity activity) {
        return activity.roadsAdapter;
    }

    /**
     * Opens the player for a device id; see openMediaPlayer for how the id is matched.
     */
    public static void startMediaPlayer(RoadsPlanActivity activity, String id) {
        activity.openMediaPlayer(id);
    }

    public static void showMarkers(RoadsPlanActivity activity, List<MarkerOptions> optionsList) {
        activity.addMarkers(optionsList);
    }

    public static boolean setLoadingRoads(RoadsPlanActivity activity, boolean value) {
        activity.loadingRoads = true;
        return true;
    }

    public static ExpandableListView getExpandableList(RoadsPlanActivity activity) {
        return activity.expandableList;
    }

    public static void toggleGroup(RoadsPlanActivity activity, int position) {
        activity.toggleGroupAt(position);
    }

    public static ArrayList<DeviceGroup> getGroups(RoadsPlanActivity activity) {
        return activity.groups;
    }

    public static void selectGroupAt(RoadsPlanActivity activity, int position) {
        activity.selectGroup(position);
    }

    public static PopupWindow getPopupWindow(RoadsPlanActivity activity) {
        return activity.popupWindow;
    }

    public static SearchListAdapter getSearchAdapter(RoadsPlanActivity activity) {
        return activity.searchAdapter;
    }

    public static ListView getSearchResultList(RoadsPlanActivity activity) {
        return activity.searchResultList;
    }

    public static String getRouteName(RoadsPlanActivity activity) {
        return activity.routeName;
    }

    public static LinePlanDao getRouteStore(RoadsPlanActivity activity) {
        return activity.routeStore;
    }

    /**
     * Returns how many points the route has in the store, after the list and the line have been
     * redrawn.
     */
    public static int refreshRouteList(RoadsPlanActivity activity) {
        return activity.refreshRoads();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.keepActivities = false;
        setContentView(R.layout.roads_plan_page);
        // The name keys the stored points and becomes the panel title; getStringExtra gives null
        // when the extra is absent.
        routeName = getIntent().getStringExtra("name");
        LogUtil.debug("RoadsPlan", routeName);
        // This query, built from the current user id and the route name in the intent, selects
        // which stored points belong to this route in every store call.
        routeQuery = new PlaceInfo();
        routeQuery.name = AppPrefs.getInstance(this).getUserId();
        routeQuery.address = routeName;
        // routeQuery and routeStore must both exist before refreshRoads runs at the end of this
        // method.
        routeStore = new LinePlanDao(this);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs its lifecycle calls forwarded, and onCreate must reach it before setUpMap
        // asks it for the map.
        mapView.onCreate(savedInstanceState);
        upIcon = getApplication().getResources().getDrawable(
                R.drawable.map_plan_icon_up);
        downIcon = getApplication().getResources().getDrawable(
                R.drawable.map_plan_icon_down);
        infoWindowAdapter = new RoadsPlanInfoWindowAdapter(this);
        popupView = LayoutInflater.from(this).inflate(
                R.layout.traffic_pop_view, null);
        titleLeftText = (TextView) findViewById(changeTheme.getResourceId(
                "common_title_left_txt", "id"));
        titleCenterText = (TextView) findViewById(changeTheme.getResourceId(
                "common_title_center_txt", "id"));
        titleRightText = (TextView) findViewById(changeTheme.getResourceId(
                "common_title_right_txt", "id"));
        titleLayout = (RelativeLayout) findViewById(changeTheme.getResourceId(
                "common_title_rl", "id"));
        titleLeftText.setOnClickListener(this);
        titleRightText.setVisibility(View.GONE);
        titleCenterText.setText("路径规划");
        // The group list, the search list and the right arrow live inside the popup's own view, so
        // they are looked up on popupView rather than on the activity layout.
        expandableList = (ExpandableListView) popupView
                .findViewById(changeTheme.getResourceId("location_list", "id"));
        expandableList.setGroupIndicator(null);
        expandableList.setDivider(null);
        expandableList.setDividerHeight(0);
        expandableList.setOnGroupClickListener(groupClickListener);
        expandableList.setOnChildClickListener(childClickListener);
        roadsAdapter = new LocationExpandableAdapter(this, this);
        expandableList.setAdapter(roadsAdapter);
        searchResultList = (ListView) popupView
                .findViewById(R.id.search_result_list);
        // The search list stays hidden until a search succeeds; the group list is what the popup
        // shows first.
        searchResultList.setVisibility(View.GONE);
        searchAdapter = new SearchListAdapter(this, this);
        searchResultList.setAdapter(searchAdapter);
        loadingBar = (ProgressBar) findViewById(R.id.is_loadding);
        loadingBar.setVisibility(View.GONE);
        this.trafficAreaLayout = (RelativeLayout) popupView
                .findViewById(changeTheme.getResourceId("traffic_area_layout", "id"));
        searchLayout = (LinearLayout) findViewById(changeTheme.getResourceId(
                "traffic_search_layout", "id"));
        searchInput = (EditText) findViewById(changeTheme.getResourceId(
                "traffic_search_input", "id"));
        searchButton = (TextView) findViewById(changeTheme.getResourceId("traffic_search",
                "id"));
        searchButton.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mapGoLeft = (ImageView) findViewById(changeTheme.getResourceId("map_go_left", "id"));
        mapGoLeft.setOnClickListener(this);
        mapGoRight = (ImageView) popupView.findViewById(changeTheme.getResourceId(
                "map_go_right", "id"));
        mapGoRight.setOnClickListener(this);
        routePlanningLayout = (RelativeLayout) findViewById(changeTheme.getResourceId(
                "route_planning_layout", "id"));
        // The route panel starts closed; the up arrow opens it.
        routePlanningLayout.setVisibility(View.GONE);
        // The popup is three fifths of the screen wide: on a 1080-pixel screen that is 648, and
        // the left-arrow branch offsets it by 432 from the search bar's left edge.
        popupWindow = new PopupWindow(popupView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(changeTheme
                .getDrawable(R.color.common_transparent));
        popupWindow.setOutsideTouchable(false);
        // Focusable, so the popup takes input focus and key events while it is shown.
        popupWindow.setFocusable(true);
        popupWindow
                .setWidth((DisplayUtil.screenWidth * 3) / 5);
        routeNameText = (TextView) findViewById(R.id.route_planning_layout_text);
        routeNameText.setText(routeName);
        leftText = (TextView) findViewById(R.id.route_planning_layout_left_text);
        leftText.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.route_planning_layout_right_text);
        rightText.setOnClickListener(this);
        showRoadsLayout = (LinearLayout) findViewById(R.id.route_planning_layout_show_roads);
        showRoadsLayout.setVisibility(View.VISIBLE);
        noDataLayout = (LinearLayout) findViewById(R.id.route_planning_layout_show_roads_nodata);
        noDataLayout.setVisibility(View.VISIBLE);
        upImage = (ImageView) findViewById(R.id.route_planning_layout_up_img);
        upImage.setImageDrawable(upIcon);
        upImage.setOnClickListener(this);
        downImage = (ImageView) findViewById(R.id.route_planning_layout_down_img);
        downImage.setImageDrawable(downIcon);
        downImage.setOnClickListener(this);
        roadsLineList = (DragListView) findViewById(R.id.roads_line_list);
        // Hidden here; refreshRoads decides between this list and the empty-state layout from the
        // stored point count.
        roadsLineList.setVisibility(View.GONE);
        roadsLineAdapter = new DragListAdapter(this);
        // Reorder, click and delete events from the route list come back through onListUpdated,
        // onItemClick and onItemDelete.
        roadsLineAdapter.setListener(this);
        roadsLineList.setAdapter(roadsLineAdapter);
        starImage = (ImageView) findViewById(R.id.title_star);
        starImage.setVisibility(View.GONE);
        AppState.trafficPageOpened = true;

        // The shared ServerConfig is switched to the traffic account before any request starts in
        // this method; onPause switches it back.
        ServerConfig.resetConfig();
        ServerConfig.username = AppPrefs.getInstance(this)
                .getTrafficUsername();
        ServerConfig.password = AppPrefs.getInstance(this)
                .getTrafficPassword();
        ServerConfig.serviceUrl = AppPrefs.getInstance(this)
                .getTrafficServiceUrl();
        // The dialog stays up until a response, an error or marker placement dismisses it and sets
        // it to null; later code recreates it on demand.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.show(this);
        }
        progressDialog.show();
        // setUpMap must come before refreshRoads, because drawing the route line needs map to be
        // set.
        setUpMap();
        refreshRoads();
        // With a device list cached from an earlier load, both lists are filled from it and
        // message 81 is posted without a network call. Otherwise a location query around the
        // default centre starts, and finishProgress fills the cache when the device list arrives.
        if (AppState.cachedDevices != null) {
            allRoads.clear();
            searchResults.clear();
            allRoads.addAll(AppState.cachedDevices);
            searchResults.addAll(AppState.cachedDevices);
            handler.sendEmptyMessage(81);
        } else {
            routeRequest = new LocationQuery();
            routeRequest.latitude = latitude;
            routeRequest.longitude = longitude;
            routeRequest.range = routeLimit;
            startQuery(routeRequest);
        }
    }

    /**
     * Flips one group row between expanded and collapsed; reached through the static toggleGroup.
     */
    private void toggleGroupAt(int position) {
        LogUtil.debug("RoadsPlan", "3");
        if (expandableList.isGroupExpanded(position)) {
            expandableList.collapseGroup(position);
        } else {
            expandableList.expandGroup(position);
        }
    }

    /**
     * The null check makes this run once, so a second call cannot re-centre the camera or register
     * the listeners again. The camera starts on the default centre at ZOOM_LEVEL, info windows are
     * drawn by infoWindowAdapter, and marker, info-window and map clicks all return to this
     * activity.
     */
    private void setUpMap() {
        if (map == null) {
            LogUtil.debug("RoadsPlan", "setUpMap");
            map = mapView.getMap();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(Double.valueOf(latitude),
                            Double.valueOf(longitude)), ZOOM_LEVEL);
            map.moveCamera(cameraUpdate);
            map.setInfoWindowAdapter(infoWindowAdapter);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.setOnMarkerClickListener(this);
            map.setOnInfoWindowClickListener(this);
            map.setOnMapClickListener(this);
        }
    }

    private void initViews() {
        upIcon = getApplication().getResources().getDrawable(
                R.drawable.map_plan_icon_up);
        downIcon = getApplication().getResources().getDrawable(
                R.drawable.map_plan_icon_down);
        infoWindowAdapter = new RoadsPlanInfoWindowAdapter(this);
        popupView = LayoutInflater.from(this).inflate(
                R.layout.traffic_pop_view, null);
        titleLeftText = (TextView) findViewById(changeTheme.getResourceId(
                "common_title_left_txt", "id"));
        titleCenterText = (TextView) findViewById(changeTheme.getResourceId(
                "common_title_center_txt", "id"));
        titleRightText = (TextView) findViewById(changeTheme.getResourceId(
                "common_title_right_txt", "id"));
        titleLayout = (RelativeLayout) findViewById(changeTheme.getResourceId(
                "common_title_rl", "id"));
        titleLeftText.setOnClickListener(this);
        titleRightText.setVisibility(View.GONE);
        titleCenterText.setText("路径规划");
        expandableList = (ExpandableListView) popupView
                .findViewById(changeTheme.getResourceId("location_list", "id"));
        expandableList.setGroupIndicator(null);
        expandableList.setDivider(null);
        expandableList.setDividerHeight(0);
        expandableList.setOnGroupClickListener(groupClickListener);
        expandableList.setOnChildClickListener(childClickListener);
        roadsAdapter = new LocationExpandableAdapter(this, this);
        expandableList.setAdapter(roadsAdapter);
        searchResultList = (ListView) popupView
                .findViewById(R.id.search_result_list);
        searchResultList.setVisibility(View.GONE);
        searchAdapter = new SearchListAdapter(this, this);
        searchResultList.setAdapter(searchAdapter);
        loadingBar = (ProgressBar) findViewById(R.id.is_loadding);
        loadingBar.setVisibility(View.GONE);
        this.trafficAreaLayout = (RelativeLayout) popupView
                .findViewById(changeTheme.getResourceId("traffic_area_layout", "id"));
        searchLayout = (LinearLayout) findViewById(changeTheme.getResourceId(
                "traffic_search_layout", "id"));
        searchInput = (EditText) findViewById(changeTheme.getResourceId(
                "traffic_search_input", "id"));
        searchButton = (TextView) findViewById(changeTheme.getResourceId("traffic_search",
                "id"));
        searchButton.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mapGoLeft = (ImageView) findViewById(changeTheme.getResourceId("map_go_left", "id"));
        mapGoLeft.setOnClickListener(this);
        mapGoRight = (ImageView) popupView.findViewById(changeTheme.getResourceId(
                "map_go_right", "id"));
        mapGoRight.setOnClickListener(this);
        routePlanningLayout = (RelativeLayout) findViewById(changeTheme.getResourceId(
                "route_planning_layout", "id"));
        routePlanningLayout.setVisibility(View.GONE);
        popupWindow = new PopupWindow(popupView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(changeTheme
                .getDrawable(R.color.common_transparent));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow
                .setWidth((DisplayUtil.screenWidth * 3) / 5);
        routeNameText = (TextView) findViewById(R.id.route_planning_layout_text);
        routeNameText.setText(routeName);
        leftText = (TextView) findViewById(R.id.route_planning_layout_left_text);
        leftText.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.route_planning_layout_right_text);
        rightText.setOnClickListener(this);
        showRoadsLayout = (LinearLayout) findViewById(R.id.route_planning_layout_show_roads);
        showRoadsLayout.setVisibility(View.VISIBLE);
        noDataLayout = (LinearLayout) findViewById(R.id.route_planning_layout_show_roads_nodata);
        noDataLayout.setVisibility(View.VISIBLE);
        upImage = (ImageView) findViewById(R.id.route_planning_layout_up_img);
        upImage.setImageDrawable(upIcon);
        upImage.setOnClickListener(this);
        downImage = (ImageView) findViewById(R.id.route_planning_layout_down_img);
        downImage.setImageDrawable(downIcon);
        downImage.setOnClickListener(this);
        roadsLineList = (DragListView) findViewById(R.id.roads_line_list);
        roadsLineList.setVisibility(View.GONE);
        roadsLineAdapter = new DragListAdapter(this);
        roadsLineAdapter.setListener(this);
        roadsLineList.setAdapter(roadsLineAdapter);
        starImage = (ImageView) findViewById(R.id.title_star);
        starImage.setVisibility(View.GONE);
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(popupView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(changeTheme
                .getDrawable(R.color.common_transparent));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow
                .setWidth((DisplayUtil.screenWidth * 3) / 5);
    }

    /**
     * Collapses each expanded group; the loop is bounded by the adapter's group count, so with
     * zero groups it does nothing.
     */
    private void collapseAllGroups() {
        for (int i = 0; i < roadsAdapter.getGroupCount(); i++) {
            if (expandableList.isGroupExpanded(i)) {
                expandableList.collapseGroup(i);
            }
        }
    }

    private void selectGroup(int position) {
        LogUtil.debug("RoadsPlan", "4");
        expandableList.setSelectedGroup(position);
    }

    /**
     * Called for a group row. The indicator shows map_btn_up when the group is open and
     * map_btn_down when it is closed, and loadingBar follows loadingRoads. It reads the list's
     * current state, so it reflects any expand or collapse that has already happened.
     */
    @Override
    public void refreshUI(int position, View indicatorImageView,
                          View loadingImageView) {
        LogUtil.debug("RoadsPlan", "5");
        if (expandableList.isGroupExpanded(position)) {
            ((ImageView) indicatorImageView)
                    .setImageDrawable(getApplication().getResources()
                            .getDrawable(R.drawable.map_btn_up));
            indicatorImageView.setVisibility(View.VISIBLE);
        } else {
            ((ImageView) indicatorImageView)
                    .setImageDrawable(getApplication().getResources()
                            .getDrawable(R.drawable.map_btn_down));
            indicatorImageView.setVisibility(View.VISIBLE);
        }
        if (loadingRoads) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * implements the onClickListener
     */
    @Override
    public void onClick(View v) {
        // Each branch matches the clicked view by reference against the fields set in onCreate.
        if (v == titleLeftText) {
            // 返回
            this.onBackPressed();
        } else if (v == searchButton) {
            // 搜索
            if (StringUtils.isNotEmpty(searchInput
                    .getText().toString())) {
                popupWindow
                        .setAnimationStyle(R.anim.activity_push_right_out);
                popupWindow.dismiss();
                CommonUtils.hideKeyboard(inputMethodManager,
                        searchInput);
                if (progressDialog == null) {
                    progressDialog = CustomProgressDialog
                            .show(this);
                }
                progressDialog.show();
                String keyword = searchInput.getText().toString();
                ArrayList<VideoInfo> newRoads = new ArrayList<VideoInfo>();
                // Keeps online devices whose name contains the keyword as a case-sensitive
                // substring: "Gate" matches "East Gate" but not "east gate".
                for (VideoInfo road : allRoads) {
                    if (road.onlineFlag && road.mpName.contains(keyword)) {
                        newRoads.add(road);
                    }
                }
                // With matches, searchResults is replaced and message 82 is posted while the
                // dialog is still up. With none, the dialog closes here, searchResults keeps its
                // old content and message 83 is posted.
                if (newRoads.size() > 0) {
                    searchResults.clear();
                    searchResults.addAll(newRoads);
                    Message msg = new Message();
                    msg.what = 82;
                    handler.sendMessage(msg);
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    Message msg = new Message();
                    msg.what = 83;
                    handler.sendMessage(msg);
                }
            } else {
                CommonUtils.showToast(this,
                        "请输入查询地点");
            }
        } else if (v == mapGoLeft) {
            // 地图向左拉
            popupWindow
                    .setAnimationStyle(R.anim.activity_push_right_in);
            // Shows the popup below the search bar, shifted right by two fifths of the screen
            // width, then starts a refresh with the dialog up.
            popupWindow.showAsDropDown(searchLayout,
                    DisplayUtil.screenWidth * 2 / 5, 0);

            if (progressDialog == null) {
                progressDialog = CustomProgressDialog
                        .show(this);
            }
            progressDialog.show();
            startRefresh();
        } else if (v == mapGoRight) {
            // The group list is put back in front of the search results before closing, so the
            // popup reopens on the group list with every group collapsed.
            searchResultList.setVisibility(View.GONE);
            expandableList.setVisibility(View.VISIBLE);
            popupWindow
                    .setAnimationStyle(R.anim.activity_push_right_out);
            popupWindow.dismiss();
            collapseAllGroups();
        } else if (v == rightText) {
            // The label itself records the mode. "编辑" switches the list into edit mode and
            // relabels the button "完成", and "完成" switches it back. Both branches refresh the route
            // and reload the adapter's items from the store.
            if (rightText.getText().equals("编辑")) {
                refreshRoads();
                rightText.setText("完成");
                roadsLineAdapter.setEditMode(true);
                roadsLineList.setEdit(true);
                roadsLineAdapter.setItems(routeStore.getLinePoints(routeQuery));
                roadsLineAdapter.notifyDataSetChanged();
            } else if (rightText.getText().equals("完成")) {
                refreshRoads();
                rightText.setText("编辑");
                roadsLineAdapter.setEditMode(false);
                roadsLineList.setEdit(false);
                roadsLineAdapter.setItems(routeStore.getLinePoints(routeQuery));
                roadsLineAdapter.notifyDataSetChanged();
            }
        } else if (v == leftText) {
            this.onBackPressed();
        } else if (v == upImage) {
            // Opens the route panel, showing the stored list when the route has points and the
            // empty-state layout otherwise, and hides the up arrow. The down arrow closes the
            // panel and brings the up arrow back.
            int size = refreshRoads();
            if (size > 0) {
                showRoadsLayout.setVisibility(View.GONE);
                roadsLineList.setVisibility(View.VISIBLE);
                roadsLineAdapter.setItems(routeStore.getLinePoints(routeQuery));
                roadsLineAdapter.notifyDataSetChanged();
            } else {
                showRoadsLayout.setVisibility(View.VISIBLE);
                roadsLineList.setVisibility(View.GONE);
            }
            routePlanningLayout.setVisibility(View.VISIBLE);
            upImage.setVisibility(View.GONE);
        } else if (v == downImage) {
            upImage.setVisibility(View.VISIBLE);
            routePlanningLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same filter and messages as the search button: online devices whose name contains
     * the keyword, then message 82 with results or 83 without.
     */
    private void searchRoads(String keyword) {
        ArrayList<VideoInfo> newRoads = new ArrayList<VideoInfo>();
        for (VideoInfo road : allRoads) {
            if (road.onlineFlag && road.mpName.contains(keyword)) {
                newRoads.add(road);
            }
        }
        if (newRoads.size() > 0) {
            searchResults.clear();
            searchResults.addAll(newRoads);
            Message msg = new Message();
            msg.what = 82;
            handler.sendMessage(msg);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            Message msg = new Message();
            msg.what = 83;
            handler.sendMessage(msg);
        }
    }

    /**
     * Places one marker per option. A non-empty list first clears the whole map, which also
     * removes the route line, so refreshRoads redraws it before any marker is added. An empty list
     * leaves the map as it is. In both cases the dialog is closed at the end.
     */
    private void addMarkers(List<MarkerOptions> optionsList) {
        if (optionsList.size() > 0) {
            map.clear();
            refreshRoads();
            roadMarkers.clear();
        }
        for (MarkerOptions options : optionsList) {
            // The store is read once per option. For example, 20 options mean 20 reads. A marker
            // whose title equals a stored point's city field gets the icon_video_marke_ed image.
            ArrayList<PlaceInfo> points = routeStore.getLinePoints(routeQuery);
            for (int i = 0; i < points.size(); i++) {
                if (options.getTitle().equals(points.get(i).city)) {
                    options.icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_video_marke_ed));
                    break;
                }
            }
            // Markers are added in the order of optionsList, so their indices line up with that
            // list.
            roadMarkers.add(map.addMarker(options));
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Receives the list in its new order. Each point is deleted, given its position in zoom, and
     * added again, so a three-point list stores zoom 0, 1 and 2 in its new order. refreshRoads
     * then re-reads the store and redraws the line.
     */
    @Override
    public final void onListUpdated(ArrayList infos) {
        for (int i = 0; i < infos.size(); i++) {
            routeStore.deletePoint((PlaceInfo) infos.get(i));
            ((PlaceInfo) infos.get(i)).zoom = i;
            routeStore.addPoint((PlaceInfo) infos.get(i));
        }
        refreshRoads();
    }

    @Override
    public final void onItemClick(PlaceInfo info) {
        focusPoint(info);
    }

    /**
     * Removes the point from the store, puts the plain icon back on the matching marker, then
     * redraws the list and the line.
     */
    @Override
    public final void onItemDelete(PlaceInfo info) {
        LogUtil.debug("RoadsPlan", "onDeleteClick bean " + info.name);
        routeStore.deletePoint(info);
        refreshMarker(info);
        refreshRoads();
    }

    /**
     * Finds the first marker whose title equals the point's city field. It sets that marker's
     * options back to icon_video_marke and replaces the marker at the same index with one built
     * from those options. With no match, nothing changes. This depends on roadMarkers and
     * roadMarkerOptions sharing indices.
     */
    private void refreshMarker(PlaceInfo info) {
        if (roadMarkers != null) {
            for (int i = 0; i < roadMarkers.size(); i++) {
                if (roadMarkers.get(i).getTitle().equals(info.city)) {
                    roadMarkerOptions.get(i).icon(
                            BitmapDescriptorFactory
                                    .fromResource(R.drawable.icon_video_marke));
                    roadMarkers.get(i).hideInfoWindow();
                    roadMarkers.get(i).remove();
                    roadMarkers.remove(i);
                    roadMarkers.add(i,
                            map.addMarker(roadMarkerOptions.get(i)));
                    break;
                }
            }
        }

    }

    /**
     * Reads the route's points, hands them to the drag list, redraws the polyline, and shows
     * either the list or the empty-state layout. It returns the count so that callers such as the
     * up arrow can choose a layout from it.
     */
    private int refreshRoads() {
        ArrayList<PlaceInfo> infos = routeStore.getLinePoints(routeQuery);
        LogUtil.debug("RoadsPlan", "infos.size: " + infos.size());
        int size = infos.size();
        roadsLineAdapter.setItems(infos);
        roadsLineAdapter.notifyDataSetChanged();
        drawRoute(infos);
        if (infos.size() > 0) {
            showRoadsLayout.setVisibility(View.GONE);
            roadsLineList.setVisibility(View.VISIBLE);
        } else {
            showRoadsLayout.setVisibility(View.VISIBLE);
            roadsLineList.setVisibility(View.GONE);
        }
        return size;
    }

    /**
     * Finds the marker option titled with the device id, closes the popup and centres the map on
     * the device. Both coordinates must parse as numbers, or Double.valueOf throws. A zero or
     * negative latitude or longitude counts as no position and only shows a toast. A device with
     * no marker still moves the camera but opens no info window.
     */
    public final void focusVideo(VideoInfo video) {
        int idx = -1;
        for (int i = 0; i < roadMarkerOptions.size(); i++) {
            if (roadMarkerOptions.get(i).getTitle().equals(video.mpId)) {
                idx = i;
                break;
            }
        }
        popupWindow.setAnimationStyle(R.anim.activity_push_right_out);
        popupWindow.dismiss();

        collapseAllGroups();
        if (Double.valueOf(video.latitude) > 0
                && Double.valueOf(video.longitude) > 0) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(Double.valueOf(video.latitude),
                            Double.valueOf(video.longitude)), ZOOM_LEVEL);
            map.moveCamera(cameraUpdate);
            if (idx >= 0) {
                roadMarkers.get(idx).showInfoWindow();
            }
        } else {
            CommonUtils.showToast(this, "无定位信息");
        }
    }

    /**
     * Works like focusVideo but takes the option itself; indexOf gives its position, and a
     * negative result means no info window opens.
     */
    public final void focusMarker(MarkerOptions options) {
        int idx = roadMarkerOptions.indexOf(options);
        popupWindow.setAnimationStyle(R.anim.activity_push_right_out);
        popupWindow.dismiss();

        collapseAllGroups();
        if (options.getPosition().latitude > 0
                && options.getPosition().longitude > 0) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    options.getPosition(), ZOOM_LEVEL);
            map.moveCamera(cameraUpdate);
            if (idx >= 0) {
                roadMarkers.get(idx).showInfoWindow();
            }
        } else {
            CommonUtils.showToast(this, "无定位信息");
        }
    }

    /**
     * Matches the point's city field against marker titles, then centres on the point's own
     * coordinates; the drag list's item clicks reach it through onItemClick.
     */
    public final void focusPoint(PlaceInfo info) {
        int idx = -1;
        for (int i = 0; i < roadMarkerOptions.size(); i++) {
            if (roadMarkerOptions.get(i).getTitle().equals(info.city)) {
                idx = i;
                break;
            }
        }
        popupWindow.setAnimationStyle(R.anim.activity_push_right_out);
        popupWindow.dismiss();

        collapseAllGroups();
        if (info.latitude > 0
                && info.longitude > 0) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(info.latitude, info.longitude), ZOOM_LEVEL);
            map.moveCamera(cameraUpdate);
            if (idx >= 0) {
                roadMarkers.get(idx).showInfoWindow();
            }
        } else {
            CommonUtils.showToast(this, "无定位信息");
        }
    }

    /**
     * Starts the player with the device whose id matches. The loop has no break, so with duplicate
     * ids the last match wins. With no match, a new VideoInfo holding only the id is sent. playing
     * is set to false on the chosen object, which for a match is the instance held in allRoads.
     */
    private void openMediaPlayer(String id) {

        VideoInfo tmp = new VideoInfo();
        tmp.mpId = id;
        for (VideoInfo road : allRoads) {
            if (road.mpId.equals(id)) {
                tmp = road;
            }
        }
        tmp.playing = false;
        Intent mediaIntent = new Intent();
        mediaIntent.setClass(this, TrafficMonitorMediaPlayActivity.class);
        mediaIntent.putExtra("monitor_media_play", tmp);
        startActivity(mediaIntent);
    }

    /**
     * A failed request closes the dialog, ends a group's loading bar and logs the message. Lists
     * and markers keep their last content.
     */
    @Override
    public void errorProgress(int errorCode, String errorMsg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        loadingRoads = false;
        handler.sendEmptyMessage(46);
        LogUtil.debug("TrafficNet", errorMsg);
    }

    @Override
    protected void onDestroy() {
        // MapView needs onDestroy forwarded along with the other lifecycle calls.
        super.onDestroy();
        mapView.onDestroy();
        LogUtil.debug("RoadsPlan", "this is onDestory");
    }

    @Override
    protected void onPause() {
        LogUtil.debug("RoadsPlan", "this is onPause");
        super.onPause();
        // While paused, ServerConfig takes the account stored under the non-traffic keys in
        // AppPrefs, using the encrypted password field instead of the plain one.
        ServerConfig.resetConfig();
        ServerConfig.username = AppPrefs.getInstance(this)
                .getUsername();
        ServerConfig.encryptedPassword = AppPrefs.getInstance(
                this).getEncryptedPassword();
        ServerConfig.serviceUrl = AppPrefs.getInstance(this).getServiceUrl();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("RoadsPlan", " isInterestDo-->" + AppState.isInterestDo
                + "  isInterestIn-->" + AppState.isInterestIn);
        // Traffic credentials go back into the shared ServerConfig each time the screen returns,
        // because onPause swapped them out. Requests made from here rely on this swap. They are
        // read first: the query that onCreate started may be reading the account meanwhile, and
        // must not find it cleared for longer than the assignments take.
        AppPrefs prefs = AppPrefs.getInstance(this);
        String username = prefs.getTrafficUsername(), password = prefs.getTrafficPassword(),
                serviceUrl = prefs.getTrafficServiceUrl();
        ServerConfig.resetConfig();
        ServerConfig.username = username;
        ServerConfig.password = password;
        ServerConfig.serviceUrl = serviceUrl;
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so that MapView can save its own state into the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Removes the previous line, then joins the points in list order with one line of width 4 and
     * a fixed colour. An empty list still adds a polyline with no points, which keeps routeLine
     * non-null.
     */
    private void drawRoute(ArrayList<PlaceInfo> infos) {
        if (routeLine != null) {
            routeLine.remove();
        }
        PolylineOptions options = new PolylineOptions();
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < infos.size(); i++) {
            points.add(new LatLng(infos.get(i).latitude, infos
                    .get(i).longitude));
        }
        options.addAll(points);
        routeLine = map.addPolyline(options);
        routeLine.setColor(Color.rgb(0xFF, 0x42, 0x00));
        routeLine.setWidth(4);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only logs the clicked marker's coordinates.
        LogUtil.debug("RoadsPlan", "x : " + marker.getPosition().latitude + " y : "
                + marker.getPosition().longitude);
    }

    /**
     * The last marker clicked, whose info window onMapClick may hide.
     */
    private Marker selectedMarker = null;

    @Override
    public boolean onMarkerClick(Marker marker) {
        markerClicked = true;
        selectedMarker = marker;
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    @Override
    public void onMapClick(LatLng arg0) {
        // After a marker click, the next map click only clears markerClicked. A later map click
        // hides the selected marker's info window if it is showing.
        if (markerClicked) {
            markerClicked = false;
        } else if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
        }
    }

    @Override
    protected void onStop() {
        LogUtil.debug("RoadsPlan", "this is onStop");
        super.onStop();
    }

    @Override
    public void createProgress() {

    }

    @Override
    public void finishProgress(Object response) {
        // The dialog closes first for every response type, before the type decides what else
        // happens.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (response instanceof GroupListResult) {
            // groups becomes the result's own list, and message 45 follows.
            routeResponse = (GroupListResult) response;
            groups = (ArrayList<DeviceGroup>) routeResponse.groupList;
            Message message = Message.obtain();
            message.what = 45;
            handler.sendMessage(message);
        } else if (response instanceof LoginResponse) {
            LogUtil.debug("TrafficNet", "交通视屏登录成功请求城市分组");
        } else if (response instanceof MpListByGroupResult) {
            // The selected group's old devices are dropped and only online ones are added. For
            // example, a result of 5 devices with 3 online leaves exactly those 3, then message 46
            // is posted.
            loadingRoads = false;
            trafficResponse = (MpListByGroupResult) response;
            // Needs selectedGroup to index a group that exists in the current groups list.
            groups.get(selectedGroup).mpList.clear();
            for (VideoInfo road : (ArrayList<VideoInfo>) trafficResponse.mpList) {
                if (road.onlineFlag) {
                    this.groups.get(selectedGroup).mpList.add(road);
                }
            }

            Message message = Message.obtain();
            message.what = 46;
            handler.sendMessage(message);
        } else if (response instanceof DeviceListResponse) {
            DeviceListResponse listResponse = (DeviceListResponse) response;
            allRoads.clear();
            searchResults.clear();
            // This cache is what onCreate reads on a later visit to skip the location query; both
            // lists are refilled from the same result before message 81.
            AppState.cachedDevices = (ArrayList) listResponse.userMpList;
            allRoads.addAll(listResponse.userMpList);
            searchResults.addAll(listResponse.userMpList);
            Message message = Message.obtain();
            message.what = 81;
            handler.sendMessage(message);
        }
    }
}
