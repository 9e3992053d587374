/*
 * Shows three SMS notification switches and keeps their values in static fields, where "0" draws
 * ic_close and any other value ic_open. getState asks for the user's settings; a SettingsResult
 * overwrites all three values and message 61 redraws them. A tap, allowed only for role "0", flips
 * one value at once, records its message code in pendingCode and sends the new value. The matching
 * result, or onFail, posts that code, and its handler keeps or reverts the flip. The callbacks
 * reach the views only by posting to the activity's updateUIHandler.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;

public final class MessageSettingsPage extends BaseTitlePage implements
		View.OnClickListener, TaskCallback
{
	/**
	 * Static, so the values outlive this page and are shared by every instance; the "1" defaults
	 * hold until a SettingsResult arrives.
	 */
	public static String noticeState = "1";
	public static String userState = "1";
	public static String alarmState = "1";
	
	/**
	 * Switch mapping: noticeImage, noticeState, code 56 and the login notice request; userImage,
	 * userState, code 57 and the logout notice request; alarmImage, alarmState, code 85 and the
	 * alarm notice request.
	 */
	ImageView noticeImage;
	ImageView userImage;
	ImageView alarmImage;
	/**
	 * Filled from a BillingAccountQueryResult: settingValue gets the account and settingExtra its
	 * status.
	 */
	String settingExtra;
	String settingValue;
	CustomProgressDialog progressDialog;
	// Message code of the toggle request in flight, or 0 when none.
	int pendingCode;
	public MessageSettingsPage(BaseBusinessActivity paramBaseBusinessActivity)
	{
		super(paramBaseBusinessActivity);
	}
	@Override
	public final int getState(PageData paramState)
	{
		LogUtil.log("hss",ServerConfig.serviceUrl);
		((BaseBusinessActivity)this.activity).getUserSettingUIAction.requestUserSettings(this);
		return super.getState(paramState);
	}
	@Override
	public final View createView(Activity paramActivity, int paramInt)
	{
		// Inflated once; later calls return the same view, so initViews and its listeners run only
		// once.
		if (this.contentView == null) {
			this.contentView = ((BaseBusinessActivity) this.activity).changeTheme
					.inflateLayout(this.activity,"message_manager_settings_page");
			initViews();
		}
		return this.contentView;
	}

	@Override
	public final View createView(Object paramObject, int paramInt) {
		return createView((Activity)paramObject, paramInt);
	}

	@Override
	public final void handleMessage(int paramInt, Bundle paramBundle) {
		switch (paramInt)
		{
		// Shows or hides the progress dialog from the boolean "progress". A new dialog is built
		// only when none is held, and it is dropped on hide, so the next show builds a fresh one.
		case 42:
			if(paramBundle.getBoolean("progress"))
			{
				if(progressDialog==null)
				{
					progressDialog = CustomProgressDialog.show(context);
				}
				progressDialog.show();
			}else
			{
				if(progressDialog!=null)
				{
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
			break;
		// 85, 56 and 57 answer single toggles. The state was already flipped in onClick, so a
		// result of 0 only redraws that switch. On any other result the flipped state is turned
		// back and a toast is shown.
		case 85:
			// Example: alarmState was "1", and the tap set it to "0" and sent "0". Status 0 draws
			// ic_close. Any other status restores the state, and the image still shows the old
			// icon, because onClick never redrew it.
			int alarm_user = paramBundle.getInt("message");
			if(alarm_user==0)
			{
				if(alarmState.equals("0"))
				{
				alarmImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_close",
					"drawable")));
				}else
				{
				alarmImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_open",
							"drawable")));
				}
			}else
			{
				alarmState = CommonUtils.flipSwitchState(alarmState);
				CommonUtils.showToast(activity, "告警短信提醒设置失败！");
			}
			break;
		// Answers the settings request: status 0 redraws all three switches from the values
		// onResult just stored; any other status only shows a toast.
		case 61:
			int content = paramBundle.getInt("key");
			if(content == 0)
			{
				if(userState.equals("0"))
				{
					userImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_close",
					"drawable")));
				}else
				{
					userImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_open",
					"drawable")));
				}
				if(noticeState.equals("0"))
				{
					noticeImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_close",
					"drawable")));
				}else
				{
					noticeImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_open",
					"drawable")));
				}
				if(alarmState.equals("0"))
				{
					alarmImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_close",
					"drawable")));
				}else
				{
					alarmImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_open",
					"drawable")));
				}
			}else
			{
				CommonUtils.showToast(activity, "获取用户设置信息失败");
			}
			break;
		case 56:
			int user = paramBundle.getInt("message");
			if(user==0)
			{
				if(noticeState.equals("0"))
				{
					noticeImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_close",
					"drawable")));
				}else
				{
					noticeImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_open",
					"drawable")));
				}
			}else
			{
				noticeState = CommonUtils.flipSwitchState(noticeState);
				CommonUtils.showToast(activity, "登录短信提醒设置失败！");
			}
			break;
		case 57:
			int alarm = paramBundle.getInt("message");
			if(alarm==0)
			{
			if(userState.equals("0"))
			{
				userImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_close",
					"drawable")));
			}else
			{
				userImage.setImageDrawable(((BaseBusinessActivity) this.activity).changeTheme.getDrawable(((BaseBusinessActivity) this.activity).changeTheme.getResourceId("ic_open",
					"drawable")));
			}
			}else
			{
				userState = CommonUtils.flipSwitchState(userState);
				CommonUtils.showToast(activity, "设备下线短信提醒设置失败！");
			}
			break;
		}
	}

	@Override
	public final int leave(PageData paramState) {
		return super.leave(paramState);
	}

	@Override
	public final void onClick(View paramView) {
		// Each branch checks the role first; a user whose role is not "0" only gets a toast, and
		// nothing is flipped or sent.
		if (paramView == this.noticeImage) {
			if(AppPrefs.getInstance(activity).getRole().equals("0"))
			{
			String value = "1";
			// The value sent equals the new state. A state that is neither "1" nor "0" is left
			// unchanged and "1" is sent.
			if (noticeState.equals("1")) {
				noticeState = "0";
				value = "0";
			} else if (noticeState.equals("0")) {
				noticeState = "1";
				value = "1";
			}
			// Set before the request, so an onFail for it knows which switch to revert.
			pendingCode = 56;
			((BaseBusinessActivity) this.activity).setUserLoginNoticeUIAction
					.request(value,this);
			}else
			{
				CommonUtils.showToast(activity, "您没有权限操作哦");
			}
			return;
		}
		else if (paramView == this.userImage) {
			if(AppPrefs.getInstance(activity).getRole().equals("0"))
			{
				String value = "1";
				if (userState.equals("1")) {
					userState = "0";
					value = "0";
				} else if (userState.equals("0")) {
					userState = "1";
					value = "1";
				}
				pendingCode = 57;
				((BaseBusinessActivity) this.activity).setPuLogoutNoticeUIAction
						.request(value,this);
			}else
			{
				CommonUtils.showToast(activity, "您没有权限操作哦");
			}
			
			return;
		}
		else if (paramView == this.alarmImage) {
			if(AppPrefs.getInstance(activity).getRole().equals("0"))
			{
				String value = "1";
				if (alarmState.equals("1")) {
					alarmState = "0";
					value = "0";
				} else if (alarmState.equals("0")) {
					alarmState = "1";
					value = "1";
				}
				pendingCode = 85;
				((BaseBusinessActivity) this.activity).setAlarmNoticeUIAction.request(value, this);
			}else
			{
				CommonUtils.showToast(activity, "您没有权限操作哦");
			}
			
			return;
		}
		else if(leftText==paramView)
		{
			((BaseBusinessActivity) this.activity).onBackPressed();
		}
		return;
	
	}

	@Override
	public void onFail(int arg0, String arg1) {
		// Every callback except onStart2 calls sendProgressMessage with false; only onStart2
		// passes true.
		CommonUtils.sendProgressMessage(activity, false);
		// A failed toggle is answered like a rejected one, so its state is turned back.
		if (pendingCode != 0) {
			Message localMessage = Message.obtain();
			localMessage.what = pendingCode;
			Bundle localBundle = new Bundle();
			localBundle.putInt("message", -1);
			localMessage.setData(localBundle);
			((BaseBusinessActivity) this.activity).updateUIHandler
					.sendMessage(localMessage);
			// Cleared so that a second failure does not revert the same switch again.
			pendingCode = 0;
		}
		
	}
	@Override
	public void onProgress(Object arg0, int arg1) {
		// Progress callbacks carry nothing this page uses beyond that call.
		CommonUtils.sendProgressMessage(activity, false);
		
	}
	@Override
	public void onResult(Object arg0) {
		CommonUtils.sendProgressMessage(activity, false);
		if(arg0!=null)
		{
			if((arg0 instanceof LoginNoticeResult))
			{
				LoginNoticeResult loginNoticeResult = (LoginNoticeResult)arg0;
				// Clearing pendingCode before posting means a later onFail cannot undo a switch
				// whose result already arrived.
				pendingCode = 0;
				Message localMessage = Message.obtain();
				localMessage.what = 56;
				Bundle localBundle = new Bundle();
				// The server status goes under "message", the key the toggle cases read; 0 keeps
				// the flip.
				localBundle.putInt("message", loginNoticeResult.status);
				localMessage.setData(localBundle);
				((BaseBusinessActivity) this.activity).updateUIHandler
						.sendMessage(localMessage);
			}
			if((arg0 instanceof OffNoticeResult))
			{
				OffNoticeResult offNoticeResult = (OffNoticeResult)arg0;
				pendingCode = 0;
				Message localMessage = Message.obtain();
				localMessage.what = 57;
				Bundle localBundle = new Bundle();
				localBundle.putInt("message", offNoticeResult.status);
				localMessage.setData(localBundle);
				((BaseBusinessActivity) this.activity).updateUIHandler
						.sendMessage(localMessage);
			}
			if((arg0 instanceof AlarmNoticeResult))
			{
				AlarmNoticeResult alarmNoticeResult = (AlarmNoticeResult)arg0;
				pendingCode = 0;
				Message localMessage = Message.obtain();
				localMessage.what = 85;
				Bundle localBundle = new Bundle();
				localBundle.putInt("message", alarmNoticeResult.status);
				localMessage.setData(localBundle);
				((BaseBusinessActivity) this.activity).updateUIHandler
						.sendMessage(localMessage);
			}
			if((arg0 instanceof SettingsResult))
			{
				SettingsResult settingsResult = (SettingsResult)arg0;
				// The values are copied whatever the status is: userState takes the logout flag
				// and noticeState the login flag.
				userState = settingsResult.puLogoutNoticeFlag;
				noticeState = settingsResult.userLoginNoticeFlag;
				alarmState = settingsResult.alarmNoticeFlag;
				Message localMessage = Message.obtain();
				localMessage.what = 61;
				Bundle localBundle = new Bundle();
				// This status goes under "key", unlike the toggle results.
				localBundle.putInt("key", settingsResult.status);
				localMessage.setData(localBundle);
				((BaseBusinessActivity) this.activity).updateUIHandler
						.sendMessage(localMessage);
			}
			if((arg0 instanceof BillingAccountQueryResult))
			{
				BillingAccountQueryResult billingAccountQueryResult = (BillingAccountQueryResult)arg0;
				settingValue = billingAccountQueryResult.billingAccount;
				settingExtra = billingAccountQueryResult.billingAccountSts;
				Message localMessage = Message.obtain();
				localMessage.what = 72;
				Bundle localBundle = new Bundle();
				localBundle.putInt("key", billingAccountQueryResult.status);
				localBundle.putString("message", billingAccountQueryResult.retMsg);
				localMessage.setData(localBundle);
				((BaseBusinessActivity) this.activity).updateUIHandler
						.sendMessage(localMessage);
			}
			
		}
		
	}
	@Override
	public void onStart2() {
		CommonUtils.sendProgressMessage(activity, true);
		
	}
	@Override
	protected final void initViews() {
		super.initViews();
		this.centerText.setText("短信通知");
		this.rightText.setVisibility(View.GONE);
		this.noticeImage = ((ImageView) this.contentView
				.findViewById(((BaseBusinessActivity) this.activity).changeTheme
						.getResourceId("personal_manager_set_notice_right_img",
								"id")));
		this.userImage = ((ImageView) this.contentView
				.findViewById(((BaseBusinessActivity) this.activity).changeTheme
						.getResourceId("personal_manager_set_user_right_img",
								"id")));
		this.alarmImage = ((ImageView) this.contentView
				.findViewById(((BaseBusinessActivity) this.activity).changeTheme
						.getResourceId("personal_manager_set_alarm_right_img",
								"id")));
		// The switch taps and the back text all go to onClick, which tells them apart by object
		// identity.
		this.noticeImage.setOnClickListener(this);
		this.userImage.setOnClickListener(this);
		this.leftText.setOnClickListener(this);
		this.alarmImage.setOnClickListener(this);
	}
}
