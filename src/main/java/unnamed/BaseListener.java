package unnamed;

/**
 * The base of every UI action (BaseUIAction): the id its tasks are queued under in AService (read
 * as taskId, taskKey or serviceType, one value) and whether the action is still in use.
 */
public abstract class BaseListener
{

    private static int lastId;

    private static synchronized int nextId()
    {
        return ++lastId;
    }

    protected final int taskId = nextId();
    protected final int taskKey = taskId;
    protected final int serviceType = taskId;
    protected boolean running = true;

    public boolean handleResponse(PageData pagedata, ResponseInfo responseinfo)
    {
        return false;
    }

    public boolean handleError(PageData pagedata, ResponseInfo responseinfo)
    {
        return false;
    }

    public boolean isAllowed(PageData pagedata, ResponseInfo responseinfo)
    {
        return handleResponse(pagedata, responseinfo);
    }

    public boolean isBlocked(PageData pagedata, ResponseInfo responseinfo)
    {
        return handleError(pagedata, responseinfo);
    }

    public boolean canRetry(PageData pagedata, ResponseInfo responseinfo)
    {
        return handleResponse(pagedata, responseinfo);
    }

    public boolean checkAccess(PageData pagedata, ResponseInfo responseinfo)
    {
        return handleError(pagedata, responseinfo);
    }
}
