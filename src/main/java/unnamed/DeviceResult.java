/*
 * Serializable holder whose public fields stay zero or null until a caller sets them.
 */
package unnamed;

import java.io.Serializable;

/**
 * PuAdd reply.
 */
public final class DeviceResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public int needSetWifiFlag;
}
