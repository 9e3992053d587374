/*
 * Serializable pair of an integer version and a download URL string.
 */
package unnamed;

import java.io.Serializable;

public final class VersionInfo implements Serializable {
    private static final long serialVersionUID = -8542712076816290678L;
    public int version;
    public String downloadUrl;
}
