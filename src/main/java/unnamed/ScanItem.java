package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One check of SecurityScan, with the devices it concerns.
 */
public final class ScanItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String scanId;
    public int scanValue;
    public List<VideoInfo> mpList;
}
