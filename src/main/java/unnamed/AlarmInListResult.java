/*
 * Holds one GetAlarmInList reply: the alarm entries, two ints and the paging query; nothing here
 * fills or checks them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * GetAlarmInList reply, with the query it answers.
 */
public final class AlarmInListResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public AlarmInListParam alarmInListParam;
    public ArrayList<ContentInfo> alarmList;
    public int count;
    public int status;
}
