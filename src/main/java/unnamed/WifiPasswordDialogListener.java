/*
 * Handles the password dialog for a secured network, sending the stored request with the typed
 * password through the activity's set-Wi-Fi action.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class WifiPasswordDialogListener implements DialogButtonListener {
	
	final WirelessListPage owner;
	final SetWifiInfoParam networkInfo;

	WifiPasswordDialogListener(WirelessListPage wirelessListPage, SetWifiInfoParam loginRequest) {
		owner = wirelessListPage;
		networkInfo = loginRequest;
	}

	@Override
	public final void onConfirm(View view)
	{
		// The password is copied into the request before the check, so an empty entry leaves an
		// empty password on the request but sends nothing and keeps the dialog open.
		networkInfo.password = owner.passwordDialog.getPassword();
		if (StringUtils.isEmpty(owner.passwordDialog.getPassword())) {
			CommonUtils.showToast(owner.context, "请输入无线密码！");
		} else {
			((BaseBusinessActivity) owner.context).setWifiInfoUIAction.execute(networkInfo, new WifiPasswordCallback(this));
		}
	}

	@Override
	public final void onCancel(View view)
	{
		owner.passwordDialog.cancel();
	}
}
