package unnamed;

import java.io.Serializable;

/**
 * The GetAlarmList query: device, paging and time range.
 */
public final class AlarmListParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mpId;
    public int pageCount;
    public int pageNum;
    public String startTime;
    public String endTime;
}
