/*
 * Serializable reply holding a status code, a message and two counts, accpNum and useNum.
 */
package unnamed;

import java.io.Serializable;

/**
 * GetUserAccpInfo reply.
 */
public final class UserAccpInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public int accpNum;
    public int useNum;
}
