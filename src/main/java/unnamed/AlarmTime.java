package unnamed;

import java.io.Serializable;

/**
 * One week day of the alarm schedule: up to three time ranges.
 */
public final class AlarmTime implements Serializable {
    private static final long serialVersionUID = 1L;
    public String endTime1;
    public String endTime2;
    public String endTime3;
    public String startTime1;
    public String startTime2;
    public String startTime3;
    public String status;
    public String week;
}
