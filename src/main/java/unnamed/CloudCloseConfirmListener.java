/*
 * Confirm handler for the close-cloud-storage dialog: either button dismisses it, and confirm
 * sends a record operation for the page's device with a CloseCloudCallback that reports back to
 * the same page.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class CloudCloseConfirmListener implements DialogButtonListener {
	final DeviceDetailVoicePage page;
	final ConfirmDialog dialog;

	CloudCloseConfirmListener(final DeviceDetailVoicePage page, final ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		MpRecordOperParams req = new MpRecordOperParams();
		req.mpId = page.deviceInfo.mpId;
		//2关闭
		req.operType = "2";
		((BaseBusinessActivity) page.host).mpRecordOperUIAction.recordOperation(req, new CloseCloudCallback(this));
	}

	@Override
	public void onCancel(View view) {
		dialog.cancel();
	}
}
