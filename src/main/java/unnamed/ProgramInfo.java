/*
 * Serializable programme record: channel, id, name, and start and end times, all as strings.
 */
package unnamed;

import java.io.Serializable;

public final class ProgramInfo implements Serializable {
    private static final long serialVersionUID = -620850414609513559L;
    public String channel;
    public String programId;
    public String programName;
    public String startTime;
    public String endTime;
}
