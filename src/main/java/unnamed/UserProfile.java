/*
 * Serializable user record: area id, authentication code, custom name, phone number and password,
 * all strings.
 */
package unnamed;

import java.io.Serializable;

public final class UserProfile implements Serializable {
    private static final long serialVersionUID = -1622558307785087673L;
    public String areaId;
    public String authenticationCode;
    public String customName;
    public String phoneNum;
    public String userPassword;
}
