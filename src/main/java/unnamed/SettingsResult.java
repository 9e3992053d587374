/*
 * Status and message of GetUserSetting, plus the login, device logout and alarm notice flags as
 * strings.
 */
package unnamed;

import java.io.Serializable;

/**
 * GetUserSetting reply: the three notice switches ("1" on).
 */
public final class SettingsResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public String userLoginNoticeFlag;
    public String puLogoutNoticeFlag;
    public String alarmNoticeFlag;
}
