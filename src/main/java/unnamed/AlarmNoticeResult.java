/*
 * Serializable holder of a status code and a message string.
 */
package unnamed;

import java.io.Serializable;

/**
 * SetAlarmNoice reply.
 */
public final class AlarmNoticeResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String retMsg;
}
