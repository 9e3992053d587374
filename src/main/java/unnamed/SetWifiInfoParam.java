package unnamed;

import java.io.Serializable;

/**
 * SetWifiInfo input: the device and the Wi-Fi network it joins.
 */
public final class SetWifiInfoParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String puId;
    public String password;
    public String security;
    public String ssid;
}
