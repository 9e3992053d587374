/*
 * Exercises the live player MonitorMediaPlayActivity against AppHarness's fake server. setUp signs
 * in and makes storage room; open builds the activity for a camera record taken from the server
 * and calls surfaceShown on its surface, and most tests then wait for frames before using a
 * control. Static accessors on the activity expose the frame count, the frame bitmap, the stream
 * answer and the encode parameters, so tests read state without parsing views. Results are checked
 * through the server's call log, toasts, drawable resource ids, files under AppPrefs paths and the
 * PTZ datagrams the server collects. tearDown destroys the activity before it stops the harness.
 */
package com.ixvelor.android.surfingeyes;

import static com.ixvelor.android.surfingeyes.PlayerTests.click;
import static com.ixvelor.android.surfingeyes.PlayerTests.files;
import static com.ixvelor.android.surfingeyes.PlayerTests.passSeconds;
import static com.ixvelor.android.surfingeyes.PlayerTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppHarness;
import unnamed.ServerConfig;
import unnamed.AppPrefs;
import unnamed.ConfirmDialog;

/**
 * Live view: the player asks GetVauUrl for the stream, the native player stand-in draws
 * its frames, and the menu's snapshot, record, sound, quality and PTZ controls act on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class, shadows = TextToastWithView.class)
public class MonitorMediaPlayActivityTest {

	private static final String LIVING_ROOM = "33030000000000000101"; // PTZ, sound on
	private static final String DOOR = "33030000000000000201"; // no PTZ, sound off
	private static final String STORE = "33030000000000000401"; // offline

	private AppHarness app;
	/**
	 * Replaced by open, so a test that opens a second camera must destroy the first controller
	 * itself.
	 */
	private ActivityController<MonitorMediaPlayActivity> controller;
	private MonitorMediaPlayActivity player;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		PlayerTests.signIn("13300000001", "123456");
		PlayerTests.storageWithRoom();
	}

	@After
	public void tearDown() {
		// The player's thread runs until VideoStop/PlayerDestroy.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		app.stop();
	}

	/**
	 * The camera record comes from the fake server's data, so the intent matches what the server
	 * will answer for that mpId.
	 */
	private MonitorMediaPlayActivity open(String mpId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorMediaPlayActivity.class)
				.putExtra("monitor_media_play", PlayerTests.camera(app.server, mpId));
		controller = Robolectric.buildActivity(MonitorMediaPlayActivity.class, intent).setup();
		player = controller.get();
		// Runs right after setup, before any test waits for frames.
		PlayerTests.surfaceShown(MonitorMediaPlayActivity.getSurface(player));
		return player;
	}

	/** The account's type "0" (may change settings), which login gets as LoginResponse.userType. */
	private static void primaryAccount() {
		// commit writes at once, so the activity opened next already reads type "0".
		AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getPreferences().edit().putString("user_type", "0").commit();
	}

	private void waitForFrames() throws Exception {
		// Requires more than two frames, so a single stray frame does not count as playing.
		waitUntil("frames", () -> MonitorMediaPlayActivity.isPlaying(player)
				&& MonitorMediaPlayActivity.getFrameCounter(player) > 2);
	}

	private static int drawable(ImageView v) {
		// Compares the resource id the drawable was created from rather than its pixels.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void liveViewShowsFramesPausesRotatesAndExitsWithResult10086() throws Exception {
		open(LIVING_ROOM);
		waitForFrames();
		assertTrue(app.server.calls.contains("GetVauUrl"));
		Bitmap frame = MonitorMediaPlayActivity.getFrameBitmap(player);
		// A non-zero centre pixel shows that a frame was really drawn into the bitmap.
		assertNotEquals(0, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
		assertEquals(View.VISIBLE, MonitorMediaPlayActivity.getSurface(player).getVisibility());

		ImageView playStop = player.findViewById(R.id.play_stop);
		click(playStop);
		assertEquals(R.drawable.ic_play, drawable(playStop));
		// The first sleep lets frames already under way land before the counter is reset; the
		// count must then stay at 0 for 400 ms.
		Thread.sleep(300);
		MonitorMediaPlayActivity.resetFrameCounter(player, 0);
		Thread.sleep(400);
		assertEquals("no frames while paused", 0, MonitorMediaPlayActivity.getFrameCounter(player));
		click(playStop);
		assertEquals(R.drawable.ic_pause_normal, drawable(playStop));
		waitForFrames();

		// The landscape qualifier plus configurationChange must turn the window fullscreen.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		PlayerTests.tap(MonitorMediaPlayActivity.getSurface(player)); // brings the title bar back over the picture
		TextView ratio = player.findViewById(R.id.common_title_right_txt);
		// Four taps cycle through the ratios in this order, each named in a toast.
		for (String name : new String[] {"原始比例", "4:3", "16:9", "全屏"}) {
			click(ratio);
			assertEquals(name, AppHarness.lastToast());
		}

		click(player.findViewById(R.id.common_title_left_txt));
		waitUntil("the player closes", player::isFinishing);
		// Leaving through the title's left button sets result code 10086.
		assertEquals(10086, shadowOf(player).getResultCode());
	}

	@Test
	public void startWatchdogGivesUpWhenNoPictureCame() throws Exception {
		open(STORE);
		waitUntil("GetVauUrl's answer", () -> MonitorMediaPlayActivity.getUrlInfo(player) != null);
		// The offline camera never sends a picture: at 34 s the player is still open and by 36 s
		// it has given up, so the watchdog fires between the two.
		passSeconds(34);
		assertFalse(player.isFinishing());
		passSeconds(2);
		assertEquals("播放失败，请退出", AppHarness.lastToast());
		assertTrue(player.isFinishing());
	}

	@Test
	public void autoExitWhenNoFrameCameSinceTheLastCheck() throws Exception {
		open(LIVING_ROOM);
		waitForFrames();
		click(player.findViewById(R.id.play_stop));
		Thread.sleep(300);
		player.timerTask.run(); // the 15-second check: frames came, so it only counts again
		assertFalse(player.isFinishing());
		// No frame arrived while paused, so this second check closes the player with the same
		// 10086 result.
		Thread.sleep(300);
		player.timerTask.run();
		waitUntil("the player closes", player::isFinishing);
		assertEquals(10086, shadowOf(player).getResultCode());
	}

	@Test
	public void snapshotIsSavedAsJpegUnderTheUserAndCamera() throws Exception {
		open(LIVING_ROOM);
		waitForFrames();
		// Snapshots go under rootPath, then the user's number, then the camera id.
		File dir = new File(AppPrefs.rootPath + "/13300000001/" + LIVING_ROOM);
		// Files already present are listed first so only the new one is counted.
		List<File> before = files(dir, ".jpg");
		click(player.findViewById(R.id.img_cut));
		assertEquals("截图成功！", AppHarness.lastToast());
		waitUntil("the snapshot file", () -> files(dir, ".jpg").size() == before.size() + 1);
		List<File> after = files(dir, ".jpg");
		after.removeAll(before);
		File jpeg = after.get(0);
		// The file can appear before it is fully written, so decoding is polled.
		waitUntil("the snapshot written", () -> BitmapFactory.decodeFile(jpeg.getPath()) != null);
		// The name is six digits, an underscore, six digits, then ".jpg".
		assertTrue(jpeg.getName(), jpeg.getName().matches("\\d{6}_\\d{6}\\.jpg"));
	}

	@Test
	public void recordingRefusesAStopBeforeThreeSecondsThenSavesTheFile() throws Exception {
		open(LIVING_ROOM);
		waitForFrames();
		File dir = new File(AppPrefs.recordRootPath + "/13300000001/" + LIVING_ROOM);
		List<File> before = files(dir, ".mov");
		ImageView record = player.findViewById(R.id.camera_float);
		click(record);
		assertEquals(R.drawable.ic_camera_float_pressed, drawable(record));
		TextView timer = (TextView) player.findViewById(R.id.camara_layout_time);
		assertEquals("00:00", timer.getText().toString());

		// A stop at 00:00 is refused with a toast and the recording keeps going.
		click(record);
		assertEquals("录制时间较短，请稍后停止", AppHarness.lastToast());
		assertTrue(MonitorMediaPlayActivity.isRecording3(player));

		// Each poll advances one second until the player has counted three seconds.
		waitUntil("three seconds recorded", () -> {
			passSeconds(1);
			return MonitorMediaPlayActivity.getRecordSeconds(player) >= 3;
		});
		// "00:0" means the timer shows fewer than ten seconds.
		assertTrue(timer.getText().toString().startsWith("00:0"));
		click(record);
		assertFalse(MonitorMediaPlayActivity.isRecording3(player));
		List<File> saved = files(dir, ".mov");
		saved.removeAll(before);
		assertEquals(1, saved.size());
		assertTrue(saved.get(0).getName().matches("\\d{6}_\\d{6}\\.mov"));
		assertTrue(saved.get(0).length() > 28);
	}

	@Test
	public void soundSwitchesAndAsksToSwitchTheCameraAudioOnWhenItIsOff() throws Exception {
		// Type "0" is needed here so the door camera's switch-on request is allowed later.
		primaryAccount();
		open(LIVING_ROOM);
		waitUntil("stream and encode answers", () -> MonitorMediaPlayActivity.getUrlInfo(player) != null
				&& MonitorMediaPlayActivity.getVideoParamsInfo(player) != null);
		ImageView voice = player.findViewById(R.id.player_voice);
		// The living-room camera has sound on, so the taps only switch the local sound off and
		// back on.
		click(voice);
		assertEquals("声音关闭", AppHarness.lastToast());
		assertFalse(MonitorMediaPlayActivity.isVoiceOn(player));
		click(voice);
		assertEquals("声音开启", AppHarness.lastToast());
		// The first player is destroyed here because open replaces controller without doing so.
		controller.pause().stop().destroy();

		open(DOOR);
		waitUntil("stream and encode answers", () -> MonitorMediaPlayActivity.getUrlInfo(player) != null
				&& MonitorMediaPlayActivity.getVideoParamsInfo(player) != null);
		click(player.findViewById(R.id.player_voice));
		// The door camera's audio is off, so the tap asks for confirmation instead of switching
		// sound.
		ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		click(ask.findViewById(R.id.ok));
		// Confirming sets the encode parameters, asks for them again afterwards, and stores voice
		// as enabled.
		waitUntil("SetImageEncodeParam", () -> app.server.calls.contains("SetImageEncodeParam"));
		waitUntil("the encode parameters asked again", () -> app.server.calls.lastIndexOf("GetImageEncodeParam")
				> app.server.calls.indexOf("SetImageEncodeParam"));
		waitUntil("the camera's audio on", () -> AppPrefs.getInstance(player).isVoiceEnabled());
	}

	/** Talk shakes hands with the talk server, sends audio, ends on a second tap; a refusal is reported. */
	@Test
	public void talkStartsSendsAudioAndEndsAndARefusalIsReported() throws Exception {
		// Gives the talk path a microphone source before the player opens.
		PlayerTests.microphone();
		open(LIVING_ROOM);
		View talk = player.findViewById(R.id.real_time_com);
		PlayerTests.talkStartsAndEnds(talk, app.server);
		assertFalse(player.isVoiceTalking);

		// A wrong password makes the talk handshake fail, which must be shown in a toast and leave
		// talking off.
		ServerConfig.password = "not-the-password";
		click(talk);
		waitUntil("the refusal reported", () -> "开启失败，请稍后重试".equals(AppHarness.lastToast()));
		assertFalse(player.isVoiceTalking);
	}

	private ListView qualityList() {
		// The quality choices are shown in the latest popup window the application opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView().findViewById(R.id.device_quality_choose_listView);
	}

	@Test
	public void qualityChoiceIsSetOnTheCameraAndNamed() throws Exception {
		primaryAccount();
		open(LIVING_ROOM);
		waitUntil("the quality list", () -> MonitorMediaPlayActivity.getVideoParamsInfo(player) != null);
		TextView quality = player.findViewById(R.id.quality_choose);
		click(quality);
		ListView list = qualityList();
		assertTrue(list.getAdapter().getCount() > 1);
		// The first choice's name must appear both in the toast after the server answers and on
		// the quality button.
		String name = MonitorMediaPlayActivity.getVideoParamsInfo(player).paramList.get(0).paramName;
		list.performItemClick(null, 0, 0);
		waitUntil("SetImageEncodeParam's answer", () -> name.equals(AppHarness.lastToast()));
		assertEquals(name, quality.getText().toString());
	}

	@Test
	public void qualityIsRefusedToAnAccountThatMayNotChangeIt() throws Exception {
		// Without primaryAccount the type is not "0", so the choice is refused locally and
		// SetImageEncodeParam is never sent.
		open(LIVING_ROOM);
		waitUntil("the quality list", () -> MonitorMediaPlayActivity.getVideoParamsInfo(player) != null);
		click(player.findViewById(R.id.quality_choose));
		qualityList().performItemClick(null, 0, 0);
		assertEquals("您没有权限操作哦", AppHarness.lastToast());
		assertFalse(app.server.calls.contains("SetImageEncodeParam"));
	}

	/**
	 * Sends a down then an up at 0,0 and runs the main looper so the handlers of both events run.
	 */
	private static void press(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ptzArrowsAndZoomSendTheirSipInfoToThePtzAddress() throws Exception {
		open(LIVING_ROOM);
		waitForFrames();
		click(player.findViewById(R.id.cloud_terrace));
		View pad = MonitorMediaPlayActivity.getLandFloatLayout(player);
		View zoom = MonitorMediaPlayActivity.getBigSmallLayout(player);
		press(pad.findViewById(R.id.cloud_angle_up_land));
		press(pad.findViewById(R.id.cloud_angle_down_land));
		press(pad.findViewById(R.id.cloud_angle_left_land));
		press(pad.findViewById(R.id.cloud_angle_right_land));
		press(zoom.findViewById(R.id.cloud_lens_enlarge_land));
		press(zoom.findViewById(R.id.cloud_lens_reduce_land));
		// Six presses give 12 datagrams, two per press.
		waitUntil("12 PTZ datagrams", () -> app.server.ptzMessages.size() == 12);
		List<String> ops = new ArrayList<>();
		for (String m : app.server.ptzMessages) {
			assertTrue(m, m.startsWith("INFO sip:120000@127.0.0.1:" + app.server.udpPort()));
			// (?s) lets .* cross line breaks, so only the OpId digits remain.
			ops.add(m.replaceAll("(?s).*OpId=\"(\\d+)\".*", "$1"));
		}
		// Sorted as strings, so "15" comes after "1" and before "2"; the list holds six "15"s and
		// one of each other id.
		ops.sort(null);
		assertEquals(List.of("1", "15", "15", "15", "15", "15", "15", "2", "3", "4", "7", "8"), ops);
	}
}
