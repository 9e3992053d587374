/*
 * Writes records through two DAOs into the Robolectric application's database and reads them back.
 * One test saves an account and looks it up by its mpid. The other checks that a route point is
 * found only after it is added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAOs reach the app's database through TableProvider, under both authorities they name. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

	@Test
	public void savedAccountIsFoundAgain() {
		Context context = RuntimeEnvironment.getApplication();
		UserDao users = new UserDao(context);
		TrafficRecord account = new TrafficRecord();
		account.mpid = "13800000001";
		account.title = "pin1234";
		account.address = "md5-of-pin";
		account.bytesTotal = 1000L;
		account.bytesLast = 900L;
		// insertUser reports success as a boolean; the mpid set above is the key that
		// findByAccount looks the record up by.
		assertTrue(users.insertUser(account));

		TrafficRecord found = users.findByAccount("13800000001");
		assertEquals("pin1234", found.title);
		assertEquals(1000L, found.bytesTotal);
		// An unknown account gives null rather than an empty record, and findAll returning one row
		// shows the insert wrote a single record.
		assertNull(users.findByAccount("13800000002"));
		assertEquals(1, users.findAll().size());
	}

	@Test
	public void routePointIsStoredUnderTheOtherAuthority() {
		LinePlanDao lines = new LinePlanDao(RuntimeEnvironment.getApplication());
		PlaceInfo point = new PlaceInfo();
		point.name = "user1";
		point.address = "to work";
		point.city = "mp-7";
		point.phone = "Bridge";
		// The same point object is checked before and after addPoint, so the lookup finds it under
		// the values it was stored with.
		assertFalse(lines.exists(point));
		lines.addPoint(point);
		assertTrue(lines.exists(point));
	}
}
