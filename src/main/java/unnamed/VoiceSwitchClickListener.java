/*
 * Handles the confirm dialog for enabling device audio. On confirm it shows the progress dialog
 * and sets isAudioSet. For permission level "0" it then sends an ImageEncodeParam with audioFlag
 * "1" and the in-use quality id through setImageEncodeParamUIAction. CloudMediaPlayHandler's case
 * 95 branches on isAudioSet to handle the result.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;

import java.util.List;

public final class VoiceSwitchClickListener implements DialogButtonListener {
    final CloudMediaPlayActivity activity;
    final ConfirmDialog dialog;

    public VoiceSwitchClickListener(CloudMediaPlayActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm(View v) {
        dialog.cancel();
        // The progress dialog is created once and then reused.
        if (activity.progressDialog == null) {
            activity.progressDialog = CustomProgressDialog.show(activity);
        }
        activity.progressDialog.show();
        activity.isAudioSet = true;
        // Only permission level "0" may change the setting. Any other level dismisses the progress
        // dialog, clears isAudioSet and shows a toast.
        if (AppPrefs.getInstance(activity).getPermissionLevel().equals("0")) {
            ImageEncodeParam iEP = new ImageEncodeParam();
            iEP.audioFlag = "1";
            iEP.mpId = CloudMediaPlayActivity.getMediaInfo(activity).mpId;
            List<QualityItem> videoParams = CloudMediaPlayActivity.getVideoParams(activity).paramList;
            if (videoParams != null) {
                // The last item marked "1" wins. If the list is null or no item is in use, paramId
                // stays empty and falls back to "1" below.
                for (QualityItem item : videoParams) {
                    if (item.inUse.equals("1")) {
                        iEP.paramId = item.paramId;
                    }
                }
            }
            if (StringUtils.isEmpty(iEP.paramId)) {
                iEP.paramId = "1";
            }
            activity.setImageEncodeParamUIAction.execute(iEP, activity.responseListener);
        } else {
            activity.progressDialog.dismiss();
            activity.isAudioSet = false;
            CommonUtils.showToast(activity, "您没有权限操作哦");
        }
    }

    @Override
    public final void onCancel(View v) {
        // Cancelling only closes the dialog, and no request is sent.
        dialog.cancel();
    }
}
