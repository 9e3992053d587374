/*
 * Buttons of the delete confirmation dialog. Confirm stops any running playback, then asks the API
 * client to delete the selected record by its mpId, with DeleteRecordCallback reporting the
 * outcome; cancel only closes the dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

public final class DeleteRecordListener implements DialogButtonListener
{
    final MonitorMediaPlayBackActivity activity;
    final ConfirmDialog dialog;

    public DeleteRecordListener(MonitorMediaPlayBackActivity owner, ConfirmDialog dlg)
    {
        activity = owner;
        dialog = dlg;
    }

    @Override
    public final void onConfirm(View view)
    {
        if (MonitorMediaPlayBackActivity.isPlayingFlag(activity))
        {
            LogUtil.log("test", "\u5220\u9664\u4e2d\u7684isPlaying---------->" + MonitorMediaPlayBackActivity.isPlayingFlag(activity));
            // Playback is stopped before the delete request is issued.
            MonitorMediaPlayBackActivity.stopPlayback(activity);
        }
        NameInfo param = new NameInfo();
        // The record's mpId travels in the nickname field of NameInfo.
        param.nickname = MonitorMediaPlayBackActivity.getSelectedRecord(activity).mpId;
        MonitorMediaPlayBackActivity.getApiClient().delMPUIAction.deleteDevice(param, new DeleteRecordCallback(this));
        // The dialog closes right after the request is started, without waiting for its result.
        dialog.cancel();
    }

    @Override
    public final void onCancel(View view)
    {
        dialog.cancel();
    }
}
