/*
 * Holds a status code, a return message and the device groups as public fields, serialisable as
 * one object.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * GetGroupAndMpList reply.
 */
public final class GroupAndMpResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String retMsg;
    public int status;
    public List<DeviceGroup> groupList;
}
