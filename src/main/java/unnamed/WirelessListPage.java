/*
 * Lists the Wi-Fi networks a device sees and lets the user pick one for it to join.
 * setMediaPlayInfo must run before getState, which trims the device id and requests the list;
 * onResult stores the list and posts message 52, and handleMessage binds it to the adapter.
 * Tapping a network opens a join dialog or a password dialog, whose listener and callback post 59
 * or 58, and handleMessage closes that dialog, going back on success. Back and the left title
 * button return to playback with the stored video info.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class WirelessListPage extends BaseTitlePage implements android.view.View.OnClickListener,
		android.widget.AdapterView.OnItemClickListener,TaskCallback {
	WifiConfigAdapter adapter;
	ListView listView;
	ArrayList wifiList;
	CustomProgressDialog progressDialog;
	VideoInfo mediaPlayInfo;
	WifiItem selectedNetwork;
	PasswordDialog passwordDialog;
	ConfirmDialog joinDialog;
	private String deviceId;
	/**
	 * Set when the view is created and cleared by the first back or left-button press, so only
	 * that first back opens playback.
	 */
	boolean pageActive = false;
	
	public WirelessListPage(BaseBusinessActivity bActivity) {
		super(bActivity);
	}

	@Override
	public final int getState(PageData arg)
	{
		super.getState(arg);
		LogUtil.debug("wifi_config", "手机的设备ID为：" + deviceId);
		// Keeps the first 18 characters, so a 20-character id loses its last 2; deviceId must
		// already be set by setMediaPlayInfo and be at least 18 long, or substring throws.
		deviceId = deviceId.substring(0, 18);
		LogUtil.debug("wifi_config", "手机的设备ID2222为：" + deviceId);
		((BaseBusinessActivity) context).getWifiInfoUIAction.execute(deviceId, this);
		return 0;
	}

	@Override
	public final View createView(Object o, int extraParam) {
		return createView((Activity) o, extraParam);
	}

	@Override
	public final View createView(Activity activity, int extraParam) {
		super.createView(activity, extraParam);
		// The adapter must exist before initViews, which attaches it to the list.
		rootView = LayoutInflater.from(context).inflate(R.layout.wireless_page, null);
		pageActive = true;
		adapter = new WifiConfigAdapter(context);
		initViews();
		return rootView;
	}

	@Override
	public final void onStart2() {
		CommonUtils.sendProgressMessage(context, true);
	}

	@Override
	public final void handleMessage(int msgType, Bundle bundle) {
		super.handleMessage(msgType, bundle);
		switch (msgType) {
		default:
			break;

		case 42: // '*'
			// The progress dialog is made on demand and set to null after dismiss, so the next
			// show builds a new one.
			if (bundle.getBoolean("progress")) {
				if (progressDialog == null)
					progressDialog = CustomProgressDialog.getInstance(hostContext);
				progressDialog.show();
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
			break;

		case 52: // '4'
			// Status 0 binds the stored list, a null or empty list gives a toast instead, and a
			// nonzero status does nothing. The adapter gets the list by reference.
			int errorCode = bundle.getInt("key");
			if (errorCode == 0) {
				if (wifiList == null) {
					CommonUtils.showToast(context, "没有可用网络");
					return;
				}
				if (wifiList.size() == 0) {
					CommonUtils.showToast(context, "没有可用网络，请重新连接");
					return;
				}
				adapter.setItems(wifiList);
				adapter.notifyDataSetChanged();
			}
			break;
			
		// Result of the password flow: status 0 closes the dialog and leaves the page, any other
		// status closes it and shows a failure toast.
		case 58:
			if (bundle.getInt("key") == 0) {
				passwordDialog.cancel();
				((BaseBusinessActivity) context).onBackPressed();
			} else {
				passwordDialog.cancel();
				CommonUtils.showToast(context, "无线网络设置失败");
			}
			break;
			
		// Same handling for the open-network join flow.
		case 59:
			if (bundle.getInt("key") == 0) {
				joinDialog.cancel();
				((BaseBusinessActivity) context).onBackPressed();
			} else {
				joinDialog.cancel();
				CommonUtils.showToast(context, "无线网络设置失败");
			}
			break;
			
		// Posted by onFail when the list request fails.
		case 60:
			CommonUtils.showToast(context, "获取无线网络失败");
			break;
		}
	}

	@Override
	public final void onFail(int arg0, String arg1) {
		CommonUtils.sendProgressMessage(context, false);
		Message msg = Message.obtain();
		msg.what = 60;
		((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
	}

	public final void setMediaPlayInfo(VideoInfo videoInfo) {
		mediaPlayInfo = videoInfo;
		deviceId = videoInfo.mpId;
	}

	@Override
	public final void onResult(Object obj) {
		CommonUtils.sendProgressMessage(context, false);
		if (obj == null)
			return;
		// A result with a null list keeps the list stored earlier, so message 52 may bind that one
		// again.
		if (obj instanceof WifiInfoResult) {

			WifiInfoResult result = (WifiInfoResult) obj;
			if (result.wifiList != null) {
				wifiList = (ArrayList) result.wifiList;
			}

			Message msg = Message.obtain();
			msg.what = 52;
			Bundle bundle = new Bundle();
			bundle.putString("message", result.message);
			bundle.putInt("key", result.status);
			msg.setData(bundle);
			((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onProgress(Object arg0, int arg1) {
		CommonUtils.sendProgressMessage(context, false);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		centerText.setText(((BaseBusinessActivity) context).changeTheme
				.getString(((BaseBusinessActivity) context).changeTheme.getResourceId("wifi_configration", "string")));
		listView = (ListView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("wirless_page_list", "id"));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		rightText.setVisibility(View.GONE);
		leftText.setOnClickListener(this);
	}

	@Override
	public final boolean handleBack() {
		// Returning true consumes the back press; once pageActive is false the parent's back
		// handling runs.
		if (pageActive) {
			pageActive = false;
			AppState.backToPlayback = true;
			Intent i = new Intent();
			i.setClass(context, MonitorMediaPlayBackActivity.class);
			MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity) context);
			i.putExtra("monitor_media_play", mediaPlayInfo);
			i.putExtra("needBack", true);
			i.putExtra("isComeBack", true);
			((BaseBusinessActivity) context).startActivity(i);
			return true;
		} else {
			return super.handleBack();
		}
	}

	@Override
	public final void onClick(View v) {
		// Does the same as the first handleBack call.
		if (v == leftText){
			pageActive = false;
			AppState.backToPlayback = true;
			Intent i = new Intent();
			i.setClass(context, MonitorMediaPlayBackActivity.class);
			MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity) context);
			i.putExtra("monitor_media_play", mediaPlayInfo);
			i.putExtra("needBack", true);
			i.putExtra("isComeBack", true);
			((BaseBusinessActivity) context).startActivity(i);
		}
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Positions at or past the end of the list are ignored.
		if (i >= wifiList.size())
			return;
		selectedNetwork = (WifiItem) wifiList.get(i);
		SetWifiInfoParam request = new SetWifiInfoParam();
		request.puId = deviceId;
		request.security = selectedNetwork.security;
		request.ssid = selectedNetwork.ssid;
		// inUse "1" means already connected and gives only a toast; security "0" marks an open
		// network and gets the join dialog; any other security value gets the password dialog.
		if (selectedNetwork.inUse.equals("1")) {
			CommonUtils.showToast(context, "网络已连接");
		} else if (selectedNetwork.security.equals("0")) {//非加密网络，无需输入密码
			joinDialog = new ConfirmDialog(context, "是否加入该网络?", R.style.no_title_dialog);
			joinDialog.setButtonListener(new WifiJoinDialogListener(this, request));
			joinDialog.show();
			WindowManager.LayoutParams layoutParams = joinDialog.getWindow().getAttributes();
			// Dialog width is 90% of the screen width, truncated: a 1080-pixel screen gives 972.
			layoutParams.width = (int) (DisplayUtil.screenWidth * 0.90D);
			joinDialog.getWindow().setAttributes(layoutParams);
		} else {
			// Each tap creates a new dialog and replaces the stored reference that the listeners
			// and handleMessage use to close it.
			passwordDialog = new PasswordDialog(context, R.style.no_title_dialog);
			passwordDialog.show();
			passwordDialog.setNetworkName(selectedNetwork.ssid);
			passwordDialog.setButtonListener(new WifiPasswordDialogListener(this, request));
			WindowManager.LayoutParams layoutParams = passwordDialog.getWindow().getAttributes();
			layoutParams.width = (int) (DisplayUtil.screenWidth * 0.90D);
			passwordDialog.getWindow().setAttributes(layoutParams);
		}
	}

}
