/*
 * Status code and server text returned once the Wi-Fi settings are sent.
 */
package unnamed;

import java.io.Serializable;

/**
 * SetWifiInfo reply.
 */
public final class SetWifiInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String retMsg;
}
