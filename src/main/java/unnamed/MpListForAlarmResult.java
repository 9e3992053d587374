/*
 * Carries the device list for alarms with the reply status; the list stays null until something
 * assigns it.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * getMpListForAlarm reply.
 */
public final class MpListForAlarmResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<MpAlarmItem> mpAlarmList;
    public int status;
}
