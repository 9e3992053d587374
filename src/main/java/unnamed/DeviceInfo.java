/*
 * Serializable device record: id, name and model strings plus an integer status.
 */
package unnamed;

import java.io.Serializable;

public final class DeviceInfo implements Serializable {
    private static final long serialVersionUID = -332220793701223658L;
    public String deviceId;
    public int status;
    public String deviceName;
    public String model;
}
