/*
 * Page for registering a new device from a serial number, typed or scanned via
 * ZBarScannerActivity, a name and a group. getState shows the current group and requests the group
 * list; the OK tap sends an AddDeviceRequest through puAddUIAction. Callback results come back as
 * handler messages: 16 opens WifiSettingPage with the draft device, 15 toasts a message, 14 marks
 * a refresh as needed and goes back, 102 reports the group list. The static selectedGroup persists
 * across instances and is handed to GroupSelectPage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.zbar.scanner.ZBarScannerActivity;

import java.util.ArrayList;

public final class AddDevicePage extends BasePage implements View.OnClickListener,
		TaskCallback {

	ImageView serialAddImage;
	EditText nameEdit;
	EditText serialEdit;
	ArrayList groupList;
	TextView groupNameText;
	RelativeLayout groupLayout;
	InputMethodManager inputMethodManager;
	CustomProgressDialog progressDialog = null;
	RelativeLayout serialLayout;
	RelativeLayout nameLayout;
	TextView okButton;
	/**
	 * Static, so one choice is shared by every instance; createView resets it to an all-devices
	 * group with an empty id only when it inflates the view.
	 */
	static DeviceGroup selectedGroup;
	/**
	 * Filled from the form on each OK tap and passed to WifiSettingPage when the server asks for
	 * Wi-Fi setup.
	 */
	VideoInfo deviceDraft;

	public AddDevicePage(BaseBusinessActivity activity) {
		super(activity);
	}

	private static void setSelectedGroup(DeviceGroup group) {

		selectedGroup = group;
	}

	private void bindViews() {
		super.initViews();
		leftText.setOnClickListener(this);
		rightText.setVisibility(View.GONE);
		centerText
				.setText(((BaseBusinessActivity) context).changeTheme
						.getString(((BaseBusinessActivity) context).changeTheme.getResourceId(
								"device_title_name", "string")));

		serialEdit = (EditText) pageView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("device_serial_edit_tv","id"));
		nameEdit = (EditText) pageView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId(
				"device_name_edit_tv","id"));
		okButton = (TextView) pageView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId(
				"device_ok","id"));
		serialAddImage = (ImageView) pageView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("device_serial_addimg","id"));

		serialLayout = (RelativeLayout) pageView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("device_serial_layout","id"));
		nameLayout = (RelativeLayout) pageView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("device_name_layout","id"));
		groupLayout = (RelativeLayout) pageView
				.findViewById(R.id.device_group_layout);

		groupNameText = (TextView) pageView
				.findViewById(R.id.device_group_name_tv);

		okButton.setOnClickListener(this);
		serialAddImage.setOnClickListener(this);
		groupLayout.setOnClickListener(this);
	}

	/**
	 * Launches the scanner for result with request code 100, or toasts when no camera is
	 * available; the onClick branch for serialAddImage does the same.
	 */
	private void openScanner() {
		if (CommonUtils.hasCamera(context)) {
			Intent intent = new Intent(context, ZBarScannerActivity.class);
			((BaseBusinessActivity) context).startActivityForResult(intent,
					100);
		} else {
			CommonUtils.showToast(context, "相机目前无法使用，请检查您手机的相机状态");
		}
	}

	@Override
	public final int getState(PageData param) {
		// Shows the current group name; the group list is requested each time the page is shown
		// and arrives later in onResult as a GroupListResult.
		if (selectedGroup != null)
			groupNameText.setText(selectedGroup.groupName);
		((BaseBusinessActivity) context).getGroupListUIAction.request(this);
		return super.getState(param);
	}

	@Override
	public final View createView(Activity activity, int resId) {
		super.createView(activity, resId);
		// Fetched on every createView call, while the views themselves are inflated and bound only
		// once.
		inputMethodManager = (InputMethodManager) ((BaseBusinessActivity) context)
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (pageView == null) {
			pageView = ((BaseBusinessActivity) context).changeTheme.inflateView(context,
					"add_new_device_page");
			selectedGroup = new DeviceGroup();
			selectedGroup.groupId = "";
			selectedGroup.groupName = "全部设备";
			bindViews();
		}

		return pageView;
	}

	@Override
	public final View createView(Object obj, int resId) {
		return createView((Activity) obj, resId);
	}

	@Override
	public final void onStart2() {
		CommonUtils.sendProgressMessage(context, true);
	}

	@Override
	public final void handleMessage(int what, Bundle bundle) {
		super.handleMessage(what, bundle);
		switch (what) {
		case 42:
			if (bundle.getBoolean("progress") == true) {
				if (progressDialog == null)
					progressDialog = CustomProgressDialog
							.getInstance(progressMessage);
				progressDialog.show();
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
			break;
		case 16:
			// camType is the server's needSetWifiFlag, 1 or 2; with no selected group, null is
			// passed as the group id.
			int camType = bundle.getInt("camType");
			WifiSettingPage page = new WifiSettingPage(
					(BaseBusinessActivity) context);

			if (selectedGroup != null) {
				page.setMonitorInfo(deviceDraft, camType, selectedGroup.groupId,
						false);
			} else {
				page.setMonitorInfo(deviceDraft, camType, null, false);
			}
			((BaseBusinessActivity) context).changePage(page, 0);
			break;
		case 14:
			// A status other than 1 from the add request lands here: the refresh flag is stored
			// before going back.
			AppPrefs.getInstance(context).setRefreshNeeded(true);
			((BaseBusinessActivity) context).onBackPressed();
			break;
		case 102:
			if (bundle.getInt("key") == 0) {
				// A successful fetch needs no UI update here, since groupList was already stored
				// in onResult; only a non-zero status toasts.
				if ((groupList != null) && (groupList.size() > 0)) {
				}
			} else {
				CommonUtils.showToast(context, "获取分组失败");

			}
			break;
		case 15:
			CommonUtils.showToast(context, bundle.getString("message"));
			break;

		case 6:
			// Fills the serial field from the bundle's key string.
			serialEdit.setText(bundle.getString("key"));
			break;
		default:
			break;
		}

	}

	@Override
	public final void onFail(int nType, String message) {
		// Hides progress, then routes the failure text through message 15 so the toast is shown
		// from the UI handler.
		CommonUtils.sendProgressMessage(context, false);
		Message msg = Message.obtain();
		msg.what = 15;
		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		msg.setData(bundle);
		((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
	}

	@Override
	public final void onResult(Object obj) {
		CommonUtils.sendProgressMessage(context, false);
		if (obj != null) {
			if ((obj instanceof DeviceResult)) {
				DeviceResult deviceResult = (DeviceResult) obj;
				// needSetWifiFlag 1 or 2 leads to Wi-Fi setup (16), 0 to a toast of the server
				// message (15), and any other value shows a toast directly from this callback.
				if (deviceResult.status == 1) {
					if (deviceResult.needSetWifiFlag == 1 || deviceResult.needSetWifiFlag == 2) {

						Message msg = Message.obtain();
						msg.what = 16;
						Bundle bundle = new Bundle();
						bundle.putInt("camType", ((DeviceResult) obj).needSetWifiFlag);
						msg.setData(bundle);
						((BaseBusinessActivity) context).updateUIHandler
								.sendMessage(msg);

					} else if (deviceResult.needSetWifiFlag == 0) {
						Message msg = Message.obtain();
						msg.what = 15;
						Bundle bundle = new Bundle();
						bundle.putString("message", deviceResult.message);
						msg.setData(bundle);
						((BaseBusinessActivity) context).updateUIHandler
								.sendMessage(msg);

					} else {
						CommonUtils.showToast(context, "返回错误");
					}
				} else {
					((BaseBusinessActivity) context).updateUIHandler
							.sendEmptyMessage(14);

				}
			}

			// Checked separately from DeviceResult rather than as an else, so the same callback
			// serves both requests; status goes into key for message 102.
			if ((obj instanceof GroupListResult)) {
				GroupListResult temp = (GroupListResult) obj;
				groupList = (ArrayList) temp.groupList;
				Message groupMsg = Message.obtain();
				groupMsg.what = 102;
				Bundle data = new Bundle();
				data.putInt("key", temp.status);
				groupMsg.setData(data);
				((BaseBusinessActivity) context).updateUIHandler
						.sendMessage(groupMsg);
			}
		}
	}

	@Override
	public final void onProgress(Object progress, int taskType) {
		CommonUtils.sendProgressMessage(context, false);
	}

	@Override
	public final int leave(PageData param) {
		return super.leave(param);
	}

	@Override
	public final void onClick(View v) {
		if (v == okButton) {
			if (StringUtils.isEmpty(serialEdit.getText().toString())) {
				CommonUtils.showLongToast(
						context,
						((BaseBusinessActivity) context).changeTheme
								.getString(((BaseBusinessActivity) context).changeTheme
										.getResourceId("device_serial_un_empty", "string")));
			} else if (StringUtils.isEmpty(nameEdit.getText().toString())) {
				CommonUtils.showLongToast(
						context,
						((BaseBusinessActivity) context).changeTheme
								.getString(((BaseBusinessActivity) context).changeTheme
										.getResourceId("device_name_un_empty", "string")));
			} else {
				AddDeviceRequest addDeviceRequest = new AddDeviceRequest();
				addDeviceRequest.puSn = this.serialEdit.getText().toString();
				addDeviceRequest.puName = this.nameEdit.getText().toString();
				// The group id defaults to an empty string and is replaced by the selected group's
				// id when one is set.
				addDeviceRequest.groupId = "";
				if (selectedGroup != null)
					addDeviceRequest.groupId = selectedGroup.groupId;
				// The draft keeps serial and name so case 16 can hand them to WifiSettingPage
				// without reading the fields again.
				deviceDraft = new VideoInfo();
				deviceDraft.puSn = addDeviceRequest.puSn;
				deviceDraft.mpName = addDeviceRequest.puName;
				((BaseBusinessActivity) context).puAddUIAction.execute(
						addDeviceRequest, this);
			}
		} else if (v == serialAddImage) {
			if (CommonUtils.hasCamera(context)) {
				Intent intent = new Intent(context, ZBarScannerActivity.class);
				((BaseBusinessActivity) context).startActivityForResult(intent,
						100);
			} else {
				CommonUtils.showToast(context, "相机目前无法使用，请检查您手机的相机状态");
			}
		} else if (v == leftText) {
			// Hides the keyboard from the name field before leaving the page.
			CommonUtils.hideKeyboard(inputMethodManager, this.nameEdit);
			((BaseBusinessActivity) context).onBackPressed();

		} else if (v == groupLayout) {
			GroupSelectPage page = new GroupSelectPage(
					(BaseBusinessActivity) context);
			// groupList may still be null if the group request has not returned; the current
			// selection is passed along with it.
			page.setGroupItems(groupList);
			page.setSelectedGroup(selectedGroup);
			((BaseBusinessActivity) context).changePage(page, 0);

		}

	}

}
