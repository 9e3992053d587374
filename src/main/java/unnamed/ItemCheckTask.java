/*
 * UI action that saves VideoInfo entries through an ItemCheckWorker. startSingleCheck handles one
 * item and startBatchCheck a list, each with a shared string key. Both check the network first and
 * submit the worker to the activity's mAService under this action's taskId. Outcomes reach the
 * given callback, not onResult.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.ArrayList;

public final class ItemCheckTask extends BaseUIAction
{

    public ItemCheckTask(BaseBusinessActivity baseactivity)
    {
        super(baseactivity);
    }

    private void startSingleCheck(VideoInfo mpinfo, String s, TaskCallback taskcallback)
    {
        // When offline, onFail has already been sent and no worker is made.
        if (checkNetwork(taskcallback))
        {
            ItemCheckWorker itemcheckworker = new ItemCheckWorker(this, mpinfo, s, taskcallback);
            BaseBusinessActivity baseactivity = (BaseBusinessActivity)activity;
            baseactivity.mAService.submitTask(itemcheckworker, taskId);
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

    public final void startBatchCheck(ArrayList arraylist, String s, TaskCallback taskcallback)
    {
        if (checkNetwork(taskcallback))
        {
            // The list is handed over as is, so changing it before the worker runs changes what
            // gets saved.
            ItemCheckWorker itemcheckworker = new ItemCheckWorker(this, arraylist, s, taskcallback);
            BaseBusinessActivity baseactivity = (BaseBusinessActivity)activity;
            baseactivity.mAService.submitTask(itemcheckworker, taskId);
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
