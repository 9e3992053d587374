/*
 * Receives the result of the group save sent when a member is removed. When the save reports
 * status 0, it reloads the group's members for the page through getMpListByGroupIdUIAction; it
 * ignores every other callback and status.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class DeleteGroupCallback implements TaskCallback {
	final RemoveGroupDeviceConfirmListener parent;

	DeleteGroupCallback(RemoveGroupDeviceConfirmListener dialog) {
		parent = dialog;
	}

	@Override
	public final void onStart2() {

	}

	@Override
	public final void onFail(int code, String msg) {

	}

	@Override
	public final void onResult(Object result) {

		if (result != null && result instanceof StoreGroupAndMpResult) {
			StoreGroupAndMpResult resultT = (StoreGroupAndMpResult) result;
			if (resultT.status == 0) {
				((BaseBusinessActivity) parent.page.activity)
						.getMpListByGroupIdUIAction.execute(parent.page.groupId,
						parent.page);
			}
		}

	}

	@Override
	public final void onProgress(Object o, int i) {

	}

}
