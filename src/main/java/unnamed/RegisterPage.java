/*
 * One page object serves two registration steps, and which one depends on whether authCode is set
 * when createView first runs; it later swaps its own view for a success view. Clicks start
 * requests through the host activity's UI actions, with this page as the TaskCallback. onResult
 * and onFail pack each reply into a Bundle and post it with a code to the host's updateUIHandler.
 * handleMessage then acts on that code with a toast, a page change, an area picker or the success
 * view. The fields of the step that is not shown stay null.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * 注册. Without a phone and auth code it is the phone entry step: PhoneAuth (type 1), then
 * RegisterInputCodePage. Opened again by RegisterInputCodePage with setPhoneAndAuthCode, it is the
 * user info step: name, area (GetAreaInfo) and password, then CustomAdd, then the success view
 * whose login button goes back to the login page with the new account filled in.
 */
public final class RegisterPage extends BaseTitlePage implements View.OnClickListener, TaskCallback {

	/**
	 * Set from the phone step's input before PhoneAuth, or by setPhoneAndAuthCode; it goes to
	 * RegisterInputCodePage and into the CustomAdd profile.
	 */
	String phoneNumber;
	/**
	 * Null means the phone step. Non-null picks the user info layout and makes back ask before
	 * leaving. It must be set before the first createView.
	 */
	String authCode;

	/* 手机号码步骤 */
	EditText phoneInput;
	CheckBox agreeCheckBox;
	TextView getCodeButton;

	/* 用户信息步骤 */
	EditText nameInput;
	EditText passwordInput;
	View areaLayout;
	TextView areaText;
	TextView okButton;
	/**
	 * Filled by the GetAreaInfo reply; the picker's row index maps straight into this list.
	 */
	ArrayList<SimpleRefInfo> areaList;
	/**
	 * Stays null until a row is picked; the ok button refuses to submit while it is null.
	 */
	String areaId;

	/* 注册成功 */
	TextView successAccount;
	TextView successPassword;
	TextView successLogin;
	/**
	 * Set only when registration succeeds; handleBack checks it so the success view leaves without
	 * the dialog.
	 */
	String newAccount;
	String newPassword;

	Dialog backDialog;

	public RegisterPage(BaseBusinessActivity context) {
		super(context);
	}

	/**
	 * Called by RegisterInputCodePage once the code is checked; the page then shows the user info
	 * step.
	 */
	public void setPhoneAndAuthCode(String phone, String code) {
		this.phoneNumber = phone;
		this.authCode = code;
	}

	private BaseBusinessActivity host() {
		return (BaseBusinessActivity) context;
	}

	@Override
	public View createView(Activity activity, int status) {
		if (rootView == null) {
			// The layout is chosen once, because rootView is kept; setting authCode after the
			// first createView does not switch the view.
			if (authCode == null) {
				rootView = host().changeTheme.inflateLayout(context, "register_main_page");
			} else {
				rootView = host().changeTheme.inflateLayout(context, "register_userinfo_page");
			}
			initViews();
		}
		return rootView;
	}

	@Override
	public void initViews() {
		super.initViews();
		centerText.setText("注册");
		rightText.setVisibility(View.GONE);
		leftText.setOnClickListener(this);
		// Only the current step's views are looked up and wired. The other step's fields stay
		// null, and a clicked view never equals null in onClick.
		if (authCode == null) {
			phoneInput = (EditText) rootView.findViewById(host().changeTheme.getIdentifier("register_phone_num_edit", "id"));
			agreeCheckBox = (CheckBox) rootView.findViewById(host().changeTheme.getIdentifier(
					"register_agree_service_checkbox", "id"));
			getCodeButton = (TextView) rootView.findViewById(host().changeTheme.getIdentifier("register_get_auth_code_txt",
					"id"));
			getCodeButton.setOnClickListener(this);
		} else {
			nameInput = (EditText) rootView.findViewById(host().changeTheme.getIdentifier("register_userinfo_name", "id"));
			passwordInput = (EditText) rootView.findViewById(host().changeTheme.getIdentifier("register_password", "id"));
			areaLayout = rootView.findViewById(host().changeTheme.getIdentifier("area_info", "id"));
			areaText = (TextView) rootView.findViewById(host().changeTheme.getIdentifier("register_userinfo_area", "id"));
			okButton = (TextView) rootView.findViewById(host().changeTheme.getIdentifier("register_userinfo_ok", "id"));
			areaLayout.setOnClickListener(this);
			okButton.setOnClickListener(this);
		}
	}

	/** Shows the account and password the server registered, with the login button. */
	private void showSuccess() {
		// Replaces rootView and runs the base initViews again, so the title bar fields point at
		// the new layout's views. setContentView then puts it on the host directly.
		rootView = host().changeTheme.inflateLayout(context, "register_success_page");
		super.initViews();
		centerText.setText("注册成功");
		rightText.setVisibility(View.GONE);
		leftText.setOnClickListener(this);
		successAccount = (TextView) rootView.findViewById(host().changeTheme.getIdentifier("register_success_account", "id"));
		successPassword = (TextView) rootView.findViewById(host().changeTheme.getIdentifier("register_success_password",
				"id"));
		successLogin = (TextView) rootView.findViewById(host().changeTheme.getIdentifier("register_success_login", "id"));
		successAccount.setText("帐号：" + newAccount);
		successPassword.setText("密码：" + newPassword);
		successLogin.setOnClickListener(this);
		host().setContentView(rootView);
	}

	@Override
	public boolean handleBack() {
		// Leaving the user info step asks first; the phone step and the success view just go back.
		if (authCode != null && newAccount == null) {
			showBackDialog();
			return true;
		}
		return false;
	}

	private void showBackDialog() {
		backDialog = new Dialog(context);
		// Window features must be requested before setContentView, so this call comes first.
		backDialog.requestWindowFeature(1);
		View view = host().changeTheme.inflateLayout(context, "register_back_dialog");
		// Both dialog buttons go to this page's onClick, where the last branch tells them apart by
		// resource id.
		view.findViewById(host().changeTheme.getIdentifier("cancel", "id")).setOnClickListener(this);
		view.findViewById(host().changeTheme.getIdentifier("ok", "id")).setOnClickListener(this);
		backDialog.setContentView(view);
		backDialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v == leftText) {
			host().onBackPressed();
		} else if (v == getCodeButton) {
			String phone = phoneInput.getText().toString();
			// The checks run in order: empty, then length 11 and StringUtils.isPhoneNumber, then
			// the agreement box. The first failure shows its toast and nothing is sent. Example: a
			// 10-digit number gets the second toast.
			if (StringUtils.isEmpty(phone)) {
				CommonUtils.showToast(context, "请输入手机号码");
			} else if (phone.length() != 11 || !StringUtils.isPhoneNumber(phone)) {
				CommonUtils.showToast(context, "请输入正确的手机号码");
			} else if (!agreeCheckBox.isChecked()) {
				CommonUtils.showToast(context, "请先同意服务条款");
			} else {
				// Saved before the request, so case 47 can hand it to RegisterInputCodePage.
				phoneNumber = phone;
				// The reply arrives in onResult as an AuthCodeResult.
				host().phoneAuthUIAction.execute(phone, 1, this);
			}
		} else if (v == areaLayout) {
			AreaInfoParam param = new AreaInfoParam();
			// Asks for level "2" with an empty parent id; the reply arrives as an AreaInfoResult.
			param.areaLevel = "2";
			param.parentAreaId = "";
			host().getAreaInfoUIAction.execute(param, this);
		} else if (v == okButton) {
			String name = nameInput.getText().toString();
			String password = passwordInput.getText().toString();
			if (StringUtils.isEmpty(name)) {
				CommonUtils.showToast(context, "请输入用户名称");
			} else if (areaId == null) {
				CommonUtils.showToast(context, "请选择区域");
			} else if (password.length() < 4 || password.length() > 16) {
				CommonUtils.showToast(context, "密码长度为4-16位");
			} else {
				// Combines the code from setPhoneAndAuthCode and the phone from the earlier step
				// with this step's inputs.
				UserProfile profile = new UserProfile();
				profile.areaId = areaId;
				profile.authenticationCode = authCode;
				profile.customName = name;
				profile.phoneNum = phoneNumber;
				profile.userPassword = password;
				host().customAddUIAction.execute(profile, this);
			}
		} else if (v == successLogin) {
			// Back to the login page, which fills its fields from the saved account (and the
			// password, when the user has it remembered).
			AppPrefs.getInstance(context).setUsername(newAccount);
			AppPrefs.getInstance(context).setEncryptedPassword(newPassword);
			host().finish();
		} else if (backDialog != null) {
			backDialog.dismiss();
			if (v.getId() == host().changeTheme.getIdentifier("ok", "id")) {
				host().finish();
			}
		}
	}

	private void post(int what, Bundle data) {
		// Each call takes its own Message from the pool, and the Bundle travels as its data.
		Message msg = Message.obtain();
		msg.what = what;
		msg.setData(data);
		host().updateUIHandler.sendMessage(msg);
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void onFail(int reason, String message) {
		// A failure from any of the three requests becomes code 3, and its message shows as a
		// toast.
		Bundle data = new Bundle();
		data.putString("message", message);
		post(3, data);
	}

	@Override
	public void onResult(Object result) {
		Bundle data = new Bundle();
		// The result type tells which request answered: AuthCodeResult posts 47, AreaInfoResult 49
		// and DeviceInfo 50; any other type posts nothing.
		if (result instanceof AuthCodeResult) {
			data.putInt("key", ((AuthCodeResult) result).status);
			data.putString("message", ((AuthCodeResult) result).message);
			post(47, data);
		} else if (result instanceof AreaInfoResult) {
			// The list is kept in the field, not the Bundle, so 49 only signals that it is ready.
			areaList = ((AreaInfoResult) result).areaInfoList;
			post(49, data);
		} else if (result instanceof DeviceInfo) {
			// The registration reply comes as a DeviceInfo: deviceId carries the message,
			// deviceName the account and model the password, and case 50 reads them in that way.
			DeviceInfo info = (DeviceInfo) result;
			data.putInt("key", info.status);
			data.putString("message", info.deviceId);
			data.putString("account", info.deviceName);
			data.putString("password", info.model);
			post(50, data);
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
		// 发送鉴权码结果
		case 47:
			// Status 0 moves on to code entry; any other status shows the server's message and
			// stays on this step.
			if (data.getInt("key") == 0) {
				CommonUtils.showToast(context, "鉴权码已发送到您手机，请注意查收");
				RegisterInputCodePage page = new RegisterInputCodePage(host());
				page.setPhoneNumber(phoneNumber);
				host().changePage(page, -1);
			} else {
				CommonUtils.showToast(context, data.getString("message"));
			}
			break;
		// 区域列表
		case 49:
			// A null or empty list shows the failure toast and opens no picker.
			if (areaList == null || areaList.isEmpty()) {
				CommonUtils.showToast(context, "获取区域失败");
				break;
			}
			// Labels are copied in list order, so picker row `which` is areaList.get(which).
			String[] names = new String[areaList.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = areaList.get(i).label;
			}
			new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Picking a row sets the areaId the ok button requires and shows its label.
					areaId = areaList.get(which).code;
					areaText.setText(areaList.get(which).label);
				}
			}).show();
			break;
		// 注册结果
		case 50:
			// Status 0 stores the account and password, which the login button and handleBack use,
			// then shows the success view; any other status shows the message.
			if (data.getInt("key") == 0) {
				newAccount = data.getString("account");
				newPassword = data.getString("password");
				showSuccess();
			} else {
				CommonUtils.showToast(context, data.getString("message"));
			}
			break;
		}
	}
}
