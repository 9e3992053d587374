package com.ixvelor.android.surfingeyes;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.ixvelor.android.surfingeyes.ui.playvedio.TestSurface;

import standin.server.PlatformServer;
import unnamed.AppHarness;
import unnamed.ServerConfig;
import unnamed.VideoInfo;

/**
 * What the player tests share: the signed-in account and a camera as the device list gives it
 * (the bean the pages put under "monitor_media_play").
 */
final class PlayerTests {

	private PlayerTests() {
	}

	/** The account the requests and the talk handshake authenticate with. */
	static void signIn(String user, String password) {
		ServerConfig.username = user;
		ServerConfig.password = password;
	}

	/** Talk from a player's 对讲 button: it starts, the microphone's audio (set before the player opens) reaches the server, a second tap ends it. */
	static void talkStartsAndEnds(View talk, PlatformServer server) throws Exception {
		click(talk);
		waitUntil("talk started", () -> "开启成功".equals(AppHarness.lastToast()));
		waitUntil("audio sent", () -> server.audioPackets > 3);
		click(talk);
		org.junit.Assert.assertEquals("双向语音关闭", AppHarness.lastToast());
	}

	/** A microphone that hears a tone, for the talk tests. */
	static void microphone() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				for (int i = 0; i < sizeInShorts; i++) {
					audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i / 4.0));
				}
				return sizeInShorts;
			}
		});
	}

	/** The camera with that id as GetMpList lists it. */
	static VideoInfo camera(PlatformServer server, String mpId) {
		for (Map<String, String> c : server.data.get("camera")) {
			if (mpId.equals(c.get("mpId"))) {
				VideoInfo v = new VideoInfo();
				v.mpId = c.get("mpId");
				v.mpName = c.get("mpName");
				v.puSn = c.get("puSn");
				v.onlineFlag = "1".equals(c.get("onlineFlag"));
				v.ptzFlag = "1".equals(c.get("ptzFlag"));
				v.playbackFlag = Integer.parseInt(c.get("playbackFlag"));
				v.canArmFlag = Integer.parseInt(c.get("canArmFlag"));
				v.wifiSettingMode = Integer.parseInt(c.get("wifiSettingMode"));
				v.latitude = c.get("latitude");
				v.longitude = c.get("longitude");
				return v;
			}
		}
		throw new IllegalArgumentException(mpId);
	}

	/** The phone's storage has room (the players check it before they save anything). */
	static void storageWithRoom() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getAbsolutePath(), 100000, 50000, 50000);
	}

	/** What the system does once a surface is on screen: it reports it created, with its size. */
	static void surfaceShown(TestSurface surface) {
		int w = surface.getWidth() > 0 ? surface.getWidth() : 480;
		int h = surface.getHeight() > 0 ? surface.getHeight() : 360;
		surface.surfaceCreated(surface.getHolder());
		surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, w, h);
	}

	/** A tap on the picture (the surface reports a single tap half a second later). */
	static void tap(View surface) {
		long t = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
	}

	/** Lets the main looper's clock run on by that many seconds, a second at a time. */
	static void passSeconds(int seconds) {
		for (int i = 0; i < seconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		}
	}

	static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The files in dir whose names end so. */
	static List<File> files(File dir, String ending) {
		List<File> out = new ArrayList<>();
		File[] list = dir.listFiles();
		if (list != null) {
			for (File f : list) {
				if (f.getName().endsWith(ending)) {
					out.add(f);
				}
			}
		}
		return out;
	}

	static void waitUntil(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
		AppHarness.waitUntil(what, condition);
	}
}
