/*
 * UI action whose startRecord checks the network and then submits a RecordWorker for a
 * TrafficRecord to the activity's mAService under this action's taskId. Results arrive through the
 * given callback.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class RecordTask extends BaseUIAction
{

    public RecordTask(BaseBusinessActivity baseactivity)
    {
        super(baseactivity);
    }

    @Override
    public final void onResult(Object obj)
    {
    }

    @Override
    public final void onStart()
    {
    }

    public final void startRecord(TrafficRecord trafficrecord, TaskCallback taskcallback)
    {
        // When offline, onFail has already fired and nothing is submitted, even though the worker
        // itself only writes to wifiDao.
        if (checkNetwork(taskcallback))
        {
            RecordWorker recordworker = new RecordWorker(this, trafficrecord, taskcallback);
            BaseBusinessActivity baseactivity = (BaseBusinessActivity)activity;
            baseactivity.mAService.submitTask(recordworker, taskId);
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
