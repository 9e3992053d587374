/*
 * Checks, by reflection, that each static int field in the listed classes equals the id the app's
 * resource table gives for that field's name. Each class is paired with a resource type such as
 * "layout" or "id". Fields that are not static ints are skipped. A minimum count keeps the loop
 * from passing while checking nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers in the unnamed resource classes are the ones the packaged resource table gives. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void everyPinnedNameResolvesToItsNumber() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Object[][] classes = { { LayoutRes.class, "layout" }, { ViewIdentifiers.class, "id" },
				{ DrawableIds.class, "drawable" }, { StringRes.class, "string" }, { ColorRes.class, "color" },
				{ StyleRes.class, "style" }, { AnimRes.class, "anim" }, { AttrRes.class, "attr" },
				{ DimenRes.class, "dimen" }, { ItemNameRes.class, "array" }, { NoticeRes.class, "raw" },
				{ IdRes.class, "menu" } };
		int checked = 0;
		for (Object[] c : classes) {
			for (Field f : ((Class<?>) c[0]).getDeclaredFields()) {
				// Skips instance fields and fields of any type other than int, since only static
				// ints hold resource ids.
				if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				// getIdentifier returns 0 for an unknown name, so a renamed or removed resource
				// fails with a "type/name" message unless its pinned value is also 0.
				int id = res.getIdentifier(f.getName(), (String) c[1], "com.ixvelor.android.surfingeyes");
				assertEquals(c[1] + "/" + f.getName(), f.getInt(null), id);
				checked++;
			}
		}
		// More than 1700 fields must be compared, so an emptied class list or a class stripped of
		// its fields fails instead of passing vacuously.
		assertTrue(checked > 1700);
	}
}
