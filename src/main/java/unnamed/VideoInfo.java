package unnamed;

import java.io.Serializable;

/**
 * A device (camera) as the device lists, groups and the security scan give it. Flags "1" are true.
 */
public final class VideoInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mpId;
    public String mpName;
    public String mptype;
    public String billingStat;
    public String latitude;
    public String longitude;
    public boolean downloadFlag;
    public boolean onlineFlag;
    public int playbackFlag;
    public boolean ptzFlag;
    public String alarmStatus;
    public boolean alarmFlag;
    public String puSn;
    public int canArmFlag;
    public int wifiSettingMode;
    public String factoryCode;
    public String crValidityDate;
    public String phoneNumber;
    public String previewImgUrl;
    /** Page-only: whether a player is showing it. */
    public boolean playing;
    /** Page-only: chosen in a list. */
    public boolean selected;
    /** Page-only: a camera the user follows (set on those read back from the followed list). */
    public boolean followed;
    /** Page-only: "0" for the user's own camera, "1" for one shared with the user (the server doesn't say; own). */
    public String shareFlag = "0";
    /** Page-only: the player opens without its menu bar. */
    public boolean hideMenu;
    /** Page-only: tapped in the experience grid. */
    public boolean clicked;
    /** Page-only: the player starts it at once. */
    public boolean autoPlay;
}
