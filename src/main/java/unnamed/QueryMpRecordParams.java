package unnamed;

import java.io.Serializable;

/**
 * QureyMpRecord input: device, time range and record kind.
 */
public final class QueryMpRecordParams implements Serializable {
    private static final long serialVersionUID = 1L;
    public String startTime;
    public String endTime;
    public int maxFileNum;
    public String mpId;
    public int netType;
    public String recordType;
}
