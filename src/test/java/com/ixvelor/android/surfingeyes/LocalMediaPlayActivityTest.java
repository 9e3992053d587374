/*
 * Plays a file from the phone through LocalMediaPlayActivity and checks its title, its length, a
 * seek and the back-key exit. The test writes a zero-filled file under external storage, starts
 * the activity with the file's path in the intent, then polls with PlayerTests.waitUntil and
 * passSeconds while the player reports its times. tearDown takes the controller through pause,
 * stop and destroy only when a test built one.
 */
package com.ixvelor.android.surfingeyes;

import static com.ixvelor.android.surfingeyes.PlayerTests.passSeconds;
import static com.ixvelor.android.surfingeyes.PlayerTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A video file on the phone: it plays with its length and position shown, and the seek bar
 * moves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class)
public class LocalMediaPlayActivityTest {

	/**
	 * Null until the test builds the activity, which is why tearDown checks it first.
	 */
	private ActivityController<LocalMediaPlayActivity> controller;

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void localFilePlaysWithItsTimesAndSeeks() throws Exception {
		File video = new File(Environment.getExternalStorageDirectory(), "SurfingEyes/video/clip.mp4");
		video.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(video)) {
			// 16000 × 20 = 320000 bytes, that is 16000 bytes for each of the 20 seconds.
			out.write(new byte[16000 * 20]); // 20 seconds to the player
		}
		// The filename extra is empty, yet the title reads "clip", so it comes from the file path
		// without ".mp4".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalMediaPlayActivity.class)
				.putExtra("local_media_play_path", video.getPath())
				.putExtra("local_media_play_filename", "");
		controller = Robolectric.buildActivity(LocalMediaPlayActivity.class, intent).setup();
		LocalMediaPlayActivity player = controller.get();
		TextView title = player.findViewById(R.id.common_title_center_txt);
		assertEquals("clip", title.getText().toString());
		TextView total = player.findViewById(R.id.total_time);
		TextView current = player.findViewById(R.id.current_time);
		SeekBar seek = player.findViewById(R.id.local_play_seek);
		// A maximum of 20 means the bar counts whole seconds, and the total text must end with
		// 00:20.
		waitUntil("the length shown", () -> seek.getMax() == 20 && total.getText().toString().endsWith("00:20"));

		// What the seek bar's listener does when the thumb is dragged to 15 s and let go.
		SeekBar.OnSeekBarChangeListener listener = new unnamed.LocalMediaSeekBarListener(player);
		listener.onStartTrackingTouch(seek);
		seek.setProgress(15);
		listener.onStopTrackingTouch(seek);
		// Each poll advances one second, so the position can reach 15 and the current time can
		// show it.
		waitUntil("the seek done", () -> {
			passSeconds(1);
			return seek.getProgress() >= 15 && current.getText().toString().endsWith("00:15");
		});

		// The activity finishes some time after the back key, so the poll advances the clock while
		// it waits.
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitUntil("closed", () -> {
			passSeconds(1);
			return player.isFinishing();
		});
		assertTrue(player.isFinishing());
	}
}
