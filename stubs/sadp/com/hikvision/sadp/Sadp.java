/*
 * Stand-in for com.hikvision.sadp.Sadp (the camera maker's Wi-Fi configuration library, which talks
 * to a device and is not served by any registry), written from this app's calls. It reads the
 * phone's current Wi-Fi network name, and keeps one configuration session: Sadp_StartConfig checks
 * that the phone is on Wi-Fi and that an SSID is given, and holds the SSID and password for the
 * camera until Sadp_StopConfig. Calls answer 1 on success and 0 on failure, with the reason in
 * SADP_GetLastError.
 */
package com.hikvision.sadp;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class Sadp {
    public static final int SADP_NOERROR = 0;
    public static final int SADP_PARAMETER_ERROR = 1;
    public static final int SADP_NOT_ON_WIFI = 2;
    public static final int SADP_NOT_STARTED = 3;

    private int lastError = SADP_NOERROR;
    private String ssid;
    private String password;
    private boolean configuring;

    /** The SSID of the Wi-Fi network the phone is on, without quotes; "" when it is on none. */
    public String Sadp_GetWifiSSID(Context context) {
        WifiInfo info = connection(context);
        String name = info == null ? null : info.getSSID();
        if (name == null || name.equals(WifiManager.UNKNOWN_SSID)) {
            return "";
        }
        if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        return name;
    }

    public int Sadp_StartConfig(Context context, String ssid, String password) {
        if (ssid == null || ssid.length() == 0) {
            return fail(SADP_PARAMETER_ERROR);
        }
        WifiInfo info = connection(context);
        if (info == null || info.getNetworkId() == -1) {
            return fail(SADP_NOT_ON_WIFI);
        }
        this.ssid = ssid;
        this.password = password == null ? "" : password;
        configuring = true;
        lastError = SADP_NOERROR;
        return 1;
    }

    public int Sadp_StopConfig(Context context) {
        if (!configuring) {
            return fail(SADP_NOT_STARTED);
        }
        configuring = false;
        ssid = null;
        password = null;
        lastError = SADP_NOERROR;
        return 1;
    }

    public int SADP_GetLastError() {
        return lastError;
    }

    private int fail(int error) {
        lastError = error;
        return 0;
    }

    private static WifiInfo connection(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo();
    }
}
