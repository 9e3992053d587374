/*
 * Lets the user start or stop billing for one point, using the status passed in through
 * setAccountInfo. Tapping start or stop shows a spinner and queries the billing account.
 * AccountQueryCallback returns the reply as message 72, and handleMessage then opens a confirm
 * dialog whose listener sends the status change, or an explanatory message dialog. A successful
 * change comes back as message 77 and swaps which of the two buttons is visible. The spinner lives
 * in progressDialog, which the dialog listeners also use.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

public final class OperationControlPage extends BasePage implements View.OnClickListener {
	TextView startButton;

	/**
	 * Must be set through setAccountInfo before createView, because initViews calls equals on it.
	 */
	String mpStatus;

	TextView stopButton;

	TextView introduceButton;

	CustomProgressDialog progressDialog;

	public OperationControlPage(BaseBusinessActivity activityContext) {
		super(activityContext);
	}

	@Override
	public final View createView(Activity activity, int state) {
		// Unlike the account page, this inflates a new rootView and rewires it on every call.
		super.createView(activity, state);
		rootView = ((BaseBusinessActivity) activityContext).changeTheme
				.inflate(activityContext, "operation_control_page");
		initViews();
		return rootView;
	}

	@Override
	public final View createView(Object context, int sceen) {
		return createView((Activity) context, sceen);
	}

	@Override
	public final void handleMessage(int reason, Bundle data) {
		// Message codes: 72 carries the billing account query result, 77 a successful status
		// change, 78 a failed one, and 42 with progress false hides the spinner.
		switch (reason) {
		case 72:
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (data != null) {
				// A null or empty account falls through to the message asking the user to bind
				// one.
				if (data.getString("account") != null
						&& StringUtils.isNotEmpty(data.getString("account"))) {
					data.getString("account");
					// accountStat must be non-null here. Codes "0" to "3" map to a label, and any
					// other value leaves the label empty.
					String accountStat = data.getString("accountstat");

					String accountstat = "";
					if (accountStat.equals("0")) {
						accountstat = "未验证";

					} else if (accountStat.equals("1")) {
						accountstat = "验证通过";
					} else if (accountStat.equals("2")) {
						accountstat = "验证失败";
					} else if (accountStat.equals("3")) {
						accountstat = "欠费";
					}
					// Which button is visible tells whether the tap meant start or stop: only
					// start visible means enabling, only stop visible means disabling. Any other
					// mix of visibility shows nothing.
					if (startButton.getVisibility() == View.VISIBLE
							&& stopButton.getVisibility() == View.GONE) {
						// Only status "1" allows the change; status "3", for example, puts its
						// label into a message dialog instead.
						if (accountStat.equals("1")) {
							ConfirmDialog dialog1 = new ConfirmDialog(
									activityContext, "",
									R.style.no_title_dialog);
							dialog1.setListener(new EnableDialogListener(this,
									dialog1));
							dialog1.show();
							// The window width is set after show to 90% of
							// DisplayUtil.screenWidth, for example (int) 648.0 = 648 on a
							// 720-pixel screen.
							WindowManager.LayoutParams params1 = dialog1
									.getWindow().getAttributes();
							params1.width = (int) (DisplayUtil.screenWidth * 0.9);
							dialog1.getWindow().setAttributes(params1);
							dialog1.setDetails(true, "次月开始计费，标准资费10元每月，具体以您收到的短信为准。",
									"是否开通使用该点位？");
						} else {
							showMessageDialog("计费账号" + accountstat
									+ "，请在 \"个人管理-计费账号管理\"界面修改.");
						}
					} else if (startButton.getVisibility() == View.GONE
							&& stopButton.getVisibility() == View.VISIBLE) {
						if (accountStat.equals("1")) {
							ConfirmDialog dialog1 = new ConfirmDialog(
									activityContext, "",
									R.style.no_title_dialog);
							dialog1.setListener(new DisableDialogListener(this,
									dialog1));
							dialog1.show();
							WindowManager.LayoutParams params1 = dialog1
									.getWindow().getAttributes();
							params1.width = (int) (DisplayUtil.screenWidth * 0.9);
							dialog1.getWindow().setAttributes(params1);
							dialog1.setDetails(true, "次月生效。", "是否停止使用该点位？");
						} else {
							showMessageDialog("计费账号" + accountstat
									+ "，请在 \"个人管理-计费账号管理\"界面修改.");
						}
					}
				} else {
					showMessageDialog("您还未成功绑定计费帐号，请在 \"个人管理-计费账号管理\"界面添加.");
				}
			}
			break;
		case 77:
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (data != null) {
				CommonUtils.showToast(activityContext, "设置成功");
				// mpstat 1 means billing is now on, so only stop is offered; 2 shows only start;
				// any other value leaves both buttons as they are.
				if (data.getInt("mpstat") == 1) {
					startButton.setVisibility(View.GONE);
					stopButton.setVisibility(View.VISIBLE);
				} else if (data.getInt("mpstat") == 2) {
					startButton.setVisibility(View.VISIBLE);
					stopButton.setVisibility(View.GONE);
				}
			}
			break;
		case 78:
			CommonUtils.showToast(activityContext, "设置失败");
			break;
		case 42:
			// A progress-off message from a failed or refused request drops the spinner too.
			if (!data.getBoolean("progress") && progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			break;
		}
	}

	/**
	 * Stores the values that initViews and the dialog listeners read; call it before createView.
	 */
	public final void setAccountInfo(String mpStatus_value, String account_vlaue, String billinginfo_value) {
		mpStatus = mpStatus_value;
		account = account_vlaue;
		billingInfo = billinginfo_value;
	}

	String account;

	String billingInfo;

	@Override
	protected final void initViews() {
		super.initViews();
		rightText.setVisibility(View.GONE);
		centerText
				.setText(((BaseBusinessActivity) activityContext).changeTheme
						.getString(((BaseBusinessActivity) activityContext).changeTheme
								.getResourceId("opreation_introduce_page", "string")));

		startButton = (TextView) rootView.findViewById(((BaseBusinessActivity) activityContext).changeTheme
				.getResourceId("operation_control_start", "id"));
		stopButton = (TextView) rootView.findViewById(((BaseBusinessActivity) activityContext).changeTheme
				.getResourceId("operation_control_stop", "id"));
		introduceButton = (TextView) rootView.findViewById(((BaseBusinessActivity) activityContext).changeTheme
				.getResourceId("opreation_introduce", "id"));

		startButton.setOnClickListener(this);
		leftText.setOnClickListener(this);
		stopButton.setOnClickListener(this);

		// "1" shows only the stop button; any other status shows only start. handleMessage relies
		// on exactly one of them being visible.
		if (mpStatus.equals("1")) {
			startButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.VISIBLE);
			stopButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onClick(View v) {
		if(v==leftText){
			((BaseBusinessActivity) activityContext).onBackPressed();
		}
		else if (v == startButton || v == stopButton) {
			// Reuses an existing spinner. handleMessage clears it on 72, 77 or a progress-off 42.
			if (progressDialog == null) {
				progressDialog = CustomProgressDialog.show(context);
			}
			progressDialog.show();
			((BaseBusinessActivity) activityContext).getBillingAccountUIAction.queryBillingAccount(new AccountQueryCallback(this));
		}
	}

	/**
	 * Shows a one-button notice that cannot be cancelled, with white confirm text on the login
	 * button background. Both buttons only close it, through DismissDialogListener.
	 */
	private void showMessageDialog(String message) {
		final ConfirmDialog dialog1 = new ConfirmDialog(activityContext,
				message, R.style.no_title_dialog);
		dialog1.setListener(new DismissDialogListener(this, dialog1));
		dialog1.show();
		WindowManager.LayoutParams params1 = dialog1.getWindow()
				.getAttributes();
		params1.width = (int) (DisplayUtil.screenWidth * 0.9);
		dialog1.getWindow().setAttributes(params1);
		dialog1.setDialogCancelable(false);
		dialog1.setConfirmText("确定");
		dialog1.setConfirmTextColor(0xFFFFFFFF);
		dialog1.setConfirmBackground(((BaseBusinessActivity) activityContext).getResources()
				.getDrawable(R.drawable.login_btn_bg));
	}
}
