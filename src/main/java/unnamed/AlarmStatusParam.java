package unnamed;

import java.io.Serializable;

/**
 * The SetAlarmStatus switch of one alarm input.
 */
public final class AlarmStatusParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public int alarmStatus;
    public String channelId;
    public String puId;
}
