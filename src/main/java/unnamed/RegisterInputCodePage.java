/*
 * Handles the code step of phone registration. nextButton sends the phone number and the typed
 * code to checkAuthCodeUIAction. A ResultCode reply comes back through onResult as message 48, and
 * rank 0 opens RegisterPage with both values. regetButton asks phoneAuthUIAction for a new code,
 * and an AuthCodeResult comes back as message 47. On status 0 it starts countdownTask on a new
 * thread, and messages 10 and 11 update and later re-enable the resend button.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class RegisterInputCodePage extends BaseTitlePage implements
		View.OnClickListener, TaskCallback {

	TextView nextButton;

	TextView regetButton;
	EditText codeInput;
	ImageView clearButton;
	TextView phoneNumberText;

	/**
	 * One runnable instance is shared; each start runs it on a new Thread, so starting it again
	 * while a countdown runs gives two threads on the same object.
	 */
	Runnable countdownTask = new AuthCodeCountdownRunnable(this);

	String phoneNumber;

	public RegisterInputCodePage(BaseBusinessActivity context) {
		super(context);
	}

	/**
	 * Must come before createView, because initViews copies phoneNumber into phoneNumberText only
	 * once.
	 */
	void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public int getState(PageData what) {
		// Each call starts another countdown thread.
		new Thread(countdownTask).start();
		return 0;
	}

	@Override
	public View createView(Activity activity, int status) {
		if (rootView == null) {
			rootView = ((BaseBusinessActivity)context).changeTheme.inflateLayout(context,
					"register_inputcode_page");
			initViews();
		}
		return rootView;
	}

	@Override
	public View createView(Object activity, int status) {
		return createView((Activity) activity, status);
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void handleMessage(int type, Bundle data) {
		switch (type) {
		case 10: {
			// 重新获取鉴权码倒计时
			regetButton.setEnabled(false);
			// E.g. 60 shows "60秒后可以重新获取鉴权码"; the button stays disabled until message 11.
			int i = data.getInt("message");
			String buttonText = i + "秒后可以重新获取鉴权码";
			regetButton.setText(buttonText);
			break;
		}
		case 11: {
			// 倒计时结束
			regetButton.setEnabled(true);
			regetButton.setText("重新获取鉴权码");
			break;
		}
		// 发送鉴权码结果
		case 47: {
			int resultCode = data.getInt("message");
			// A status of 0 means the code was sent, and only then does the countdown start.
			if (resultCode == 0) {
				CommonUtils.showToast(context, "鉴权码已发送到您手机，请注意查收");
				new Thread(countdownTask).start();
			} else {
				CommonUtils.showToast(context, "鉴权码发送失败，请检查手机号码是否正确");
			}
			break;
		}
		// 校验验证码
		case 48: {
			// 验证码校验结果
			int resultKey = data.getInt("key");
			// Rank 0 means the code passed; the phone number and typed code go to RegisterPage,
			// opened with -1 rather than the 0 the alarm pages use.
			if (resultKey == 0) {
				BaseTitlePage registerPage = new RegisterPage((BaseBusinessActivity) context);
				((RegisterPage) registerPage).setPhoneAndAuthCode(phoneNumber, codeInput
						.getText().toString());
				((BaseBusinessActivity) context).changePage(registerPage,
						-1);
			} else {
				// Other ranks show the server's message text from the "message" key.
				CommonUtils.showToast(context, data.getString("message"));
			}
			break;
		}

		}
	}

	@Override
	public void onFail(int reason, String message) {

	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			// 发送鉴权码结果
			if (result instanceof AuthCodeResult) {
				AuthCodeResult authCodeResult = (AuthCodeResult) result;
				Message msg = Message.obtain();
				Bundle data = new Bundle();
				// The status goes under the "message" key, which case 47 reads as an int.
				data.putInt("message", authCodeResult.status);
				msg.setData(data);
				msg.what = 47;
				((BaseBusinessActivity) context).updateUIHandler
						.sendMessage(msg);
			}
			// 验证码校验结果
			if (result instanceof ResultCode) {
				ResultCode resultCode = (ResultCode) result;
				Message msg = Message.obtain();
				Bundle data = new Bundle();
				// Rank and message map to "key" and "message", the keys that case 48 reads.
				data.putInt("key", resultCode.rank);
				data.putString("message", resultCode.message);
				msg.setData(data);
				msg.what = 48;
				((BaseBusinessActivity) context).updateUIHandler
						.sendMessage(msg);
			}
		}
	}

	@Override
	public void onProgress(Object obj, int rate) {

	}

	@Override
	public void initViews() {
		super.initViews();
		centerText.setText("注册");
		rightText.setVisibility(View.GONE);
		phoneNumberText = (TextView) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier(
				"get_phone_number", "id"));
		nextButton = (TextView) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier(
				"register_inputcode_next", "id"));
		regetButton = (TextView) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier(
				"register_inputcode_reget", "id"));
		phoneNumberText.setText(phoneNumber);
		codeInput = (EditText) rootView
				.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("register_inputcode_code", "id"));
		clearButton = (ImageView) rootView
				.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("login_account_delete", "id"));
		// 设置按钮监听函数
		clearButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		leftText.setOnClickListener(this);
		regetButton.setOnClickListener(this);
		// 设置文本编辑监听器
		codeInput.addTextChangedListener(new InputCodeTextWatcher(this));
	}

	@Override
	public int leave(PageData what) {
		return 0;
	}

	@Override
	public void onClick(View v) {
		if (v == leftText) {
			((BaseBusinessActivity)context).onBackPressed();
		} else if (v == nextButton) {
			String codeString = codeInput.getText().toString();
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.account = phoneNumber;
			// The code travels in the password field, with the phone number as the account.
			accountInfo.password = codeString;
			((BaseBusinessActivity)context).checkAuthCodeUIAction.execute(accountInfo, this);

		} else if (v == regetButton) {
			// 重新获取鉴权码
			// 发起获取验证码请求
			((BaseBusinessActivity) context).phoneAuthUIAction.execute(phoneNumber,
					1, this);
		} else if (v == clearButton) {
			// setText("") fires InputCodeTextWatcher, which makes the button visible, so it must
			// be hidden afterwards.
			codeInput.setText("");
			clearButton.setVisibility(View.GONE);
		}

	}

}
