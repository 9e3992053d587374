/*
 * ResetPswd's answer; SetPasswordPage treats status 0 as success and shows message otherwise.
 */
package unnamed;

import java.io.Serializable;

/**
 * ResetPswd reply.
 */
public final class ResetPswdResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
}
