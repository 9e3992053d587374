/*
 * A serializable record pairing one device's id with its display name.
 */
package unnamed;

import java.io.Serializable;

/**
 * One device of getMpListForAlarm.
 */
public final class MpAlarmItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mpId;
    public String mpName;
}
