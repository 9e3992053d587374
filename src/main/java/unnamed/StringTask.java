/*
 * UI action whose changePassword checks the network and then submits a StringTaskWorker for the
 * given string to the activity's mAService under this action's taskId.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class StringTask extends BaseUIAction
{

    public StringTask(BaseBusinessActivity baseactivity)
    {
        super(baseactivity);
    }

    /**
     * Empty: results reach the TaskCallback passed to changePassword.
     */
    @Override
    public final void onResult(Object obj)
    {
    }

    @Override
    public final void onStart()
    {
    }

    public final void changePassword(String s, TaskCallback taskcallback)
    {
        // When offline, onFail has already been sent and no worker is submitted.
        if (checkNetwork(taskcallback))
        {
            StringTaskWorker stringtaskworker = new StringTaskWorker(this, s, taskcallback);
            // The cast requires the action to have been built with a BaseBusinessActivity;
            // otherwise it throws ClassCastException.
            BaseBusinessActivity baseactivity = (BaseBusinessActivity)activity;
            baseactivity.mAService.submitTask(stringtaskworker, taskId);
        }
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
