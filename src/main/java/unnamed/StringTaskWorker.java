/*
 * Background task that sends one string through the request dispatcher as the first half of a
 * key-value pair whose second half is null. It relays events through StringCallbackAdapter, which
 * also updates userDao when the result is 0. RequestDispatcher.async picks between a new thread
 * running KeyValueDispatchTask and the shared static stringPairTask.
 */
package unnamed;

public final class StringTaskWorker extends BaseRequestTask
{

    public StringTaskWorker(StringTask stringtask, String s, TaskCallback taskcallback)
    {
        super(0);
        owner = stringtask;
        value = s;
        callback = taskcallback;
    }

    @Override
    public final void execute()
    {
        RequestDispatcher requestdispatcher = BaseUIAction.taskRunner;
        StringCallbackAdapter stringcallbackadapter = new StringCallbackAdapter(this);
        String s = value;
        // In async mode the request runs on a new thread. Otherwise the shared stringPairTask is
        // sent on this thread with a null second argument.
        if (RequestDispatcher.async)
        {
            (new Thread(new KeyValueDispatchTask(requestdispatcher, stringcallbackadapter, s, null))).start();
            return;
        } else
        {
            // The listener is set first, so the adapter is attached before execute starts the
            // shared task.
            RequestDispatcher.stringPairTask.setListener(stringcallbackadapter);
            RequestDispatcher.stringPairTask.execute(s, null);
            return;
        }
    }

    @Override
    public final void stop()
    {
        stopped = true;
        super.stop();
    }

    @Override
    public final int getTaskId()
    {
        return -131075;
    }

    public static final int CODE_MINUS_131075 = -131075;
    final StringTask owner;
    final String value;
    final TaskCallback callback;
}
