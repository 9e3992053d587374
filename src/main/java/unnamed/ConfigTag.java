package unnamed;

/**
 * getTagId must return TAG_ID, the positive twin of the task id.
 */
public final class ConfigTag extends BaseCode {
    public static final int TAG_ID = 131099;
    final ConfigTask2 task;

    private ConfigTag(ConfigTask2 task)
    {
        super();
        this.task = task;
    }

    @Override
    public final int getTagId()
    {
        return 131099;
    }
}
