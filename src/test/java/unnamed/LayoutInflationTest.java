/*
 * Reflects over every public int field of R.layout and inflates each into a themed FrameLayout
 * without attaching it. Failures are collected per layout instead of stopping the loop, so one run
 * reports every broken layout at once.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixvelor.android.surfingeyes.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout in res/layout inflates, with the app theme, into a FrameLayout parent. Only the
 * resources are needed, so a plain Application stands in for the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		// Wrapping the application in AppTheme lets theme attribute references in the layouts
		// resolve as they would inside the app.
		ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
		LayoutInflater inflater = LayoutInflater.from(context);
		FrameLayout parent = new FrameLayout(context);
		List<String> failed = new ArrayList<String>();
		int inflated = 0;
		for (Field f : R.layout.class.getFields()) {
			try {
				// With attachToRoot false the parent supplies LayoutParams for the root's layout_
				// attributes, but nothing is added to it, so one parent serves every layout.
				if (inflater.inflate(f.getInt(null), parent, false) == null) {
					failed.add(f.getName() + ": null");
				}
				// A null result is still counted; only a thrown failure skips the count.
				inflated++;
			} catch (Exception | Error e) {
				// The innermost cause is reported, since an inflation error wraps the exception
				// that produced it.
				Throwable cause = e;
				while (cause.getCause() != null) {
					cause = cause.getCause();
				}
				failed.add(f.getName() + ": " + cause);
			}
		}
		assertTrue("layouts that do not inflate: " + failed, failed.isEmpty());
		// The lower bound stops an empty or short field list from passing the first assertion
		// unnoticed.
		assertTrue(inflated >= 164);
	}
}
