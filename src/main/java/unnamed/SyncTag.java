/*
 * Identifies the billing statistics request by a fixed tag id, the negative of SyncTask.TASK_ID.
 */
package unnamed;

public final class SyncTag extends BaseCode {
    public static final int TAG_ID = 131116;
    final SyncTask task;

    private SyncTag(SyncTask task)
    {
        super();
        this.task = task;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131116;
    }
}
