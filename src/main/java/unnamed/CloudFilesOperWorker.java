/*
 * Background task that sends a ProgramDetail through the request dispatcher and relays its events
 * to the caller's TaskCallback via a CloudFilesOperCallbackAdapter. The static
 * RequestDispatcher.async flag chooses between a fresh thread running ProgramDetailDispatchTask
 * and configuring the dispatcher's shared cloudFilesOperTask. Its task id is the negated
 * CloudFilesOperCode value.
 */
package unnamed;

public final class CloudFilesOperWorker extends BaseRequestTask
{

    public CloudFilesOperWorker(CloudFilesOperUIAction action, ProgramDetail programdetail, TaskCallback taskcallback)
    {
        super(0);
        owner = action;
        request = programdetail;
        callback = taskcallback;
    }

    @Override
    public final void execute()
    {
        RequestDispatcher requestdispatcher = BaseUIAction.taskRunner;
        CloudFilesOperCallbackAdapter noticecallbackadapter = new CloudFilesOperCallbackAdapter(this);
        ProgramDetail programdetail = request;
        // In async mode the request runs on a new thread. Otherwise the shared cloudFilesOperTask
        // is sent on this thread.
        if (RequestDispatcher.async)
        {
            (new Thread(new ProgramDetailDispatchTask(requestdispatcher, noticecallbackadapter, programdetail))).start();
            return;
        } else
        {
            // The listener is attached before the parameters, so the adapter is in place when the
            // shared task receives them. Because the task is static, every worker on this path
            // uses the same instance.
            RequestDispatcher.cloudFilesOperTask.setListener(noticecallbackadapter);
            RequestDispatcher.cloudFilesOperTask.setFileParams(programdetail);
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
        // This is the negative of CloudFilesOperCode's 0x20011 (131089).
        return -131089;
    }

    public static final int CODE_MINUS_131089 = -131089;
    final CloudFilesOperUIAction owner;
    final ProgramDetail request;
    final TaskCallback callback;
}
