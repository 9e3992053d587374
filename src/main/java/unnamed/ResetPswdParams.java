/*
 * Holds the checked auth code, new password and phone number that ResetPswd sends.
 */
package unnamed;

import java.io.Serializable;

/**
 * ResetPswd input.
 */
public final class ResetPswdParams implements Serializable {
    private static final long serialVersionUID = 1L;
    public String authenticationCode;
    public String newPassword;
    public String phoneNum;
}
