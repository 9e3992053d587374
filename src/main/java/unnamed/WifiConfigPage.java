/*
 * Page that sends the phone's Wi-Fi SSID and password to a device through the Sadp library and
 * then waits for the device to come online. Pressing next validates the fields, can save the
 * password through configStore, starts Sadp configuration and posts message 117. Message 117
 * switches to the progress view and starts a ConnectTask thread. That thread posts 4 each second
 * and 118 when it ends. On 118 the page either leaves on success or shows the error view, and in
 * both cases stops configuration. Several confirm dialogs share the same styling and each has its
 * own listener for retry, exit or back.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.sadp.Sadp;
import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ui.XListView.RoundProgressBar;

public final class WifiConfigPage extends BaseTitlePage
implements View.OnClickListener, TaskCallback {
    /**
     * Wi-Fi entry form. It is hidden by message 117, and ExitConfigListener reads that to decide
     * whether configuration must be stopped.
     */
    LinearLayout enterWifiLayout;
    String groupId;
    TextView blueFlickText;
    /**
     * Set true when createView inflates the layout.
     */
    boolean freshlyInflated;
    /**
     * Saves SSID and password records. It is rebuilt in every createView.
     */
    RecordTask configStore;
    LinearLayout progressLayout;
    byte status;
    WifiConfigHelper deviceSearch;
    /**
     * Whether the password is shown in clear. passwordToggle flips it, and initViews picks the
     * toggle icon from it.
     */
    boolean showPassword;
    LinearLayout errorLayout;
    /**
     * Chooses between testing and adding the device in ConnectTask. It also decides how many pages
     * the success and exit paths pop.
     */
    boolean fromMonitor;
    ImageView passwordToggle;
    TextView redFlickText;
    /**
     * A new instance is made in each createView. Configuration is started in onClick and
     * RetryConnectListener, and stopped on message 118 and in ExitConfigListener.
     */
    Sadp sadp;
    EditText passwordEdit;
    TextView nextButton;
    TextView redLightText;
    RoundProgressBar progressBar;
    TextView waitText;
    /**
     * Last submitted password, also set from a TrafficRecord in onResult. RetryConnectListener
     * resends it and RetryWifiListener puts it back in the field.
     */
    String password;
    CheckBox rememberCheck;
    EditText ssidEdit;
    VideoInfo deviceInfo;
    /**
     * Last submitted SSID, set in onClick only after validation.
     */
    String ssid;
    /**
     * Set by the connect callbacks and read by ConnectTask after each sleep and by message 118.
     */
    boolean connectOk;
    /**
     * Seconds left in the connect phase. It is reset to 90 by the retry listeners and decremented
     * by ConnectTask.
     */
    int countdown;
    /**
     * Stops the ConnectTask loop when true. The next button clears it before each start.
     */
    boolean cancelled;

    public WifiConfigPage(BaseBusinessActivity activity) {
        super(activity);
        this.showPassword = false;
        // The empty string means no group, and ConnectTask leaves groupId off the add request in
        // that case.
        this.groupId = "";
        this.countdown = 90;
        this.connectOk = false;
        this.cancelled = false;
        this.freshlyInflated = false;
    }

    /**
     * Stores the values the connect phase reads. deviceInfo supplies the serial and name, and
     * groupId is sent only when non-empty.
     */
    private void setArgs(VideoInfo info, boolean fromMonitor, String groupId) {
        this.fromMonitor = fromMonitor;
        this.deviceInfo = info;
        this.groupId = groupId;
    }

    private void showMessageDialog(String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.context, message, R.style.no_title_dialog);
        confirmDialog.setButtonListener(new WifiBackDialogListener(this, confirmDialog));
        confirmDialog.show();
        android.view.WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
        // The dialog is 7/9 of the screen width. For example, 1080 px gives 840 px.
        params.width = (DisplayUtil.screenWidth * 7) / 9;
        confirmDialog.getWindow().setAttributes(params);
        // Neither back nor an outside touch closes it, so the user must use a dialog button.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setPositiveText("确定");
        confirmDialog.setPositiveTextColor(((BaseBusinessActivity) this.context).getResources().getColor(R.color.title_black_color));
        confirmDialog.setPositiveBackground(((BaseBusinessActivity) this.context).getResources().getDrawable(R.drawable.btn_blue));
    }

    /**
     * Builds a new Sadp instance and fills the SSID field with the phone's current Wi-Fi name, the
     * same steps createView runs.
     */
    private void fillSsid() {
        this.sadp = new Sadp();
        String wifiSsid = this.sadp.Sadp_GetWifiSSID(this.context);
        this.ssidEdit.setText(wifiSsid);
        LogUtil.log("sadptest", "wifiSSID----------->" + wifiSsid);
    }

    @Override
    public final int getState(PageData args) {
        // Without Wi-Fi, a non-cancelable dialog is shown and its handling is left to
        // ConfigPageWifiRequiredListener. The method returns 0 either way.
        if (!NetworkUtil.isWifiConnected(this.context)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this.context, "请将手机连接WiFi", R.style.no_title_dialog);
            confirmDialog.setButtonListener(new ConfigPageWifiRequiredListener(this, confirmDialog));
            confirmDialog.show();
            android.view.WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
            params.width = (DisplayUtil.screenWidth * 7) / 9;
            confirmDialog.getWindow().setAttributes(params);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setPositiveText("确定");
            confirmDialog.setPositiveTextColor(((BaseBusinessActivity) this.context).getResources().getColor(R.color.title_black_color));
            confirmDialog.setPositiveBackground(((BaseBusinessActivity) this.context).getResources().getDrawable(R.drawable.btn_blue));
        }
        return 0;
    }

    @Override
    public final View createView(Activity activity, int i) {
        super.createView(activity, i);
        // The layout is inflated and its views found only once. The helpers and the SSID below are
        // refreshed on every call.
        if (this.rootView == null) {
            this.freshlyInflated = true;
            this.rootView = LayoutInflater.from(this.context).inflate(R.layout.wifi_setting_page_2, null);
            initViews();
        }
        this.configStore= new RecordTask((BaseBusinessActivity) this.context);
        this.deviceSearch= new WifiConfigHelper((BaseBusinessActivity) this.context);
        this.sadp= new Sadp();
        // The SSID comes from the current Wi-Fi connection, so the field follows a network change
        // made while the page was away.
        String wifiSsid = this.sadp.Sadp_GetWifiSSID(this.context);
        this.ssidEdit.setText(wifiSsid);
        LogUtil.log("sadptest", "wifiSSID----------->" + wifiSsid);
        return this.rootView;
    }

    @Override
    public final View createView(Object obj, int i) {
        return createView((Activity) obj, i);
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void handleMessage(int i, Bundle bundle) {
        super.handleMessage(i, bundle);
        switch (i) {
            case 4:
                // Posted by ConnectTask once per second with the updated countdown.
                this.waitText.setText("正在努力连接中，请等待" + this.countdown + "s");
                return;
            case 117:
                this.centerText.setText("连接设备");
                // Hiding the form (8 is GONE) also tells ExitConfigListener that configuration is
                // running.
                this.enterWifiLayout.setVisibility(8);
                this.progressLayout.setVisibility(0);
                // A new thread and task are started for every 117, so each retry gets its own
                // loop.
                new Thread(new ConnectTask(this)).start();
                return;
            case 118:
                // Message 118 comes when the loop ends, either on success or on timeout or cancel
                // with connectOk false.
                if (this.connectOk) {
                    this.waitText.setText("设备配置成功啦~");
                    AppPrefs.getInstance(this.context).setNeedRefresh(true);
                    // From the monitor screen a flag is set and one page is popped. Otherwise
                    // three back presses unwind the whole add-device flow.
                    if (this.fromMonitor) {
                        AppState.configSucceeded = true;
                        ((BaseBusinessActivity) this.context).onBackPressed();
                    } else {
                        ((BaseBusinessActivity) this.context).onBackPressed();
                        ((BaseBusinessActivity) this.context).onBackPressed();
                        ((BaseBusinessActivity) this.context).onBackPressed();
                    }
                } else {
                    this.progressLayout.setVisibility(8);
                    this.errorLayout.setVisibility(0);
                }
                LogUtil.log("sadptest", "lastError------------->" + this.sadp.SADP_GetLastError());
                // Configuration is stopped on both outcomes, after the last Sadp error has been
                // logged.
                this.sadp.Sadp_StopConfig(this.context);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFail(int i, String str) {
    }

    @Override
    public final void onResult(Object obj) {
        // A TrafficRecord delivered here, for example after the startRecord call in onClick, fills
        // the password field and field, and ticks remember.
        if (obj instanceof TrafficRecord) {
            TrafficRecord trafficRecord = (TrafficRecord) obj;
            this.passwordEdit.setText(trafficRecord.title);
            this.password = trafficRecord.title;
            this.rememberCheck.setChecked(true);
        }
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // The left title button is hidden, so leaving goes through the right cancel button and its
        // confirm dialog.
        this.leftText.setVisibility(8);
        this.rightText.setBackgroundResource(R.drawable.titlebar_btn_cancle);
        this.rightText.setVisibility(0);
        this.rightText.setOnClickListener(this);
        this.centerText.setText("连接无线");
        this.enterWifiLayout = (LinearLayout) this.rootView.findViewById(R.id.enter_wifi);
        this.progressLayout = (LinearLayout) this.rootView.findViewById(R.id.progress_bar);
        this.errorLayout = (LinearLayout) this.rootView.findViewById(R.id.progress_error);
        this.ssidEdit = (EditText) this.rootView.findViewById(R.id.ssid_txt);
        this.passwordEdit = (EditText) this.rootView.findViewById(R.id.pass_txt);
        this.nextButton = (TextView) this.rootView.findViewById(R.id.wifi_two_next);
        this.progressBar = (RoundProgressBar) this.rootView.findViewById(R.id.roundProgressBar);
        this.waitText = (TextView) this.rootView.findViewById(R.id.wait_txt);
        this.redFlickText = (TextView) this.rootView.findViewById(R.id.red_flick);
        this.redLightText = (TextView) this.rootView.findViewById(R.id.red_light);
        // The red-light text starts hidden.
        this.redLightText.setVisibility(8);
        this.blueFlickText = (TextView) this.rootView.findViewById(R.id.blue_filck);
        this.blueFlickText.setBackgroundResource(R.drawable.add_equipment_redblue_light);
        this.blueFlickText.setText("红蓝闪烁");
        this.rememberCheck = (CheckBox) this.rootView.findViewById(R.id.check_item);
        this.passwordToggle = (ImageView) this.rootView.findViewById(R.id.password_show);
        // The icon matches the current showPassword value in case the flag was already flipped
        // when the views are rebuilt.
        if (this.showPassword) {
            this.passwordToggle.setImageResource(R.drawable.add_equipment_btn_look);
        } else {
            this.passwordToggle.setImageResource(R.drawable.add_equipment_btn_unlook);
        }
        this.passwordToggle.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.redFlickText.setOnClickListener(this);
        this.redLightText.setOnClickListener(this);
        this.blueFlickText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.nextButton) {
            // Cleared before a new start so a cancel from an earlier run does not stop the new
            // ConnectTask at once.
            this.cancelled = false;
            // An empty SSID or password stops here with a toast, and nothing is configured or
            // saved.
            if (this.ssidEdit.getText().toString() == null || this.ssidEdit.getText().toString().equals("")) {
                CommonUtils.showToast(this.context, "SSID不能为空！");
                return;
            } else if (this.passwordEdit.getText().toString() == null || this.passwordEdit.getText().toString().equals("")) {
                CommonUtils.showToast(this.context, "密码不能为空");
            } else {
                this.ssid = this.ssidEdit.getText().toString();
                this.password = this.passwordEdit.getText().toString();
                // With remember ticked, the record keeps the SSID in mpid and the password in
                // title, and this page receives the result.
                if (this.rememberCheck.isChecked()) {
                    TrafficRecord trafficRecord = new TrafficRecord();
                    trafficRecord.mpid = this.ssid;
                    trafficRecord.title = this.password;
                    this.configStore.startRecord(trafficRecord, this);
                }
                // The returned code is only logged. Message 117 is posted whatever it is.
                int result = this.sadp.Sadp_StartConfig(this.context, this.ssid, this.password);
                LogUtil.log("sadptest", "ssid---------->" + this.ssid);
                LogUtil.log("sadptest", "sf----------------->" + result);
                ((BaseBusinessActivity) this.context).updateUIHandler.sendEmptyMessage(117);
            }
        }
        // Each of the following branches opens the same styled confirm dialog with its own message
        // and listener, so only the listener decides what confirm does.
        if (view == this.redFlickText) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this.context, "请尝试重新配置WiFi，如多次出现请断电重启设备", R.style.no_title_dialog);
            confirmDialog.setButtonListener(new RetryWifiListener(this, confirmDialog));
            confirmDialog.show();
            android.view.WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
            params.width = (DisplayUtil.screenWidth * 7) / 9;
            confirmDialog.getWindow().setAttributes(params);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setPositiveText("重新配置WiFi");
            confirmDialog.setPositiveTextColor(((BaseBusinessActivity) this.context).getResources().getColor(R.color.title_black_color));
            confirmDialog.setPositiveBackground(((BaseBusinessActivity) this.context).getResources().getDrawable(R.drawable.btn_blue));
        }
        if (view == this.redLightText) {
            ConfirmDialog confirmDialog2 = new ConfirmDialog(this.context, "网络异常，请复位设备再次配置，如多次出现请断电重启设备", R.style.no_title_dialog);
            confirmDialog2.setButtonListener(new ConfigPageNetworkErrorListener(this, confirmDialog2));
            confirmDialog2.show();
            android.view.WindowManager.LayoutParams params = confirmDialog2.getWindow().getAttributes();
            params.width = (DisplayUtil.screenWidth * 7) / 9;
            confirmDialog2.getWindow().setAttributes(params);
            confirmDialog2.setCancelable(false);
            confirmDialog2.setCanceledOnTouchOutside(false);
            confirmDialog2.setPositiveText("再次配置");
            confirmDialog2.setPositiveTextColor(((BaseBusinessActivity) this.context).getResources().getColor(R.color.title_black_color));
            confirmDialog2.setPositiveBackground(((BaseBusinessActivity) this.context).getResources().getDrawable(R.drawable.btn_blue));
        }
        if (view == this.blueFlickText) {
            ConfirmDialog confirmDialog3 = new ConfirmDialog(this.context, "获取设备信息失败", R.style.no_title_dialog);
            // Confirming restarts Sadp configuration and the connect loop with the saved SSID and
            // password.
            confirmDialog3.setButtonListener(new RetryConnectListener(this, confirmDialog3));
            confirmDialog3.show();
            android.view.WindowManager.LayoutParams params = confirmDialog3.getWindow().getAttributes();
            params.width = (DisplayUtil.screenWidth * 7) / 9;
            confirmDialog3.getWindow().setAttributes(params);
            confirmDialog3.setCancelable(false);
            confirmDialog3.setCanceledOnTouchOutside(false);
            confirmDialog3.setPositiveText("再试一次");
            confirmDialog3.setPositiveTextColor(((BaseBusinessActivity) this.context).getResources().getColor(R.color.title_black_color));
            confirmDialog3.setPositiveBackground(((BaseBusinessActivity) this.context).getResources().getDrawable(R.drawable.btn_blue));
        }
        if (view == this.rightText) {
            ConfirmDialog confirmDialog4 = new ConfirmDialog(this.context, "确定退出设备配置？", R.style.no_title_dialog);
            // Confirming sets cancelled, stops configuration if it started, and leaves the setup
            // flow.
            confirmDialog4.setButtonListener(new ExitConfigListener(this, confirmDialog4));
            confirmDialog4.show();
            android.view.WindowManager.LayoutParams params = confirmDialog4.getWindow().getAttributes();
            params.width = (DisplayUtil.screenWidth * 7) / 9;
            confirmDialog4.getWindow().setAttributes(params);
            confirmDialog4.setCancelable(false);
            confirmDialog4.setCanceledOnTouchOutside(false);
            confirmDialog4.setPositiveText("确定");
            confirmDialog4.setPositiveTextColor(((BaseBusinessActivity) this.context).getResources().getColor(R.color.title_black_color));
            confirmDialog4.setPositiveBackground(((BaseBusinessActivity) this.context).getResources().getDrawable(R.drawable.btn_blue));
        }
        if (view == this.passwordToggle) {
            if (this.showPassword) {
                // This switch masks the password again.
                this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.showPassword = false;
                this.passwordToggle.setImageResource(R.drawable.add_equipment_btn_unlook);
                // The selection is set after the switch so the cursor stays at the end of the
                // text.
                this.passwordEdit.setSelection(this.passwordEdit.getText().length());
                return;
            }
            this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.showPassword = true;
            this.passwordToggle.setImageResource(R.drawable.add_equipment_btn_look);
            this.passwordEdit.setSelection(this.passwordEdit.getText().length());
        }
    }
}
