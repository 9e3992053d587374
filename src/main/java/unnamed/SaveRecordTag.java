/*
 * Identifies the record-saving request by a fixed tag id, the negative of SaveRecordTask.TASK_ID.
 */
package unnamed;

public final class SaveRecordTag extends BaseCode {
    public static final int TAG_ID = 131097;
    final SaveRecordTask task;

    private SaveRecordTag(SaveRecordTask task)
    {
        super();
        this.task = task;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131097;
    }
}
