package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixvelor.android.surfingeyes.MainFrontActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pages pushed on the start activity's history come back on Back. */
@RunWith(RobolectricTestRunner.class)
public class StartPagesTest {

	@Test
	public void backFromAPushedPageReturnsToTheMainPage() {
		AdPage.setAdItems(new HashMap());
		MainPage.setUpdateInfo(new LoginResponse());
		MainFrontActivity main = Robolectric.buildActivity(MainFrontActivity.class).setup().get();

		// A login with no ads to show goes through the ad page straight to the main page.
		main.onActivityResult(MainFrontActivity.REQUEST_LOGIN, Activity.RESULT_OK, new Intent().putExtra("message", true));
		assertTrue(main.curPage instanceof MainPage);
		MainPage mainPage = (MainPage) main.curPage;
		assertEquals(0, main.history.size());

		// The sixth tile is "more".
		MainPage.gridView.performItemClick(null, 5, 5);
		assertTrue(main.curPage instanceof MorePage);
		assertEquals(1, main.history.size());

		main.onBackPressed();
		assertSame(mainPage, main.curPage);
		assertSame(mainPage.getView(), ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(0, main.history.size());
		assertFalse(main.isFinishing());
	}
}
