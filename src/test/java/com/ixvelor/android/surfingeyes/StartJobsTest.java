package com.ixvelor.android.surfingeyes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppHarness;
import unnamed.PreLoginPage;

/** J1: the start, from MainFrontActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	private final AppHarness app = new AppHarness();

	@Before
	public void setUp() throws Exception {
		app.start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void firstStartShowsSplashThenPreLoginPage() throws Exception {
		MainFrontActivity main = Robolectric.buildActivity(MainFrontActivity.class).setup().get();
		Intent splashIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
		SecondLeverPageActivity splash = AppHarness.startNext(main, SecondLeverPageActivity.class);
		AppHarness.waitUntil("splash to finish", () -> splash.isFinishing());
		AppHarness.returnResult(main, splash, splashIntent);
		assertTrue(String.valueOf(main.curPage), main.curPage instanceof PreLoginPage);
	}
}
