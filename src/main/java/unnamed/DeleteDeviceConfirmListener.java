/*
 * Confirm handler for the delete-device dialog: confirm sends a delete request keyed by the
 * device's mpId in the nickname field, with results routed through ResultUiForwarder, and either
 * button dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class DeleteDeviceConfirmListener implements DialogButtonListener {
	final DeviceDetailMenuPage page;
	final ConfirmDialog dialog;

	DeleteDeviceConfirmListener(final DeviceDetailMenuPage page, final ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NameInfo nameInfo = new NameInfo();
		nameInfo.nickname = page.deviceInfo.mpId;
		((BaseBusinessActivity) page.host).delMPUIAction.deleteDevice(nameInfo, new ResultUiForwarder(
				this));
		dialog.cancel();
	}

	@Override
	public void onCancel(View v) {
		dialog.cancel();
	}
}
