package unnamed;

/**
 * One task AService runs on its worker thread (also written ServiceTask): execute() sends the
 * request, cancel() or stop() marks it cancelled so a queued task is skipped. Its id is read as
 * getTaskId() or getTaskCode().
 */
public abstract class BaseRequestTask
{

    public BaseRequestTask(int code)
    {
        this.code = code;
    }

    public abstract void execute();

    public void cancel()
    {
        stop();
    }

    public void stop()
    {
        cancelled = true;
        stopped = true;
    }

    public int getTaskId()
    {
        return getTaskCode();
    }

    public int getTaskCode()
    {
        return code;
    }

    private final int code;
    protected volatile boolean cancelled;
    protected volatile boolean stopped;
    /** The id AService queued this task under. */
    int queuedUnder;
}
