/*
 * Two strings: the area level wanted and the parent area's id.
 */
package unnamed;

import java.io.Serializable;

/**
 * The GetAreaInfo query.
 */
public final class AreaInfoParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String areaLevel;
    public String parentAreaId;
}
