/*
 * Tests the route library and route planning screens, reached from the traffic map through a
 * borrowed TrafficMapJobsTest that shares this test's harness. Each new screen is built from the
 * intent its parent last started, checked for the expected class. Returning to a screen is
 * imitated by back(), which restarts and resumes its controller. The planning test adds and
 * removes cameras through their map markers, reads the stored points back with LinePlanDao, and
 * reorders them by dragging. It then checks the drawn line by sampling map pixels for the route
 * colour.
 */
package com.ixvelor.android.surfingeyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppHarness.click;
import static unnamed.AppHarness.lastToast;
import static unnamed.AppHarness.type;
import static unnamed.AppHarness.waitUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppHarness;
import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.LinePlanDao;
import unnamed.PlaceInfo;

/** The route library (list, add, rename, delete) and planning a route on the map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteJobsTest {
	AppHarness app;
	/**
	 * Borrowed only for openWenzhou; setUp hands it this test's harness, so both use one server.
	 */
	TrafficMapJobsTest traffic = new TrafficMapJobsTest();

	@Before
	public void setUp() throws Exception {
		// These static caches outlive a test, so they are cleared before the harness starts;
		// otherwise lists from an earlier test would be reused.
		AppState.cachedVideoList = null;
		AppState.cachedDevices = null;
		AppState.keepActivities = true;
		app = new AppHarness().start();
		traffic.app = app;
	}

	@After
	public void tearDown() {
		app.stop();
	}

	static <T extends android.app.Activity> ActivityController<T> open(android.app.Activity from, Class<T> type) {
		// This takes the intent off the queue, so each started activity can be opened once; it is
		// null, and the next line fails, if nothing was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Back to a screen: it is restarted and resumed, as when the one above it closes. */
	static void back(ActivityController<?> c) {
		// This is the sequence a screen goes through when the one above it closes, so it reloads
		// its list on the way back; idle runs work it posts while resuming.
		c.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ArrayList<String> names(RoadsActivity roads) {
		ListView list = (ListView) roads.findViewById(R.id.road_name_list);
		ArrayList<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The adapter is read rather than the laid-out rows, so every route counts whether or
			// not it is on screen.
			out.add((String) list.getAdapter().getItem(i));
		}
		return out;
	}

	/** The row of a route: its name, or its "more" icon. */
	static View row(RoadsActivity roads, int position, int id) {
		ListView list = (ListView) roads.findViewById(R.id.road_name_list);
		// getView with no view to reuse inflates a fresh row that is not attached to the list.
		// Clicks on it still reach whatever listeners the adapter binds.
		return list.getAdapter().getView(position, null, list).findViewById(id);
	}

	ActivityController<RoadsActivity> openLibrary() throws Exception {
		TracfficMonitoringActivity map = traffic.openWenzhou();
		// The library is opened from the traffic map's route planning entry.
		click(map, R.id.route_planning_layout);
		return open(map, RoadsActivity.class);
	}

	void add(ActivityController<RoadsActivity> rc, String name) {
		click(rc.get(), R.id.add_new_road_layout);
		AddNewRoadActivity add = open(rc.get(), AddNewRoadActivity.class).get();
		type(add, R.id.road_name_edt, name);
		click(add, R.id.common_title_right_txt);
		// Finishing is the sign the name was accepted; a refused name leaves the screen open with
		// a toast.
		assertTrue(add.isFinishing());
		back(rc);
	}

	@Test
	public void addRenameAndDeleteRoutes() throws Exception {
		ActivityController<RoadsActivity> rc = openLibrary();
		RoadsActivity roads = rc.get();
		assertEquals(View.VISIBLE, roads.findViewById(R.id.road_with_no_data).getVisibility());

		click(roads, R.id.add_new_road_layout);
		AddNewRoadActivity add = open(roads, AddNewRoadActivity.class).get();
		// Saving with an empty name is refused before anything is stored.
		click(add, R.id.common_title_right_txt);
		assertEquals("请输入路线名称", lastToast());
		type(add, R.id.road_name_edt, "上班");
		click(add, R.id.common_title_right_txt);
		assertTrue(add.isFinishing());
		back(rc);
		assertEquals("[上班]", names(roads).toString());
		assertEquals(View.GONE, roads.findViewById(R.id.road_with_no_data).getVisibility());

		click(roads, R.id.add_new_road_layout);
		add = open(roads, AddNewRoadActivity.class).get();
		type(add, R.id.road_name_edt, "上班");
		click(add, R.id.common_title_right_txt);
		assertEquals("路线名称已存在", lastToast());
		// A refused add keeps its screen open, so the test closes it itself before adding again.
		add.finish();
		add(rc, "回家");
		assertEquals(2, names(roads).size());

		// Rename 回家 through its "more" icon: empty, unchanged and taken names are refused.
		int home = names(roads).indexOf("回家");
		row(roads, home, R.id.names_list_item_more).performClick();
		// The later steps use this same PopupWindow instead of fetching it again. They therefore
		// rely on each tap on a "more" icon showing this one window again.
		PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.more_pop_view_rename).performClick();
		RenameRoadActivity rename = open(roads, RenameRoadActivity.class).get();
		assertEquals("回家", ((TextView) rename.findViewById(R.id.road_name_edt)).getText().toString());
		type(rename, R.id.road_name_edt, "");
		click(rename, R.id.common_title_right_txt);
		assertEquals("请填写路径名称", lastToast());
		type(rename, R.id.road_name_edt, "上班");
		click(rename, R.id.common_title_right_txt);
		assertEquals("该路径已存在", lastToast());
		type(rename, R.id.road_name_edt, "下班");
		click(rename, R.id.common_title_right_txt);
		assertTrue(rename.isFinishing());
		back(rc);
		assertTrue(names(roads).contains("下班"));
		assertTrue(!names(roads).contains("回家"));

		row(roads, names(roads).indexOf("下班"), R.id.names_list_item_more).performClick();
		more.getContentView().findViewById(R.id.more_pop_view_rename).performClick();
		rename = open(roads, RenameRoadActivity.class).get();
		// Saving the name the screen opened with is refused as unchanged. back() then returns to
		// the library without the rename screen finishing.
		click(rename, R.id.common_title_right_txt);
		assertEquals("路径名未修改", lastToast());
		back(rc);

		row(roads, names(roads).indexOf("下班"), R.id.names_list_item_more).performClick();
		more.getContentView().findViewById(R.id.more_pop_view_del).performClick();
		// Deleting needs no back(): the library list updates at once.
		assertEquals("删除成功", lastToast());
		assertEquals("[上班]", names(roads).toString());
	}

	static Marker markerOf(RoadsPlanActivity plan, String mpId) {
		for (Marker m : plan.roadMarkers) {
			// Markers carry the camera's mpId as their title. A null result would make toggle fail
			// at the click.
			if (m.getTitle().equals(mpId)) {
				return m;
			}
		}
		return null;
	}

	/** Opens a camera's info window on the plan and taps its add/remove toggle. */
	static void toggle(RoadsPlanActivity plan, String mpId, String label) {
		Marker m = markerOf(plan, mpId);
		m.click();
		// The info window is found through the root view of infoText. The label shows the camera's
		// current state: "收藏至路径列表" adds it to the route, "从路径列表中删除" removes it.
		TextView add = (TextView) plan.infoText.getRootView().findViewById(R.id.title_add);
		assertEquals(label, add.getText().toString());
		add.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void planARouteOnTheMap() throws Exception {
		ActivityController<RoadsActivity> rc = openLibrary();
		add(rc, "上班");
		row(rc.get(), 0, R.id.names_list_item_name).performClick();
		RoadsPlanActivity plan = open(rc.get(), RoadsPlanActivity.class).get();
		// Markers arrive asynchronously, so the test waits for all three cameras.
		waitUntil("the camera markers", () -> plan.roadMarkers.size() == 3);

		toggle(plan, "33030000000000003301", "收藏至路径列表");
		toggle(plan, "33030000000000003101", "收藏至路径列表");
		toggle(plan, "33030000000000003201", "收藏至路径列表");
		// Three added and one removed leaves two stored points, which the assertions below check.
		toggle(plan, "33030000000000003101", "从路径列表中删除");

		String user = AppPrefs.getInstance(plan).getUserId();
		PlaceInfo route = new PlaceInfo();
		// Points are stored under the user id as name and the route's name as address, so this key
		// reads back the points of "上班".
		route.name = user;
		route.address = "上班";
		ArrayList<PlaceInfo> points = new LinePlanDao(plan).getLinePoints(route);
		assertEquals(2, points.size());
		// The phone field of the stored point holds the place name checked here.
		assertEquals("人民路解放街口", points.get(0).phone);
		assertEquals("车站大道新城大道口", points.get(1).phone);

		// Re-adding 3101 appends it, giving three points: 人民路解放街口, 车站大道新城大道口, then 车站大道黎明路口.
		toggle(plan, "33030000000000003101", "收藏至路径列表");
		click(plan, R.id.route_planning_layout_up_img);
		ListView list = (ListView) plan.findViewById(R.id.roads_line_list);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(3, list.getAdapter().getCount());

		// Edit: drag the first point (人民路解放街口) down onto the third; the stored order follows.
		click(plan, R.id.route_planning_layout_right_text);
		AppHarness.pass(100);
		assertEquals("完成", ((TextView) plan.findViewById(R.id.route_planning_layout_right_text)).getText().toString());
		// The handle's drawing rect is in its own coordinates; offsetting it into the list's puts
		// the down event on the handle.
		View handle = list.getChildAt(0).findViewById(R.id.drag_list_item_image);
		Rect hit = new Rect();
		handle.getDrawingRect(hit);
		list.offsetDescendantRectToMyCoords(handle, hit);
		// Five pixels below the third row's top lands inside that row.
		int thirdRowY = list.getChildAt(2).getTop() + 5;
		// A single move jumps straight to the target row. Moving item 0 to position 2 shifts the
		// other two up, giving the order asserted below.
		list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, hit.centerX(), hit.centerY()));
		list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, hit.centerX(), thirdRowY));
		list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, hit.centerX(), thirdRowY));
		shadowOf(Looper.getMainLooper()).idle();
		points = new LinePlanDao(plan).getLinePoints(route);
		assertEquals("车站大道新城大道口", points.get(0).phone);
		assertEquals("车站大道黎明路口", points.get(1).phone);
		assertEquals("人民路解放街口", points.get(2).phone);

		// The line joins the points in that order: centred on the middle point, both of its
		// segments are drawn and the first and last points are not joined.
		AppHarness.pass(100);
		// Tapping the middle point's text centres the map on it, which is why lineNear gets that
		// point as its centre.
		list.getChildAt(1).findViewById(R.id.drag_list_item_text).performClick();
		AppHarness.pass(100);
		View mapView = plan.findViewById(R.id.map);
		assertTrue(lineNear(mapView, 28.0063, 120.6695, 28.0063, 120.6695, 28.0052, 120.6901));
		assertTrue(lineNear(mapView, 28.0063, 120.6695, 28.0063, 120.6695, 28.0142, 120.6553));
		// The midpoint between the first and last points carries no route colour, so those two are
		// not joined directly.
		assertTrue(!lineNear(mapView, 28.0063, 120.6695, 28.0052, 120.6901, 28.0142, 120.6553));

		// Delete the first point from the list.
		list.getChildAt(0).findViewById(R.id.drag_list_item_del_image).performClick();
		AppHarness.pass(100);
		assertEquals(2, new LinePlanDao(plan).getLinePoints(route).size());
		assertEquals(2, list.getAdapter().getCount());
	}

	static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and event time are the same and metaState is 0; drag detection here rests only on
		// position.
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/** Whether the route colour is drawn around the middle of a-b, the map centred on c at zoom 13. */
	static boolean lineNear(View mapView, double cLat, double cLon, double aLat, double aLon, double bLat, double bLon) {
		Bitmap shot = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
		// Under the native graphics mode set on the class, drawing the view produces real pixels
		// to sample.
		mapView.draw(new Canvas(shot));
		// Width of the world in pixels at zoom 13; for density 1 it is 256 × 8192 = 2,097,152.
		double world = 256.0 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, 13);
		// The midpoint of a and b, relative to the centre c, scaled by world gives an offset that
		// is added to the view's centre. The y coordinate follows the same steps.
		int x = (int) (((TrafficMapJobsTest.mx(aLon) + TrafficMapJobsTest.mx(bLon)) / 2 - TrafficMapJobsTest.mx(cLon)) * world + mapView.getWidth() / 2f);
		int y = (int) (((TrafficMapJobsTest.my(aLat) + TrafficMapJobsTest.my(bLat)) / 2 - TrafficMapJobsTest.my(cLat)) * world + mapView.getHeight() / 2f);
		// A 9×9 window absorbs rounding and line width; the bounds check keeps getPixel inside the
		// bitmap.
		for (int dx = -4; dx <= 4; dx++) {
			for (int dy = -4; dy <= 4; dy++) {
				if (x + dx >= 0 && y + dy >= 0 && x + dx < shot.getWidth() && y + dy < shot.getHeight()
						&& shot.getPixel(x + dx, y + dy) == Color.rgb(0xFF, 0x42, 0x00)) {
					return true;
				}
			}
		}
		return false;
	}
}
