package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the UI actions' tasks off the main thread: each submitted task's execute() runs on the
 * worker thread, because the SOAP call it makes blocks. Tasks run one after another, since each
 * operation has one shared request object. submit, submitTask and addTask are one method under
 * the three names the actions call.
 */
public class AService
{

    public AService()
    {
        worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable)
            {
                Thread thread = new Thread(runnable, "AService");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public boolean addTaskListener(TaskListener tasklistener)
    {
        synchronized (listeners)
        {
            // Listeners whose owner is done are dropped as new ones come in.
            for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
                if (((TaskListener)iterator.next()).isDisposable())
                    iterator.remove();
            if (listeners.contains(tasklistener))
                return false;
            return listeners.add(tasklistener);
        }
    }

    public void submit(final BaseRequestTask task, int taskId)
    {
        task.queuedUnder = taskId;
        synchronized (tasks)
        {
            tasks.add(task);
        }
        worker.execute(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    if (!task.cancelled)
                        task.execute();
                }
                catch (RuntimeException e)
                {
                    System.err.println("AService: task " + task.getTaskId() + " failed: " + e);
                }
                finally
                {
                    synchronized (tasks)
                    {
                        tasks.remove(task);
                    }
                }
            }
        });
    }

    public void submitTask(BaseRequestTask task, int taskId)
    {
        submit(task, taskId);
    }

    public void addTask(BaseRequestTask task, int taskId)
    {
        submit(task, taskId);
    }

    /**
     * Cancels every task submitted under taskId that has not finished.
     */
    public void cancelTasks(int taskId)
    {
        List found = new ArrayList();
        synchronized (tasks)
        {
            for (Iterator iterator = tasks.iterator(); iterator.hasNext();)
            {
                BaseRequestTask task = (BaseRequestTask)iterator.next();
                if (task.queuedUnder == taskId)
                    found.add(task);
            }
        }
        for (Iterator iterator = found.iterator(); iterator.hasNext();)
            ((BaseRequestTask)iterator.next()).cancel();
    }

    private final ExecutorService worker;
    private final List listeners = new ArrayList();
    private final List tasks = new ArrayList();
}
