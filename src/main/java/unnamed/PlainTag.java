/*
 * Identifies the parameterless request by a fixed tag id, the negative of PlainTask.TASK_ID.
 */
package unnamed;

public final class PlainTag extends BaseCode {
    public static final int TAG_ID = 131135;
    final PlainTask task;

    private PlainTag(PlainTask task)
    {
        super();
        this.task = task;
    }

    @Override
    public final int getTagId()
    {
        return 131135;
    }
}
