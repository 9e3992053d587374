/*
 * Shows the account-management screen and sends each tap to password change, account management,
 * message settings, back navigation or a share dialog. It is also a TaskCallback: each result it
 * receives becomes a Message on the activity's updateUIHandler. createView inflates the layout
 * only once and keeps rootView, so initViews runs only on the first call. When a request starts, a
 * progress-on message is posted. onFail, onProgress and onResult post progress-off, and
 * handleMessage with reason 42 shows or dismisses the page's progress dialog to match.
 * SettingsResult replies overwrite the static flags, and BillingAccountQueryResult replies fill
 * account and accountStat.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

public final class AccountManagerPage extends BasePage implements
		View.OnClickListener, TaskCallback
{
	/**
	 * These are static, so the last settings reply is shared by every instance. They stay "1"
	 * until a SettingsResult arrives.
	 */
	public static String mpStat = "1";
	public static String mpCode = "1";
	public static String mpType = "1";
	RelativeLayout accountManagerLayout;

	private RelativeLayout shareManagerLayout;

	private RelativeLayout messageManagerLayout;

	RelativeLayout modifyPasswordLayout;

	TextView accountText;

	/**
	 * Created lazily on the first progress-on message and set back to null when dismissed, so a
	 * later progress-on builds a fresh dialog.
	 */
	CustomProgressDialog progressDialog;

	public AccountManagerPage(final BaseBusinessActivity activityContext)
	{
		super(activityContext);
	}

	@Override
	public final int getState(final PageData arg)
	{
		// Logs the service URL under the tag "hss" and otherwise leaves state handling to
		// BasePage.
		LogUtil.log("hss", ServerConfig.serviceUrl);
		return super.getState(arg);
	}

	@Override
	public final View createView(final Activity activity, final int state)
	{
		// Only the first call inflates and wires the views. Later calls return the same rootView,
		// so listeners are not attached twice and the greeting text is not refreshed.
		if (rootView == null)
		{
			rootView = ((BaseBusinessActivity) activityContext).changeTheme
					.inflate(activityContext, "personal_manager_settings_page");
			initViews();
		}
		return rootView;
	}

	@Override
	public final View createView(final Object context, final int sceen)
	{
		// Casts the context to Activity; anything else throws ClassCastException.
		return createView((Activity) context, sceen);
	}

	@Override
	public final void onStart2()
	{
		// Asks the activity to show progress; the matching hide comes from onFail, onProgress or
		// onResult.
		CommonUtils.sendProgressMessage(activityContext, true);
	}

	@Override
	public final void handleMessage(final int reason, final Bundle data)
	{
		switch (reason)
		{

		// Only reason 42 is handled and it reads the boolean "progress"; data is read without a
		// null check, so callers must pass a Bundle for this reason.
		case 42:
			if (data.getBoolean("progress"))
			{
				if (progressDialog == null)
				{
					// An existing dialog is reused, so a repeated progress-on just calls show
					// again.
					progressDialog = CustomProgressDialog.show(context);
				}
				progressDialog.show();
			} else
			{
				if (progressDialog != null)
				{
					progressDialog.dismiss();
					// Cleared so the next progress-on creates a new dialog instead of reusing a
					// dismissed one.
					progressDialog = null;
				}
			}
		}
		return;
	}

	@Override
	public final void onFail(final int errorCode, final String errorMessage)
	{
		CommonUtils.sendProgressMessage(activityContext, false);
	}

	@Override
	public final void onResult(final Object result)
	{
		// Progress is hidden before any result handling, including for a null or unrecognised
		// result.
		CommonUtils.sendProgressMessage(activityContext, false);
		if (result != null)
		{
			// Each type test is a separate if; a result of any other type is dropped after the
			// progress-off message.
			if (result instanceof LoginNoticeResult)
			{
				final LoginNoticeResult resultBean = (LoginNoticeResult) result;
				final Message msg = Message.obtain();
				// Each notice result is forwarded under its own code (56 here, 57 and 85 below)
				// with its status under "message".
				msg.what = 56;
				final Bundle bundle = new Bundle();
				bundle.putInt("message", resultBean.status);
				msg.setData(bundle);
				((BaseBusinessActivity) activityContext).updateUIHandler
						.sendMessage(msg);
			}
			if (result instanceof OffNoticeResult)
			{
				final OffNoticeResult resultBean = (OffNoticeResult) result;
				final Message msg = Message.obtain();
				msg.what = 57;
				final Bundle bundle = new Bundle();
				bundle.putInt("message", resultBean.status);
				msg.setData(bundle);
				((BaseBusinessActivity) activityContext).updateUIHandler
						.sendMessage(msg);
			}
			if (result instanceof AlarmNoticeResult)
			{
				final AlarmNoticeResult resultBean = (AlarmNoticeResult) result;
				final Message msg = Message.obtain();
				msg.what = 85;
				final Bundle bundle = new Bundle();
				bundle.putInt("message", resultBean.status);
				msg.setData(bundle);
				((BaseBusinessActivity) activityContext).updateUIHandler
						.sendMessage(msg);
			}
			if (result instanceof SettingsResult)
			{
				final SettingsResult resultBean = (SettingsResult) result;
				// Overwrites the static flags shared by every instance with the three notice flags
				// from the reply.
				mpStat = resultBean.userLoginNoticeFlag;
				mpCode = resultBean.puLogoutNoticeFlag;
				mpType = resultBean.alarmNoticeFlag;
				final Message msg = Message.obtain();
				msg.what = 61;
				final Bundle bundle = new Bundle();
				// Unlike the notice results, the settings status goes under "key".
				bundle.putInt("key", resultBean.status);
				msg.setData(bundle);
				((BaseBusinessActivity) activityContext).updateUIHandler
						.sendMessage(msg);
			}
			if (result instanceof BillingAccountQueryResult)
			{
				final BillingAccountQueryResult resultBean = (BillingAccountQueryResult) result;
				// Kept on the instance; the posted message carries only status and retMsg, not the
				// account values.
				account = resultBean.billingAccount;
				accountStat = resultBean.billingAccountSts;
				final Message msg = Message.obtain();
				msg.what = 72;
				final Bundle bundle = new Bundle();
				bundle.putInt("key", resultBean.status);
				bundle.putString("message", resultBean.retMsg);
				msg.setData(bundle);
				((BaseBusinessActivity) activityContext).updateUIHandler
						.sendMessage(msg);
			}
		}
	}

	@Override
	public final void onProgress(final Object param, final int total)
	{
		// Any progress callback hides the progress indicator rather than updating it.
		CommonUtils.sendProgressMessage(activityContext, false);
	}

	String account;

	String accountStat;

	@Override
	protected final void initViews()
	{
		super.initViews();
		centerText.setText("账户管理");
		shareManagerLayout = (RelativeLayout) rootView
				.findViewById(R.id.settings_page_share_manager);
		shareManagerLayout.setOnClickListener(this);
		messageManagerLayout = (RelativeLayout) rootView
				.findViewById(R.id.personal_manager_message_manager_layout);
		messageManagerLayout.setOnClickListener(this);
		rightText.setVisibility(View.GONE);
		// These three views are looked up by name through changeTheme rather than by R.id. The
		// theme's layout must define those ids, or findViewById returns null and the later
		// setOnClickListener calls throw.
		modifyPasswordLayout = (RelativeLayout) rootView
				.findViewById(((BaseBusinessActivity) activityContext).changeTheme
						.getResourceId("personal_manager_modify_password_layout",
								"id"));
		accountManagerLayout = (RelativeLayout) rootView
				.findViewById(((BaseBusinessActivity) activityContext).changeTheme
						.getResourceId("personal_manager_account_manager_layout",
								"id"));
		accountText = (TextView) rootView
				.findViewById(((BaseBusinessActivity) activityContext).changeTheme
						.getResourceId("personal_manager_account", "id"));
		// Experience users get a fixed greeting. Everyone else sees ServerConfig.username in upper
		// case, which must be non-null at this point.
		if (AppState.experienceUser)
		{
			accountText.setText("体验用户,您好！");
		} else
		{
			accountText.setText(ServerConfig.username.toUpperCase() + ",您好！");
		}

		modifyPasswordLayout.setOnClickListener(this);
		accountManagerLayout.setOnClickListener(this);
		leftText.setOnClickListener(this);
	}

	@Override
	public final int leave(final PageData arg)
	{
		return super.leave(arg);
	}

	@Override
	public final void onClick(final View v)
	{
		if (v == modifyPasswordLayout)
		{
			// Experience users are refused with a toast instead of opening the password page.
			if (AppState.experienceUser)
			{
				CommonUtils.showToast(activityContext, "您没有权限操作哦！");
			} else
			{
				((BaseBusinessActivity) activityContext)
						.changePage(new ModifyPasswordPage(
								(BaseBusinessActivity) activityContext), 0);
			}
		} else if (v == accountManagerLayout)
		{
			// Only account type "0" may open account management; any other value, including an
			// empty one, gets the refusal toast. getAccountType must not return null here.
			if (AppPrefs.getInstance(activityContext).getAccountType()
					.equals("0"))
			{
				final AccountManagePage accountManagerPage = new AccountManagePage(
						(BaseBusinessActivity) activityContext);
				((BaseBusinessActivity) activityContext).changePage(
						accountManagerPage, 0);
			} else
			{
				CommonUtils.showToast(activityContext, "您没有权限操作哦");
			}
		} else if (v == messageManagerLayout)
		{
			((BaseBusinessActivity) activityContext).changePage(
					new MessageSettingsPage((BaseBusinessActivity) activityContext), 0);
		} else if (leftText == v)
		{
			((BaseBusinessActivity) activityContext).onBackPressed();
		} else if (v == shareManagerLayout)
		{
			// The dialog is shown before its window is resized to 90% of DisplayUtil.screenWidth.
			// For a 1080-pixel screen that is (int) 972.0 = 972.
			final ShareDialog dialog = new ShareDialog(activityContext,
					R.style.no_title_dialog);
			// These are static setters on ShareDialog, so they set class-wide defaults rather than
			// options for this dialog alone.
			ShareDialog.setDefaultCancelable(true);
			ShareDialog.setDefaultCanceledOnTouchOutside(false);
			// The listener gets this page and the dialog, so it can reach the activity and close
			// the dialog after launching a share target.
			dialog.setClickListener(new ShareDialogListener(this, dialog));
			dialog.show();
			final WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			final int screenWidth = DisplayUtil.screenWidth;
			params.width = (int) (screenWidth * 0.9);
			dialog.getWindow().setAttributes(params);
		}
	}

	/**
	 * Builds the same 90%-width share dialog as the shareManagerLayout branch of onClick.
	 */
	private void showShareDialog()
	{
		final ShareDialog dialog = new ShareDialog(activityContext,
				R.style.no_title_dialog);
		ShareDialog.setDefaultCancelable(true);
		ShareDialog.setDefaultCanceledOnTouchOutside(false);
		dialog.setClickListener(new ShareDialogListener(this, dialog));
		dialog.show();
		final WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		final int screenWidth = DisplayUtil.screenWidth;
		params.width = (int) (screenWidth * 0.9);
		dialog.getWindow().setAttributes(params);
	}
}
