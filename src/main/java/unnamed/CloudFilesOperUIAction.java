/*
 * UI action that checks the network and then submits a CloudFilesOperWorker, carrying a
 * ProgramDetail and a callback, to the activity's mAService under this action's taskId.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class CloudFilesOperUIAction extends BaseUIAction
{

    public CloudFilesOperUIAction(BaseBusinessActivity baseactivity)
    {
        super(baseactivity);
    }

    /**
     * Empty: results go to the TaskCallback passed to addOrDeleteFiles.
     */
    @Override
    public final void onResult(Object obj)
    {
    }

    @Override
    public final void onStart()
    {
    }

    public final void addOrDeleteFiles(ProgramDetail programdetail, TaskCallback taskcallback)
    {
    	LogUtil.log("test","start开始");
        // When offline, checkNetwork has already reported onFail and no worker is created.
        if (checkNetwork(taskcallback))
        {
            CloudFilesOperWorker worker = new CloudFilesOperWorker(this, programdetail, taskcallback);
            // The cast assumes the action's context is a BaseBusinessActivity; any other type
            // throws ClassCastException.
            BaseBusinessActivity baseactivity = (BaseBusinessActivity)activity;
            baseactivity.mAService.submitTask(worker, taskId);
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
