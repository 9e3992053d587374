/*
 * Plays an alarm video in OnlineMediaPlayActivity from the harness server, saves it, and checks
 * the saved copy. setUp signs in before each test, and tearDown takes the activity down before it
 * stops the harness. The test waits for the first frame, saves, and compares the saved bytes with
 * the server's. It then checks that a second save is refused and lets the clock run until the
 * one-second video closes the player.
 */
package com.ixvelor.android.surfingeyes;

import static com.ixvelor.android.surfingeyes.PlayerTests.click;
import static com.ixvelor.android.surfingeyes.PlayerTests.passSeconds;
import static com.ixvelor.android.surfingeyes.PlayerTests.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppHarness;
import unnamed.AppPrefs;

/**
 * An alarm's video: it plays from the server and "保存" downloads it into the camera's
 * folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class)
public class OnlineMediaPlayActivityTest {

	private AppHarness app;
	private ActivityController<OnlineMediaPlayActivity> controller;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		// The same user id later names the folder under AppPrefs.rootPath that the save goes into.
		PlayerTests.signIn("13300000001", "123456");
	}

	@After
	public void tearDown() {
		if (controller != null) {
			// The activity goes first, while the harness it was talking to is still running; the
			// controller is null if the test failed before building it.
			controller.pause().stop().destroy();
		}
		app.stop();
	}

	@Test
	public void alarmVideoPlaysAndIsSaved() throws Exception {
		String url = app.server.baseUrl() + "/files/alarm/1001.mp4";
		// The filename extra becomes the save folder's name and mpName the title. The file's own
		// name, 1001.mp4, comes from the last segment of the URL.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineMediaPlayActivity.class)
				.putExtra("local_media_play_path", url)
				.putExtra("local_media_play_filename", "33030000000000000101")
				.putExtra("mpName", "客厅");
		controller = Robolectric.buildActivity(OnlineMediaPlayActivity.class, intent).setup();
		OnlineMediaPlayActivity player = controller.get();
		TextView save = player.findViewById(R.id.common_title_right_txt);
		waitUntil("the first frame", save::isClickable);
		waitUntil("the title", () -> "客厅".equals(player.centerTitle.getText().toString()));

		click(save);
		waitUntil("the download", () -> "下载完成".equals(AppHarness.lastToast()));
		// rootPath, then the signed-in user, then the filename extra, then the URL's last segment.
		File saved = new File(AppPrefs.rootPath + "/13300000001/33030000000000000101/1001.mp4");
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}

		click(save);
		// Asserted straight after the click without waiting, so this refusal is shown during the
		// click's looper idle, before any download starts.
		assertEquals("该文件已经存在", AppHarness.lastToast());

		waitUntil("the one-second video ends and the player closes", () -> {
			// Each poll moves the main looper's clock on one second, so the video's own timers
			// fire; waitUntil repeats until the player is finishing.
			passSeconds(1);
			return player.isFinishing();
		});
	}
}
