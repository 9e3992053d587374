package unnamed;

import java.io.Serializable;

/**
 * login reply: user type and, when newVersionFlag is 1, the upgrade offer.
 */
public final class LoginResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    public int newVersionFlag;
    public String userType;
    public String userId;
    public String newVersionCode;
    public int pkNecessary;
    public String pkUpgradeDescription;
    public String pkUpgradeUrl;
    public int status;
}
