/*
 * Identifies the alarm time request by a fixed tag id; the literal returned by getTagId must stay
 * equal to TAG_ID.
 */
package unnamed;

public final class SetAlarmTimeTag extends BaseCode {
    public static final int TAG_ID = 131123;
    final SetAlarmTimeTask task;

    private SetAlarmTimeTag(SetAlarmTimeTask setAlarmTimeTask)
    {
        super();
        this.task = setAlarmTimeTask;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131123;
    }
}
