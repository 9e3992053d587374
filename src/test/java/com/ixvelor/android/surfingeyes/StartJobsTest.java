/*
 * Drives start-up through the harness: launching MainFrontActivity, stepping through its pages
 * (splash, pre-login banner, login, ad, main), and checking screens, toasts and the server's call
 * log. logInRemembering makes a first login with or without the remember box. restart() starts a
 * second harness on the same server to imitate the next launch. Ad timings are checked against the
 * wall clock, while Back timing is driven by the harness's pass.
 */
package com.ixvelor.android.surfingeyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ixvelor.android.surfingeyes.ui.viewpager.CustomViewPager;

import unnamed.AdPage;
import unnamed.AppHarness;
import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.FileEntry;
import unnamed.IconInfo;
import unnamed.LoginPage;
import unnamed.MainPage;
import unnamed.PreLoginPage;
import unnamed.SplashLoginPage;

/** Start, login, the ad page and double-back exit, from MainFrontActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	/**
	 * The account and password the server accepts; the refusal test swaps in another password.
	 */
	private static final String ACCOUNT = "13300000001";
	private static final String PASSWORD = "123456";

	/**
	 * Each test instance gets its own harness; a restart builds another around the same server.
	 */
	private final AppHarness app = new AppHarness();

	@Before
	public void setUp() throws Exception {
		app.start();
		// As in a new process: no Back press yet.
		AppState.lastBackTime = 0;
	}

	@After
	public void tearDown() {
		app.stop();
	}


	@Test
	public void firstStartShowsSplashThenTheBannerWithItsButtons() throws Exception {
		MainFrontActivity main = app.launch();
		app.step();
		assertTrue(app.page() instanceof SplashLoginPage);
		// Every page is shown inside the same MainFrontActivity, so reaching a page does not
		// change the top activity.
		app.stepUntilPage(PreLoginPage.class);
		assertSame(main, app.top());
		// Nothing opens by itself: the banner stays.
		app.step();
		assertSame(main, app.top());
		// Nothing was started for a result, so the banner is not followed by an automatic page
		// change.
		assertNull(shadowOf(main).peekNextStartedActivityForResult());

		// The window gets the focus back: the houses come in, then the banner can be swiped; its
		// last picture shows the Login, Register and experience buttons.
		CustomViewPager banner = (CustomViewPager) main.findViewById(R.id.pre_login_vp);
		// Four pictures, so the loop below goes through indexes 1 to 3, with index 3 the last.
		assertEquals(4, banner.getAdapter().getCount());
		// Focus starts the houses animation, which is waited for before the banner is swiped.
		main.onWindowFocusChanged(true);
		AppHarness.waitUntil("houses", () -> main.findViewById(R.id.house_2_img).getVisibility() == View.VISIBLE);
		AppHarness.pass(500);
		assertEquals(View.GONE, main.findViewById(R.id.bottom_memu).getVisibility());
		for (int i = 1; i <= 3; i++) {
			banner.setCurrentItem(i);
			AppHarness.pass(500);
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_memu).getVisibility());
		for (int id : new int[] { R.id.pre_login_tv, R.id.pre_register_tv, R.id.pre_exper_tv }) {
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		}

		AppHarness.click(main, R.id.pre_login_tv);
		app.stepUntilPage(LoginPage.class);
	}

	@Test
	public void aSavedAccountLogsInByItselfOnTheNextStart() throws Exception {
		logInRemembering(true);
		app.stepUntilPage(MainPage.class);

		AppHarness next = restart();
		List<Class<?>> pages = new ArrayList<>();
		// Page classes are recorded in the order they first appear, for up to 15 s of wall-clock
		// time. No LoginPage in the list means the saved account logged in without it.
		long end = System.currentTimeMillis() + 15000;
		while (!(next.page() instanceof MainPage) && System.currentTimeMillis() < end) {
			next.step();
			if (next.page() != null && !pages.contains(next.page().getClass())) {
				pages.add(next.page().getClass());
			}
		}
		assertEquals(Arrays.asList(SplashLoginPage.class, AdPage.class, MainPage.class), pages);
		// The shared server's log covers both launches: one getServerAddr for the first login and
		// one for the automatic one.
		assertEquals(2, count("getServerAddr"));
	}

	/** On the next start an ad the server cannot give is left out; the others are shown. */
	@Test
	public void anAdThatCannotBeFetchedDoesNotHoldUpTheNextStart() throws Exception {
		logInRemembering(true);
		app.stepUntilPage(MainPage.class);
		// A third ad whose file the server does not have.
		java.util.Map<String, String> ad = new java.util.HashMap<>(app.server.list("ad").get(1));
		ad.put("index", "3");
		ad.put("ctntUrl", ad.get("ctntUrl").replace("ad2.jpg", "ad9.bin"));
		app.server.list("ad").add(ad);
		AppHarness next = restart();
		next.stepUntilPage(AdPage.class);
		// Only the two fetchable ads reach the page's list.
		assertEquals(2, AdPage.adItems.size());
	}

	@Test
	public void withoutRememberTheNextStartOpensTheLoginPageWithTheAccount() throws Exception {
		logInRemembering(false);
		app.stepUntilPage(MainPage.class);

		AppHarness next = restart();
		next.stepUntilPage(PreLoginPage.class);
		next.stepUntilPage(LoginPage.class);
		assertEquals(ACCOUNT, text(next.top(), R.id.login_account_edt));
		// The account is filled in but the password is not kept.
		assertEquals("", text(next.top(), R.id.login_password_edt));
		// Only the first launch's login asked for the server address; the second launch made no
		// login request.
		assertEquals(1, count("getServerAddr"));
	}


	@Test
	public void loginGoesThroughTheAdPageToTheMainPageWithItsTiles() throws Exception {
		app.logIn(ACCOUNT, PASSWORD);
		app.stepUntilPage(AdPage.class);
		MainFrontActivity main = (MainFrontActivity) app.top();
		app.stepUntilPage(MainPage.class);
		assertSame(main, app.top());
		// "login" appears in the call log only after a successful login; the wrong-password test
		// checks that it is absent.
		assertTrue(app.server.calls.contains("login"));

		// My cameras, messages, media, traffic, experience, more (then the added tiles).
		GridView tiles = (GridView) main.findViewById(R.id.main_grid_view);
		int[] types = new int[tiles.getAdapter().getCount()];
		for (int i = 0; i < types.length; i++) {
			// The count field of each tile is collected, and the first six are compared with the
			// expected sequence.
			types[i] = ((IconInfo) tiles.getAdapter().getItem(i)).count;
		}
		assertEquals("[1, 2, 4, 5, 7, 8]", Arrays.toString(Arrays.copyOf(types, 6)));
	}

	@Test
	public void aWrongPasswordShowsTheServersRefusal() throws Exception {
		app.logIn(ACCOUNT, "654321");
		// The refusal arrives asynchronously, so the toast is waited for.
		AppHarness.waitUntil("refusal", () -> "您输入的帐号或密码错误，请重新输入".equals(AppHarness.lastToast()));
		assertTrue(app.page() instanceof LoginPage);
		assertFalse(app.top().isFinishing());
		assertFalse(app.server.calls.contains("login"));
	}

	@Test
	public void anEmptyAccountOrPasswordIsRefusedBeforeAnyRequest() throws Exception {
		app.logIn("", PASSWORD);
		assertEquals("帐号不能为空，请重新输入", AppHarness.lastToast());
		AppHarness.type(app.top(), R.id.login_account_edt, ACCOUNT);
		AppHarness.type(app.top(), R.id.login_password_edt, "");
		AppHarness.click(app.top(), R.id.login_txt);
		assertEquals("密码不能为空，请重新输入", AppHarness.lastToast());
		AppHarness.pass(500);
		// Half a second later still no getServerAddr, so both checks stop the login before any
		// request.
		assertEquals(0, count("getServerAddr"));
		assertTrue(app.page() instanceof LoginPage);
	}


	@Test
	public void theAdPageCountsDownThroughTheServersImages() throws Exception {
		app.logIn(ACCOUNT, PASSWORD);
		app.stepUntilPage(AdPage.class);
		long start = System.currentTimeMillis();
		Activity main = app.top();
		// The two ads the stand-in lists, shown 3 s and 2 s.
		assertEquals(2, AdPage.adItems.size());
		// entry gives the file name, then the type, which holds the seconds shown.
		assertEquals("ad1.jpg 3", entry(0));
		assertEquals("ad2.jpg 2", entry(1));
		View image = main.findViewById(R.id.ad_page_img);
		Drawable first = image.getBackground();
		assertNotNull(first);

		AppHarness.waitUntil("second ad", () -> image.getBackground() != first);
		// At least 2500 ms instead of 3000 because start is taken after the page appeared. The
		// same slack applies to the 4500 ms of the two ads' 5 s total.
		assertTrue(System.currentTimeMillis() - start >= 2500);
		assertTrue(app.page() instanceof AdPage);
		app.stepUntilPage(MainPage.class);
		assertTrue(System.currentTimeMillis() - start >= 4500);
	}

	@Test
	public void adPicturesOfAnEarlierListInTheCacheAreReplaced() throws Exception {
		// The cache holds as many pictures as the server lists now, but under other names.
		File dir = new File(AppPrefs.imageCachePath);
		dir.mkdirs();
		for (File f : dir.listFiles()) {
			f.delete();
		}
		assertTrue(new File(dir, "old1.jpg").createNewFile());
		assertTrue(new File(dir, "old2.jpg").createNewFile());
		app.logIn(ACCOUNT, PASSWORD);
		app.stepUntilPage(AdPage.class);
		assertEquals(2, AdPage.adItems.size());
		assertEquals("ad1.jpg 3", entry(0));
		assertEquals("ad2.jpg 2", entry(1));
	}

	@Test
	public void aTapSkipsToTheNextAd() throws Exception {
		app.logIn(ACCOUNT, PASSWORD);
		app.stepUntilPage(AdPage.class);
		long start = System.currentTimeMillis();
		Activity main = app.top();
		View image = main.findViewById(R.id.ad_page_img);
		Drawable first = image.getBackground();

		AppHarness.click(main, R.id.ad_page_img);
		// The picture changes within the click itself; a second tap on the last ad goes straight
		// to the main page.
		assertNotSame(first, image.getBackground());
		assertTrue(app.page() instanceof AdPage);
		AppHarness.click(main, R.id.ad_page_img);
		assertTrue(app.page() instanceof MainPage);
		// Well under the first ad's 3 s, showing the taps did not wait for the timers.
		assertTrue(System.currentTimeMillis() - start < 2500);
	}

	@Test
	public void backTwiceWithinThreeSecondsOnTheMainPageExits() throws Exception {
		MainFrontActivity main = app.loginToMainPage();
		main.onBackPressed();
		assertEquals("再按一次返回键，程序转入后台运行", AppHarness.lastToast());
		assertFalse(main.isFinishing());

		// After more than 3 s, Back only warns again.
		AppHarness.pass(3500);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertTrue(app.page() instanceof MainPage);

		// One second after the second press, within 3 s, so the third press exits.
		AppHarness.pass(1000);
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	// -------------------------------------------------------------------------------------------

	/** First start, the login page with the remember box set or not, and a login. */
	private void logInRemembering(boolean remember) throws Exception {
		app.launch();
		app.stepUntilPage(PreLoginPage.class);
		AppHarness.click(app.top(), R.id.pre_login_tv);
		app.stepUntilPage(LoginPage.class);
		Activity login = app.top();
		if (remember) {
			AppHarness.click(login, R.id.check_item);
		}
		AppHarness.type(login, R.id.login_account_edt, ACCOUNT);
		AppHarness.type(login, R.id.login_password_edt, PASSWORD);
		AppHarness.click(login, R.id.login_txt);
	}

	/** The app started again (its database and settings stay), against the same stand-in. */
	private AppHarness restart() {
		// The old launch is closed and a new harness is pointed at the same server before it
		// launches.
		app.top().finish();
		AppHarness next = new AppHarness();
		next.server = app.server;
		next.launch();
		return next;
	}

	private int count(String op) {
		int n = 0;
		// The list is read under its own monitor, so the count does not interleave with code
		// adding to it under that lock.
		synchronized (app.server.calls) {
			for (String c : app.server.calls) {
				if (c.equals(op)) {
					n++;
				}
			}
		}
		return n;
	}

	private static String entry(int index) {
		FileEntry e = (FileEntry) AdPage.adItems.get(index);
		// For example "ad1.jpg 3": the cached file's name and the entry's type.
		return e.file.getName() + " " + e.type;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
