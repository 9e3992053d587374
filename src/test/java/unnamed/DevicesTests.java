package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.ixvelor.android.surfingeyes.MainFrontActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import java.util.Map;

import standin.server.PlatformServer;

/**
 * What the device and settings tests share: the app on its main page, signed in, and the ways a
 * user moves on from there.
 */
final class DevicesTests {

	private DevicesTests() {
	}

	/** The app started and signed in as user on the login page, on its main page. */
	static MainFrontActivity mainPage(AppHarness app, String user, String password) throws Exception {
		app.logIn(user, password);
		app.stepUntilPage(MainPage.class);
		return (MainFrontActivity) app.top();
	}

	/** Lets the main looper run, its clock going on, until the condition holds. */
	static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!Boolean.TRUE.equals(condition.call())) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** Taps the main page's grid item of that type. */
	static void openMainItem(MainFrontActivity main, int type) {
		MainPage page = (MainPage) main.curPage;
		for (int i = 0; i < page.gridAdapter.getCount(); i++) {
			if (page.gridAdapter.getItemAt(i).count == type) {
				View item = page.gridAdapter.getView(i, null, MainPage.gridView);
				((AdapterView.OnItemClickListener) page).onItemClick(MainPage.gridView, item, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no main item " + type);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View v) {
		v.performClick();
		idle();
	}

	/** Cameras number first to last, copies of 客厅 outside any group, added to the account's list. */
	static void addCameras(PlatformServer server, int first, int last) {
		for (int i = first; i <= last; i++) {
			Map<String, String> c = new java.util.HashMap<>(server.find("camera", "mpName", "客厅"));
			c.put("mpId", "330300000000000" + (1000 + i));
			c.put("mpName", "摄像头" + i);
			c.put("groupId", "");
			server.list("camera").add(c);
		}
	}

	static Map<String, String> record(PlatformServer server, String kind, String key, String value) {
		return server.find(kind, key, value);
	}
}
