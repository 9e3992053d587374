package com.ixvelor.android.surfingeyes;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppHarness;
import unnamed.PreLoginPage;
import unnamed.SplashLoginPage;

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
		MainFrontActivity main = app.launch();
		app.step();
		assertTrue(app.page() instanceof SplashLoginPage);
		app.stepUntilPage(PreLoginPage.class);
		assertTrue(app.top() == main);
	}
}
