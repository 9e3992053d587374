/*
 * Activates cloud storage for the device held in deviceInfo. The user types or scans a
 * 12-character privilege code and a 16-character password, and OK sends them as an
 * MpRecordOperParams with operType "1" to mpRecordOperUIAction, with this page as the
 * TaskCallback. onResult and onFail post codes 999999 and 15 to activityContext.updateUIHandler,
 * and handleMessage turns a success into an updated playbackFlag, cloudChanged set to true and a
 * delayed exit. Leaving by the title button or by back starts MonitorMediaPlayBackActivity with
 * deviceInfo and cloudChanged as extras. deviceInfo is read without a null check, so it has to be
 * set before these paths run.
 */
package unnamed;

import android.app.Activity;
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
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.zbar.scanner.ZBarScannerActivity;

public final class OpenCloudPage extends BasePage implements View.OnClickListener, TaskCallback {
    EditText cloudCodeEdit;
    TextView okView;
    ImageView scanView;
    EditText passwordEdit;
    /**
     * Set true in every createView call and cleared when leftText leaves. handleBack uses it to
     * choose between returning to MonitorMediaPlayBackActivity and the default back handling.
     */
    boolean fromMonitor = false;
    CustomProgressDialog progressDialog;
    String pendingCode = "";
    /**
     * Sent back as the cloudChanged extra. It becomes true after a status-0 result and false after
     * status 1, and is unchanged otherwise.
     */
    boolean cloudChanged = false;
    /**
     * Its mpId goes into the request, and its playbackFlag and crValidityDate are updated on
     * success.
     */
    public VideoInfo deviceInfo;
    InputMethodManager inputMethodManager;
    RelativeLayout cloudCodeLayout;
    RelativeLayout passwordLayout;

    public OpenCloudPage(BaseBusinessActivity activity) {
        super(activity);
    }

    private void setDeviceInfo(VideoInfo deviceInfo2) {
        deviceInfo = deviceInfo2;
    }

    private void bindViews() {
        super.initViews();
        leftText.setOnClickListener(this);
        rightText.setVisibility(View.GONE);
        centerText.setText("开通云存储");
        cloudCodeEdit = (EditText) rootView
                .findViewById(activityContext.changeTheme.getResId("cloud_pri_code_edit_tv", "id"));
        passwordEdit = (EditText) rootView.findViewById(activityContext.changeTheme.getResId("password_edit_tv", "id"));
        okView = (TextView) rootView.findViewById(activityContext.changeTheme.getResId("cloud_ok", "id"));
        scanView = (ImageView) rootView.findViewById(activityContext.changeTheme.getResId("device_serial_addimg", "id"));
        cloudCodeLayout = (RelativeLayout) rootView.findViewById(activityContext.changeTheme
                .getResId("cloud_pri_code_layout", "id"));
        passwordLayout = (RelativeLayout) rootView.findViewById(activityContext.changeTheme.getResId("password_layout", "id"));
        okView.setOnClickListener(this);
        scanView.setOnClickListener(this);
    }

    private void openScanner() {
        if (!CommonUtils.hasCamera(activityContext)) {
            CommonUtils.showToast(activityContext, "相机目前无法使用，请检查您手机的相机状态");

        } else {
            Intent intent = new Intent(activityContext, ZBarScannerActivity.class);
            activityContext.startActivityForResult(intent, 101);
        }
    }

    @Override
    public final int getState(PageData args) {
        return super.getState(args);
    }

    @Override
    public final View createView(Activity activity, int state) {
        // The input method manager is fetched on every call, and fromMonitor is re-armed even when
        // the cached view is returned.
        super.createView(activity, state);
        inputMethodManager = (InputMethodManager) activityContext
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        fromMonitor = true;
        // The layout is inflated and bound only once; later calls reuse rootView and its views.
        if (rootView == null) {
            rootView = activityContext.changeTheme
                    .inflateLayout(activityContext, "open_cloud_page");
            super.initViews();
            leftText.setOnClickListener(this);
            rightText.setVisibility(View.GONE);
            centerText.setText("开通云存储");
            cloudCodeEdit = (EditText) rootView
                    .findViewById(activityContext.changeTheme.getResId("cloud_pri_code_edit_tv", "id"));
            passwordEdit = (EditText) rootView
                    .findViewById(activityContext.changeTheme.getResId("password_edit_tv", "id"));
            okView = (TextView) rootView.findViewById(activityContext.changeTheme.getResId("cloud_ok", "id"));
            scanView = (ImageView) rootView.findViewById(activityContext.changeTheme.getResId("device_serial_addimg", "id"));
            cloudCodeLayout = (RelativeLayout) rootView.findViewById(activityContext.changeTheme
                    .getResId("cloud_pri_code_layout", "id"));
            passwordLayout = (RelativeLayout) rootView
                    .findViewById(activityContext.changeTheme.getResId("password_layout", "id"));
            okView.setOnClickListener(this);
            scanView.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public final View createView(Object source, int state) {
        return createView((Activity) source, state);
    }

    @Override
    public final void onStart2() {
        CommonUtils.sendProgressMessage(activityContext, true);
    }

    @Override
    public final void handleMessage(int messageType, Bundle bundle) {
        // The base class sees every message before the codes below.
        super.handleMessage(messageType, bundle);
        switch (messageType) {

            case 7:
                // Code 7 carries a string under "key" that fills the privilege-code field; it is
                // checked only when OK is pressed.
                String code = bundle.getString("key");
                cloudCodeEdit.setText(code);
                break;
            case 42:
                boolean progress = bundle.getBoolean("progress");
                if (progress) {
                    if (progressDialog == null) {
                        progressDialog = CustomProgressDialog.show(context);
                    }
                    progressDialog.show();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                break;
            case 15:
                CommonUtils.showToast(activityContext, "开通失败");
                break;
            case 999998:
                // leave the page after a successful activation
                leftText.performClick();
                break;
            case 999999:
                int status = bundle.getInt("status");
                String retMsg = bundle.getString("retMsg");
                // Status 0 is success and 1 is failure; any other status shows nothing and changes
                // no state.
                if (status == 0) {
                    CommonUtils.showToast(activityContext, retMsg);
                    // playbackFlag moves from 0 to 2 and from 1 to 3, so a device at 1 leaves with
                    // 3; other values are kept.
                    if (this.deviceInfo.playbackFlag == 0) {
                        this.deviceInfo.playbackFlag = 2;
                    } else if (this.deviceInfo.playbackFlag == 1) {
                        this.deviceInfo.playbackFlag = 3;
                    }
                    cloudChanged = true;
                    // The exit is posted 500 ms later through the same handler as code 999998
                    // rather than done at once, so the page stays up briefly after the toast.
                    activityContext.updateUIHandler.sendEmptyMessageDelayed(999998, 500);
                } else if (status == 1) {
                    cloudChanged = false;
                    CommonUtils.showToast(activityContext, retMsg);
                }
                break;
        }
    }

    @Override
    public final void onFail(int errorCode, String errMsg) {
        // errorCode and errMsg are not used; every failure becomes the same code-15 toast.
        CommonUtils.sendProgressMessage(activityContext, false);
        Message message = Message.obtain();
        message.what = 15;
        activityContext.updateUIHandler.sendMessage(message);
    }

    @Override
    public final void onResult(Object result) {
        int status;
        String retMsg;
        CommonUtils.sendProgressMessage(activityContext, false);
        // A null result, or one that is not an MpRecordOperResult, is dropped after the indicator
        // is turned off, leaving the page as it was.
        if (result == null || !(result instanceof MpRecordOperResult)) {
            return;
        }
        MpRecordOperResult r = (MpRecordOperResult) result;
        status = r.status;
        retMsg = r.message;
        // The validity date is copied into deviceInfo only on status 0 with a non-empty date. This
        // happens before the message is posted, so the date is already in deviceInfo when the exit
        // sends it to MonitorMediaPlayBackActivity.
        if (!StringUtils.isEmpty(r.crValidityDate) && status == 0) {
            deviceInfo.crValidityDate = r.crValidityDate;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("retMsg", retMsg);
        Message message = Message.obtain();
        message.what = 999999;
        message.setData(bundle);
        activityContext.updateUIHandler.sendMessage(message);
    }

    @Override
    public final void onProgress(Object data, int progress) {
        // A progress report only turns the indicator off.
        CommonUtils.sendProgressMessage(activityContext, false);

    }

    @Override
    public final int leave(PageData args) {

        return super.leave(args);

    }

    @Override
    public final void onClick(View v) {
        if (v == okView) {
            String cloudCode = cloudCodeEdit.getText().toString();
            String password = passwordEdit.getText().toString();

            // Checks run in order and stop at the first failure: emptiness first, then exact
            // lengths. An 11-character code is therefore rejected even with a valid 16-character
            // password.
            if (StringUtils.isEmpty(cloudCode)) {
                CommonUtils.showLongToast(activityContext, "特权码不能为空！");
            } else if (StringUtils.isEmpty(password)) {
                CommonUtils.showLongToast(activityContext, "密码不能为空！");
            } else if (cloudCode.length() != 12) {
                CommonUtils.showLongToast(activityContext, "特权码必须为12位！");
            } else if (password.length() != 16) {
                CommonUtils.showLongToast(activityContext, "密码必须为16位！");
            } else {
                // Both values are read again from the edit fields; operType "1" is the only
                // operation this page sends.
                MpRecordOperParams param = new MpRecordOperParams();
                param.mpId = deviceInfo.mpId;
                param.crSn = cloudCodeEdit.getText().toString();
                param.password = passwordEdit.getText().toString();
                param.operType = "1";
                activityContext.mpRecordOperUIAction.recordOperation(param, this);
            }
        } else if (v == scanView) {
            // Without a usable camera only a toast is shown; otherwise the scanner is started with
            // request code 101.
            if (!CommonUtils.hasCamera(activityContext)) {
                CommonUtils.showToast(activityContext, "相机目前无法使用，请检查您手机的相机状态");

            } else {
                Intent intent = new Intent(activityContext, ZBarScannerActivity.class);
                activityContext.startActivityForResult(intent, 101);
            }
        } else if (v == leftText) {
            // Clearing fromMonitor here means a later back press no longer repeats this navigation
            // and falls through to the base handleBack.
            CommonUtils.hideKeyboard(inputMethodManager, passwordEdit);
            fromMonitor = false;
            AppState.backFromSubPage = true;
            Intent intent = new Intent();
            intent.setClass(activityContext, MonitorMediaPlayBackActivity.class);
            // The static setter receives the current activity before MonitorMediaPlayBackActivity
            // is started.
            MonitorMediaPlayBackActivity.setbActivity(activityContext);
            intent.putExtra("monitor_media_play", deviceInfo);
            intent.putExtra("needBack", true);
            intent.putExtra("isComeBack", true);
            intent.putExtra("cloudChanged", cloudChanged);
            activityContext.startActivity(intent);

        }
    }

    @Override
    public final boolean handleBack() {
        // Back performs the same return as leftText and returns true to consume the event; once
        // fromMonitor is cleared, back goes to the base class.
        if (fromMonitor) {
            fromMonitor = false;
            AppState.backFromSubPage = true;
            Intent intent = new Intent();
            intent.setClass(activityContext, MonitorMediaPlayBackActivity.class);
            MonitorMediaPlayBackActivity.setbActivity(activityContext);
            intent.putExtra("monitor_media_play", deviceInfo);
            intent.putExtra("needBack", true);
            intent.putExtra("isComeBack", true);
            intent.putExtra("cloudChanged", cloudChanged);
            activityContext.startActivity(intent);
            return true;
        } else {
            return super.handleBack();
        }
    }
}
