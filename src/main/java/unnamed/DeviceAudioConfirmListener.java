package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;

import java.util.List;
import java.util.Iterator;

public final class DeviceAudioConfirmListener implements DialogButtonListener {
	final ConfirmDialog dialog;
	final MonitorMediaPlayActivity activity;

	public DeviceAudioConfirmListener(MonitorMediaPlayActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * isAudioSet is set before the request, so the 95 reply sends the follow-up audio request.
	 * Only user type "0" may send; others get the "no permission" toast and the flag is cleared.
	 */
	public final void onConfirm(View v) {
		this.dialog.cancel();
		if (this.activity.progressDialog == null) {
			this.activity.progressDialog = CustomProgressDialog.createDialog(this.activity);
		}

		this.activity.progressDialog.show();
		this.activity.isAudioSet = true;
		if (AppPrefs.getInstance(this.activity).getUserType().equals("0")) {
			ImageEncodeParam imageEncodeParam1 = new ImageEncodeParam();
			imageEncodeParam1.audioFlag = "1";
			imageEncodeParam1.mpId = MonitorMediaPlayActivity.getMediaInfo(this.activity).mpId;
			List b = MonitorMediaPlayActivity.getVideoParamsInfo(this.activity).paramList;
			if (b != null) {
				Iterator imageEncodeParam = b.iterator();

				while (imageEncodeParam.hasNext()) {
					QualityItem imageEncodeRequest = (QualityItem) imageEncodeParam.next();
					// If several entries are marked "1", the last one supplies the quality.
					if (imageEncodeRequest.inUse.equals("1")) {
						imageEncodeParam1.paramId = imageEncodeRequest.paramId;
					}
				}
			}

			// fall back to the first quality level when none is selected
			if (StringUtils.isEmpty(imageEncodeParam1.paramId)) {
				imageEncodeParam1.paramId = "1";
			}

			this.activity.setImageEncodeParamUIAction.execute(imageEncodeParam1, this.activity.dataCallback);
		} else {
			this.activity.progressDialog.dismiss();
			this.activity.isAudioSet = false;
			CommonUtils.showToast(this.activity, "您没有权限操作哦");
		}

	}

	public final void onCancel(View v) {
		this.dialog.cancel();
	}
}
