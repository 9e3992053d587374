/*
 * Collects a Wi-Fi SSID and password, broadcasts them to a device through the elianNative smart
 * connection, then waits for the device to register. createView inflates the layout once, fills
 * the SSID from the phone's current connection and derives securityType from the scan results. The
 * Next button validates input, starts the broadcast and posts message 117, whose handler swaps to
 * the progress layout and starts a ConnectionWaitTask thread. That thread shares countdown,
 * setupDone and cancelled with this page and posts message 4 every second. At the end it posts
 * message 118, where the page navigates back on success or shows the error layout. The help texts
 * and the cancel button open dialogs whose listeners act on the same fields.
 */
package unnamed;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.ElianNative;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ui.XListView.RoundProgressBar;

import java.util.List;

/**
 * Implements TaskCallback so that TrafficRecord results from wifiConfigHelper and wifiRecordSaver
 * arrive in onResult.
 */
public final class WifiSmartConnectPage extends BaseTitlePage implements View.OnClickListener, TaskCallback {
	LinearLayout enterWifiLayout;
	LinearLayout progressLayout;
	LinearLayout errorLayout;
	EditText ssidInput;
	EditText passwordInput;
	TextView nextButton;
	RoundProgressBar progressBar;
	TextView waitText;
	TextView redFlickText;
	TextView redLightText;
	TextView blueFlickText;
	CheckBox rememberCheckBox;
	ImageView passwordShowIcon;
	boolean passwordVisible = false;
	/**
	 * Seconds left in the wait loop. ConnectionWaitTask decrements it and draws progress as 90
	 * minus it, which is why the retry and reset listeners set it back to 90.
	 */
	int countdown = 90;
	/**
	 * Set by the result callbacks when the server reports status 0. It ends the wait loop and
	 * selects the success branch of message 118.
	 */
	boolean setupDone = false;
	/**
	 * Set by the exit dialog to stop the wait loop, and cleared again when Next is pressed.
	 */
	boolean cancelled = false;
	String ssid;
	String password;
	/**
	 * fromMonitor, params and groupId are filled by setParams. fromMonitor chooses between testing
	 * an existing device and adding a new one.
	 */
	boolean fromMonitor;
	VideoInfo params;
	/**
	 * An empty groupId is left out of the add request.
	 */
	String groupId = "";
	RecordTask wifiRecordSaver;
	/**
	 * Holds one of the SECURITY_ codes passed to StartSmartConnection. It keeps its default of 0
	 * when Wi-Fi is off or no scan result matches.
	 */
	byte securityType;
	ElianNative elianNative;
	WifiConfigHelper wifiConfigHelper;

	/**
	 * Security codes sent with the smart connection. The scan loops only ever pick 0, 3, 4, 6, 7,
	 * 8 or 9.
	 */
	private byte SECURITY_WEP = 0;
	private byte SECURITY_OTHER_1 = 1;
	private byte SECURITY_OTHER_2 = 2;
	private byte SECURITY_WPA_EAP = 3;
	private byte SECURITY_WPA_PSK = 4;
	private byte SECURITY_OTHER_3 = 5;
	private byte SECURITY_WPA2_EAP = 6;
	private byte SECURITY_WPA2_PSK = 7;
	private byte SECURITY_WPA_EAP_BOTH = 8;
	private byte SECURITY_WPA_WPA2_PSK = 9;

	public WifiSmartConnectPage(BaseBusinessActivity activity) {
		super(activity);
	}

	@Override
	protected void initViews() {
		super.initViews();

		// The title bar's right button becomes the cancel button that opens the exit dialog, and
		// the left one is hidden.
		leftText.setVisibility(View.GONE);
		rightText.setBackgroundResource(R.drawable.titlebar_btn_cancle);
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(this);
		centerText.setText("连接无线");

		enterWifiLayout = (LinearLayout) rootView.findViewById(R.id.enter_wifi);
		progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_bar);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.progress_error);
		ssidInput = (EditText) rootView.findViewById(R.id.ssid_txt);
		passwordInput = (EditText) rootView.findViewById(R.id.pass_txt);
		nextButton = (TextView) rootView.findViewById(R.id.wifi_two_next);
		progressBar = (RoundProgressBar) rootView.findViewById(R.id.roundProgressBar);
		waitText = (TextView) rootView.findViewById(R.id.wait_txt);
		redFlickText = (TextView) rootView.findViewById(R.id.red_flick);
		redLightText = (TextView) rootView.findViewById(R.id.red_light);
		blueFlickText = (TextView) rootView.findViewById(R.id.blue_filck);
		rememberCheckBox = (CheckBox) rootView.findViewById(R.id.check_item);
		passwordShowIcon = (ImageView) rootView.findViewById(R.id.password_show);

		// The icon follows passwordVisible, which starts false, so the hidden-password icon shows
		// first; onClick keeps the two in step.
		if (passwordVisible) {
			passwordShowIcon.setImageResource(R.drawable.add_equipment_btn_look);
		} else {
			passwordShowIcon.setImageResource(R.drawable.add_equipment_btn_unlook);
		}
		passwordShowIcon.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		redFlickText.setOnClickListener(this);
		redLightText.setOnClickListener(this);
		blueFlickText.setOnClickListener(this);
	}

	@Override
	public View createView(Activity activity, int intent) {
		super.createView(activity, intent);

		// The layout is inflated and wired only once. Later calls reuse rootView but still
		// recreate the helpers and rerun the Wi-Fi detection below.
		if (null == rootView) {
			rootView = LayoutInflater.from(activityContext).inflate(R.layout.wifi_setting_page_2, null);
			initViews();
		}

		wifiRecordSaver = new RecordTask((BaseBusinessActivity) activityContext);
		wifiConfigHelper = new WifiConfigHelper((BaseBusinessActivity) activityContext);
		// Stays WEP (0) when the SSID is not in the scan list or its matching entries advertise no
		// recognised scheme.
		byte securityType1 = SECURITY_WEP;

		// When the native library is missing, a non-cancellable dialog whose confirm presses back
		// is shown.
		if (!ElianNative.isLibraryLoaded()) {
			// the elianjni native library could not be loaded
			ConfirmDialog confirmDialog = new ConfirmDialog(
					activityContext, "Error! can't load elianjni lib", R.style.no_title_dialog);
			confirmDialog
					.setButtonListener(new BackOnConfirmListener(this, confirmDialog));
			confirmDialog.show();
			Window dialogWindow = confirmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// 7/9 of the screen width in integer pixels, e.g. 1080 gives 7560 / 9 = 840.
			lp.width = DisplayUtil.screenWidth * 7 / 9; // 设置宽度
			dialogWindow.setAttributes(lp);
			confirmDialog.setBackCancelable(false);
			confirmDialog.setOutsideCancelable(false);
			confirmDialog.setConfirmText("确定");
			confirmDialog.setConfirmTextColor(((BaseBusinessActivity) activityContext).getResources()
					.getColor(R.color.title_black_color));
			confirmDialog.setConfirmBackground(((BaseBusinessActivity) activityContext).getResources()
					.getDrawable(R.drawable.btn_blue));
		}

		this.elianNative = new ElianNative();
		WifiManager wifiManager = (WifiManager) ((BaseBusinessActivity) activityContext)
				.getSystemService(BaseBusinessActivity.WIFI_SERVICE);
		// With Wi-Fi off the SSID box stays empty and securityType keeps its previous value.
		if (wifiManager.isWifiEnabled()) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			String ssid = wifiInfo.getSSID();
			int len = ssid.length();
			// An empty SSID returns before the scan, leaving securityType unchanged.
			if (len == 0)
				return rootView;
			// Android reports a UTF-8 SSID wrapped in double quotes. They are stripped so the name
			// can be compared with ScanResult.SSID, e.g. "home" with its quotes becomes home.
			if (ssid.startsWith("\"") && ssid.endsWith("\""))
				ssid = ssid.substring(1, len - 1);
			ssidInput.setText(ssid);
			// Passes this page as the callback, so any TrafficRecord it delivers to onResult fills
			// the password field and ticks the remember box.
			wifiConfigHelper.checkConfig("noNeed", ssid, this);

			List<ScanResult> lsResult = wifiManager.getScanResults();
			for (int count = 0, size = lsResult.size(); count < size; count++) {
				ScanResult result = lsResult.get(count);
				// Only entries with exactly the connected SSID are classified, and the first one
				// with a recognised scheme wins through break.
				if (!result.SSID.equals(ssid))
					continue;

				// These are substring tests on the capabilities string. "WPA2-PSK" does not
				// contain "WPA-PSK", so a network advertising [WPA-PSK-CCMP][WPA2-PSK-CCMP] gets
				// code 9, while WPA2-PSK alone gets 7.
				boolean hasWpaPsk = result.capabilities.contains("WPA-PSK");
				boolean hasWpa2Psk = result.capabilities.contains("WPA2-PSK");
				boolean hasWpaEap = result.capabilities.contains("WPA-EAP");
				boolean hasWpa2Eap = result.capabilities.contains("WPA2-EAP");
				// WEP is tested first, then PSK before EAP, and each combined WPA/WPA2 case before
				// either one alone.
				if (result.capabilities.contains("WEP")) {
					securityType1 = SECURITY_WEP;
					break;
				} else if (hasWpaPsk && hasWpa2Psk) {
					securityType1 = SECURITY_WPA_WPA2_PSK;
					break;
				} else if (hasWpa2Psk) {
					securityType1 = SECURITY_WPA2_PSK;
					break;
				} else if (hasWpaPsk) {
					securityType1 = SECURITY_WPA_PSK;
					break;
				} else if (hasWpaEap && hasWpa2Eap) {
					securityType1 = SECURITY_WPA_EAP_BOTH;
					break;
				} else if (hasWpa2Eap) {
					securityType1 = SECURITY_WPA2_EAP;
					break;
				} else if (hasWpaEap) {
					securityType1 = SECURITY_WPA_EAP;
					break;
				} else {
					// no known security found, keep scanning the remaining results
					securityType1 = SECURITY_WEP;
				}
			}

			// Written only after the scan loop, so the early returns above never touch the field.
			securityType = securityType1;
		}

		return rootView;
	}

	@Override
	public View createView(Object param, int intent) {
		// Casts the argument to Activity, so any other type throws ClassCastException.
		return createView((Activity) param, intent);
	}

	@Override
	public void handleMessage(int msg, Bundle data) {
		super.handleMessage(msg, data);

		switch (msg) {
		// Posted by Next and by the retry dialog. It swaps the form for the progress layout and
		// starts a fresh ConnectionWaitTask thread, which then posts 4 and 118.
		case 117: {
			centerText.setText("连接设备");
			enterWifiLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			Runnable connectWait = new ConnectionWaitTask(this);
			new Thread(connectWait).start();
			break;
		}
		case 4: {
			// Posted by the wait thread once per second to show the remaining seconds.
			waitText.setText("正在努力连接中，请等待" + countdown + "s");
			break;
		}
		// Posted once when the wait loop ends, whether by success, timeout or cancel.
		case 118: {
			if (setupDone) {
				waitText.setText("设备配置成功啦~");
				AppPrefs.getInstance(activityContext).setSetupDone(true);
				// Coming from the monitor, one back press follows the monitorReturn flag;
				// otherwise there are three back presses.
				if (fromMonitor) {
					AppState.monitorReturn = true;
					((BaseBusinessActivity) activityContext).onBackPressed();
				} else {
					((BaseBusinessActivity) activityContext).onBackPressed();
					((BaseBusinessActivity) activityContext).onBackPressed();
					((BaseBusinessActivity) activityContext).onBackPressed();
				}
			} else {
				// A timeout or an exit-dialog cancel both land here with setupDone false,
				// revealing the error layout with its help texts.
				progressLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
			// The broadcast is stopped in both branches.
			elianNative.StopSmartConnection();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == nextButton) {
			// Clears any earlier cancel so that the next wait loop runs.
			cancelled = false;
			String netName = ssidInput.getText().toString();
			// An empty SSID or password shows a toast and starts nothing.
			if (netName == null || netName.equals("")) {
				CommonUtils.showToast(activityContext, "SSID不能为空！");
			} else {
				if (passwordInput.getText().toString() == null || "".equals(passwordInput.getText().toString())) {
					CommonUtils.showToast(activityContext, "密码不能为空");
				} else {
					ssid = ssidInput.getText().toString();
					password = passwordInput.getText().toString();

					// When remember is ticked, the pair is saved as a TrafficRecord with the SSID
					// in mpid and the password in title.
					if (rememberCheckBox.isChecked()) {
						TrafficRecord recordParam = new TrafficRecord();
						recordParam.mpid = ssid;
						recordParam.title = password;
						wifiRecordSaver.startRecord(recordParam, this);
					}

					// The smart connection starts here, and message 117 then starts the polling
					// thread through the UI handler.
					this.elianNative.InitSmartConnection(null, 1, 1);
					this.elianNative.StartSmartConnection(ssid, password, "account", securityType);
					((BaseBusinessActivity) activityContext).updateUIHandler
							.sendEmptyMessage(117);
				}
			}
		}

		// Each help text opens a non-cancellable dialog with its own listener: reset to the form,
		// go back, or retry the broadcast.
		if (v == redFlickText) {
			ConfirmDialog confirmDialog = new ConfirmDialog(activityContext,
					"请尝试重新配置WiFi，如多次出现请断电重启设备", R.style.no_title_dialog);
			confirmDialog
					.setButtonListener(new ResetWifiListener(this, confirmDialog));

			confirmDialog.show();
			Window dialogWindow = confirmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = DisplayUtil.screenWidth * 7 / 9; // 设置宽度
			dialogWindow.setAttributes(lp);
			confirmDialog.setBackCancelable(false);
			confirmDialog.setOutsideCancelable(false);
			confirmDialog.setConfirmText("重新配置WiFi");
			confirmDialog.setConfirmTextColor(((BaseBusinessActivity) activityContext).getResources()
					.getColor(R.color.title_black_color));
			confirmDialog.setConfirmBackground(((BaseBusinessActivity) activityContext).getResources()
					.getDrawable(R.drawable.btn_blue));
		}

		if (v == redLightText) {
			ConfirmDialog confirmDialog = new ConfirmDialog(activityContext,
					"网络异常，请复位设备再次配置，如多次出现请断电重启设备", R.style.no_title_dialog);
			confirmDialog.setButtonListener(new NetworkErrorListener(this, confirmDialog));

			confirmDialog.show();
			Window dialogWindow = confirmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = DisplayUtil.screenWidth * 7 / 9; // 设置宽度
			dialogWindow.setAttributes(lp);
			confirmDialog.setBackCancelable(false);
			confirmDialog.setOutsideCancelable(false);
			confirmDialog.setConfirmText("再次配置");
			confirmDialog.setConfirmTextColor(((BaseBusinessActivity) activityContext).getResources()
					.getColor(R.color.title_black_color));
			confirmDialog.setConfirmBackground(((BaseBusinessActivity) activityContext).getResources()
					.getDrawable(R.drawable.btn_blue));
		}

		if (v == blueFlickText) {
			ConfirmDialog confirmDialog = new ConfirmDialog(activityContext,
					"获取设备信息失败", R.style.no_title_dialog);
			confirmDialog.setButtonListener(new RetryConfigListener(this, confirmDialog));
			confirmDialog.show();
			Window dialogWindow = confirmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = DisplayUtil.screenWidth * 7 / 9; // 设置宽度
			dialogWindow.setAttributes(lp);
			confirmDialog.setBackCancelable(false);
			confirmDialog.setOutsideCancelable(false);
			confirmDialog.setConfirmText("再试一次");
			confirmDialog.setConfirmTextColor(((BaseBusinessActivity) activityContext).getResources()
					.getColor(R.color.title_black_color));
			confirmDialog.setConfirmBackground(((BaseBusinessActivity) activityContext).getResources()
					.getDrawable(R.drawable.btn_blue));
		}

		// The title bar cancel button asks before leaving, and ExitConfirmListener stops the loop
		// and navigates away.
		if (v == rightText) {
			ConfirmDialog confirmDialog = new ConfirmDialog(
					activityContext, "确定退出设备配置？", R.style.no_title_dialog);
			confirmDialog
					.setButtonListener(new ExitConfirmListener(this, confirmDialog));
			confirmDialog.show();
			Window dialogWindow = confirmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = DisplayUtil.screenWidth * 7 / 9; // 设置宽度
			dialogWindow.setAttributes(lp);
			confirmDialog.setBackCancelable(false);
			confirmDialog.setOutsideCancelable(false);
			confirmDialog.setConfirmText("确定");
			confirmDialog.setConfirmTextColor(((BaseBusinessActivity) activityContext).getResources()
					.getColor(R.color.title_black_color));
			confirmDialog.setConfirmBackground(((BaseBusinessActivity) activityContext).getResources()
					.getDrawable(R.drawable.btn_blue));
		}

		// Toggles between masked and plain text. setSelection puts the cursor back at the end
		// after the transformation changes.
		if (v == passwordShowIcon) {
			if (passwordVisible) {
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordVisible = false;
				passwordShowIcon.setImageResource(R.drawable.add_equipment_btn_unlook);
				passwordInput.setSelection(passwordInput.getText().length());
			} else {    // set to show password
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordVisible = true;
				passwordShowIcon.setImageResource(R.drawable.add_equipment_btn_look);
				passwordInput.setSelection(passwordInput.getText().length());
			}
		}
	}

	@Override
	public void onResult(Object param) {
		// TrafficRecord results from either helper carry the password in title. It is filled into
		// the field and the stored password, and remember is ticked; other result types are
		// ignored.
		if (param instanceof TrafficRecord) {
			TrafficRecord success = (TrafficRecord) param;
			passwordInput.setText(success.title);
			this.password = success.title;
			this.rememberCheckBox.setChecked(true);
		}
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void onFail(int errorCode, String errorMessage) {
	}

	@Override
	public void onProgress(Object progress, int eventId) {
	}

	@Override
	public int getState(PageData param) {
		// Show Message Dialog to start Wifi connection
		if (!NetworkUtil.isWifiConnected(activityContext)) {
			// The dialog appears only when the phone is not on Wi-Fi, and the method returns 0
			// either way.
			ConfirmDialog confirmDialog = new ConfirmDialog(
					activityContext, "请将手机连接WiFi", R.style.no_title_dialog);
			confirmDialog
					.setButtonListener(new WifiRequiredListener(this, confirmDialog));
			confirmDialog.show();
			Window dialogWindow = confirmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = DisplayUtil.screenWidth * 7 / 9; // 设置宽度
			dialogWindow.setAttributes(lp);
			confirmDialog.setBackCancelable(false);
			confirmDialog.setOutsideCancelable(false);
			confirmDialog.setConfirmText("确定");
			confirmDialog.setConfirmTextColor(((BaseBusinessActivity) activityContext).getResources()
					.getColor(R.color.title_black_color));
			confirmDialog.setConfirmBackground(((BaseBusinessActivity) activityContext).getResources()
					.getDrawable(R.drawable.btn_blue));
		}

		return 0;
	}

	/**
	 * Stores the values ConnectionWaitTask reads: fromMonitor picks test versus add, param
	 * supplies puSn and mpName, and keyname becomes groupId, which is sent only when non-empty.
	 */
	private void setParams(VideoInfo param, boolean isFromMonitor, String keyname) {
		this.fromMonitor = isFromMonitor;
		this.params = param;
		this.groupId = keyname;
	}

	/**
	 * Shows message in the same non-cancellable 7/9-width dialog used elsewhere, with a confirm
	 * that presses back.
	 */
	private void showMessageDialog(String message) {
		ConfirmDialog confirmDialog = new ConfirmDialog(activityContext, message, R.style.no_title_dialog);
		confirmDialog.setButtonListener(new BackOnConfirmListener(this, confirmDialog));
		confirmDialog.show();
		Window dialogWindow = confirmDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = DisplayUtil.screenWidth * 7 / 9; // 设置宽度
		dialogWindow.setAttributes(lp);
		confirmDialog.setBackCancelable(false);
		confirmDialog.setOutsideCancelable(false);
		confirmDialog.setConfirmText("确定");
		confirmDialog.setConfirmTextColor(((BaseBusinessActivity) activityContext).getResources()
				.getColor(R.color.title_black_color));
		confirmDialog.setConfirmBackground(((BaseBusinessActivity) activityContext).getResources()
				.getDrawable(R.drawable.btn_blue));
	}

	/**
	 * Runs the same SSID and security detection as the second half of createView and replaces
	 * elianNative. It needs ssidInput and wifiConfigHelper from createView to be set, and it
	 * returns early when Wi-Fi is off or the SSID is empty.
	 */
	private void detectWifiSecurity() {
		byte type = SECURITY_WEP;
		if (!ElianNative.isLibraryLoaded()) {
			ConfirmDialog confirmDialog = new ConfirmDialog(
					activityContext, "Error! can't load elianjni lib", R.style.no_title_dialog);
			confirmDialog.setButtonListener(new BackOnConfirmListener(this, confirmDialog));
			confirmDialog.show();
			Window dialogWindow = confirmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = DisplayUtil.screenWidth * 7 / 9; // 设置宽度
			dialogWindow.setAttributes(lp);
			confirmDialog.setBackCancelable(false);
			confirmDialog.setOutsideCancelable(false);
			confirmDialog.setConfirmText("确定");
			confirmDialog.setConfirmTextColor(((BaseBusinessActivity) activityContext).getResources()
					.getColor(R.color.title_black_color));
			confirmDialog.setConfirmBackground(((BaseBusinessActivity) activityContext).getResources()
					.getDrawable(R.drawable.btn_blue));
		}
		this.elianNative = new ElianNative();
		WifiManager wifiManager = (WifiManager) ((BaseBusinessActivity) activityContext)
				.getSystemService(BaseBusinessActivity.WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled())
			return;

		WifiInfo info = wifiManager.getConnectionInfo();
		String s = info.getSSID();
		int len = s.length();
		if (len == 0)
			return;
		if (s.startsWith("\"") && s.endsWith("\""))
			s = s.substring(1, len - 1);
		ssidInput.setText(s);
		wifiConfigHelper.checkConfig("noNeed", s, this);

		List<ScanResult> lsResult = wifiManager.getScanResults();
		for (int i = 0, size = lsResult.size(); i < size; i++) {
			ScanResult result = lsResult.get(i);
			if (!result.SSID.equals(s))
				continue;

			boolean isPsk = result.capabilities.contains("WPA-PSK");
			boolean isPsk2 = result.capabilities.contains("WPA2-PSK");
			boolean isEap = result.capabilities.contains("WPA-EAP");
			boolean isEap2 = result.capabilities.contains("WPA2-EAP");
			if (result.capabilities.contains("WEP")) {
				type = SECURITY_WEP;
				break;
			} else if (isPsk && isPsk2) {
				type = SECURITY_WPA_WPA2_PSK;
				break;
			} else if (isPsk2) {
				type = SECURITY_WPA2_PSK;
				break;
			} else if (isPsk) {
				type = SECURITY_WPA_PSK;
				break;
			} else if (isEap && isEap2) {
				type = SECURITY_WPA_EAP_BOTH;
				break;
			} else if (isEap2) {
				type = SECURITY_WPA2_EAP;
				break;
			} else if (isEap) {
				type = SECURITY_WPA_EAP;
				break;
			} else {
				// no known security found, keep scanning the remaining results
				type = SECURITY_WEP;
			}
		}

		// Stays 0 when no scan entry for the SSID matches a recognised scheme.
		this.securityType = type;
	}
}
