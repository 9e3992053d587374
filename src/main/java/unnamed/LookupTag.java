/*
 * Identifies the lookup request by a fixed tag id, the negative of LookupTask.TASK_ID.
 */
package unnamed;

public final class LookupTag extends BaseCode {
    public static final int TAG_ID = 131110;
    final LookupTask task;

    private LookupTag(LookupTask task)
    {
        super();
        this.task = task;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131110;
    }
}
