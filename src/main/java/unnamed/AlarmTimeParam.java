package unnamed;

import java.io.Serializable;

/**
 * The device whose alarm times GetAlarmTime reads.
 */
public final class AlarmTimeParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mpId;
}
