package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * GetMpListByGroupId reply, with the group asked for.
 */
public final class MpListByGroupResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public List<VideoInfo> mpList;
    public String groupId;
}
