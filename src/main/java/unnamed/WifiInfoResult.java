package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * GetWifiInfo reply: the networks the device sees.
 */
public final class WifiInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public List<WifiItem> wifiList;
}
