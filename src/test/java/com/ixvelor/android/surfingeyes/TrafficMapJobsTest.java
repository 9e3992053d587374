/*
 * Drives the traffic camera screens end to end through AppHarness. Each test logs in, taps the
 * main page tile whose count is 5, picks a city and waits for the map's markers, then checks
 * markers, search, group browsing or the player. openWenzhou is the shared path and leaves `main`
 * set, which aSecondCityShowsItsOwnCameras needs in order to pick another city from the same list.
 * markerOf finds markers by their title, which carries the camera's mpId. tapMap turns a
 * latitude/longitude into a touch point on the player's map through the projection helpers mx and
 * my.
 */
package com.ixvelor.android.surfingeyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppHarness.click;
import static unnamed.AppHarness.lastToast;
import static unnamed.AppHarness.startNext;
import static unnamed.AppHarness.type;
import static unnamed.AppHarness.waitUntil;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.GridView;
import android.widget.ListView;

import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppHarness;
import unnamed.AppState;
import unnamed.CityListPage;
import unnamed.ColorfulMenuAdapter;
import unnamed.MainPage;
import unnamed.AppPrefs;
import unnamed.UserInterestDao;
import unnamed.VideoInfo;

/** The traffic cameras of a city on the map, search by place, browse by group. */
@RunWith(RobolectricTestRunner.class)
public class TrafficMapJobsTest {
	/**
	 * Built fresh in setUp and stopped in tearDown; its server records the calls the tests assert
	 * on.
	 */
	public AppHarness app;
	/**
	 * Set by openWenzhou; tests that reuse the city list after going back depend on it.
	 */
	MainFrontActivity main;

	@Before
	public void setUp() throws Exception {
		// A static field outlives a single test instance, so it is cleared before each test to
		// make the camera list load again.
		AppState.cachedVideoList = null;
		app = new AppHarness().start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** Main page → traffic tile → the city list (two traffic cities) → 温州 → the map. */
	public TracfficMonitoringActivity openWenzhou() throws Exception {
		main = app.loginToMainPage();
		GridView grid = MainPage.gridView;
		ColorfulMenuAdapter tiles = (ColorfulMenuAdapter) grid.getAdapter();
		// Stays -1 if no tile has count 5; if several match, the last one wins.
		int traffic = -1;
		for (int i = 0; i < tiles.getCount(); i++) {
			if (tiles.getItemAt(i).count == 5) {
				traffic = i;
			}
		}
		// Position and id are both the tile index; the clicked view is null, so the click relies
		// on the adapter position alone.
		grid.performItemClick(null, traffic, traffic);
		waitUntil("the city list", () -> app.page() instanceof CityListPage);
		ListView cities = (ListView) main.findViewById(R.id.traffic_city_list_view);
		// Row 0 is 温州 and row 1 is 杭州, which aSecondCityShowsItsOwnCameras taps later.
		assertEquals(2, cities.getAdapter().getCount());
		cities.performItemClick(null, 0, 0);
		TracfficMonitoringActivity map = startNext(main, TracfficMonitoringActivity.class);
		// Markers arrive after the camera list loads, so the test waits rather than asserting at
		// once.
		waitUntil("the camera markers", () -> map.mMarkerList.size() > 0);
		return map;
	}

	@Test
	public void markerInfoWindowOpensThePlayer() throws Exception {
		TracfficMonitoringActivity map = openWenzhou();
		// Offline cameras get no marker, so three of 温州's cameras are expected here.
		assertEquals("one marker per online camera of 温州", 3, map.mMarkerList.size());
		Marker marker = (Marker) map.mMarkerList.get(0);
		marker.click();
		assertTrue(marker.isInfoWindowShown());
		assertEquals("车站大道黎明路口", map.titleText.getText().toString());
		map.titleText.performClick();
		Intent play = shadowOf(map).getNextStartedActivity();
		assertEquals(TrafficMonitorMediaPlayActivity.class.getName(), play.getComponent().getClassName());
		// The player receives the VideoInfo serialized under "monitor_media_play", and its mpId
		// must equal the marker's title; markerOf depends on that same title-to-mpId link.
		assertEquals(marker.getTitle(), ((VideoInfo) play.getSerializableExtra("monitor_media_play")).mpId);
	}

	/** Back from 温州 to the city list, then 杭州: the map shows 杭州's camera, not 温州's. */
	@Test
	public void aSecondCityShowsItsOwnCameras() throws Exception {
		TracfficMonitoringActivity wenzhou = openWenzhou();
		// Going back leaves `main` showing the city list, so row 1 can be tapped without opening
		// the traffic tile again.
		wenzhou.onBackPressed();
		((ListView) main.findViewById(R.id.traffic_city_list_view)).performItemClick(null, 1, 1);
		TracfficMonitoringActivity hangzhou = startNext(main, TracfficMonitoringActivity.class);
		// Waits for exactly one marker, so a map still holding 温州's three would time out instead
		// of passing.
		waitUntil("杭州's camera", () -> hangzhou.mMarkerList.size() == 1);
		assertNotNull(markerOf(hangzhou, "33010000000000003501"));
	}

	/**
	 * Linear scan by title; returns null when no marker matches, which callers either assert
	 * against or would dereference.
	 */
	static Marker markerOf(TracfficMonitoringActivity map, String mpId) {
		for (Object m : map.mMarkerList) {
			if (((Marker) m).getTitle().equals(mpId)) {
				return (Marker) m;
			}
		}
		return null;
	}

	@Test
	public void searchByPlaceListsOnlineMatchesAndMovesToOne() throws Exception {
		TracfficMonitoringActivity map = openWenzhou();
		// First tap with an empty input only gives the prompt toast; no search runs.
		click(map, R.id.traffic_search);
		assertEquals("请输入查询地点", lastToast());
		type(map, R.id.traffic_search_input, "延安路");
		click(map, R.id.traffic_search);
		assertEquals("找不到该地点", lastToast());

		type(map, R.id.traffic_search_input, "人民路");
		click(map, R.id.traffic_search);
		ListView results = TracfficMonitoringActivity.getSearchResultList(map);
		assertEquals(View.VISIBLE, results.getVisibility());
		// Two 人民路 cameras match the text, but the offline one is left out, so the list has one
		// row.
		assertEquals("the offline 人民路 camera is left out", 1, results.getAdapter().getCount());
		View row = results.getAdapter().getView(0, null, results);
		TextView name = (TextView) row.findViewById(R.id.search_result_name);
		assertEquals("人民路解放街口", name.getText().toString());
		// Tapping the result's name moves the map to that camera and opens its marker's info
		// window.
		name.performClick();
		assertTrue(markerOf(map, "33030000000000003301").isInfoWindowShown());
	}

	@Test
	public void browseByGroupLoadsTheGroupsCamerasAndMovesToOne() throws Exception {
		TracfficMonitoringActivity map = openWenzhou();
		// Opens the group list, which loads its two groups asynchronously.
		click(map, R.id.map_go_left);
		ExpandableListView groups = TracfficMonitoringActivity.getGroupListView(map);
		waitUntil("the groups", () -> groups.getExpandableListAdapter().getGroupCount() == 2);
		// Tapping group 1 expands it and loads that group's cameras, so the child count is
		// awaited.
		groups.performItemClick(null, 1, 1);
		waitUntil("the cameras of 人民路", () -> groups.isGroupExpanded(1)
				&& groups.getExpandableListAdapter().getChildrenCount(1) == 1);
		assertEquals("人民路解放街口", ((VideoInfo) groups.getExpandableListAdapter().getChild(1, 0)).mpName);
		// The flat position depends on what is expanded: group 0 collapsed at flat 0, group 1 at
		// flat 1, so child (1, 0) is flat 2.
		groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		assertTrue(markerOf(map, "33030000000000003301").isInfoWindowShown());
	}

	/** Taps the map view where the marker at lat/lon is drawn, the map centred on cLat/cLon at zoom. */
	static void tapMap(View mapView, double cLat, double cLon, float zoom, double lat, double lon) {
		// Side of the whole map in pixels at this zoom, 256·density·2^zoom; at zoom 13 with
		// density 1 that is 2,097,152.
		double world = 256.0 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
		// Horizontal offset from the view's centre: moving from lon 120.6695 to 120.6553 is
		// −0.0142/360 of the world, about −82.7 px at that size.
		float x = (float) ((mx(lon) - mx(cLon)) * world) + mapView.getWidth() / 2f;
		// Screen y grows southwards like my; the target 0.0079° north of the centre lands about 52
		// px above it at latitude 28, and the extra −2 raises the tap two more pixels.
		float y = (float) ((my(lat) - my(cLat)) * world) + mapView.getHeight() / 2f - 2;
		// A down and an up at the same point, 10 ms apart, make a tap rather than a drag.
		mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
		// Idles the main looper so the map's click handling runs before the caller inspects the
		// info window.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Longitude as a fraction of the world's width: −180 maps to 0, 0 to 0.5 and 180 to 1.
	 */
	public static double mx(double lon) {
		return (lon + 180.0) / 360.0;
	}

	/**
	 * Mercator y as a fraction of the world's height: latitude 0 gives 0.5, and northern latitudes
	 * give smaller values. It is undefined at ±90, where sin is ±1.
	 */
	public static double my(double lat) {
		double sin = Math.sin(Math.toRadians(lat));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	/** The player of a traffic camera; follow, unfollow; the nearby map switches camera. */
	@Test
	public void playerFollowsAndSwitchesToANearbyCamera() throws Exception {
		TracfficMonitoringActivity map = openWenzhou();
		markerOf(map, "33030000000000003101").click();
		map.titleText.performClick();
		TrafficMonitorMediaPlayActivity player = startNext(map, TrafficMonitorMediaPlayActivity.class);
		assertEquals("车站大道黎明路口", player.titleCenterText.getText().toString());
		waitUntil("the stream plays", () -> player.findViewById(R.id.traffic_menu_layout).getVisibility() == View.VISIBLE);
		// GetVauUrl is the stream address request, counted again below to see the second camera
		// start.
		assertTrue(app.server.calls.contains("GetVauUrl"));

		String user = AppPrefs.getInstance(player).getUserId();
		player.findViewById(R.id.common_title_right_txt).performClick();
		// The "more" popup is fetched once; the second toggle reuses this same window's content
		// view.
		android.widget.PopupWindow more = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.interest).performClick();
		assertEquals("关注成功", lastToast());
		// Following stores the camera for the logged-in user id, and unfollowing must empty that
		// list again.
		assertEquals("33030000000000003101", new UserInterestDao(player).getMpInfos(user).get(0).mpId);
		player.findViewById(R.id.common_title_right_txt).performClick();
		more.getContentView().findViewById(R.id.interest).performClick();
		assertEquals("取消关注成功", lastToast());
		assertEquals(0, new UserInterestDao(player).getMpInfos(user).size());

		click(player, R.id.traffic_location);
		View mapView = player.findViewById(R.id.traffic_map);
		assertEquals(View.VISIBLE, mapView.getVisibility());
		assertTrue(player.findViewById(R.id.traffic_location).isShown());
		// The nearby map plots three cameras around the current one before it can be tapped.
		waitUntil("the nearby cameras", () -> player.mMarkerOptionsList.size() == 3);
		// Map centre 28.0063, 120.6695 at zoom 13; the tap goes where the 人民路解放街口 camera at
		// 28.0142, 120.6553 is drawn.
		tapMap(mapView, 28.0063, 120.6695, 13, 28.0142, 120.6553);
		// The info window is the map view's first child after the tap.
		View window = ((android.view.ViewGroup) mapView).getChildAt(0);
		assertEquals("人民路解放街口", ((TextView) window.findViewById(R.id.title)).getText().toString());
		window.performClick();
		// A second GetVauUrl call shows the player really fetched the new camera's stream, not
		// just its title.
		waitUntil("the other camera plays", () -> "人民路解放街口".equals(player.titleCenterText.getText().toString())
				&& app.server.calls.stream().filter("GetVauUrl"::equals).count() == 2);
		AppHarness.pass(500);
		click(player, R.id.traffic_location);
		assertEquals(View.GONE, mapView.getVisibility());
		assertTrue(player.findViewById(R.id.traffic_video_top).isShown() && player.findViewById(R.id.traffic_menu_layout).isShown());
		int[] video = new int[2], rate = new int[2];
		View videoArea = player.findViewById(R.id.player_play_layout);
		videoArea.getLocationOnScreen(video);
		((View) player.findViewById(R.id.traffic_state_speed).getParent()).getLocationOnScreen(rate);
		// The speed row's parent must sit vertically inside the video area, below its top edge and
		// above its bottom.
		assertTrue(rate[1] > video[1] && rate[1] < video[1] + videoArea.getHeight());
		player.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		waitUntil("the player closes", () -> player.isFinishing());
	}

	@Test
	public void playerClosesByItselfAfterHalfAMinute() throws Exception {
		TracfficMonitoringActivity map = openWenzhou();
		markerOf(map, "33030000000000003201").click();
		map.titleText.performClick();
		TrafficMonitorMediaPlayActivity player = startNext(map, TrafficMonitorMediaPlayActivity.class);
		waitUntil("the stream plays", () -> player.findViewById(R.id.traffic_menu_layout).getVisibility() == View.VISIBLE);
		long started = System.currentTimeMillis();
		// Still open after 20000; the close is then awaited without a fixed time.
		AppHarness.pass(20000);
		assertTrue(!player.isFinishing());
		waitUntil("the player closes by itself", () -> player.isFinishing());
		// Both readings come from System.currentTimeMillis around the whole wait.
		assertTrue(System.currentTimeMillis() - started >= 20000);
	}
}
