/*
 * Identifies the key request by a fixed tag id, the negative of KeyTask.TASK_ID.
 */
package unnamed;

public final class KeyTag extends BaseCode {
    public static final int TAG_ID = 131098;
    final KeyTask task;

    private KeyTag(KeyTask task)
    {
        super();
        this.task = task;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131098;
    }
}
