/*
 * Drives the signed-in app against the AppHarness server from the device player to the cloud
 * player: a tagged camera view clicked through MonitoringClickListener starts
 * MonitorMediaPlayBackActivity, and its cloud entry starts CloudMediaPlayActivity, which the test
 * builds from the captured intent. The timeline is then dragged to a time with no recording and to
 * one with a recording, and the resulting toast and stream filename are checked. Pause across a
 * pause/resume cycle, talk, and leaving while talking follow in that order. Each activity
 * controller is kept in a field so tearDown can close whatever was created.
 */
package com.ixvelor.android.surfingeyes;

import static com.ixvelor.android.surfingeyes.PlayerTests.click;
import static com.ixvelor.android.surfingeyes.PlayerTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixvelor.android.surfingeyes.ui.XListView.ScalePanel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppHarness;
import unnamed.MonitoringClickListener;

/**
 * Cloud recordings: the device player's cloud entry opens them for a camera with cloud
 * storage; their timeline plays the cloud recording at the time dragged to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class, shadows = TextToastWithView.class)
public class CloudMediaPlayActivityTest {

	private static final String CASH_DESK = "33030000000000000301"; // cloud recordings 10-11 h, 15-16:30 h

	/**
	 * device and controller stay null until the test reaches the step that builds them, which is
	 * why tearDown checks them.
	 */
	private AppHarness app;
	private ActivityController<MainFrontActivity> host;
	private ActivityController<MonitorMediaPlayBackActivity> device;
	private ActivityController<CloudMediaPlayActivity> controller;
	private CloudMediaPlayActivity player;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		PlayerTests.signIn("13300000001", "123456");
		host = Robolectric.buildActivity(MainFrontActivity.class).setup();
	}

	@After
	public void tearDown() {
		// Closes the activities in reverse order of creation (cloud player, device player, host),
		// then stops the server last.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		if (device != null) {
			device.pause().stop().destroy();
		}
		host.pause().stop().destroy();
		app.stop();
	}

	/**
	 * Keeps today's date and zeroes only the seconds, so today(15, 30) is 15:30:00 today.
	 */
	private static Calendar today(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		return c;
	}

	/**
	 * Sets the panel's time, draws it once into a bitmap of at least 1x1 so a zero-size panel
	 * still gets a valid bitmap, and taps its horizontal centre at y 80. Idling the main looper
	 * runs whatever the tap posted before the caller asserts.
	 */
	private void dragTo(Calendar time) {
		ScalePanel panel = CloudMediaPlayActivity.getScalePanel(player);
		panel.setCalendar(time);
		panel.draw(new Canvas(Bitmap.createBitmap(Math.max(1, panel.getWidth()), Math.max(1, panel.getHeight()), Bitmap.Config.ARGB_8888)));
		float x = panel.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 80, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 80, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cloudTimelinePlaysTheCloudRecordingAtTheTimeDraggedTo() throws Exception {
		PlayerTests.microphone();
		View item = new View(host.get());
		item.setTag(PlayerTests.camera(app.server, CASH_DESK));
		new MonitoringClickListener(host.get()).onClick(item);
		device = Robolectric.buildActivity(MonitorMediaPlayBackActivity.class,
				shadowOf(host.get()).getNextStartedActivityForResult().intent).setup();
		MonitorMediaPlayBackActivity playback = device.get();
		waitUntil("live frames", () -> MonitorMediaPlayBackActivity.isPlayingFlag(playback));

		click(playback.findViewById(R.id.yun_layout));
		Intent[] cloud = new Intent[1];
		// Started intents are drained one by one until one targets CloudMediaPlayActivity; the
		// array holds the match because the lambda cannot assign a local.
		waitUntil("the cloud player started", () -> {
			Intent next = shadowOf(playback).getNextStartedActivity();
			if (next != null && CloudMediaPlayActivity.class.getName().equals(next.getComponent().getClassName())) {
				cloud[0] = next;
			}
			return cloud[0] != null;
		});
		assertTrue(playback.isFinishing());
		controller = Robolectric.buildActivity(CloudMediaPlayActivity.class, cloud[0]).setup();
		player = controller.get();

		// The timeline is only usable once qualityList has entries.
		waitUntil("the cloud recordings on the timeline", () -> !player.qualityList.isEmpty());
		assertNotNull(CloudMediaPlayActivity.getTimeSegments(player));

		ShadowToast.reset();
		// Noon falls between the two recorded periods, so the player must answer with the
		// no-recording toast.
		dragTo(today(12, 0));
		assertTrue(ShadowToast.showedToast("该时段无录像！"));

		dragTo(today(15, 30));
		// For today's date this gives a value like the date plus "153000", which the RTSP filename
		// must carry as StartTime.
		String start = new SimpleDateFormat("yyyyMMdd").format(today(15, 30).getTime()) + "153000";
		waitUntil("the cloud recording", () -> {
			String f = CloudMediaPlayActivity.getVideoInfo(player).filename;
			return f != null && f.contains("&StartTime=" + start) && CloudMediaPlayActivity.isPlaying(player)
					&& CloudMediaPlayActivity.getFrameCount(player) > 2;
		});
		assertTrue(CloudMediaPlayActivity.getVideoInfo(player).filename.startsWith("rtsp://127.0.0.1:" + app.server.port() + "/record?MpId=" + CASH_DESK));
		assertEquals(1, CloudMediaPlayActivity.getVideoInfo(player).streamingType);

		// A recording the user paused stays paused when the screen comes back.
		click(player.findViewById(R.id.play_stop));
		// Pausing and resuming the controller stands in for the screen going away and coming back.
		controller.pause().resume();
		AppHarness.pass(300);
		int frames = CloudMediaPlayActivity.getFrameCount(player);
		// Ten samples 150 ms apart; the frame count may never rise while paused.
		for (int i = 0; i < 10; i++) {
			AppHarness.pass(150);
			int now = CloudMediaPlayActivity.getFrameCount(player);
			assertTrue("frames shown after a paused recording came back", now <= frames);
			frames = now;
		}
		// The second tap resumes playback before talk is tested.
		click(player.findViewById(R.id.play_stop));

		// Talk from the cloud player.
		PlayerTests.talkStartsAndEnds(player.findViewById(R.id.real_time_com), app.server);

		// Leaving while talking, the stream stopped first: the talk ends and the audio is let go.
		click(player.findViewById(R.id.real_time_com));
		waitUntil("talk started again", () -> player.isVoiceTalking);
		// The title's back control and the back key are both used before the player must be
		// finishing with talk off and no audio recorder held.
		click(player.findViewById(R.id.common_title_left_txt));
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
		assertFalse(player.isVoiceTalking);
		assertNull(CloudMediaPlayActivity.getAudioRecord(player));
	}
}
