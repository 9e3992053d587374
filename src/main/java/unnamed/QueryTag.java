/*
 * Identifies the record query by a fixed tag id, the negative of QueryTask.TASK_ID.
 */
package unnamed;

public final class QueryTag extends BaseCode {
    public static final int TAG_ID = 131133;
    final QueryTask task;

    private QueryTag(QueryTask task)
    {
        super();
        this.task = task;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131133;
    }
}
