/*
 * Base for UI actions that hand workers to the activity's mAService and listen as a TaskListener.
 * Construction registers the action and refills static dispatcher and DAO fields that workers read
 * directly. release cancels this action's tasks, then drops the activity.
 */
package unnamed;

import java.util.HashMap;

public abstract class BaseUIAction extends BaseListener
    implements TaskListener
{

    public BaseUIAction(ActivityContext activitycontext)
    {
        // Runs the registering constructor first. Every new action then replaces the shared
        // taskRunner and DAOs with ones built on this context.
        this(activitycontext, false);
        taskRunner = RequestDispatcher.getInstance(false);
        userDao = new UserDao(activitycontext);
        contentDao = new ContentDao(activitycontext);
        mpInfoDao = new UserMpInfoDao(activitycontext);
        wifiDao = new WifiDao(activitycontext);
    }

    public BaseUIAction(ActivityContext activitycontext, boolean flag)
    {
        activity = activitycontext;
        if (activity.mAService == null)
            throw new NullPointerException();
        // A refused registration is only logged to stderr, and construction still completes.
        if (!activity.mAService.addTaskListener(this))
        {
            System.err.println((new StringBuilder("add ITaskListener :")).append(this).append(" failed").toString());
            return;
        } else
        {
            return;
        }
    }

    private static BaseUIAction findByClass(Class class1)
    {
        return (BaseUIAction)registry.get(class1.getName());
    }

    private static BaseUIAction findByName(String s)
    {
        return (BaseUIAction)registry.get(s);
    }

    private void setActivity(Object obj, ActivityContext activitycontext)
    {
        activity = activitycontext;
    }

    public abstract void onStart();

    public abstract void onResult(Object obj);

    public final boolean checkNetwork(TaskCallback taskcallback)
    {
        boolean available;
        // Without network the callback gets onFail with code 0 and a retry message, and callers
        // skip submitting.
        if (!NetworkUtil.isAvailable(activity))
        {
            available = false;
            taskcallback.onFail(0, "网络异常，请重试！");
        } else
        {
            available = true;
        }
        return available;
    }

    public final void release()
    {
        // Must come before dispose, which nulls activity and would make this lookup throw.
        activity.mAService.cancelTasks(taskId);
        running = false;
        dispose();
    }

    @Override
    public void dispose()
    {
        activity = null;
    }

    @Override
    public boolean isDisposable()
    {
        // True only after release has cleared running.
        return !running;
    }

    protected ActivityContext activity;
    public static RequestDispatcher taskRunner;
    public static UserDao userDao;
    public static UserMpInfoDao mpInfoDao;
    public static ContentDao contentDao;
    public static WifiDao wifiDao;
    private static final HashMap registry = new HashMap();

}
