/*
 * Serializable holder of one page of alarm media, with a status code and a separate alarm count.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * GetAlarmList reply, with the query it answers.
 */
public final class AlarmListResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public AlarmListParam alarmListParam;
    public ArrayList<MediaInfo> alarmList;
    /**
     * Set on its own; nothing here ties it to alarmList's size.
     */
    public int alarmNum;
    public int status;
}
