/*
 * Serializable holder of per-weekday alarm schedule entries, a policy string, a status code and a
 * message.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * GetAlarmTime reply.
 */
public final class AlarmTimeResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<AlarmTime> alarmTimes;
    public String alarmPolicy;
    public int status;
    public String message;
}
