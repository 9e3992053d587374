package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's running activities, so that leaving the app from its first screens closes them
 * all: release finishes every one kept, reset and clear forget them.
 */
public final class CacheManager {

	public static CacheManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	private CacheManager() {
	}

	public static synchronized void init() {
		if (instance == null) {
			instance = new CacheManager();
		}
	}

	public static synchronized CacheManager getInstance() {
		init();
		return instance;
	}

	public static synchronized void attach(Activity activity) {
		addActivity(activity);
	}

	public static synchronized void addActivity(Activity activity) {
		init();
		if (!instance.activities.contains(activity)) {
			instance.activities.add(activity);
		}
	}

	/**
	 * Finishes every activity kept.
	 */
	public static synchronized void release() {
		if (instance == null) {
			return;
		}
		for (Activity activity : new ArrayList<Activity>(instance.activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static synchronized void reset() {
		if (instance != null) {
			instance.activities.clear();
		}
	}

	public static synchronized void clear() {
		reset();
	}
}
