/*
 * Confirm button of a dialog that switches audio on for the selected record. On confirm it closes
 * the dialog, resets encode state, shows a progress dialog and, when the stored permission flag is
 * "0", sends an image-encode request with audioFlag "1" through the activity's
 * setImageEncodeParamUIAction. The progress dialog is then left open for the response callback to
 * close.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

import java.util.List;
import java.util.Iterator;

public final class ImageEncodeConfirmListener implements DialogButtonListener
{
    final MonitorMediaPlayBackActivity activity;
    final ConfirmDialog dialog;

    public ImageEncodeConfirmListener(MonitorMediaPlayBackActivity owner, ConfirmDialog dlg) {
        activity = owner;
        dialog = dlg;
    }

    @Override
    public final void onConfirm(View view)
    {
        dialog.cancel();
        MonitorMediaPlayBackActivity.resetEncodeState(activity);
        // The progress dialog is created only when the field is null, and reused while it stays
        // set.
        if (activity.progressDialog == null)
        {
            activity.progressDialog = CustomProgressDialog.show(activity);
        }
        activity.progressDialog.show();
        // Set before the permission check. When permission is refused, the flag is cleared again.
        activity.isAudioSet = true;
        if (AppPrefs.getInstance(activity).getPermissionFlag().equals("0"))
        {
            ImageEncodeParam param = new ImageEncodeParam();
            param.audioFlag = "1";
            param.mpId = MonitorMediaPlayBackActivity.getSelectedRecord(activity).mpId;
            List<QualityItem> items = MonitorMediaPlayBackActivity.getEncodeParamResp(activity).paramList;
            if (items != null)
            {
                // Every entry is checked, so when several have inUse "1" the last one wins.
                Iterator<QualityItem> it = items.iterator();
                while (it.hasNext())
                {
                    QualityItem item = it.next();
                    if (item.inUse.equals("1"))
                    {
                        param.paramId = item.paramId;
                    }
                }
            }
            // A null list or no entry in use falls back to paramId "1".
            if (StringUtils.isEmpty(param.paramId))
            {
                param.paramId = "1";
            }
            activity.setImageEncodeParamUIAction.execute(param, activity.uiActionCallback);
            return;
        }
        // Any permission flag other than "0" sends nothing and ends in a toast.
        activity.progressDialog.dismiss();
        activity.isAudioSet = false;
        CommonUtils.showToast(activity, "\u60a8\u6ca1\u6709\u6743\u9650\u64cd\u4f5c\u54e6");
    }

    @Override
    public final void onCancel(View view) {
        dialog.cancel();
    }
}
