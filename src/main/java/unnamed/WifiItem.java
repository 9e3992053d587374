/*
 * Serializable holder for one network, with inUse, security, signal and ssid all kept as strings.
 */
package unnamed;

import java.io.Serializable;

/**
 * One network of GetWifiInfo.
 */
public final class WifiItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String inUse;
    public String security;
    public String signal;
    public String ssid;
}
