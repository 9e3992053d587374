/*
 * Handles the remove-device dialog for GroupManagePage. Confirming drops the tapped device's id
 * from selectedMps, saves the group with the remaining ids, and lets DeleteGroupCallback reload
 * the members on success. Cancelling only closes the dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class RemoveGroupDeviceConfirmListener implements DialogButtonListener {
	final ConfirmDialog dialog;
	final GroupManagePage page;

	RemoveGroupDeviceConfirmListener(GroupManagePage page, ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm(View v) {
		for (int i = 0; i < page.selectedMps.size(); i++) {
			if (page.clickedItem.mpId.equals(((VideoInfo) page.selectedMps
					.get(i)).mpId)) {
				page.selectedMps.remove(i);
			}
		}

		SerializableRecord record = new SerializableRecord();
		record.title = page.groupId;
		record.url = page.groupName;
		// The record holds the page's own list, so selectedMps already lacks the id even if the
		// save fails.
		record.items = page.selectedMps;
		((BaseBusinessActivity) page.activity).storeGroupAndMpUIAction.requestData(
				record, new DeleteGroupCallback(this));
		dialog.dismiss();
	}

	@Override
	public final void onCancel(View v) {
		dialog.cancel();
	}

}
