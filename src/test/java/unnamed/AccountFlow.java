package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppHarness.click;
import static unnamed.AppHarness.lastToast;
import static unnamed.AppHarness.startNext;
import static unnamed.AppHarness.type;
import static unnamed.AppHarness.waitUntil;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.ixvelor.android.surfingeyes.MainFrontActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.SecondLeverPageActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the account and settings tests share: the server stand-in, and the way a user goes from the
 * app's start to the login page, the main page and its tiles.
 */
public abstract class AccountFlow {
	AppHarness app;
	MainFrontActivity main;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	static void waitForPage(String what, final SecondLeverPageActivity a, final Class<?> page) throws Exception {
		waitUntil(what, () -> page.isInstance(a.curPage));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Starts the app (not logged in): splash, the pre-login page, then the login page. */
	SecondLeverPageActivity startToLogin() throws Exception {
		main = Robolectric.buildActivity(MainFrontActivity.class).setup().get();
		SecondLeverPageActivity splash = startNext(main, SecondLeverPageActivity.class);
		waitUntil("splash finishes", () -> splash.isFinishing());
		main.onActivityResult(MainFrontActivity.REQUEST_SPLASH, shadowOf(splash).getResultCode(),
				shadowOf(splash).getResultIntent());
		assertTrue(String.valueOf(main.curPage), main.curPage instanceof PreLoginPage);
		// The pre-login page opens the login page by itself until someone has logged in.
		if (AppPrefs.getInstance(main).isLoggedIn()) {
			click(main, R.id.pre_login_tv);
		}
		SecondLeverPageActivity login = startNext(main, SecondLeverPageActivity.class);
		assertTrue(String.valueOf(login.curPage), login.curPage instanceof LoginPage);
		return login;
	}

	/**
	 * After the login page finished: its result to the main activity (as REQUEST_LOGIN, which it was
	 * started with; Robolectric files started intents by their filter, and every page activity has the
	 * same one), then the ads tapped through to the main page.
	 */
	void toMainPage(final SecondLeverPageActivity login) throws Exception {
		waitUntil("login finishes", () -> login.isFinishing());
		main.onActivityResult(MainFrontActivity.REQUEST_LOGIN, shadowOf(login).getResultCode(),
				shadowOf(login).getResultIntent());
		waitUntil("main page", () -> {
			if (main.curPage instanceof AdPage) {
				main.findViewById(R.id.ad_page_img).performClick();
			}
			return main.curPage instanceof MainPage;
		});
	}

	SecondLeverPageActivity logIn(SecondLeverPageActivity login, String account, String password) {
		type(login, R.id.login_account_edt, account);
		type(login, R.id.login_password_edt, password);
		click(login, R.id.login_txt);
		return login;
	}

	/** From the start to the main page with that account. */
	void signIn(String account, String password) throws Exception {
		toMainPage(logIn(startToLogin(), account, password));
	}

	/** Taps the main page's tile that opens pages of that type (MainPage.pageTypes). */
	void openTile(int pageType) {
		for (int i = 0; i < MainPage.gridView.getAdapter().getCount(); i++) {
			if (((IconInfo) MainPage.gridView.getAdapter().getItem(i)).count == pageType) {
				MainPage.gridView.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no tile " + pageType);
	}

	/** Signed in, the main page's "more" tile. */
	MorePage openMore(String account, String password) throws Exception {
		signIn(account, password);
		openTile(8);
		assertTrue(main.curPage instanceof MorePage);
		return (MorePage) main.curPage;
	}

	/** The push service delivers a notification to the app (dropped while push is stopped). */
	static void push(String title, String description, String customContent) {
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
				.putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_NOTIFICATION)
				.putExtra(PushMessageReceiver.EXTRA_TITLE, title)
				.putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, description)
				.putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<Notification> notifications() {
		Context context = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}
}
