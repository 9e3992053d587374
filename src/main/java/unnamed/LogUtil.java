package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * The app's log: every call writes one line under its tag to the Android log. Callers also name
 * it Logger. init/setActivity bind it to the running app, close unbinds it.
 */
public final class LogUtil {

	private static Context appContext;
	private static Activity activity;

	private LogUtil() {
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void setActivity(Activity a) {
		activity = a;
	}

	public static void close() {
		activity = null;
		appContext = null;
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg, Throwable t) {
		Log.i(tag, String.valueOf(msg), t);
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
