/*
 * Five public string fields of one PuAdd request, with no checks; Serializable with a fixed
 * version id.
 */
package unnamed;

import java.io.Serializable;

/**
 * PuAdd input.
 */
public final class AddDeviceRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public String activeNum;
    public String areaId;
    public String puName;
    public String puSn;
    public String groupId;
}
