/*
 * Carries a server reply's numeric status and its return message text.
 */
package unnamed;

import java.io.Serializable;

/**
 * SetUserLoginNotice reply.
 */
public final class LoginNoticeResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String retMsg;
}
