package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * SetAlarmTime input: the device and its schedule, keyed by week day "1".."7".
 */
public final class SetAlarmTimeParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mpId;
    public HashMap<String, AlarmTime> alarmTimeMap;
}
