/*
 * Carries the server address that getServerAddr returns, with its status code.
 */
package unnamed;

import java.io.Serializable;

/**
 * getServerAddr reply.
 */
public final class ServerAddrResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String serverAddr;
    public int status;
}
