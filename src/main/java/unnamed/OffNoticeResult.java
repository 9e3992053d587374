/*
 * Plain serializable holder of a numeric status and a return message.
 */
package unnamed;

import java.io.Serializable;

/**
 * SetPuLogoutNotice reply.
 */
public final class OffNoticeResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String retMsg;
}
