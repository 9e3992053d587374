/*
 * Robolectric tests for two groups of pages, all run against the loopback server that AppHarness
 * starts for each test. The first group is reached from a camera's menu grid: details and audio,
 * the arm schedule, Wi-Fi, SD card, alarm queries and billing. The second comes from main tiles:
 * alarm switches, cloud storage, security, SMS notices, the push list, pre-order and the billing
 * account. Most pages are reached by tapping; OpenCloudPage and DeviceListPage are built directly
 * and shown with main.changePage. The server's records serve as both input and result. Tests
 * change them (a new password, a removed camera, the paid flag) to make the next request fail or
 * succeed, then read them back with find(). Answers arrive on the task thread, so checks wait in
 * waitUntil, and tearDown lets 500 ms pass before stopping.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.MainFrontActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ShowMessageFromNotify;
import com.ixvelor.android.surfingeyes.SurfingApp;
import com.ixvelor.android.surfingeyes.util.TimePicker.WheelView;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Device settings, alarms, cloud storage, billing, security and the push list from the
 * main page against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class)
public class DeviceSettingsJobsTest {
	/**
	 * The mpId of the camera in row 0 of the list. The Wi-Fi and alarm-switch tests read its
	 * record.
	 */
	private static final String LIVING_ROOM = "33030000000000000101";
	private AppHarness app;
	private MainFrontActivity main;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		main = DevicesTests.mainPage(app, "13300000001", "123456");
	}

	@After
	public void tearDown() throws Exception {
		// The task thread's last answers reach this test's pages, not the next test's.
		AppHarness.pass(500);
		app.stop();
	}

	private int calls(String op) {
		return Collections.frequency(app.server.calls, op);
	}

	/** The menu grid of the camera in that row of my cameras (small-picture list, status mark). */
	private DeviceDetailMenuPage cameraMenu(int row) throws Exception {
		// Main tile 1 is the camera list. Waiting for its 4 rows makes sure getView below has data
		// to bind.
		DevicesTests.openMainItem(main, 1);
		MobileMonitorPage list = (MobileMonitorPage) main.curPage;
		DevicesTests.waitUntil("the camera list", () -> list.deviceAdapter.getCount() == 4);
		// One tap switches to the small-picture list, whose rows carry the status mark.
		DevicesTests.click(list.rootView.findViewById(R.id.mobile_monitore_change_view));
		View item = list.deviceAdapter.getView(row, null, null);
		DevicesTests.click(item.findViewById(R.id.on_or_off_line_point));
		return (DeviceDetailMenuPage) main.curPage;
	}

	/** Taps the menu item of that type. */
	private BasePage menuItem(DeviceDetailMenuPage menu, int type) {
		// Items are matched on their count field, not on their position. The first item whose
		// count equals type is tapped through onItemClick, and after idle the page on screen is
		// returned. If no item matches, the test fails.
		for (int i = 0; i < menu.menuAdapter.getCount(); i++) {
			if (menu.menuAdapter.getItemAt(i).count == type) {
				menu.onItemClick(menu.itemGrid, null, i, i);
				DevicesTests.idle();
				return main.curPage;
			}
		}
		throw new AssertionError("no menu item " + type);
	}

	/**
	 * Taps ok in the dialog shown most recently, so callers call it right after the tap that
	 * opened a confirmation.
	 */
	private static void confirmLatestDialog() {
		DevicesTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
	}

	/**
	 * Reads one field from the server's camera record. find returns null when nothing matches, and
	 * the get then throws.
	 */
	private String camera(String mpId, String key) {
		return app.server.find("camera", "mpId", mpId).get(key);
	}

	/** The name and serial, the audio switch, closing cloud storage. */
	@Test
	public void detailsSwitchAudioAndCloseCloud() throws Exception {
		// Menu type 1 opens the details page. Row 2's camera has the serial SE1000000003.
		DeviceDetailVoicePage page = (DeviceDetailVoicePage) menuItem(cameraMenu(2), 1);
		assertEquals("SE1000000003", page.serialText.getText().toString());
		// encodeParamResp is set once the camera's audio setting has been answered. Before that, a
		// toggle would have no state to start from.
		DevicesTests.waitUntil("the audio setting", () -> page.encodeParamResp != null);
		assertEquals(View.VISIBLE, page.cloudLayout.getVisibility());
		// A refused change leaves the switch as the camera has it.
		java.util.Map<String, String> cam = app.server.find("camera", "mpId", "33030000000000000301");
		// With the record removed, the audio change is refused with 设备不存在. The page must keep
		// voiceEnabled at 1 and the mute preference off.
		app.server.list("camera").remove(cam);
		DevicesTests.click(page.voiceToggleIcon);
		confirmLatestDialog();
		DevicesTests.waitUntil("the refusal", () -> "设备不存在".equals(AppHarness.lastToast()));
		assertEquals("1", DeviceDetailVoicePage.voiceEnabled);
		assertEquals(false, AppPrefs.getInstance(main).isMuteMode());
		// Putting the same map back restores the camera, so the second toggle goes through and
		// audioFlag becomes 0.
		app.server.list("camera").add(cam);
		DevicesTests.click(page.voiceToggleIcon);
		confirmLatestDialog();
		DevicesTests.waitUntil("audio off", () -> "0".equals(camera("33030000000000000301", "audioFlag")));
		// Closing cloud storage hides its row and leaves playbackFlag at 1.
		// openCloudStorageOnlyWhenPaid expects 3 after opening.
		DevicesTests.click(page.cloudLayout);
		confirmLatestDialog();
		DevicesTests.waitUntil("the cloud row hidden", () -> page.cloudLayout.getVisibility() == View.GONE);
		assertEquals(1, page.deviceInfo.playbackFlag);
	}

	/**
	 * Sets the latest TimePickerDialog's time, presses positive as a user would, then dismisses it
	 * and runs the posted work. This puts the chosen text, or the refusal toast, in place before
	 * the next step.
	 */
	private static void pickTime(int hour, int minute) {
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.onClick(picker, android.content.DialogInterface.BUTTON_POSITIVE);
		picker.dismiss();
		DevicesTests.idle();
	}

	/** The week schedule: crossing or reversed windows refused, a good one saved. */
	@Test
	public void armScheduleRefusesBadWindowsAndSaves() throws Exception {
		// Menu type 2 opens DevicePowerPage. Its schedule has loaded once timeMap holds all 7
		// days.
		DevicePowerPage page = (DevicePowerPage) menuItem(cameraMenu(0), 2);
		DevicesTests.waitUntil("the schedule", () -> page.timeMap.size() == 7);
		// time0 and time1 hold window one's start and end; time2 and time3 hold window two's.
		TextView[] times = { page.rootView.findViewById(R.id.time0), page.rootView.findViewById(R.id.time1),
				page.rootView.findViewById(R.id.time2), page.rootView.findViewById(R.id.time3) };
		assertEquals("08:00", times[0].getText().toString());
		// Window two from 07:00 to 09:00 crosses window one, which starts at 08:00. The end is
		// refused, and its text is left empty.
		DevicesTests.click(times[2]);
		pickTime(7, 0);
		DevicesTests.click(times[3]);
		pickTime(9, 0);
		assertEquals("时间段二和时间段一不能有交叉", AppHarness.lastToast());
		assertEquals("", times[3].getText().toString());
		// 19:00 to 18:30 ends before it starts, so it is refused. Then 19:00 to 21:00 is accepted.
		DevicesTests.click(times[2]);
		pickTime(19, 0);
		DevicesTests.click(times[3]);
		pickTime(18, 30);
		assertEquals("结束时间不能小于开始时间", AppHarness.lastToast());
		DevicesTests.click(times[3]);
		pickTime(21, 0);
		assertEquals("21:00", times[3].getText().toString());
		// The right text saves the schedule. The server's alarmTime record then holds window two
		// as 19:00 to 21:00.
		DevicesTests.click(page.rightText);
		DevicesTests.waitUntil("the saved schedule", () -> app.server.find("alarmTime", "startTime2", "19:00") != null);
		assertEquals("21:00", app.server.find("alarmTime", "startTime2", "19:00").get("endTime2"));
	}

	/** The camera joins a secured network with its password. */
	@Test
	public void changeCameraWifi() throws Exception {
		// Menu type 4 lists the 3 networks the camera sees. The loop finds shop-wifi's position
		// instead of assuming it.
		WirelessListPage page = (WirelessListPage) menuItem(cameraMenu(0), 4);
		DevicesTests.waitUntil("the networks", () -> page.adapter.getCount() == 3);
		int shop = -1;
		for (int i = 0; i < page.wifiList.size(); i++) {
			if ("shop-wifi".equals(((WifiItem) page.wifiList.get(i)).ssid)) {
				shop = i;
			}
		}
		// Tapping the secured network opens passwordDialog. Its ok sends the SSID and password,
		// after which the server's record for the living-room camera shows ssid shop-wifi.
		page.onItemClick(null, null, shop, shop);
		DevicesTests.idle();
		((android.widget.EditText) page.passwordDialog.findViewById(R.id.wifi_edit)).setText("shop-pass");
		DevicesTests.click(page.passwordDialog.findViewById(R.id.ok));
		DevicesTests.waitUntil("the camera on shop-wifi", () -> "shop-wifi".equals(camera(LIVING_ROOM, "ssid")));
	}

	/** The card listed, formatted after picking it. */
	@Test
	public void sdCardFormat() throws Exception {
		// Menu type 7 opens the SD card page. Row 1's camera has one card.
		SdManagerPage page = (SdManagerPage) menuItem(cameraMenu(1), 7);
		DevicesTests.waitUntil("the card", () -> page.adapter.getCount() == 1);
		// Format with no card checked is refused on the page, before any request is sent.
		DevicesTests.click(page.formatButton);
		assertEquals("请选择需要格式化的磁盘", AppHarness.lastToast());
		View card = page.adapter.getView(0, null, null);
		DevicesTests.click(card.findViewById(R.id.sd_checkbox));
		DevicesTests.click(page.formatButton);
		// After one FormatSDCard, the server reports the card's available space as 8.0.
		DevicesTests.waitUntil("the format", () -> calls("FormatSDCard") == 1);
		DevicesTests.waitUntil("the card empty", () -> "8.0".equals(camera("33030000000000000201", "sdAvailable")));
	}

	/** Today in the calendar gives the alarm list; the list shows the day's alarms. */
	@Test
	public void alarmQueryForToday() throws Exception {
		// Menu type 5 opens the alarm query page with its calendar.
		QueryAlarmPage page = (QueryAlarmPage) menuItem(cameraMenu(0), 5);
		int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
		// getStartIndex is the grid cell of the 1st, so today's cell is that index plus today
		// minus 1. With a start index of 3, the 15th is cell 17.
		int position = page.calendarAdapter.getStartIndex() + today - 1;
		// The day listener is built on the page and handed that position, the same as a tap on the
		// cell.
		new DayItemClickListener(page).onItemClick(null, null, position, position);
		DevicesTests.waitUntil("the alarm list", () -> main.curPage instanceof AlarmListPage);
		AlarmListPage list = (AlarmListPage) main.curPage;
		// The list is expected to hold today's 2 alarms for this camera.
		assertEquals(2, list.adapter.getCount());
	}

	/** The query button asks for the chosen period: today's alarms up to 09:00 are one of the two. */
	@Test
	public void alarmQueryForTheChosenPeriod() throws Exception {
		QueryAlarmPage page = (QueryAlarmPage) menuItem(cameraMenu(0), 5);
		// The stop time opens a DateTimePickerDialog. The loop keeps the last one of that type
		// among the dialogs shown.
		DevicesTests.click(page.rootView.findViewById(R.id.stop_time_text));
		Dialog picker = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof DateTimePickerDialog) {
				picker = shown;
			}
		}
		((WheelView) picker.findViewById(R.id.time_hours)).setCurrentItem(9);
		((WheelView) picker.findViewById(R.id.time_mins)).setCurrentItem(0);
		// With the wheels at 9 and 0, ok sets the stop time to 09:00. The query then returns only
		// 1 of today's 2 alarms.
		DevicesTests.click(picker.findViewById(R.id.time_picker_ok));
		DevicesTests.click(page.rootView.findViewById(R.id.alarm_quary));
		DevicesTests.waitUntil("the alarm list", () -> main.curPage instanceof AlarmListPage);
		assertEquals(1, ((AlarmListPage) main.curPage).adapter.getCount());
	}

	/** The alarm query's camera picker pages by ten; after a pull to refresh its footer still offers the rest. */
	@Test
	public void cameraPickerStillLoadsMoreAfterARefresh() throws Exception {
		// Brings the account to 12 cameras, so the picker's first page of ten leaves 2 for load
		// more.
		DevicesTests.addCameras(app.server, 5, 12);
		DeviceListPage page = new DeviceListPage(main);
		// The page is built directly and shown with changePage, without going through a menu.
		main.changePage(page, 0);
		DevicesTests.waitUntil("the first ten", () -> page.adapter.getCount() == 10);
		// The count is taken before the refresh, so the wait looks for exactly one more getMpList.
		int asked = calls("getMpList");
		page.onRefresh();
		DevicesTests.waitUntil("the refresh", () -> calls("getMpList") == asked + 1);
		// The 500 ms pass lets the refresh answer settle. The footer still being visible means
		// more pages can be loaded.
		AppHarness.pass(500);
		assertEquals(View.VISIBLE, page.rootView.findViewById(R.id.xlistview_footer_content).getVisibility());
		// A load more that fails stops its spinner and says why.
		app.server.find("account", "name", "13300000001").put("password", "changed");
		// Calling onChildViewClick on the list starts a load more, as a footer tap would. The
		// spinner shows at once, then turns INVISIBLE after the refusal, with the server's message
		// shown as a toast.
		com.ixvelor.android.surfingeyes.ui.XListView.XListView.onChildViewClick(page.listView);
		View spinner = page.rootView.findViewById(R.id.xlistview_footer_progressbar);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		DevicesTests.waitUntil("the failure shown", () -> spinner.getVisibility() == View.INVISIBLE);
		assertEquals("非法的用户名和密码", AppHarness.lastToast());
	}

	/** An alarm switch turned off. */
	@Test
	public void alarmSwitchTurnsOff() throws Exception {
		// Main tile 6 holds the alarm switches, one row for each of the 4 cameras.
		DevicesTests.openMainItem(main, 6);
		AlarmManagePage page = (AlarmManagePage) main.curPage;
		DevicesTests.waitUntil("the switches", () -> page.adapter.getCount() == 4);
		View row = page.adapter.getView(0, null, null);
		// Row 0 is the living-room camera. Its switch sets alarmStatus to 0 on the server.
		DevicesTests.click(row.findViewById(R.id.right_img));
		DevicesTests.waitUntil("alarms off", () -> "0".equals(camera(LIVING_ROOM, "alarmStatus")));
	}

	/** The code and password refused while unpaid; opened once paid. */
	@Test
	public void openCloudStorageOnlyWhenPaid() throws Exception {
		OpenCloudPage page = new OpenCloudPage(main);
		// deviceInfo is set before changePage, taken from row 1 of the list that openList loaded.
		page.deviceInfo = ((VideoInfo) ((MobileMonitorPage) openList()).deviceAdapter.getItem(1));
		main.changePage(page, 0);
		DevicesTests.idle();
		// A 12-digit code and a 16-character password. While the server's paid flag is false,
		// opening is refused.
		page.cloudCodeEdit.setText("123456789012");
		page.passwordEdit.setText("1234567890123456");
		DevicesTests.click(page.okView);
		DevicesTests.waitUntil("the refusal", () -> "特权码无效，开通失败".equals(AppHarness.lastToast()));
		// Once paid, the same input opens cloud storage, and the camera's playbackFlag becomes 3.
		app.server.paid = true;
		DevicesTests.click(page.okView);
		DevicesTests.waitUntil("opened", () -> "云存储开通成功".equals(AppHarness.lastToast()));
		assertEquals(3, page.deviceInfo.playbackFlag);
	}

	/**
	 * Opens the camera list and waits for its 4 rows. It returns BasePage, so callers cast.
	 */
	private BasePage openList() throws Exception {
		DevicesTests.openMainItem(main, 1);
		MobileMonitorPage list = (MobileMonitorPage) main.curPage;
		DevicesTests.waitUntil("the camera list", () -> list.deviceAdapter.getCount() == 4);
		return list;
	}

	/** Starting billing asks for the billing account; with none bound it says where to add one. */
	@Test
	public void billingNeedsABillingAccount() throws Exception {
		// Menu type 6 is the operation control page. With no billing account bound, start sends
		// GetBillingAccount and shows a dialog, and SetMpBillingStat is never sent.
		OperationControlPage page = (OperationControlPage) menuItem(cameraMenu(0), 6);
		DevicesTests.click(page.startButton);
		DevicesTests.waitUntil("the answer", () -> calls("GetBillingAccount") == 1 && ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, calls("SetMpBillingStat"));
	}

	/** A start that the server refuses closes the spinner. */
	@Test
	public void refusedBillingStartClosesTheSpinner() throws Exception {
		// A bound billing account and the paid flag let start get as far as the confirm dialog.
		app.server.find("account", "name", "13300000001").put("billingAccount", "18900000001");
		app.server.paid = true;
		OperationControlPage page = (OperationControlPage) menuItem(cameraMenu(0), 6);
		DevicesTests.click(page.startButton);
		DevicesTests.waitUntil("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		// The billing account's verification lapses before the start is sent.
		app.server.paid = false;
		// Confirming shows a CustomProgressDialog. The refused SetMpBillingStat must dismiss it
		// and leave the start button visible.
		confirmLatestDialog();
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner instanceof CustomProgressDialog);
		DevicesTests.waitUntil("the refusal", () -> calls("SetMpBillingStat") == 1);
		DevicesTests.waitUntil("the spinner closed", () -> !spinner.isShowing());
		assertEquals(View.VISIBLE, page.startButton.getVisibility());
	}

	/** The security scan's score and a notice switch. */
	@Test
	public void securityScanAndNoticeSwitch() throws Exception {
		DevicesTests.openMainItem(main, 8);
		DevicesTests.click(main.curPage.rootView.findViewById(R.id.settings_page_message_manager));
		// Main tile 8, then its message row, opens SafePage. The scan's score is expected to read
		// 80.
		SafePage page = (SafePage) main.curPage;
		DevicesTests.click(page.rootView.findViewById(R.id.safe_page_test));
		DevicesTests.waitUntil("the score", () -> "80".equals(((TextView) page.rootView.findViewById(R.id.safe_page_score)).getText().toString()));
		// The login row switches the login notice, and the server then stores userLoginNoticeFlag
		// 0.
		DevicesTests.click(page.rootView.findViewById(R.id.safe_page_login));
		DevicesTests.waitUntil("login notice off", () -> "0".equals(app.server.find("account", "name", "13300000001").get("userLoginNoticeFlag")));
	}

	/** A scan sent without a network leaves the page usable: the button back, the rows answering. */
	@Test
	public void aScanWithoutANetworkLeavesThePageUsable() throws Exception {
		SafePage page = safePage();
		// With no active network, the scan is not answered. The button has to keep its text and
		// stay clickable, and back must keep a click listener.
		network(false);
		DevicesTests.click(page.rootView.findViewById(R.id.safe_page_test));
		TextView test = (TextView) page.rootView.findViewById(R.id.safe_page_test);
		assertEquals("安全检测", test.getText().toString());
		assertTrue(test.isClickable());
		assertTrue(page.rootView.findViewById(R.id.safe_page_back).hasOnClickListeners());
	}

	/** A notice switch tapped without a network stays as it was, so the next tap turns it off. */
	@Test
	public void aNoticeSwitchThatFailedIsTappedAgain() throws Exception {
		SafePage page = safePage();
		network(false);
		// The first tap fails for lack of a network, so the switch keeps its state. The second
		// tap, made with a network, turns the notice off.
		DevicesTests.click(page.rootView.findViewById(R.id.safe_page_login));
		network(true);
		DevicesTests.click(page.rootView.findViewById(R.id.safe_page_login));
		DevicesTests.waitUntil("login notice off", () -> "0".equals(app.server.find("account", "name", "13300000001").get("userLoginNoticeFlag")));
	}

	/** The security page of 更多's message row, its settings read. */
	private SafePage safePage() throws Exception {
		DevicesTests.openMainItem(main, 8);
		DevicesTests.click(main.curPage.rootView.findViewById(R.id.settings_page_message_manager));
		SafePage page = (SafePage) main.curPage;
		// Waits for exactly one GetUserSetting, then 500 ms more so its answer is applied before a
		// test taps rows.
		DevicesTests.waitUntil("the settings", () -> calls("GetUserSetting") == 1);
		AppHarness.pass(500);
		return page;
	}

	/** The phone's network connected or gone. */
	private void network(boolean on) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// Null active network info means no network. Otherwise the active network is a connected
		// mobile one.
		shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
				android.net.NetworkInfo.State.CONNECTED) : null);
	}

	/** 个人管理's 短信通知 page shows each switch as the settings give it; a tap turns that notice off. */
	@Test
	public void smsNoticePageSwitchesTheLoginNotice() throws Exception {
		java.util.Map<String, String> account = app.server.find("account", "name", "13300000001");
		// The logout notice starts off on the server, and the end checks that it stays that way.
		account.put("puLogoutNoticeFlag", "0");
		// userState is static. Starting it at 1 means the wait below can tell when the page has
		// set it to 0 from the settings it loaded.
		MessageSettingsPage.userState = "1";
		DevicesTests.openMainItem(main, 9);
		DevicesTests.click(main.curPage.rootView.findViewById(R.id.personal_manager_message_manager_layout));
		MessageSettingsPage page = (MessageSettingsPage) main.curPage;
		DevicesTests.waitUntil("the settings", () -> "0".equals(MessageSettingsPage.userState));
		// Tapping the notice image turns only the login notice off. The logout notice stays 0.
		DevicesTests.click(page.noticeImage);
		DevicesTests.waitUntil("login notice off", () -> "0".equals(account.get("userLoginNoticeFlag")));
		assertEquals("0", account.get("puLogoutNoticeFlag"));
	}

	/** Today's alarms and the notices; a notice opens on its own screen. */
	@Test
	public void pushListOpensANotice() throws Exception {
		// Main tile 2 is the push list: 3 alarms today on its first tab and 2 notices on the
		// other.
		DevicesTests.openMainItem(main, 2);
		PushPage page = (PushPage) main.curPage;
		DevicesTests.waitUntil("today's alarms", () -> page.alarms != null && page.alarms.size() == 3);
		DevicesTests.click(page.rootView.findViewById(R.id.baidu_push_notice_list));
		DevicesTests.waitUntil("the notices", () -> page.notices != null && page.notices.size() == 2);
		// Notice 0 starts ShowMessageFromNotify. startNext creates it with the intent it was
		// started with, and its title is the notice's.
		new NoticeItemClickListener(page).onItemClick(null, null, 0, 0);
		ShowMessageFromNotify notice = AppHarness.startNext(main, ShowMessageFromNotify.class);
		assertEquals("系统升级通知", ((TextView) notice.findViewById(R.id.common_title_center_txt)).getText().toString());
	}

	/** Ten alarms today; back on the alarm tab after the notices, "load more" brings the second page. */
	@Test
	public void pushListLoadsTheNextPageAfterTheNoticeTab() throws Exception {
		java.util.Map<String, String> alarm = app.server.find("alarm", "alarmId", "1002");
		// Seven copies of alarm 1002, each with a new id. Each keeps the first 11 characters of
		// 1002's time and appends 13:0i:00. With the existing 3, that gives 10 alarms.
		for (int i = 1; i <= 7; i++) {
			java.util.Map<String, String> more = new java.util.HashMap<>(alarm);
			more.put("alarmId", "110" + i);
			more.put("alarmOccurTime", alarm.get("alarmOccurTime").substring(0, 11) + "13:0" + i + ":00");
			app.server.list("alarm").add(more);
		}
		DevicesTests.openMainItem(main, 2);
		PushPage page = (PushPage) main.curPage;
		// The first page shows 7 of the 10.
		DevicesTests.waitUntil("the first page", () -> page.alarms != null && page.alarms.size() == 7);
		DevicesTests.click(page.rootView.findViewById(R.id.baidu_push_notice_list));
		DevicesTests.waitUntil("the notices", () -> page.notices != null && page.notices.size() == 2);
		DevicesTests.click(page.rootView.findViewById(R.id.baidu_push_alarm_list));
		// Returning from the notice tab must keep the same 7, so that load more continues from
		// there.
		DevicesTests.waitUntil("the first page again", () -> page.alarms.size() == 7);
		// A footer click loads the remaining 3: 7 + 3 = 10.
		com.ixvelor.android.surfingeyes.ui.XListView.XListView.onChildViewClick(
				(com.ixvelor.android.surfingeyes.ui.XListView.XListView) page.rootView.findViewById(R.id.baidu_push_alarm_listView));
		DevicesTests.waitUntil("the second page", () -> page.alarms.size() == 10);
	}

	/** The pre-order form: a wrong phone refused, a good one sent. */
	@Test
	public void preAcceptanceRequest() throws Exception {
		// Main tile 3 leads to the pre-order form. 1890000 has 7 digits and is refused on the
		// page; 18900000001 has 11 and is sent as PreAcceptance.
		DevicesTests.openMainItem(main, 3);
		DevicesTests.click(main.curPage.rootView.findViewById(R.id.enter_pre_acceptance));
		PreAcceptancePage page = (PreAcceptancePage) main.curPage;
		((android.widget.EditText) page.rootView.findViewById(R.id.user_name)).setText("王五");
		((android.widget.EditText) page.rootView.findViewById(R.id.user_phone)).setText("1890000");
		DevicesTests.click(page.rootView.findViewById(R.id.user_message_commit));
		assertEquals("请输入正确的手机号码", AppHarness.lastToast());
		((android.widget.EditText) page.rootView.findViewById(R.id.user_phone)).setText("18900000001");
		DevicesTests.click(page.rootView.findViewById(R.id.user_message_commit));
		DevicesTests.waitUntil("the request", () -> calls("PreAcceptance") == 1);
	}

	/** From 个人管理 (a main tile), the billing account added (unverified while unpaid), edited and deleted. */
	@Test
	public void billingAccountAddedEditedDeleted() throws Exception {
		DevicesTests.openMainItem(main, 9);
		DevicesTests.click(main.curPage.rootView.findViewById(R.id.personal_manager_account_manager_layout));
		AccountManagePage page = (AccountManagePage) main.curPage;
		// Main tile 9's account row opens AccountManagePage. Its add layout shows while no billing
		// account is bound.
		DevicesTests.waitUntil("no account yet", () -> page.addAccountLayout.getVisibility() == View.VISIBLE);
		DevicesTests.click(page.addAccountLayout);
		AddBillingAccountPage add = (AddBillingAccountPage) main.curPage;
		add.accountEdit.setText("057788880001");
		// Confirm sends the account. Because the paid flag is false, the page comes back showing
		// 未验证.
		DevicesTests.click(add.confirmButton);
		DevicesTests.waitUntil("the account", () -> main.curPage instanceof AccountManagePage
				&& "未验证".equals(((AccountManagePage) main.curPage).deleteImage.getText().toString()));
		AccountManagePage again = (AccountManagePage) main.curPage;
		// Modify reopens the add page for the bound account. After the edit, the app returns to
		// the same instance, again, with its field refreshed.
		DevicesTests.click(again.modifyButton);
		AddBillingAccountPage edit = (AddBillingAccountPage) main.curPage;
		edit.accountEdit.setText("057788880002");
		DevicesTests.click(edit.confirmButton);
		DevicesTests.waitUntil("the edit", () -> "057788880002".equals(app.server.find("account", "name", "13300000001").get("billingAccount")));
		DevicesTests.waitUntil("back on the account, refreshed", () -> main.curPage == again
				&& "057788880002".equals(again.accountEdit.getText().toString()));
		// Delete asks for confirmation. The server then holds an empty billingAccount.
		DevicesTests.click(again.deleteButton);
		confirmLatestDialog();
		DevicesTests.waitUntil("the delete", () -> "".equals(app.server.find("account", "name", "13300000001").get("billingAccount")));
	}

	/** The code can come from the scanner instead (its own request code, so the page gets it). */
	@Test
	public void scannedCloudCodeFillsTheField() throws Exception {
		OpenCloudPage page = new OpenCloudPage(main);
		page.deviceInfo = ((VideoInfo) ((MobileMonitorPage) openList()).deviceAdapter.getItem(1));
		main.changePage(page, 0);
		DevicesTests.idle();
		// The shadow package manager reports a camera before the scan view is tapped.
		shadowOf(main.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
		DevicesTests.click(page.scanView);
		android.content.Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
		// receiveResult matches the intent to the request code the page started the scanner with,
		// and the twelve digits in SCAN_RESULT land in cloudCodeEdit.
		shadowOf(main).receiveResult(scan, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("SCAN_RESULT", "123456789012"));
		DevicesTests.idle();
		assertEquals("123456789012", page.cloudCodeEdit.getText().toString());
	}
}
