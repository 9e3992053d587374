/*
 * Robolectric tests that drive the camera pages opened from the main activity: the camera list,
 * adding a camera (typed, scanned, or through Wi-Fi setup), groups, and a camera's rename and
 * delete. Each test runs against the loopback server that AppHarness starts and points the app at.
 * setUp leaves every test logged in on the main page. Checks read both what the pages show and
 * what the server recorded, either as operation names counted by calls() or as records fetched
 * with find(). Answers come from the app's task thread, so page state is checked inside waitUntil
 * loops, and tearDown lets 500 ms pass before stopping the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.MainFrontActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.SurfingApp;
import com.ixvelor.android.surfingeyes.zbar.scanner.ZBarScannerActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cameras and groups from the main page against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class)
public class DeviceJobsTest {
	/**
	 * A new harness is made for each test, so the server's records and its log of operation names
	 * start over with every test.
	 */
	private AppHarness app;
	/**
	 * The activity that each page in these tests is swapped into; curPage is the page currently on
	 * screen, and the waits poll it.
	 */
	private MainFrontActivity main;

	@Before
	public void setUp() throws Exception {
		// start() must come before the login, because it writes the server's port into
		// ServerConfig.serverAddress, which the login then uses.
		app = new AppHarness().start();
		main = DevicesTests.mainPage(app, "13300000001", "123456");
	}

	@After
	public void tearDown() throws Exception {
		// The task thread's last answers reach this test's pages, not the next test's.
		AppHarness.pass(500);
		app.stop();
	}

	/**
	 * Opens main tile 1, the camera list, and waits until the adapter holds exactly count rows.
	 * Callers pass 4 for the account's own cameras, or 15 after addCameras, because 15 rows make
	 * up the first page.
	 */
	private MobileMonitorPage myCameras(int count) throws Exception {
		DevicesTests.openMainItem(main, 1);
		// The cast fails here if the tile opened some other page. The lambda below captures this
		// page, so the wait keeps polling the same instance.
		MobileMonitorPage page = (MobileMonitorPage) main.curPage;
		DevicesTests.waitUntil("the camera list", () -> page.deviceAdapter.getCount() == count);
		return page;
	}

	/**
	 * Counts how many times the server logged that operation name. The log keeps growing for the
	 * whole test, so callers compare the count with a value reached earlier or with an exact
	 * expected total.
	 */
	private int calls(String op) {
		return Collections.frequency(app.server.calls, op);
	}

	/** The list in both views, refreshed and paged, the group filter, the cache, a row opens the player. */
	@Test
	public void myCamerasListsFiltersByGroupAndOpensTheCamera() throws Exception {
		// 32 cameras: a first page of 15, then load more follows on to 30, and then to the last two.
		DevicesTests.addCameras(app.server, 5, 32);
		// Only the first page of 15 has arrived at this point. Row 0 is expected to be the camera
		// named 客厅.
		MobileMonitorPage page = myCameras(15);
		assertEquals("客厅", ((VideoInfo) page.deviceAdapter.getItem(0)).mpName);
		// The app also keeps the list locally for the account. Once the first page is applied, the
		// local copy holds the same 15 entries.
		DevicesTests.waitUntil("the local copy", () -> BaseUIAction.mpInfoDao.getMpInfos("13300000001").size() == 15);

		// One tap on the view switch changes the stored list mode to false. cameraMenu relies on
		// that same small-picture mode.
		DevicesTests.click(page.rootView.findViewById(R.id.mobile_monitore_change_view));
		assertEquals(false, AppPrefs.getInstance(main).getListMode());

		// A pull to refresh sends getMpList again, which brings the count to 2. The 500 ms pass
		// lets that answer be applied before a load more starts.
		page.onRefresh();
		DevicesTests.waitUntil("the refresh", () -> calls("getMpList") == 2);
		AppHarness.pass(500);
		// A load more that fails is asked for again, not skipped.
		app.server.find("account", "name", "13300000001").put("password", "changed");
		page.onLoadMore();
		// A refused call is still logged, so a count of 3 shows that the failed load more reached
		// the server.
		DevicesTests.waitUntil("the failure", () -> calls("getMpList") == 3);
		AppHarness.pass(500);
		// Once the password is restored, the retry has to bring the list to 30, that is 15 + 15.
		// This shows the page that failed was asked for again rather than skipped.
		app.server.find("account", "name", "13300000001").put("password", "123456");
		page.onLoadMore();
		DevicesTests.waitUntil("the next page", () -> page.deviceAdapter.getCount() == 30);
		// The third page holds only the 2 cameras that remain: 15 + 15 + 2 = 32.
		page.onLoadMore();
		DevicesTests.waitUntil("the last page", () -> page.deviceAdapter.getCount() == 32);
		// The ids go into a set, so a page loaded twice would show up as fewer than 32 distinct
		// ids.
		java.util.Set<String> listed = new java.util.HashSet<>();
		for (int i = 0; i < 32; i++) {
			listed.add(((VideoInfo) page.deviceAdapter.getItem(i)).mpId);
		}
		assertEquals(32, listed.size());

		// Tapping the centre title opens the group popup. Row 0 of its adapter is expected to be
		// the group 家里.
		DevicesTests.click(page.centerText);
		assertTrue(page.groupPopup.isShowing());
		View home = page.groupAdapter.getView(0, null, null);
		TextView name = (TextView) home.findViewById(R.id.device_name_txt);
		assertEquals("家里", name.getText().toString());
		// Picking 家里 filters the list down to that group's 2 cameras, and the title then shows the
		// group's name.
		DevicesTests.click(name);
		DevicesTests.waitUntil("the group's cameras", () -> page.deviceAdapter.getCount() == 2);
		assertEquals("家里", page.centerText.getText().toString());

		// Row 1 of the filtered list is 门口. Tapping its text area starts the playback activity for
		// a result, with the camera passed as a serializable extra.
		View row = page.deviceAdapter.getView(1, null, null);
		DevicesTests.click(row.findViewById(R.id.monitoring_text_layout));
		// Taking the recorded start consumes it; the playback activity itself is never created in
		// this test.
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MonitorMediaPlayBackActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("门口", ((VideoInfo) started.getSerializableExtra("monitor_media_play")).mpName);
	}

	/**
	 * Opens the list of 4 cameras and taps the title's right text, which is expected to replace
	 * the page with AddDevicePage.
	 */
	private AddDevicePage addCamera() throws Exception {
		MobileMonitorPage list = myCameras(4);
		DevicesTests.click(list.rightText);
		return (AddDevicePage) main.curPage;
	}

	/** A typed serial and name → PuAdd → back to the refreshed list. */
	@Test
	public void addedCameraJoinsTheList() throws Exception {
		AddDevicePage page = addCamera();
		page.serialEdit.setText("SE1000000009");
		page.nameEdit.setText("阳台");
		// OK sends PuAdd. On success the app returns to a fresh MobileMonitorPage, and that list
		// must grow to 5 rows.
		DevicesTests.click(page.okButton);
		DevicesTests.waitUntil("the list again", () -> main.curPage instanceof MobileMonitorPage);
		MobileMonitorPage list = (MobileMonitorPage) main.curPage;
		DevicesTests.waitUntil("the added camera", () -> list.deviceAdapter.getCount() == 5);
		// The server has stored the name typed on the page against the serial.
		assertEquals("阳台", app.server.find("camera", "puSn", "SE1000000009").get("mpName"));
	}

	/** The serial comes back from the scanner. */
	@Test
	public void scannedSerialFillsTheField() throws Exception {
		AddDevicePage page = addCamera();
		// The shadow package manager reports a camera before the scan button is tapped.
		shadowOf(main.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
		DevicesTests.click(page.serialAddImage);
		Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(ZBarScannerActivity.class.getName(), scan.getComponent().getClassName());
		// receiveResult matches this intent to the request code the scanner was started with. The
		// result carries the serial under SCAN_RESULT.
		shadowOf(main).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SE1000000009"));
		// Runs the posted main-thread work, so the field is filled before the check.
		DevicesTests.idle();
		assertEquals("SE1000000009", page.serialEdit.getText().toString());
	}

	/** An empty serial or name is refused before anything is sent. */
	@Test
	public void emptySerialOrNameIsRefused() throws Exception {
		AddDevicePage page = addCamera();
		// With both fields empty, the serial is checked first, so its message is the one shown.
		DevicesTests.click(page.okButton);
		assertEquals(main.getString(R.string.device_serial_un_empty), AppHarness.lastToast());
		// With a serial but no name, the message about the name comes next.
		page.serialEdit.setText("SE1000000009");
		DevicesTests.click(page.okButton);
		assertEquals(main.getString(R.string.device_name_un_empty), AppHarness.lastToast());
		// Neither refusal sent anything, so PuAdd was never logged.
		assertEquals(0, calls("PuAdd"));
	}

	/** The phone on a Wi-Fi network named home-wifi. */
	private void onWifi() {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// Makes a connected Wi-Fi network the active one, so the pages that read the connection
		// see the phone on Wi-Fi.
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
		android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) main.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
		wm.setWifiEnabled(true);
		// home-wifi is the SSID the smart connection page is expected to prefill, as
		// smartConnectionBringsTheCameraOnline checks.
		android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("home-wifi");
		shadowOf(wm).setConnectionInfo(info);
		// An empty scan list, so no scanned networks appear on the setup pages.
		shadowOf(wm).setScanResults(new java.util.ArrayList<android.net.wifi.ScanResult>());
	}

	/** Adds the camera with that serial, which the server says needs its Wi-Fi set, up to the page after WifiSettingPage. */
	private void toWifiSetup(String serial) throws Exception {
		// onWifi runs first so that the Wi-Fi pages find the network state already set when they
		// read it.
		onWifi();
		AddDevicePage page = addCamera();
		page.serialEdit.setText(serial);
		page.nameEdit.setText("阳台");
		// For these serials, the PuAdd answer is expected to lead to WifiSettingPage instead of
		// straight back to the list.
		DevicesTests.click(page.okButton);
		DevicesTests.waitUntil("the Wi-Fi instructions", () -> main.curPage instanceof WifiSettingPage);
		// The next button leads to one of two setup pages. The tests cast it to the smart
		// connection page for SE1000000010 and to WifiConfigPage for SE1000000011.
		DevicesTests.click(((WifiSettingPage) main.curPage).nextButton);
	}

	/** Smart connection (tip 1): the SSID and password go out, the camera comes online, the list has it. */
	@Test
	public void smartConnectionBringsTheCameraOnline() throws Exception {
		toWifiSetup("SE1000000010");
		WifiSmartConnectPage page = (WifiSmartConnectPage) main.curPage;
		assertEquals("home-wifi", page.ssidInput.getText().toString());
		// With remember checked, the password is stored against the SSID. The end of the test
		// reads it back through wifiDao.
		page.passwordInput.setText("wifi-pass");
		page.rememberCheckBox.setChecked(true);
		DevicesTests.click(page.nextButton);
		// Once the server marks the camera online, the page is expected to return to the list,
		// which then holds 5 cameras.
		app.server.find("camera", "puSn", "SE1000000010").put("onlineFlag", "1");
		DevicesTests.waitUntil("the list again", () -> main.curPage instanceof MobileMonitorPage);
		MobileMonitorPage list = (MobileMonitorPage) main.curPage;
		DevicesTests.waitUntil("the new camera", () -> list.deviceAdapter.getCount() == 5);
		// The remembered password is kept in the entry's title field.
		assertEquals("wifi-pass", BaseUIAction.wifiDao.findBySsid("home-wifi").title);
	}

	/** SADP (tip 2) the same way. */
	@Test
	public void sadpConfigurationBringsTheCameraOnline() throws Exception {
		toWifiSetup("SE1000000011");
		WifiConfigPage page = (WifiConfigPage) main.curPage;
		page.passwordEdit.setText("wifi-pass");
		DevicesTests.click(page.nextButton);
		// The same ending as smart connection: the camera goes online on the server, and the list
		// grows from 4 to 5.
		app.server.find("camera", "puSn", "SE1000000011").put("onlineFlag", "1");
		DevicesTests.waitUntil("the list again", () -> main.curPage instanceof MobileMonitorPage);
		MobileMonitorPage list = (MobileMonitorPage) main.curPage;
		DevicesTests.waitUntil("the new camera", () -> list.deviceAdapter.getCount() == 5);
	}

	/** A camera that never comes online: the error view, its help dialog, and a retry. */
	@Test
	public void failedWifiSetupOffersHelpAndRetry() throws Exception {
		toWifiSetup("SE1000000010");
		WifiSmartConnectPage page = (WifiSmartConnectPage) main.curPage;
		page.passwordInput.setText("wifi-pass");
		// Cutting the countdown to 3 makes the timeout, and with it the error view, arrive after
		// about 3 seconds of passing time. The retry sets it back to 90.
		page.countdown = 3;
		DevicesTests.click(page.nextButton);
		DevicesTests.waitUntil("the error view", () -> page.errorLayout.getVisibility() == View.VISIBLE);
		// The flickering red text opens the help dialog. Its ok button shows the Wi-Fi entry
		// layout again for a retry.
		DevicesTests.click(page.redFlickText);
		android.app.Dialog help = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		DevicesTests.click(help.findViewById(R.id.ok));
		assertEquals(View.VISIBLE, page.enterWifiLayout.getVisibility());
		assertEquals(90, page.countdown);
		// The server never had the camera online, so its onlineFlag is still 0.
		assertEquals("0", app.server.find("camera", "puSn", "SE1000000010").get("onlineFlag"));
	}

	/**
	 * Goes from the group popup's title row to EditGroupPage and waits for the account's 2 groups.
	 */
	private EditGroupPage editGroups() throws Exception {
		MobileMonitorPage list = myCameras(4);
		DevicesTests.click(list.centerText);
		DevicesTests.click(list.groupPopup.getContentView().getRootView().findViewById(R.id.title_group_pop_tv));
		EditGroupPage page = (EditGroupPage) main.curPage;
		DevicesTests.waitUntil("the groups", () -> page.groupAdapter.getCount() == 2);
		return page;
	}

	/**
	 * Fills in the name on the current GroupEditPage and taps the title's right text to save. The
	 * save is answered by the server, so callers wait for the outcome.
	 */
	private void saveGroupAs(String name) {
		GroupEditPage edit = (GroupEditPage) main.curPage;
		edit.groupNameEdit.setText(name);
		DevicesTests.click(edit.rootView.findViewById(R.id.common_title_right_txt));
	}

	/** A new group, and a name already taken refused. */
	@Test
	public void addGroupRefusesATakenName() throws Exception {
		EditGroupPage page = editGroups();
		DevicesTests.click(page.addGroupLayout);
		// 家里 is already taken, so the server refuses it. The page stays on GroupEditPage and shows
		// the failure toast.
		saveGroupAs("家里");
		DevicesTests.waitUntil("the refusal", () -> "添加失败".equals(AppHarness.lastToast()));
		assertTrue(main.curPage instanceof GroupEditPage);
		// A free name is saved, and the app returns to the same EditGroupPage instance, now
		// listing 3 groups.
		saveGroupAs("车库");
		DevicesTests.waitUntil("the group list again", () -> main.curPage == page && page.groupAdapter.getCount() == 3);
		assertNotNull(app.server.find("group", "groupName", "车库"));
	}

	/** Rename a group (its cameras stay), then delete one. */
	@Test
	public void renameAndDeleteGroups() throws Exception {
		EditGroupPage page = editGroups();
		View row = page.groupAdapter.getView(0, null, null);
		// The row's edit icon opens morePopup. Rename reuses GroupEditPage for the new name.
		DevicesTests.click(row.findViewById(R.id.eidt_group_listview_item_right_edit));
		DevicesTests.click(page.morePopup.getContentView().findViewById(R.id.more_pop_view_rename));
		saveGroupAs("一楼");
		// Row 0 is group 101. The wait needs both the return to the same page and the new name
		// stored on the server.
		DevicesTests.waitUntil("the group list again", () -> main.curPage == page
				&& "一楼".equals(app.server.find("group", "groupId", "101").get("groupName")));
		// Renaming keeps the group id, so the camera 门口 stays in group 101.
		assertEquals("101", app.server.find("camera", "mpName", "门口").get("groupId"));

		// Row 1 is group 102. Deleting it leaves one row and removes the group's record, so find
		// returns null.
		View shop = page.groupAdapter.getView(1, null, null);
		DevicesTests.click(shop.findViewById(R.id.eidt_group_listview_item_right_edit));
		DevicesTests.click(page.morePopup.getContentView().findViewById(R.id.more_pop_view_del));
		DevicesTests.waitUntil("one group left", () -> page.groupAdapter.getCount() == 1);
		assertEquals(null, app.server.find("group", "groupId", "102"));
	}

	/** A member removed from a group, two cameras added to it through ListPage. */
	@Test
	public void groupMembersRemovedAndAdded() throws Exception {
		EditGroupPage groups = editGroups();
		View row = groups.groupAdapter.getView(0, null, null);
		// Tapping the row's name opens GroupManagePage for group 101, with its 2 members.
		DevicesTests.click(row.findViewById(R.id.eidt_group_listview_item_tv));
		GroupManagePage page = (GroupManagePage) main.curPage;
		DevicesTests.waitUntil("the members", () -> page.groupMps != null && page.groupMps.size() == 2);
		DevicesTests.click(page.rightText);
		// After the right text is tapped, clicking position 1 asks to remove that member.
		// Confirming clears the camera's groupId on the server to an empty string.
		page.onItemClick(null, null, 1, 1);
		android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		DevicesTests.click(confirm.findViewById(R.id.ok));
		DevicesTests.waitUntil("the member removed", () -> page.selectedMps.size() == 1 && page.groupMps.size() == 1);
		assertEquals("", app.server.find("camera", "mpName", "门口").get("groupId"));

		DevicesTests.click(page.addLayout);
		ListPage add = (ListPage) main.curPage;
		// The add list holds the cameras that are not in the group: 4 in all, minus the 1 still in
		// it, gives 3.
		DevicesTests.waitUntil("the cameras not in the group", () -> add.unaddedList != null && add.unaddedList.size() == 3);
		// Each of the first two rows is built with getView, and its checkbox is checked.
		// Confirming with the right text adds those cameras, expected to be 门口 and 收银台, back into
		// group 101.
		for (int i = 0; i < 2; i++) {
			View item = add.adapter.getView(i, null, null);
			((android.widget.CheckBox) item.findViewById(R.id.manage_group_device_item_cb)).setChecked(true);
		}
		DevicesTests.click(add.rightText);
		DevicesTests.waitUntil("back to the group", () -> main.curPage == page);
		assertEquals("101", app.server.find("camera", "mpName", "门口").get("groupId"));
		assertEquals("101", app.server.find("camera", "mpName", "收银台").get("groupId"));
	}

	/** The camera's menu page, from its row's status mark in the small-picture list. */
	private DeviceDetailMenuPage cameraMenu(int row) throws Exception {
		MobileMonitorPage list = myCameras(4);
		DevicesTests.click(list.rootView.findViewById(R.id.mobile_monitore_change_view));
		// getView with no view to reuse builds a fresh row for that position. Clicks on that row
		// run the adapter's listeners.
		View item = list.deviceAdapter.getView(row, null, null);
		DevicesTests.click(item.findViewById(R.id.on_or_off_line_point));
		return (DeviceDetailMenuPage) main.curPage;
	}

	/** Renamed on the server and in the local copy. */
	@Test
	public void renameCamera() throws Exception {
		DeviceDetailMenuPage menu = cameraMenu(1);
		// Grid position 0 opens the details page, which shows the camera's current name.
		menu.onItemClick(menu.itemGrid, null, 0, 0);
		DeviceDetailVoicePage details = (DeviceDetailVoicePage) main.curPage;
		assertEquals("门口", details.nameText.getText().toString());
		DevicesTests.click(details.nameLayout);
		ModifyDeviceNamePage rename = (ModifyDeviceNamePage) main.curPage;
		rename.nameEdit.setText("前门");
		DevicesTests.click(rename.saveButton);
		// Save sends ModifyMpName and returns to the same details page. The name changes on the
		// server at once and in the local copy a little later, hence the second wait.
		DevicesTests.waitUntil("back on the details", () -> main.curPage == details);
		assertEquals("前门", app.server.find("camera", "mpId", "33030000000000000201").get("mpName"));
		DevicesTests.waitUntil("the local copy", () -> "前门".equals(BaseUIAction.mpInfoDao.getMpInfo("33030000000000000201").mpName));
		assertEquals("前门", details.nameText.getText().toString());
	}

	/** An empty name is refused. */
	@Test
	public void emptyCameraNameIsRefused() throws Exception {
		DeviceDetailMenuPage menu = cameraMenu(1);
		menu.onItemClick(menu.itemGrid, null, 0, 0);
		DevicesTests.click(((DeviceDetailVoicePage) main.curPage).nameLayout);
		ModifyDeviceNamePage rename = (ModifyDeviceNamePage) main.curPage;
		rename.nameEdit.setText("");
		DevicesTests.click(rename.saveButton);
		// The empty name is refused on the page, so ModifyMpName is never logged.
		assertEquals("设备名称不能为空", AppHarness.lastToast());
		assertEquals(0, calls("ModifyMpName"));
	}

	/** Deleted after confirming; the list no longer has it. */
	@Test
	public void deleteCamera() throws Exception {
		// Row 3 holds the camera 33030000000000000401.
		DeviceDetailMenuPage menu = cameraMenu(3);
		// The menu's right text asks to delete. After confirming, the server shows the camera with
		// an empty owner, and the list drops from 4 to 3.
		DevicesTests.click(menu.rightText);
		DevicesTests.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		DevicesTests.waitUntil("the list again", () -> main.curPage instanceof MobileMonitorPage);
		assertEquals("设备删除成功!", AppHarness.lastToast());
		assertEquals("", app.server.find("camera", "mpId", "33030000000000000401").get("owner"));
		MobileMonitorPage list = (MobileMonitorPage) main.curPage;
		DevicesTests.waitUntil("three cameras", () -> list.deviceAdapter.getCount() == 3);
	}
}
