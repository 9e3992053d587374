/*
 * Serializable holder of a reply's message string and integer status.
 */
package unnamed;

import java.io.Serializable;

/**
 * TestPuNetwork reply.
 */
public final class TestPuNetworkResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String retMsg;
    public int status;
}
