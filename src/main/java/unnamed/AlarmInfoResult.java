/*
 * Holds a getAlarmInfo reply's message, status and MediaInfo as public, unchecked fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * getAlarmInfo reply.
 */
public final class AlarmInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String message;
    public int status;
    public MediaInfo mediaInfo;
}
