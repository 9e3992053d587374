/*
 * Drives the app through AppHarness's fake server to check the data-plan screens and the traffic
 * counters end to end. Each test gets a fresh harness in setUp, logs in to the main page, then
 * clicks and types on views of the single MainFrontActivity while waitUntil polls for the page,
 * toast or view state that the server's answer produces. Tests that need camera SIMs edit
 * app.server's "camera" and "phone" data before logging in, so the device list fetched at login
 * already carries the phone numbers. The text helper turns a TextView's content into a String so
 * assertions compare plain strings.
 */
package com.ixvelor.android.surfingeyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppHarness.click;
import static unnamed.AppHarness.lastToast;
import static unnamed.AppHarness.startNext;
import static unnamed.AppHarness.type;
import static unnamed.AppHarness.waitUntil;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppHarness;
import unnamed.AppPrefs;
import unnamed.BindPhonePage;
import unnamed.ColorfulMenuAdapter;
import unnamed.CommonUtils;
import unnamed.FlowPhoneBindPage;
import unnamed.MainPage;
import unnamed.MorePage;
import unnamed.SafePage;
import unnamed.ServerConfig;
import unnamed.TrafficStatPage;

/** The data-plan pages (phone binding, carrier numbers, plans) and the traffic statistics. */
@RunWith(RobolectricTestRunner.class)
public class FlowJobsTest {
	/**
	 * Shared by setUp, each test and tearDown; a new one is built per test, so edits to its server
	 * data stay inside one test.
	 */
	AppHarness app;

	@Before
	public void setUp() throws Exception {
		// Started before every test so each one begins from the server's initial data and a
		// logged-out app.
		app = new AppHarness().start();
	}

	@After
	public void tearDown() {
		// Stops the harness started in setUp, so the next test can start its own.
		app.stop();
	}

	/**
	 * Casts without a check, so id must name a TextView or its subclass; any other view type
	 * throws ClassCastException.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * With no phone bound, the data-plan logo leads to the binding page, where the number is
	 * validated before it is saved and the plan page is loaded.
	 */
	@Test
	public void boundPhoneOpensItsDataPlanPage() throws Exception {
		MainFrontActivity main = app.loginToMainPage();
		main.findViewById(R.id.liuliang_logo).performClick();
		waitUntil("the binding page", () -> app.page() instanceof BindPhonePage);
		// An empty field is refused before any format check is made.
		click(main, R.id.bind_device_save);
		assertEquals("请输入手机号码", lastToast());
		// Ten digits are refused as a bad format, and eleven digits are accepted and stored in
		// AppPrefs as the bound phone.
		type(main, R.id.bind_name, "1895770000");
		click(main, R.id.bind_device_save);
		assertEquals("手机号码格式不正确", lastToast());
		type(main, R.id.bind_name, "18957700001");
		click(main, R.id.bind_device_save);
		assertEquals("18957700001", AppPrefs.getInstance(main).getBindPhone());
		// startNext returns the FlowActivity that main started after the save.
		FlowActivity flow = startNext(main, FlowActivity.class);
		WebView web = (WebView) flow.findViewById(R.id.flow_webView);
		// The expected URL is the server URL plus from=llgj_yy and the number run through
		// encryptDESede with the same "llgj_yy" string, so changing the parameter order or the key
		// makes this fail.
		assertEquals(ServerConfig.serverUrl() + "/?from=llgj_yy&mobile=" + CommonUtils.encryptDESede("18957700001", "llgj_yy"),
				shadowOf(web).getLastLoadedUrl());
		// The page the server answers there shows that number's plan.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		// Opening the loaded URL for real checks that the fake server answers it with the plan of
		// that number.
		assertEquals(200, page.getResponseCode());
		String html = new String(page.getInputStream().readAllBytes(), "UTF-8");
		// The html is passed as the message, so a failure prints the whole page.
		assertTrue(html, html.contains("18957700001") && html.contains("2048.0MB") && html.contains("剩余1948.0MB"));
	}

	@Test
	public void bindingACarrierNumberShowsItsPlanAndEachCameraSims() throws Exception {
		// Runs before login, so the living-room camera already carries a SIM number when the
		// device list is fetched.
		for (Map<String, String> camera : app.server.data.get("camera")) {
			if (camera.get("mpId").equals("33030000000000000101")) {
				camera.put("phoneNumber", "18957700001");
			}
		}
		MainFrontActivity main = app.loginToMainPage();
		// The flow icon is shown on the main page while no flow phone is bound.
		assertTrue(main.findViewById(R.id.flow_logo).isShown());
		click(main, R.id.flow_logo);
		waitUntil("the flow page", () -> app.page() instanceof FlowPhoneBindPage);
		click(main, R.id.flow_phone_txt);
		assertEquals(View.VISIBLE, main.findViewById(R.id.flow_phone_bind_num).getVisibility());

		// The code request needs a number first; 13800000000 then fails the carrier check, and
		// 13300000001 passes it and gets a code sent.
		click(main, R.id.bind_check_get_num);
		assertEquals("请输入手机号码", lastToast());
		type(main, R.id.bind_name, "13800000000");
		click(main, R.id.bind_check_get_num);
		waitUntil("the carrier check", () -> "请输入正确的浙江电信手机号码".equals(lastToast()));
		type(main, R.id.bind_name, "13300000001");
		click(main, R.id.bind_check_get_num);
		waitUntil("the code", () -> "鉴权码已发送到您手机，请注意查收".equals(lastToast()));
		click(main, R.id.bind_device_save);
		assertEquals("请输入鉴权码", lastToast());
		// The server keeps each code it sent; the test types a different one (000001 if the real
		// code is 000000) so the wrong-code path is certain.
		String code = app.server.authCodes.get("13300000001");
		type(main, R.id.bind_check_num, code.equals("000000") ? "000001" : "000000");
		click(main, R.id.bind_device_save);
		waitUntil("the code refused", () -> "鉴权码错误".equals(lastToast()));

		type(main, R.id.bind_check_num, code);
		click(main, R.id.bind_device_save);
		// Visibility alone is not enough, because the row can show its zero placeholder before the
		// plan answer arrives.
		waitUntil("the bound number's plan", () -> main.findViewById(R.id.flow_show_num).getVisibility() == View.VISIBLE
				&& !text(main, R.id.flow_3g_status).equals("已用0MB,剩余0MB"));
		assertEquals("13300000001", AppPrefs.getInstance(main).getFlowPhone());
		// 312.5 MB used plus 711.5 MB left makes a 1024 MB plan.
		assertEquals("已用312.5MB,剩余711.5MB", text(main, R.id.flow_3g_status));
		assertEquals(View.VISIBLE, main.findViewById(R.id.flow_4g_layout).getVisibility());

		ListView sims = (ListView) main.findViewById(R.id.device_flow_listView);
		// One row, because only one camera was given a phone number.
		waitUntil("the camera's SIM plan", () -> sims.getAdapter().getCount() == 1);
		assertEquals(View.VISIBLE, sims.getVisibility());
		// A null convertView makes the adapter build a fresh row to read the camera name from.
		View row = sims.getAdapter().getView(0, null, sims);
		assertEquals("客厅", ((TextView) row.findViewById(R.id.device_flow_item_mpname)).getText().toString());

		// Back on the main page the plan widget shows, instead of the flow icon, what is left of the plan.
		click(main, R.id.common_title_left_txt);
		// After the left title button, the main page's widget shows the 711.5 MB left instead of
		// the flow icon.
		waitUntil("the plan widget", () -> app.page() instanceof MainPage
				&& main.findViewById(R.id.main_page_show_flow_layout).isShown()
				&& text(main, R.id.main_page_show_flow_3g_state).equals("剩余711.5MB"));
		assertFalse(main.findViewById(R.id.flow_logo).isShown());
	}

	@Test
	public void eachCameraWithASimShowsItsOwnPlanRow() throws Exception {
		// Adds a second plan to the fake server's phone list: 1024.0 total, 24.0 used.
		Map<String, String> second = new java.util.HashMap<>();
		second.put("number", "18957700002");
		second.put("total3gFlow", "1024.0");
		second.put("used3gFlow", "24.0");
		app.server.list("phone").add(second);
		// Two cameras share the first number and one uses the second, so three rows are expected,
		// one per camera and not one per number.
		for (Map<String, String> camera : app.server.data.get("camera")) {
			if (camera.get("mpId").equals("33030000000000000101") || camera.get("mpId").equals("33030000000000000201")) {
				camera.put("phoneNumber", "18957700001");
			} else if (camera.get("mpId").equals("33030000000000000301")) {
				camera.put("phoneNumber", "18957700002");
			}
		}
		MainFrontActivity main = app.loginToMainPage();
		click(main, R.id.flow_logo);
		waitUntil("the flow page", () -> app.page() instanceof FlowPhoneBindPage);
		ListView sims = (ListView) main.findViewById(R.id.device_flow_listView);
		waitUntil("the cameras' SIM plans", () -> sims.getAdapter().getCount() == 3);
		// A set compares the names whatever order the rows come in.
		java.util.Set<String> names = new java.util.HashSet<>();
		for (int i = 0; i < 3; i++) {
			View row = sims.getAdapter().getView(i, null, sims);
			names.add(((TextView) row.findViewById(R.id.device_flow_item_mpname)).getText().toString());
		}
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("客厅", "门口", "收银台")), names);
	}

	@Test
	public void trafficStatisticsShowTheRecordedCountersAndClearThem() throws Exception {
		MainFrontActivity main = app.loginToMainPage();
		// Reads the grid through MainPage's static field, so it must already exist after login.
		ColorfulMenuAdapter tiles = (ColorfulMenuAdapter) MainPage.gridView.getAdapter();
		for (int i = 0; i < tiles.getCount(); i++) {
			// Clicks every tile whose count is 8; one of them has to lead to the more page.
			if (tiles.getItemAt(i).count == 8) {
				MainPage.gridView.performItemClick(null, i, i);
			}
		}
		waitUntil("the more page", () -> app.page() instanceof MorePage);
		click(main, R.id.settings_page_message_manager);
		waitUntil("the safety page", () -> app.page() instanceof SafePage);
		click(main, R.id.safe_page_data);
		waitUntil("the statistics", () -> app.page() instanceof TrafficStatPage);
		// The replies of the requests so far were counted on the mobile network.
		long today = AppPrefs.getInstance(main).getPreferences().getLong("gprs_stats_today", 0);
		assertTrue(today > 0);
		// Today's and the total figure both equal today's counter, since nothing was recorded
		// before this test.
		assertEquals(CommonUtils.formatSize(today), text(main, R.id.gprs_today_flow));
		assertEquals(CommonUtils.formatSize(today), text(main, R.id.gprs_total_flow));

		// The right title button asks before it clears, and the dialog's ok button confirms.
		click(main, R.id.common_title_right_txt);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		// Lets the harness run a little before the views are read.
		AppHarness.pass(50);
		// Each counter shows zero as formatted by the app, including the WiFi month figure, which
		// was never asserted before the clear.
		assertEquals("0.0B", text(main, R.id.gprs_today_flow));
		assertEquals("0.0B", text(main, R.id.gprs_total_flow));
		assertEquals("0.0B", text(main, R.id.wifi_month_flow));
	}
}
