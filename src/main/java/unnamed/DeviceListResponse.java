package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Device list reply of getMpList, getMpPhoneNumList, GetMpListForMap and SearchMpList, with the query it answers.
 */
public final class DeviceListResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    public AlarmListRequest alarmListRequest;
    public LocationQuery locationQuery;
    public String searchKey;
    public int mpCount;
    public int status;
    public List<VideoInfo> userMpList;
}
