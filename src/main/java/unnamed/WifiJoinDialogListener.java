/*
 * Handles the open-network join dialog: confirm sends the stored request with an empty password
 * through the activity's set-Wi-Fi action, and cancel closes the owner's join dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class WifiJoinDialogListener implements DialogButtonListener {

	final WirelessListPage owner;
	final SetWifiInfoParam networkInfo;

	WifiJoinDialogListener(WirelessListPage wirelessListPage, SetWifiInfoParam loginRequest) {
		owner = wirelessListPage;
		networkInfo = loginRequest;
	}

	@Override
	public final void onConfirm(View view)
	{
		networkInfo.password = "";
		((BaseBusinessActivity) owner.context).setWifiInfoUIAction.execute(networkInfo, new WifiJoinCallback(this));
	}

	@Override
	public final void onCancel(View view)
	{
		owner.joinDialog.cancel();
	}
}
