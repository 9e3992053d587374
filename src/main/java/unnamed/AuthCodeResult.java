/*
 * Serializable holder of a status code, a message and the returned auth code.
 */
package unnamed;

import java.io.Serializable;

/**
 * PhoneAuth reply.
 */
public final class AuthCodeResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public String authCode;
}
