package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.ixvelor.android.surfingeyes.MainFrontActivity;
import com.ixvelor.android.surfingeyes.R;

import standin.server.PlatformServer;

/**
 * Test harness: the platform server stand-in on loopback with the app pointed at it, and helpers to
 * drive activities the way the system would (start what an activity started, hand results back, let
 * the main looper and the task thread run).
 */
public final class AppHarness {

	public PlatformServer server;
	/** The activities on screen, the first at the bottom, with the request codes they were started with. */
	public final List<Activity> stack = new ArrayList<>();
	private final List<Integer> requestCodes = new ArrayList<>();

	/**
	 * Starts the stand-in and points the app at it. Its talk port is 3334, where the players connect,
	 * unless another process holds that port (then any free one).
	 */
	public AppHarness start() throws Exception {
		try {
			server = new PlatformServer(0, 3334, null).start();
		} catch (java.net.BindException e) {
			server = new PlatformServer(0, 0, null).start();
		}
		ServerConfig.serverAddress = "127.0.0.1:" + server.port();
		ServerConfig.resetConfig();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Runs the main looper until the condition holds (tasks answer from another thread). The looper's
	 * clock moves on as real time does, so delayed messages and countdowns run too.
	 */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			pass(20);
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Launches MainFrontActivity as the system would; step() then follows what it starts. */
	public MainFrontActivity launch() {
		MainFrontActivity main = Robolectric.buildActivity(MainFrontActivity.class).setup().get();
		stack.add(main);
		requestCodes.add(0);
		return main;
	}

	/**
	 * One step of the app as the system would run it: 50 ms pass, an activity that the top one started
	 * for a result is created and shown, a finished top activity hands its result back. Returns the top.
	 */
	public Activity step() throws Exception {
		pass(50);
		Activity top = top();
		ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
		if (next != null && next.intent.getComponent() != null) {
			Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			stack.add(Robolectric.buildActivity(type, next.intent).setup().get());
			requestCodes.add(next.requestCode);
		} else if (top.isFinishing() && stack.size() > 1) {
			stack.remove(stack.size() - 1);
			ShadowActivity child = shadowOf(top);
			shadowOf(top()).callOnActivityResult(requestCodes.remove(requestCodes.size() - 1),
					child.getResultCode(), child.getResultIntent());
		}
		return top();
	}

	public Activity top() {
		return stack.get(stack.size() - 1);
	}

	/** The page shown by the top activity, or null. */
	public BasePage page() {
		return top() instanceof ActivityContext ? ((ActivityContext) top()).curPage : null;
	}

	/** Steps the app until the top activity shows a page of that type. */
	public <T extends BasePage> T stepUntilPage(Class<T> type) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!type.isInstance(page())) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + type.getSimpleName() + ", on screen: " + page());
			}
			step();
		}
		return type.cast(page());
	}

	/** First start, then the login page with this account and password, as a user logs in. */
	public void logIn(String account, String password) throws Exception {
		launch();
		stepUntilPage(PreLoginPage.class);
		// A first start shows the pre-login banner: the user taps its Login button.
		if (shadowOf(top()).peekNextStartedActivityForResult() == null) {
			click(top(), R.id.pre_login_tv);
		}
		stepUntilPage(LoginPage.class);
		type(top(), R.id.login_account_edt, account);
		type(top(), R.id.login_password_edt, password);
		click(top(), R.id.login_txt);
	}

	/** Logs in with the stand-in's first account and waits for the main page. */
	public MainFrontActivity loginToMainPage() throws Exception {
		logIn("13300000001", "123456");
		stepUntilPage(MainPage.class);
		return (MainFrontActivity) top();
	}

	/** Lets ms of time pass: the task threads run and the main looper's clock moves on by ms. */
	public static void pass(long ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/** Creates and shows the activity that from started last, with the intent it was started with. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(Activity from, Class<T> type) {
		ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
		Intent intent = started != null ? started.intent : shadowOf(from).peekNextStartedActivity();
		assertNotNull("nothing was started", intent);
		shadowOf(from).getNextStartedActivity();
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		return c.get();
	}

	/** Hands a finished child's result back to the activity that started it for a result. */
	public static void returnResult(Activity parent, Activity child, Intent startIntent) {
		ShadowActivity s = shadowOf(child);
		shadowOf(parent).receiveResult(startIntent, s.getResultCode(), s.getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view with that id in the activity's current content. */
	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
