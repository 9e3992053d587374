package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest (the push "api_key"), and records whether
 * the push service has bound.
 */
public final class MetaDataUtils {

	private MetaDataUtils() {
	}

	/**
	 * @return the meta-data value under key, or null when there is none
	 */
	public static String getMetaValue(Context context, String key) {
		if (context == null || key == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			return metaData != null ? metaData.getString(key) : null;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getMetaData(Context context, String key) {
		return getMetaValue(context, key);
	}

	public static void setBind(Context context, boolean flag) {
		AppPrefs.getInstance(context).setPushBound(flag);
	}
}
