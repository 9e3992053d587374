/*
 * Identifies the named request by a fixed tag id, the negative of NamedTask.TASK_ID.
 */
package unnamed;

public final class NamedTag extends BaseCode {
    public static final int TAG_ID = 131121;
    final NamedTask task;

    private NamedTag(NamedTask task)
    {
        super();
        this.task = task;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131121;
    }
}
