package unnamed;

import java.io.Serializable;

/**
 * The alarm id sent by getAlarmInfo and getNoticeInfo.
 */
public final class AlarmInfoParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String alarmId;
}
