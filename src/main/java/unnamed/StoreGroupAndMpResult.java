/*
 * Serializable holder of a reply's integer status and its message string.
 */
package unnamed;

import java.io.Serializable;

/**
 * StoreGroupAndMp reply.
 */
public final class StoreGroupAndMpResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String retMsg;
}
