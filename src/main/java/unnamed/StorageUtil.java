package unnamed;

import android.content.Context;

/**
 * Which traffic counter of CommonUtils.updateTrafficStats the current network feeds: the Wi-Fi or
 * the mobile one, or none (null) without a network.
 */
public final class StorageUtil {
    private static StorageUtil instance;

    public static StorageUtil prepare() {
        if (instance == null) {
            instance = new StorageUtil();
        }
        return instance;
    }

    public static String forContext(Context context) {
        String type = CommonUtils.getNetworkType(context);
        if ("is_wifi".equals(type)) {
            return "wifi_stats_today";
        }
        if ("is_2g3g".equals(type)) {
            return "gprs_stats_today";
        }
        return null;
    }
}
