package com.ixvelor.android.surfingeyes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppHarness;

/**
 * The start command (see README; not part of the test suite): starts the server stand-in, launches
 * MainFrontActivity as the system would, runs the main looper, follows the activities it starts, prints
 * which page is on screen and writes a PNG of each screen to target/screens/. With -Dstart.account and
 * -Dstart.password it types them into the login page and logs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	private String shown = "";
	private int screens;

	@Test
	public void start() throws Exception {
		AppHarness app = new AppHarness().start();
		System.out.println("server stand-in: " + app.server.serviceUrl());
		String account = System.getProperty("start.account");
		String password = System.getProperty("start.password");
		app.launch();
		long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
		boolean typed = false;
		while (System.currentTimeMillis() < end) {
			Activity top = app.step();
			String now = top.getClass().getSimpleName()
					+ (app.page() != null ? " / " + app.page().getClass().getSimpleName() : "");
			if (!now.equals(shown)) {
				shown = now;
				System.out.println("on screen: " + now + "  -> " + screenshot(top, now));
			}
			// A first start stays on the pre-login banner until Login is tapped.
			if (!typed && account != null && now.endsWith("/ PreLoginPage")
					&& org.robolectric.Shadows.shadowOf(top).peekNextStartedActivityForResult() == null) {
				AppHarness.click(top, R.id.pre_login_tv);
			}
			if (!typed && account != null && now.endsWith("/ LoginPage")) {
				typed = true;
				AppHarness.type(top, R.id.login_account_edt, account);
				AppHarness.type(top, R.id.login_password_edt, password);
				AppHarness.click(top, R.id.login_txt);
			}
		}
		app.stop();
	}

	private String screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", ++screens, name.replace(" / ", "-")));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}
}
