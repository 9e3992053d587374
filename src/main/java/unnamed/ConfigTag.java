/*
 * Identifies the alarm status request by a fixed tag id, the negative of
 * SetAlarmStatusTask.TASK_ID.
 */
package unnamed;

public final class ConfigTag extends BaseCode {
    public static final int TAG_ID = 131099;
    final SetAlarmStatusTask task;

    private ConfigTag(SetAlarmStatusTask task)
    {
        super();
        this.task = task;
    }

    @Override
    public final int getTagId()
    {
        return 131099;
    }
}
