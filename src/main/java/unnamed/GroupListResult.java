/*
 * Holds a status code, the device groups and a group count that nothing here ties to the list's
 * size.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * GetGroupList reply.
 */
public final class GroupListResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int groupCount;
    public int status;
    public List<DeviceGroup> groupList;
}
