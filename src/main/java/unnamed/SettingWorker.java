/*
 * Background task that sends a ChannelInfo through the request dispatcher and relays start,
 * failure and result to the caller's TaskCallback via SettingCallbackAdapter.
 * RequestDispatcher.async chooses between a new thread running ChannelDispatchTask and the
 * dispatcher's shared static channelInfoTask.
 */
package unnamed;

public final class SettingWorker extends BaseRequestTask
{

    public SettingWorker(SettingTask settingtask, ChannelInfo channelinfo, TaskCallback taskcallback)
    {
        super(0);
        owner = settingtask;
        request = channelinfo;
        callback = taskcallback;
    }

    @Override
    public final void execute()
    {
        RequestDispatcher requestdispatcher = BaseUIAction.taskRunner;
        SettingCallbackAdapter settingcallbackadapter = new SettingCallbackAdapter(this);
        ChannelInfo channelinfo = request;
        // In async mode the request runs on a new thread. Otherwise the shared channelInfoTask is
        // sent on this thread.
        if (RequestDispatcher.async)
        {
            (new Thread(new ChannelDispatchTask(requestdispatcher, settingcallbackadapter, channelinfo))).start();
            return;
        } else
        {
            // The listener goes on before the channel info, so the adapter is attached when the
            // shared task receives its input. Because the task is static, every worker on this
            // path uses the same instance.
            RequestDispatcher.channelInfoTask.setListener(settingcallbackadapter);
            RequestDispatcher.channelInfoTask.setChannelInfo(channelinfo);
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
        return -131129;
    }

    public static final int CODE_MINUS_131129 = -131129;
    final SettingTask owner;
    final ChannelInfo request;
    final TaskCallback callback;
}
