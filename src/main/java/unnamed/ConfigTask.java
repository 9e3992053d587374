/*
 * UI action whose execute checks the network and, if it is available, submits a ConfigTaskWorker
 * for the given ValueHolder to the activity's mAService under this action's taskId.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class ConfigTask extends BaseUIAction
{

    public ConfigTask(BaseBusinessActivity baseactivity)
    {
        super(baseactivity);
    }

    public final void execute(ValueHolder valueholder, TaskCallback taskcallback)
    {
        // When offline, the callback has already received onFail and nothing is submitted.
        if (checkNetwork(taskcallback))
        {
            ConfigTaskWorker configtaskworker = new ConfigTaskWorker(this, valueholder, taskcallback);
            // Assumes the action was built on a BaseBusinessActivity; the cast throws
            // ClassCastException otherwise.
            BaseBusinessActivity baseactivity = (BaseBusinessActivity)activity;
            baseactivity.mAService.submitTask(configtaskworker, taskId);
        }
    }

    /**
     * Empty: results reach the caller through the TaskCallback given to execute.
     */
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
