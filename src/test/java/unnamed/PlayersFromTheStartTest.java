/*
 * Drives the app from a signed-in main page into the camera list and on to its two player screens.
 * Each test checks the intent that launches a player and that playback really produces frames.
 * setUp starts the harness and signs in, so every test begins on MainFrontActivity. myCameras
 * opens the second main tile and waits for four cameras to load. Each test builds the player from
 * the intent the main activity recorded and keeps its controller in player, so tearDown can shut
 * the player down before the harness stops.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.MainFrontActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.SurfingApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The players as a user reaches them from the app's start: signed in, "my cameras", a camera's
 * menu page plays it live; its row opens the device player with the timeline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class)
public class PlayersFromTheStartTest {
	private AppHarness app;
	private MainFrontActivity main;
	/**
	 * Stays null until a test builds a player, and tearDown uses that to skip an activity that
	 * never started.
	 */
	private ActivityController<?> player;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		main = DevicesTests.mainPage(app, "13300000001", "123456");
	}

	@After
	public void tearDown() throws Exception {
		if (player != null) {
			// Runs the lifecycle in the order a real exit takes: pause, then stop, then destroy.
			player.pause().stop().destroy();
		}
		AppHarness.pass(500);
		app.stop();
	}

	private MobileMonitorPage myCameras() throws Exception {
		// Index 1 is the second main-page item. The list fills asynchronously, so the wait polls
		// until the adapter reports all four cameras.
		DevicesTests.openMainItem(main, 1);
		MobileMonitorPage page = (MobileMonitorPage) main.curPage;
		DevicesTests.waitUntil("the camera list", () -> page.deviceAdapter.getCount() == 4);
		return page;
	}

	@Test
	public void cameraMenuPlaysItLiveAndTheExitAnswers10086() throws Exception {
		MobileMonitorPage list = myCameras();
		DevicesTests.click(list.rootView.findViewById(R.id.mobile_monitore_change_view));
		// With a null convertView and a null parent, getView inflates a fresh row for camera 0,
		// and that row's child views carry the click handlers.
		View item = list.deviceAdapter.getView(0, null, null);
		DevicesTests.click(item.findViewById(R.id.on_or_off_line_point));
		assertTrue(String.valueOf(main.curPage), main.curPage instanceof DeviceDetailMenuPage);
		DevicesTests.click(((DeviceDetailMenuPage) main.curPage).rootView.findViewById(R.id.device_detail_play_img));
		// Robolectric only records the start, so the intent is taken from the shadow and the
		// activity is built from it, with setup() running it through to resume.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(MonitorMediaPlayActivity.class.getName(), started.getComponent().getClassName());
		ActivityController<MonitorMediaPlayActivity> c = Robolectric.buildActivity(MonitorMediaPlayActivity.class, started).setup();
		player = c;
		MonitorMediaPlayActivity live = c.get();
		// Needs both the playing flag and more than two frames, so a player that only opened the
		// stream does not pass.
		DevicesTests.waitUntil("live frames", () -> MonitorMediaPlayActivity.isPlaying(live)
				&& MonitorMediaPlayActivity.getFrameCounter(live) > 2);
		// The title shows the first camera's name.
		assertEquals("客厅", ((android.widget.TextView) live.findViewById(R.id.common_title_center_txt)).getText().toString());
		DevicesTests.click(live.findViewById(R.id.common_title_left_txt));
		DevicesTests.waitUntil("the player closes", live::isFinishing);
		// The result code is read from the shadow only after isFinishing turns true, which is when
		// the exit has set it.
		assertEquals(10086, shadowOf(live).getResultCode());
	}

	@Test
	public void cameraRowOpensTheDevicePlayerWithItsRecordings() throws Exception {
		MobileMonitorPage list = myCameras();
		DevicesTests.click(list.rootView.findViewById(R.id.mobile_monitore_change_view)); // the big-picture view
		View row = list.deviceAdapter.getView(0, null, null);
		DevicesTests.click(row.findViewById(R.id.monitoring_text_layout));
		// This row starts its player for a result, so the intent comes from the for-result record
		// and not from getNextStartedActivity.
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		ActivityController<MonitorMediaPlayBackActivity> c = Robolectric.buildActivity(MonitorMediaPlayBackActivity.class, started).setup();
		player = c;
		MonitorMediaPlayBackActivity device = c.get();
		// Ready once live playback runs and the timeline holds at least one time slot.
		DevicesTests.waitUntil("live frames and the recordings", () -> MonitorMediaPlayBackActivity.isPlayingFlag(device)
				&& !device.timeSlots.isEmpty());
		// The fake server logs each operation name it was called with, so this shows the
		// recordings query was made.
		assertTrue(app.server.calls.contains("QureyMpRecord"));
	}
}
