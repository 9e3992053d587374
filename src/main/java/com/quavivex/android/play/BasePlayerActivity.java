/*
 * Abstract page base class for an RTSP-style native player. The static block loads the native
 * library. Static native methods address each player slot by an index, covering play, pause, seek,
 * recording, snapshots, flow counters and pan/tilt commands. Static callbacks forward player
 * events and frame pixels to the instance held in mSingleton, and leave() clears it. Subclasses
 * supply onPlayerEvent and onPlayerBitmap.
 */
package com.quavivex.android.play;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import unnamed.BasePage;
import unnamed.PageData;

public abstract class BasePlayerActivity extends BasePage {

	/**
	 * Slot index 0, for callers that use a single player.
	 */
	public static final int DEFAULT_JNI_INDEX = 0;

	/**
	 * Event codes 1 to 24, as delivered to onPlayerEvent through listenerByJni.
	 */
	protected static final int EVENT_CODE_1 = 1;
	protected static final int EVENT_CODE_2 = 2;
	protected static final int EVENT_CODE_3 = 3;
	protected static final int EVENT_CODE_4 = 4;
	protected static final int EVENT_CODE_5 = 5;
	protected static final int EVENT_CODE_6 = 6;
	protected static final int EVENT_CODE_7 = 7;
	protected static final int EVENT_CODE_8 = 8;
	protected static final int EVENT_CODE_9 = 9;
	protected static final int EVENT_CODE_10 = 10;
	protected static final int EVENT_CODE_11 = 11;
	protected static final int EVENT_CODE_12 = 12;
	protected static final int EVENT_CODE_13 = 13;

	protected static final int EVENT_CODE_14 = 14;
	protected static final int EVENT_CODE_15 = 15;
	protected static final int EVENT_CODE_16 = 16;
	protected static final int EVENT_CODE_17 = 17;
	protected static final int EVENT_CODE_18 = 18;
	protected static final int EVENT_CODE_19 = 19;
	protected static final int EVENT_CODE_20 = 20;
	protected static final int EVENT_CODE_21 = 21;
	protected static final int EVENT_CODE_22 = 22;
	protected static final int EVENT_CODE_23 = 23;
	protected static final int EVENT_CODE_24 = 24;

	public BasePlayerActivity(BaseBusinessActivity surfingActivity) {
		super(surfingActivity);
	}

	/**
	 * Called only while this instance is held in mSingleton. jindex tells which player slot raised
	 * the event.
	 */
	protected abstract void onPlayerEvent(int jindex, int eventCode);

	static {
		// A load failure is caught here only if it is thrown as an Exception, in which case the
		// stack trace is printed and class loading goes on.
		try {
			System.loadLibrary("lectekrtsp");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public int leave(PageData result) {
		mSingleton = null;
		return 0;
	}

	@Override
	public View updateView(int widgetId, PageData status) {
		return null;
	}

	@Override
	public void setStatus(int status) {
	}

	/**
	 * The one instance that receives callbacks. It is public and static, so whoever sets it
	 * decides which page gets the player output.
	 */
	public static BasePlayerActivity mSingleton;
	/**
	 * Static so it can be called without an instance. Every per-player call below takes an index
	 * as its first argument.
	 */
	public static native int nativePlayInitLoop();

	public static native int nativeNoplayInit();

	public static native int nativeNoplayRelease();

	public static native int nativeExit();

	public static native int nativePlay(int jindex, String url);

	public static native void nativePause(int jindex);

	public static native int nativeReplay(int jindex);

	public static native int nativeStop(int jindex);

	public static native int nativeIsPause(int jindex);

	public static native int nativeDuration(int jindex, String url);

	public static native int nativeSeek(int jindex, int value);

	public static native int nativeRecordStart(int jindex, String name,
			String format, String arg);

	public static native int nativeRecordStop(int jindex);

	public static native int nativeIsRecording(int jindex);

	public static native int nativeGrabImage(int jindex, String param,
			String path);

	public static native int nativeGetVideoWidth(int jindex);

	public static native int nativeGetVideoHeight(int jindex);

	public static native void naviteCleanFlow();

	public static native int nativeGetReadFlow();

	public static native int nativeGetWriteFlow();

	/**
	 * The pan/tilt calls take an index like the playback calls, so each slot has its own control
	 * channel.
	 */
	public native static int nativePtzSetPuidChannelNo(int index, String puid);

	public native static int nativePtzSetUserId(int index, String userId);

	public native static int nativePtzOpen(int index, String url);

	public native static int nativePtzSendCmd(int index, String cmd, String v1,
			String v2);

	public native static int nativePtzClose(int index);

	/**
	 * Always returns 0, and drops the event when no instance is held.
	 */
	public static int listenerByJni(int jindex, int eventCode) {
		// Reads the static field once into a local, so a concurrent leave() between the null check
		// and the call cannot cause a NullPointerException.
		BasePlayerActivity singleton = mSingleton;
		if (singleton != null) {
			singleton.onPlayerEvent(jindex, eventCode);
		}
		return 0;
	}

	/**
	 * The pixel array and the size and position values are passed unchanged, and the frame is
	 * dropped when no instance is held.
	 */
	public static void showbitmapByJni(int jindex, int[] b, int width,
			int height, int x, int y, int w, int h) {
		BasePlayerActivity singleton = mSingleton;
		if (singleton != null) {
			singleton
					.onPlayerBitmap(jindex, b, width, height, x, y, w, h);
		}
	}

	protected abstract void onPlayerBitmap(int jindex, int[] b,
			int width, int height, int x, int y, int w, int h);

}
