/*
 * Background task that sends a ValueHolder as billing-account parameters through the request
 * dispatcher and relays its events to the caller's TaskCallback via ConfigCallbackAdapter.
 * RequestDispatcher.async chooses between a new thread running AddBillingAccountTask and the
 * dispatcher's shared static addBillingAccountSoapTask.
 */
package unnamed;

public final class ConfigTaskWorker extends BaseRequestTask
{

    public ConfigTaskWorker(ConfigTask configtask, ValueHolder valueholder, TaskCallback taskcallback)
    {
        super(0);
        owner = configtask;
        request = valueholder;
        callback = taskcallback;
    }

    @Override
    public final void execute()
    {
        RequestDispatcher requestdispatcher = BaseUIAction.taskRunner;
        ValueHolder valueholder = request;
        ConfigCallbackAdapter configcallbackadapter = new ConfigCallbackAdapter(this);
        // In async mode the request runs on a new thread. Otherwise the shared
        // addBillingAccountSoapTask is sent on this thread.
        if (RequestDispatcher.async)
        {
            (new Thread(new AddBillingAccountTask(requestdispatcher, configcallbackadapter, valueholder))).start();
            return;
        } else
        {
            // The listener is set first and the parameters second, so the adapter is attached when
            // the shared task gets its input.
            RequestDispatcher.addBillingAccountSoapTask.setListener(configcallbackadapter);
            RequestDispatcher.addBillingAccountSoapTask.setBillingAccountParams(valueholder);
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
        // This is the negation of ConfigTaskCode's 0x2002d.
        return -131117;
    }

    public static final int CODE_MINUS_131117 = -131117;
    final ConfigTask owner;
    ValueHolder request;
    TaskCallback callback;
}
