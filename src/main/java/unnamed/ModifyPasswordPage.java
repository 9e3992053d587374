/*
 * Changes the account password. onClick checks the three fields locally, including the old
 * password against ServerConfig.password, and only then hands the new password to
 * changePasswordUIAction with this page as the TaskCallback. Each callback first turns the
 * progress indicator off, then posts a message to activityContext.updateUIHandler: code 22 on
 * success, or code 21 with a "message" string to toast otherwise, both handled in handleMessage.
 * Success records the change in AppPrefs and relaunches the app from its launcher activity, and
 * code 42 shows or hides one progress dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;

public final class ModifyPasswordPage extends BasePage implements View.OnClickListener, TaskCallback {

    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    TextView submitView;
    /**
     * Created lazily on the first progress-on message and set back to null on dismiss, so this
     * field holds at most one dialog at a time.
     */
    CustomProgressDialog progressDialog;

    public ModifyPasswordPage(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final int getState(PageData args) {
        return 0;
    }

    @Override
    public final View createView(Activity activity, int state) {
        // Inflated only on the first call; later calls return the same root, so the field
        // references bound in initViews stay valid.
        if (rootView == null) {
            rootView = activityContext.changeTheme.inflateLayout(activityContext,
                    "modify_password_page");
            initViews();
        }
        return rootView;
    }

    @Override
    public final View createView(Object source, int state) {
        return createView((Activity) source, state);
    }

    @Override
    public final void onStart2() {
        // Turns the progress indicator on; each TaskCallback method below turns it off again.
        CommonUtils.sendProgressMessage(activityContext, true);
    }

    @Override
    public final void handleMessage(int messageType, Bundle bundle) {

        switch (messageType) {
        case 21:
            String err1 = bundle.getString("message");
            CommonUtils.showToast(activityContext, err1);
            break;
        case 22:
            CommonUtils.showToast(activityContext, "密码修改成功");
            AppPrefs.getInstance(activityContext).setPasswordModified(true);
            // restart the app from its launcher activity
            Intent intent = activityContext.getBaseContext()
                    .getPackageManager()
                    .getLaunchIntentForPackage(activityContext.getPackageName());
            // CLEAR_TOP finishes any activities above the launcher activity if it is already in
            // the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityContext.startActivity(intent);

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
        default:
            break;
        }
    }

    @Override
    public final void onFail(int errorCode, String errMsg) {
        CommonUtils.sendProgressMessage(activityContext, false);
        Message message = Message.obtain();
        message.what = 21;
        Bundle bundle = new Bundle();

        // The toast text is fixed whatever errorCode or errMsg say; errMsg only goes to standard
        // output.
        bundle.putString("message", "原密码输入错误");
        message.setData(bundle);
        System.out.println(errMsg);
        activityContext.updateUIHandler.sendMessage(message);
    }

    @Override
    public final void onResult(Object result) {
        CommonUtils.sendProgressMessage(activityContext, false);
        // A result that is not an Integer is dropped with no toast, after the indicator has
        // already been turned off.
        if (!(result instanceof Integer)) {
            return;
        }
        int r = (Integer) result;
        Message message = Message.obtain();

        // 0 means success; any other value, such as 1 or -1, becomes code 21 with a generic retry
        // message.
        if (r == 0) {
            message.what = 22;
        } else {
            message.what = 21;
            Bundle bundle = new Bundle();
            bundle.putString("message", "密码修改失败，请稍后再试");
            message.setData(bundle);
        }
        activityContext.updateUIHandler.sendMessage(message);
    }

    @Override
    public final void onProgress(Object data, int progress) {
        CommonUtils.sendProgressMessage(activityContext, false);
    }

    @Override
    public final void initViews() {
        super.initViews();
        centerText
                .setText(activityContext.changeTheme.getString(activityContext.changeTheme
                        .getResId("modify_password", "string")));

        oldPasswordEdit = (EditText) rootView
                .findViewById(activityContext.changeTheme.getResId(
                        "enter_original_password_txt", "id"));
        newPasswordEdit = (EditText) rootView.findViewById(activityContext.changeTheme.getResId("enter_new_password_txt", "id"));
        confirmPasswordEdit = (EditText) rootView.findViewById(activityContext.changeTheme.getResId("enter_again_new_password_txt", "id"));
        submitView = (TextView) rootView.findViewById(activityContext.changeTheme.getResId("modify_password_datemine", "id"));
        rightText.setVisibility(View.GONE);
        submitView.setOnClickListener(this);
        leftText.setOnClickListener(this);
    }

    @Override
    public final int leave(PageData args) {
        return 0;
    }

    @Override
    public final void onClick(View v) {
        if (v == submitView) {
            String oldPassword = oldPasswordEdit.getText().toString();
            String newPassword = newPasswordEdit.getText().toString();
            String confirmNewPassword = confirmPasswordEdit.getText()
                    .toString();

                // Branches are tried in order and the first match wins. The first fires only when
                // all three fields are empty and the second when both new fields are empty, so the
                // order decides which toast appears.
                if (StringUtils.isEmpty(oldPassword) && StringUtils.isEmpty(newPassword) && StringUtils.isEmpty(confirmNewPassword)) {
                    CommonUtils.showToast(this.activityContext, "原密码不能为空");
                    return;
                } else if (StringUtils.isEmpty(newPassword) && StringUtils.isEmpty(confirmNewPassword)) {
                    CommonUtils.showToast(this.activityContext, "新密码不能为空");
                    return;
                } else if (StringUtils.isEmpty(confirmNewPassword)) {
                    CommonUtils.showToast(this.activityContext, "确认新密码不能为空，请重新输入");
                    return;
                } else if (!newPassword.equals(confirmNewPassword)) {
                    CommonUtils.showToast(this.activityContext, "两次新密码输入不一致");
                    return;
                } else if (!oldPassword.equals(ServerConfig.password)) {
                    CommonUtils.showToast(this.activityContext, "原密码输入错误");
                    return;
                } else if (newPassword.length() < 4
                        || newPassword.length() > 16) {
                    CommonUtils.showToast(this.activityContext,
                            "密码格式不正确(密码长度4~~16位)");
                } else {
                    // This is the only path that sends a request, and the result comes back
                    // through onResult or onFail.
                    activityContext.changePasswordUIAction.changePassword(newPassword,
                            this);
                }
            }
            if (v == leftText) {
                activityContext.onBackPressed();

        }
    }
}
