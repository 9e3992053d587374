/*
 * Identifies the image encode parameter request by a fixed tag id, the negative of
 * SearchTask.TASK_ID.
 */
package unnamed;

public final class SearchTag extends BaseCode {
    public static final int TAG_ID = 131127;
    final SearchTask task;

    private SearchTag(SearchTask searchTask)
    {
        super();
        this.task = searchTask;
        return;
    }

    @Override
    public final int getTagId()
    {
        return 131127;
    }
}
