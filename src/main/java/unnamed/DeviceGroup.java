package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A device group of GetGroupList/GetGroupAndMpList, with its devices when listed.
 */
public final class DeviceGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    public String groupId;
    public String groupName;
    public int mpCount;
    public String pId;
    public String typeIconUrl;
    public String mapIconUrl;
    public List<VideoInfo> mpList = new java.util.ArrayList<VideoInfo>();
}
