/*
 * Status code and server text returned after the alarm schedule is saved.
 */
package unnamed;

import java.io.Serializable;

/**
 * SetAlarmTime reply.
 */
public final class SetAlarmTimeResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String retMsg;
}
