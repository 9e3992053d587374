/*
 * Identifies the delete request by a fixed tag id, the negative of DeleteTask.TASK_ID.
 */
package unnamed;

public final class DeleteTag extends BaseCode {
    public static final int TAG_ID = 131109;
    final DeleteTask task;

    private DeleteTag(DeleteTask task)
    {
        super();
        this.task = task;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131109;
    }
}
