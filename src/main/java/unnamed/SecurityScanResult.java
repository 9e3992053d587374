/*
 * Overall scanScore plus one ScanItem per check; retMsg carries the server's text, status the
 * outcome.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * SecurityScan reply.
 */
public final class SecurityScanResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String retMsg;
    public int status;
    public int scanScore;
    public List<ScanItem> scanResultList;
}
