/*
 * Walks the settings pages reached from the main page's more tile and checks each entry against
 * the fake server and AppPrefs. Tests sign in through AccountFlow, and openSettings goes on
 * through openMore to the settings page. Tests that need a particular server answer set
 * app.server.settings first: before signIn for the offer shown at login, or before entering
 * settings for the check that page runs. Clicks whose effects are posted are followed by draining
 * the main looper, and server work is awaited with waitUntil.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppHarness.click;
import static unnamed.AppHarness.lastToast;
import static unnamed.AppHarness.type;
import static unnamed.AppHarness.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.ixvelor.android.surfingeyes.OnlineHelpActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.SurfingApp;
import com.ixvelor.android.surfingeyes.page.UpdateApkService;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings pages and the upgrade offer, reached from the main page: its "more" tile,
 * then MorePage's settings entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class)
public class SettingsPagesTest extends AccountFlow {

	SettingsPage openSettings() throws Exception {
		openMore("13300000001", "123456");
		click(main, R.id.settings_page_share_manager);
		// Asserting the type first gives a clear failure message instead of a ClassCastException
		// on the cast below.
		assertTrue(main.curPage instanceof SettingsPage);
		return (SettingsPage) main.curPage;
	}

	@Test
	public void versionCheckSaysLatestWhenThereIsNoNewVersion() throws Exception {
		final SettingsPage settings = openSettings();
		// Waits for the version reply, so the hidden badge and the click below reflect the
		// server's answer and not the state before it arrives.
		waitUntil("version checked", () -> settings.versionInfo != null);
		assertEquals(View.GONE, main.findViewById(R.id.settings_page_update_manager_img).getVisibility());
		click(main, R.id.settings_page_update_manager);
		assertEquals("已经是最新版本", lastToast());
	}

	@Test
	public void versionCheckOffersTheNewVersionAndInstallsIt() throws Exception {
		openMore("13300000001", "123456");
		// Set after the main page is up but before settings opens, so the version check the
		// settings page runs sees a newer version.
		app.server.settings.put("newVersionFlag", "1");
		click(main, R.id.settings_page_share_manager);
		final SettingsPage settings = (SettingsPage) main.curPage;
		waitUntil("badge", () -> main.findViewById(R.id.settings_page_update_manager_img).getVisibility() == View.VISIBLE);
		click(main, R.id.settings_page_update_manager);
		// getLatestDialog returns the most recently shown dialog, which here is the offer the
		// click just opened.
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer instanceof MessageDialog);
		offer.findViewById(R.id.confirm).performClick();
		waitUntil("downloaded", () -> "下载成功".equals(lastToast()));
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// A missing file has length 0, so this proves the download wrote real content at the path
		// the installer intent names.
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void forcedUpgradeCannotBeDismissedAndItsApkIsInstalled() throws Exception {
		// pkNecessary 1 lets the user decline; anything else makes the upgrade a must.
		app.server.settings.put("newVersionFlag", "1");
		app.server.settings.put("pkNecessary", "0");
		signIn("13300000001", "123456");
		MessageDialog offer = (MessageDialog) ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		// With the upgrade forced, the cancel button is hidden.
		assertEquals(View.GONE, offer.findViewById(R.id.cancle).getVisibility());
		// Back is sent as a full down and up pair, and the looper is drained so any posted dismiss
		// runs before the check. The dialog must still be showing.
		offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(offer.isShowing());

		offer.findViewById(R.id.confirm).performClick();
		Intent service;
		// Started services are kept in order. The loop discards earlier ones until it reaches
		// UpdateApkService or the list runs out, and running out leaves null, which fails the
		// assertion below.
		do { // the app's own KernelService was started before
			service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (service != null && !UpdateApkService.class.getName().equals(service.getComponent().getClassName()));
		assertNotNull(service);
		// Robolectric only records started services, so the service is built by hand. startCommand
		// with flags 0 and start id 1 then runs the download.
		Robolectric.buildService(UpdateApkService.class, service).create().startCommand(0, 1);
		// The download ends in the updateapk broadcast, whose receiver opens the installer.
		waitUntil("installer", () -> {
			// Only peeks, so the wait does not consume the installer intent that the next line
			// reads.
			Intent started = shadowOf(main).peekNextStartedActivity();
			return started != null && Intent.ACTION_VIEW.equals(started.getAction());
		});
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("update.apk"));
	}

	@Test
	public void optionalUpgradeCanBeDeclined() throws Exception {
		app.server.settings.put("newVersionFlag", "1");
		app.server.settings.put("pkNecessary", "1");
		signIn("13300000001", "123456");
		MessageDialog offer = (MessageDialog) ShadowDialog.getLatestDialog();
		// With pkNecessary 1 the cancel button is available. Clicking it dismisses the offer and
		// leaves the user on the main page.
		offer.findViewById(R.id.cancle).performClick();
		assertFalse(offer.isShowing());
		assertTrue(main.curPage instanceof MainPage);
	}

	@Test
	public void feedbackIsSentAndThanked() throws Exception {
		openSettings();
		click(main, R.id.settings_page_feedback_manager);
		assertTrue(main.curPage instanceof FeedbackPage);
		// The typed text is sent by the title bar's right button.
		type(main, R.id.feedback_et, "画面有点卡");
		click(main, R.id.common_title_right_txt);
		waitUntil("thanks", () -> ShadowDialog.getLatestDialog() instanceof FeedbackSuccessDialog);
		assertTrue(app.server.calls.contains("Feedback"));
		// "确定" closes the thanks and the page.
		ShadowDialog.getLatestDialog().findViewById(R.id.feed_back_confirm).performClick();
		// Drains the looper so the page change posted by the confirm click runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.curPage instanceof SettingsPage);
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		openSettings();
		click(main, R.id.settings_page_feedback_manager);
		// Sends with nothing typed, which must only raise the toast and never call Feedback on the
		// server.
		click(main, R.id.common_title_right_txt);
		assertEquals("请填写您的意见！", lastToast());
		assertFalse(app.server.calls.contains("Feedback"));
	}

	@Test
	public void aboutShowsTheVersion() throws Exception {
		openSettings();
		click(main, R.id.settings_page_about_manager);
		assertTrue(main.curPage instanceof AboutPage);
		assertEquals("版本  V 2.3.0", text(main, R.id.version_flag_txt));
	}

	@Test
	public void helpSlidesEndWithTheButtonBack() throws Exception {
		openSettings();
		click(main, R.id.settings_page_introduction_manager);
		assertTrue(main.curPage instanceof HelpPage);
		ViewPager pager = (ViewPager) main.findViewById(R.id.settings_page_help_img);
		// Three slides, so two swipes reach the last one, index 2, where enterLoginTxt becomes
		// visible.
		assertEquals(3, pager.getAdapter().getCount());
		// Laid out as on a screen, then swiped a slide at a time.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		swipeLeft(pager);
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		HelpPage help = (HelpPage) main.curPage;
		assertEquals(View.VISIBLE, help.enterLoginTxt.getVisibility());
		help.enterLoginTxt.performClick();
		assertTrue(main.curPage instanceof SettingsPage);
	}

	/** A finger's swipe to the next slide, and the frames that draw its scroll to the end. */
	static void swipeLeft(ViewPager pager) {
		// Ten drags of -30 px move 300 px, more than half of the 480 px width. The idle between
		// drags advances the clock, so the drag has a velocity.
		pager.beginFakeDrag();
		for (int i = 0; i < 10; i++) {
			pager.fakeDragBy(-30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		pager.endFakeDrag();
		// Sixty 16 ms frames, nearly a second, run the settle animation. computeScroll is called
		// by hand because nothing draws the pager.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
	}

	@Test
	public void onlineHelpLoadsTheHelpPageFromTheServer() throws Exception {
		openSettings();
		click(main, R.id.settings_page_help_manager);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(OnlineHelpActivity.class.getName(), intent.getComponent().getClassName());
		OnlineHelpActivity help = Robolectric.buildActivity(OnlineHelpActivity.class, intent).setup().get();
		WebView web = (WebView) help.findViewById(R.id.help_webView);
		// The page URL is the fake server's base URL plus the help path.
		assertEquals(app.server.baseUrl() + "/download/help.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void pushCanBeTurnedOffAndOnAgain() throws Exception {
		openSettings();
		// Push starts enabled, and each click on the entry flips the stored flag.
		assertTrue(AppPrefs.getInstance(main).isPushEnabled());
		click(main, R.id.settings_page_push_manager);
		assertFalse(AppPrefs.getInstance(main).isPushEnabled());
		click(main, R.id.settings_page_push_manager);
		assertTrue(AppPrefs.getInstance(main).isPushEnabled());
		// Turning push back on binds again, so the test waits until a push user id is stored.
		waitUntil("bound again", () -> AppPrefs.getInstance(main).getBaiduUserId() != null);
	}

	@Test
	public void shareWithoutWeChatSaysSo() throws Exception {
		final SettingsPage settings = openSettings();
		waitUntil("version checked", () -> settings.versionInfo != null);
		click(main, R.id.settings_page_share_manager);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareDialog);
		share.findViewById(R.id.share_item1).performClick();
		// No chat client is installed in the test environment, so the first share item only shows
		// this toast.
		assertEquals("您还没有安装微信客户端，不能分享哦", lastToast());
	}

	@Test
	public void ptzSpeedSliderStoresTheLevel() throws Exception {
		openSettings();
		SeekBar bar = (SeekBar) main.findViewById(R.id.cloud_seek_bar);
		assertEquals(28, bar.getProgress()); // level 3, the default
		// setProgress alone does not call onStopTrackingTouch, so the test fires it by hand. The
		// maximum of 100 is stored as level 7.
		bar.setProgress(100);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals("7", text(main, R.id.cloud_value_text));
		assertEquals("7", AppPrefs.getInstance(main).getSpeedLevel());
	}

	/**
	 * Nothing in the app opens the theme chooser (its constructor is private and no menu names it),
	 * so this opens it on the main activity directly: installed skin packages are offered after the
	 * default, and the choice is stored for the relaunch.
	 */
	@Test
	public void themeChooserOffersInstalledSkinsAndStoresTheChoice() throws Exception {
		// Installs a skin package in the shadow package manager with a non-localized label, so the
		// chooser lists it under that label.
		android.content.pm.PackageInfo skin = new android.content.pm.PackageInfo();
		skin.packageName = "com.hzdracom.skin.blue";
		skin.applicationInfo = new android.content.pm.ApplicationInfo();
		skin.applicationInfo.packageName = skin.packageName;
		skin.applicationInfo.nonLocalizedLabel = "蓝色";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(skin);
		signIn("13300000001", "123456");
		// The constructor is private, so it is made accessible and called with the main activity.
		java.lang.reflect.Constructor<ThemeChooserPage> c = ThemeChooserPage.class
				.getDeclaredConstructor(com.ixvelor.android.surfingeyes.BaseBusinessActivity.class);
		c.setAccessible(true);
		main.changePage(c.newInstance(main), 0);
		android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.theme_list);
		// The grid shows the default entry plus the one installed skin.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("默认", ((StreamInfo) grid.getAdapter().getItem(0)).name);
		assertEquals("蓝色", ((StreamInfo) grid.getAdapter().getItem(1)).name);
		// Clicks position 1 with id 1 and a null view, which selects the installed skin.
		grid.performItemClick(null, 1, 1);
		assertEquals("com.hzdracom.skin.blue", AppPrefs.getInstance(main).getThemePackage());
		Intent relaunch = shadowOf(main).getNextStartedActivity();
		// Applying the choice relaunches the main activity with FLAG_ACTIVITY_CLEAR_TOP set.
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
