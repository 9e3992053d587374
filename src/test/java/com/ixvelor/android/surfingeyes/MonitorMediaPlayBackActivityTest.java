/*
 * Tests the timeline player MonitorMediaPlayBackActivity as launched from a host
 * MainFrontActivity. open passes a camera tag to MonitoringClickListener, takes the intent it
 * started for a result, builds the player from it and waits for live frames; dragTo, settle and
 * waitForRecordingFrom then drive the ScalePanel timeline and wait until the recording from a
 * given time plays. setUp builds the host for each test, and tearDown destroys the player, then
 * the host, clears the audio source and stops the harness. Expected day strings come from DAY and
 * today(hour), based on the device clock.
 */
package com.ixvelor.android.surfingeyes;

import static com.ixvelor.android.surfingeyes.PlayerTests.click;
import static com.ixvelor.android.surfingeyes.PlayerTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.ui.XListView.ScalePanel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppHarness;
import unnamed.AppPrefs;
import unnamed.DeviceDetailVoicePage;
import unnamed.DevicePowerPage;
import unnamed.MonitoringClickListener;
import unnamed.OpenCloudPage;
import unnamed.QueryAlarmPage;
import unnamed.SdManagerPage;
import unnamed.ServerConfig;
import unnamed.TimeRange;
import unnamed.WifiSettingPage;

/**
 * The device's player with its timeline: opened from the camera list, it plays live,
 * lays the camera's recordings on the timeline, plays the one at the time dragged to, moves a day
 * back and forth, returns to live, talks to the camera and opens the settings pages of its menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class, shadows = TextToastWithView.class)
public class MonitorMediaPlayBackActivityTest {

	private static final String LIVING_ROOM = "33030000000000000101"; // recordings 00-06, 08-12, 13-24 h

	private AppHarness app;
	/**
	 * The settings pages of the player's menu open on this host.
	 */
	private ActivityController<MainFrontActivity> host;
	private ActivityController<MonitorMediaPlayBackActivity> controller;
	private MonitorMediaPlayBackActivity player;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		PlayerTests.signIn("13300000001", "123456");
		host = Robolectric.buildActivity(MainFrontActivity.class).setup();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		host.pause().stop().destroy();
		ShadowAudioRecord.clearSource();
		app.stop();
	}

	/** Taps the camera in the list, as MonitoringClickListener does there, and shows the player it starts. */
	private void open(String mpId) throws Exception {
		// A bare View carries the camera as its tag, which is what the listener reads from the
		// clicked item.
		View item = new View(host.get());
		item.setTag(PlayerTests.camera(app.server, mpId));
		new MonitoringClickListener(host.get()).onClick(item);
		// Robolectric only records the start, so the player is built from the recorded intent.
		Intent started = shadowOf(host.get()).getNextStartedActivityForResult().intent;
		controller = Robolectric.buildActivity(MonitorMediaPlayBackActivity.class, started).setup();
		player = controller.get();
		// More than two idle counts while playing means live frames are arriving.
		waitUntil("live frames", () -> MonitorMediaPlayBackActivity.isPlayingFlag(player)
				&& MonitorMediaPlayBackActivity.getIdleCount(player) > 2);
	}

	private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyyMMdd");

	private static Calendar today(int hour) {
		// Keeps today's date and sets the hour with zero minutes and seconds; milliseconds are
		// left as they are.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		return c;
	}

	/** Lets the timeline take touch again (it does so half a second after a picture starts). */
	private void settle() {
		// 600 ms is more than the half second the timeline stays locked.
		shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
	}

	/** Drags the timeline so that its centre rests on that time, and lets go. */
	private void dragTo(Calendar time) {
		ScalePanel panel = MonitorMediaPlayBackActivity.getScalePanel(player);
		// Drawing onto a throwaway bitmap makes the panel lay out its scale for the new time;
		// Math.max keeps the bitmap at least 1×1 when the panel has no size yet.
		panel.setCalendar(time);
		panel.draw(new Canvas(Bitmap.createBitmap(Math.max(1, panel.getWidth()), Math.max(1, panel.getHeight()), Bitmap.Config.ARGB_8888)));
		float x = panel.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		// A tap at the horizontal centre, y 80, with the up 10 ms after the down.
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 80, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 80, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the recording from that hour (yyyyMMddHH...) plays and its time is shown. */
	private void waitForRecordingFrom(String startTime) throws Exception {
		waitUntil("the recording from " + startTime, () -> {
			// The player's filename holds the StartTime parameter of the recording it plays.
			String f = MonitorMediaPlayBackActivity.getVideoInfo(player).filename;
			return f != null && f.contains("&StartTime=" + startTime) && MonitorMediaPlayBackActivity.isPlayingFlag(player);
		});
		// For example a start time whose first ten digits are yyyyMMdd10 must be shown as
		// yyyy-MM-dd 10.
		String shown = startTime.substring(0, 4) + "-" + startTime.substring(4, 6) + "-" + startTime.substring(6, 8) + " "
				+ startTime.substring(8, 10);
		waitUntil("the time shown", () -> String.valueOf(MonitorMediaPlayBackActivity.getCurrentTimeString(player)).startsWith(shown));
	}

	@Test
	public void timelinePlaysTheRecordingAtTheTimeDraggedToAndGoesBackToLive() throws Exception {
		open(LIVING_ROOM);
		assertTrue(app.server.calls.contains("QureyMpRecord"));
		assertFalse(player.timeSlots.isEmpty());
		assertTrue(player.timeSlots.get(0) instanceof TimeRange);
		settle();

		// 10 h falls in the 08–12 recording, so the file is named from 080000 while playback
		// starts at 100000.
		dragTo(today(10));
		String day = DAY.format(today(10).getTime());
		waitForRecordingFrom(day + "100000");
		assertTrue(MonitorMediaPlayBackActivity.getVideoInfo(player).filename.contains("FileName=sd0101b_" + day + "080000"));
		// Playback uses streaming type 1.
		assertEquals(1, MonitorMediaPlayBackActivity.getVideoInfo(player).streamingType);
		TextView live = player.findViewById(R.id.back_to_live);
		assertEquals("返回直播", live.getText().toString());
		settle();

		ShadowToast.reset();
		// 7 h lies in the gap between 06 and 08 h, so there is nothing to play and a toast says
		// so.
		dragTo(today(7));
		assertTrue(ShadowToast.showedToast("此时间内无录像"));

		// Each step back keeps the 10 h time, so only the date and hour are matched.
		click(player.findViewById(R.id.btn_before));
		settle();
		Calendar yesterday = today(10);
		yesterday.add(Calendar.DATE, -1);
		waitForRecordingFrom(DAY.format(yesterday.getTime()) + "10");
		settle();
		click(player.findViewById(R.id.btn_before));
		settle();
		Calendar twoDaysAgo = today(10);
		twoDaysAgo.add(Calendar.DATE, -2);
		waitForRecordingFrom(DAY.format(twoDaysAgo.getTime()) + "10");
		settle();
		// After two steps back the forward button must be clickable again.
		assertTrue(player.findViewById(R.id.btn_after).isClickable());
		click(player.findViewById(R.id.btn_after));
		waitForRecordingFrom(DAY.format(yesterday.getTime()) + "10");
		settle();

		// Counted first so the wait below proves a new GetVauUrl request was made.
		int asked = (int) app.server.calls.stream().filter("GetVauUrl"::equals).count();
		click(live);
		assertEquals("直播", live.getText().toString());
		waitUntil("live again", () -> app.server.calls.stream().filter("GetVauUrl"::equals).count() > asked
				&& MonitorMediaPlayBackActivity.isPlayingFlag(player)
				&& MonitorMediaPlayBackActivity.getVideoInfo(player).filename.contains("/live/" + LIVING_ROOM));
	}

	/** A time in the first hour of the day plays that day's recording, not the next day's. */
	@Test
	public void timelineInTheFirstHourPlaysThatDaysRecording() throws Exception {
		open(LIVING_ROOM);
		settle();
		Calendar halfPastMidnight = today(0);
		halfPastMidnight.set(Calendar.MINUTE, 30);
		dragTo(halfPastMidnight);
		// Half past midnight must play today's date with StartTime 003000, not the next day's.
		waitForRecordingFrom(DAY.format(today(0).getTime()) + "003000");
	}

	/** A recording stopped by leaving the screen plays again from the play button. */
	@Test
	public void playsAgainAfterLeavingAndComingBack() throws Exception {
		open(LIVING_ROOM);
		settle();
		dragTo(today(10));
		waitForRecordingFrom(DAY.format(today(10).getTime()) + "100000");
		settle();
		// Pausing stops the recording and shows the play button, which must start it again.
		controller.pause().resume(); // away and back: the recording stops, the play button shows
		View play = player.findViewById(R.id.monitor_player_img);
		waitUntil("the play button", () -> play.getVisibility() == View.VISIBLE);
		click(play);
		waitUntil("playing again", () -> MonitorMediaPlayBackActivity.isPlayingFlag(player)
				&& MonitorMediaPlayBackActivity.getIdleCount(player) > 2);
	}

	@Test
	public void menuStopsThePlayerAndOpensEachSettingsPageOnTheHost() throws Exception {
		// The account's type "0" (may change settings), which login gets as LoginResponse.userType.
		AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getPreferences().edit().putString("user_type", "0").commit();
		// Each menu view id paired with the page class it must open on the host.
		Object[][] menu = {
				{R.id.bottom_alarm, QueryAlarmPage.class},
				{R.id.bottom_device_btn, DeviceDetailVoicePage.class},
				{R.id.bottom_arm_btn, DevicePowerPage.class},
				{R.id.bottom_wifi_btn, WifiSettingPage.class},
				{R.id.bottom_store_btn, SdManagerPage.class},
				{R.id.yun_layout, OpenCloudPage.class}};
		for (Object[] entry : menu) {
			// Reopened on each pass because every menu click finishes the player.
			open(LIVING_ROOM);
			click(player.findViewById((Integer) entry[0]));
			Class<?> page = (Class<?>) entry[1];
			waitUntil(page.getSimpleName(), () -> page.isInstance(host.get().curPage));
			assertTrue(player.isFinishing() || player.isDestroyed());
			controller.pause().stop().destroy();
			// Cleared so tearDown does not destroy this player a second time.
			controller = null;
		}
	}

	@Test
	public void talkShakesHandsSendsG711AudioBothWaysAndSaysBye() throws Exception {
		PlayerTests.microphone();
		AtomicInteger heard = new AtomicInteger();
		// Adds up the bytes the player writes to any AudioTrack, which is the audio heard from the
		// camera.
		ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, audio, format) -> heard.addAndGet(audio.length);
		ShadowAudioTrack.addAudioDataListener(speaker);
		try {
			open(LIVING_ROOM);
			View talk = player.findViewById(R.id.bottom_voice_to_voice);
			click(talk);
			waitUntil("talk started", () -> "开启成功".equals(AppHarness.lastToast()));
			// The handshake sets the audio format to G711a.
			assertEquals("G711a", MonitorMediaPlayBackActivity.getAudioFormat(player));
			// More than three packets sent to the server and some audio played prove both
			// directions work.
			waitUntil("audio both ways", () -> app.server.audioPackets > 3 && heard.get() > 0);
			click(talk);
			assertEquals("双向语音关闭", AppHarness.lastToast());
			assertFalse(player.isVoiceTalking);
		} finally {
			ShadowAudioTrack.removeAudioDataListener(speaker);
		}
	}

	@Test
	public void talkRefusedByTheServerIsReported() throws Exception {
		open(LIVING_ROOM);
		// A wrong password makes the server refuse the talk, and talking stays off.
		ServerConfig.password = "not-the-password";
		click(player.findViewById(R.id.bottom_voice_to_voice));
		waitUntil("talk refused", () -> "开启失败，请稍后重试".equals(AppHarness.lastToast()));
		assertFalse(player.isVoiceTalking);
	}
}
