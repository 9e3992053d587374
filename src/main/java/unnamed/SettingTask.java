/*
 * UI action that, in startSetting, checks the network and submits a SettingWorker for a
 * ChannelInfo to the activity's mAService under this action's taskId.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class SettingTask extends BaseUIAction
{

    /**
     * The constructor is private, so only code inside this class can create an instance.
     */
    private SettingTask(BaseBusinessActivity baseactivity)
    {
        super(baseactivity);
    }

    private void startSetting(ChannelInfo channelinfo, TaskCallback taskcallback)
    {
        // When offline, onFail has already been delivered and no worker is created.
        if (checkNetwork(taskcallback))
        {
            SettingWorker settingworker = new SettingWorker(this, channelinfo, taskcallback);
            BaseBusinessActivity baseactivity = (BaseBusinessActivity)activity;
            baseactivity.mAService.submitTask(settingworker, taskId);
        }
    }

    @Override
    public final void onResult(Object obj)
    {
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final boolean handleResponse(PageData pagedata, ResponseInfo responseinfo)
    {
        return false;
    }

    @Override
    public final boolean handleError(PageData pagedata, ResponseInfo responseinfo)
    {
        return false;
    }
}
