/*
 * Callback for the delete request sent by DeleteRecordListener. It shows the activity's progress
 * indicator on start, hides it on progress, failure and result, and acts further only on a
 * VersionInfo result.
 */
package unnamed;

import android.os.Message;

final class DeleteRecordCallback implements TaskCallback
{
    final DeleteRecordListener parent;

    DeleteRecordCallback(DeleteRecordListener outer)
    {
        super();
        parent = outer;
    }

    @Override
    public final void onStart2()
    {
        CommonUtils.sendProgressMessage(parent.activity, true);
    }

    @Override
    public final void onProgress(Object arg, int idx)
    {
        CommonUtils.sendProgressMessage(parent.activity, false);
    }

    @Override
    public final void onFail(int errCode, String errMsg)
    {
        CommonUtils.sendProgressMessage(parent.activity, false);
    }

    @Override
    public final void onResult(Object resp)
    {
        CommonUtils.sendProgressMessage(parent.activity, false);
        // Any other result type only hides the progress indicator.
        if (resp != null && resp instanceof VersionInfo)
        {
            VersionInfo versionInfo = (VersionInfo)resp;
            // A nonzero version shows downloadUrl as a toast and stops here; version 0 sends
            // message 76 to the activity's mHandler.
            if (versionInfo.version != 0)
            {
                CommonUtils.showToast(parent.activity, versionInfo.downloadUrl);
                return;
            }
            Message msg = Message.obtain();
            msg.what = 76;
            parent.activity.mHandler.sendMessage(msg);
        }
    }
}
