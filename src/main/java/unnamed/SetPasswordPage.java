/*
 * Validates the twice-typed password, sends it through resetPswdUIAction and reports the reply as
 * updateUIHandler messages that come back to handleMessage. onFail posts message 3 with the error
 * text, and onResult posts 49 with the reset status and message. handleMessage toasts the text
 * and, when the status is 0, finishes the activity. The view is inflated once and kept in
 * rootView.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * 找回密码: the last step, opened by AuthCodePage with the checked auth code and the phone. The
 * new password is typed twice and sent with ResetPswd; on success the page goes back to login.
 */
public final class SetPasswordPage extends BaseTitlePage implements View.OnClickListener, TaskCallback {

	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	TextView completeButton;

	/**
	 * authCode and phone come from the constructor and are sent unchanged with the new password.
	 */
	String authCode;
	String phone;

	public SetPasswordPage(BaseBusinessActivity context, String authCode, String phone) {
		super(context);
		this.authCode = authCode;
		this.phone = phone;
	}

	@Override
	public View createView(Activity activity, int status) {
		// Inflating only when rootView is null keeps the page's views and listeners across
		// repeated createView calls.
		if (rootView == null) {
			rootView = ((BaseBusinessActivity) context).changeTheme.inflateLayout(context, "set_password_page");
			initViews();
		}
		return rootView;
	}

	@Override
	public void initViews() {
		super.initViews();
		centerText.setText(((BaseBusinessActivity) context).changeTheme.getString(((BaseBusinessActivity) context).changeTheme
				.getIdentifier("reset_pwd_title_center", "string")));
		rightText.setVisibility(View.GONE);
		newPasswordEdit = (EditText) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier(
				"set_new_password_txt", "id"));
		confirmPasswordEdit = (EditText) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier(
				"reset_new_password_txt", "id"));
		completeButton = (TextView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier(
				"set_password_complete", "id"));
		completeButton.setOnClickListener(this);
		leftText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == leftText) {
			((BaseBusinessActivity) context).onBackPressed();
		} else if (v == completeButton) {
			String newPassword = newPasswordEdit.getText().toString();
			String confirmPassword = confirmPasswordEdit.getText().toString();
			// Checks run in order and only the first failing one is toasted, so an empty confirm
			// field with a filled new password reports the confirm field.
			if (StringUtils.isEmpty(newPassword)) {
				CommonUtils.showToast(context, "新密码不能为空");
			} else if (StringUtils.isEmpty(confirmPassword)) {
				CommonUtils.showToast(context, "确认新密码不能为空，请重新输入");
			} else if (!newPassword.equals(confirmPassword)) {
				CommonUtils.showToast(context, "两次新密码输入不一致");
			} else if (newPassword.length() < 4 || newPassword.length() > 16) {
				CommonUtils.showToast(context, "密码格式不正确(密码长度4~~16位)");
			} else {
				ResetPswdParams params = new ResetPswdParams();
				params.authenticationCode = authCode;
				params.newPassword = newPassword;
				params.phoneNum = phone;
				((BaseBusinessActivity) context).resetPswdUIAction.request(params, this);
			}
		}
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void onFail(int reason, String message) {
		// The error is posted to updateUIHandler rather than toasted here, and handleMessage case
		// 3 shows it.
		Message msg = Message.obtain();
		msg.what = 3;
		Bundle data = new Bundle();
		data.putString("message", message);
		msg.setData(data);
		((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
	}

	@Override
	public void onResult(Object result) {
		// Other result types are ignored, so only a ResetPswdResult reaches case 49.
		if (result instanceof ResetPswdResult) {
			Message msg = Message.obtain();
			msg.what = 49;
			Bundle data = new Bundle();
			data.putInt("key", ((ResetPswdResult) result).status);
			data.putString("message", ((ResetPswdResult) result).message);
			msg.setData(data);
			((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
		}
	}

	@Override
	public void onProgress(Object obj, int rate) {
	}

	@Override
	public void handleMessage(int type, Bundle data) {
		switch (type) {
		case 3:
			CommonUtils.showToast(context, data.getString("message"));
			break;
		// 重置密码结果
		case 49:
			// Status 0 toasts the success text and finishes the activity; any other status shows
			// the server message.
			if (data.getInt("key") == 0) {
				CommonUtils.showToast(context, "密码重置成功，请使用新密码登录");
				((BaseBusinessActivity) context).finish();
			} else {
				CommonUtils.showToast(context, data.getString("message"));
			}
			break;
		}
	}
}
