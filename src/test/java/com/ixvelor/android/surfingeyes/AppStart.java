package com.ixvelor.android.surfingeyes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ActivityContext;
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

	private final List<Activity> stack = new ArrayList<>();
	private final List<Intent> intents = new ArrayList<>();
	private String shown = "";
	private int screens;

	@Test
	public void start() throws Exception {
		AppHarness app = new AppHarness().start();
		System.out.println("server stand-in: " + app.server.serviceUrl());
		String account = System.getProperty("start.account");
		String password = System.getProperty("start.password");
		stack.add(Robolectric.buildActivity(MainFrontActivity.class).setup().get());
		intents.add(null);
		long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
		boolean typed = false;
		while (System.currentTimeMillis() < end) {
			AppHarness.pass(50);
			Activity top = stack.get(stack.size() - 1);
			ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
			if (next != null && next.intent.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				stack.add(Robolectric.buildActivity(type, next.intent).setup().get());
				intents.add(next.intent);
			} else if (top.isFinishing() && stack.size() > 1) {
				stack.remove(stack.size() - 1);
				AppHarness.returnResult(stack.get(stack.size() - 1), top, intents.remove(intents.size() - 1));
			}
			top = stack.get(stack.size() - 1);
			String now = top.getClass().getSimpleName()
					+ (top instanceof ActivityContext && ((ActivityContext) top).curPage != null
							? " / " + ((ActivityContext) top).curPage.getClass().getSimpleName() : "");
			if (!now.equals(shown)) {
				shown = now;
				System.out.println("on screen: " + now + "  -> " + screenshot(top, now));
			}
			if (!typed && account != null && now.endsWith("/ LoginPage")) {
				typed = true;
				((TextView) top.findViewById(R.id.login_account_edt)).setText(account);
				((TextView) top.findViewById(R.id.login_password_edt)).setText(password);
				top.findViewById(R.id.login_txt).performClick();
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
