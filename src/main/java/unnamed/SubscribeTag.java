/*
 * Identifies the flow request by a fixed tag id, the negative of SubscribeTask.TASK_ID.
 */
package unnamed;

public final class SubscribeTag extends BaseCode {
    public static final int TAG_ID = 131132;
    final SubscribeTask task;

    private SubscribeTag(SubscribeTask task)
    {
        super();
        this.task = task;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131132;
    }
}
