/*
 * Signs in through AccountFlow and checks the push side of the app. First, the ids saved in
 * AppPrefs must reach the fake server's account record. Second, a pushed notification, once
 * tapped, must open the matching screen. tapPushedNotification pushes a message, waits for a
 * posted notification, fires the newest one's content intent and returns the activity intent that
 * firing recorded on the application. The alarm and notice tests then build that activity and wait
 * for it to load its content from the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppHarness.waitUntil;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;
import com.ixvelor.android.surfingeyes.ShowMessageFromNotify;
import com.ixvelor.android.surfingeyes.SurfingApp;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push: the ids the push service binds with go to the server at login, and a tapped
 * notification opens the alarm's pictures or the notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class)
public class PushNotifyTest extends AccountFlow {

	/**
	 * Finds an account row in the fake server's "account" table by its name field. If no row
	 * matches, it throws IllegalArgumentException carrying the name, so a typo fails loudly
	 * instead of yielding null.
	 */
	Map<String, String> account(String name) {
		for (Map<String, String> a : app.server.data.get("account")) {
			if (name.equals(a.get("name"))) {
				return a;
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** The push service delivers a notification; the user taps it; returns what that started. */
	Intent tapPushedNotification(String title, String description, String customContent) throws Exception {
		push(title, description, customContent);
		waitUntil("notification", () -> !notifications().isEmpty());
		List<Notification> posted = notifications();
		// The last posted notification is the newest one, so any earlier notification cannot take
		// the tap.
		posted.get(posted.size() - 1).contentIntent.send();
		// Peeking leaves the recorded start in place, so the line below can still consume it with
		// getNextStartedActivity.
		waitUntil("screen opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void boundIdsAreSentWithTheLogin() throws Exception {
		signIn("13300000001", "123456");
		String userId = AppPrefs.getInstance(main).getBaiduUserId();
		assertNotNull(userId);
		// Both bdUserId and bdChannelId in the server's account row must equal what the push
		// service stored locally, which shows the login carried both.
		assertEquals(userId, account("13300000001").get("bdUserId"));
		assertEquals(AppPrefs.getInstance(main).getPushChannelId(), account("13300000001").get("bdChannelId"));
	}

	@Test
	public void alarmNotificationOpensTheAlarmsPictures() throws Exception {
		signIn("13300000001", "123456");
		// The custom content with noticeType "A" and an alarmId must route to ShowMediaFromNotify.
		// The notice test below uses "N" with a noticeId.
		Intent intent = tapPushedNotification("客厅 移动侦测告警", "告警", "{\"noticeType\":\"A\",\"alarmId\":\"1001\"}");
		assertEquals(ShowMediaFromNotify.class.getName(), intent.getComponent().getClassName());
		final ShowMediaFromNotify show = Robolectric.buildActivity(ShowMediaFromNotify.class, intent).setup().get();
		// Waits for at least two pictures, which the screen fetches through getAlarmInfo.
		waitUntil("pictures", () -> show.mediaList.size() >= 2);
		assertTrue(app.server.calls.contains("getAlarmInfo"));
	}

	@Test
	public void noticeNotificationOpensTheNotice() throws Exception {
		signIn("13300000001", "123456");
		Intent intent = tapPushedNotification("公告", "系统升级通知", "{\"noticeType\":\"N\",\"noticeId\":\"4001\"}");
		assertEquals(ShowMessageFromNotify.class.getName(), intent.getComponent().getClassName());
		final ShowMessageFromNotify show = Robolectric.buildActivity(ShowMessageFromNotify.class, intent).setup().get();
		// The notification's description becomes the screen title right away. The notice body
		// loads later, so it is awaited and matched by its prefix only.
		assertEquals("系统升级通知", ((TextView) show.findViewById(R.id.common_title_center_txt)).getText().toString());
		waitUntil("notice", () -> ((TextView) show.findViewById(R.id.notice_content)).getText().toString()
				.startsWith("平台将于本周六"));
	}
}
