package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * QureyMpRecord reply, with the query it answers: the recordings (start, end, file name) and their URL.
 */
public final class QueryMpRecordResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public QueryMpRecordParams params;
    public int status;
    public String message;
    public String recordUrl;
    public List<SerializedTriple> recordList;
}
