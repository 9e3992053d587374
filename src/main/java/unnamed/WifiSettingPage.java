/*
 * First step of device Wi-Fi setup. It shows power-on instructions chosen by tipType and, once the
 * phone is on Wi-Fi, opens the smart-connect page for type 1 or the config page for type 2,
 * passing on the source flag, media and group id. setMonitorInfo has to come before the first
 * createView, because initViews reads tipType only once. handleBack and the exit dialog return to
 * monitor playback only while fromMonitor and pendingReturn are both set. pendingReturn is set on
 * the first view creation and cleared by each such return. The dialog listeners read and write
 * these fields directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;

public final class WifiSettingPage extends BaseTitlePage implements View.OnClickListener, TaskCallback {
	/**
	 * True when setup was entered from monitor playback; back handling and both dialogs use it to
	 * choose between reopening playback and going back.
	 */
	boolean fromMonitor;
	/**
	 * Media handed back to the playback activity and passed on to whichever setup page comes next.
	 */
	VideoInfo monitorMedia;
	TextView nextButton;
	TextView noFlickerLink;
	boolean pendingReturn;
	TextView tipText;
	/**
	 * Only 1 or 2 set the tip text and choose the next page; with any other value the tip stays as
	 * laid out and the next button does nothing.
	 */
	int tipType;
	/**
	 * Starts empty; setMonitorInfo replaces it only with a non-empty id, so an empty argument
	 * keeps the previous value.
	 */
	String groupId;

	public WifiSettingPage(BaseBusinessActivity activity) {
		super(activity);
		this.pendingReturn = false;
		this.groupId = "";
		return;
	}

	/**
	 * Reopens playback with the stored media after marking the redirect in AppState and clearing
	 * pendingReturn. These are the same steps getState, handleBack and the dialog listeners
	 * perform inline.
	 */
	private void returnToMonitor() {
		AppState.monitorRedirect = true;
		this.pendingReturn = false;
		Intent intent = new Intent();
		intent.setClass(this.context, MonitorMediaPlayBackActivity.class);
		MonitorMediaPlayBackActivity.setbActivity(((BaseBusinessActivity)this.context));
		intent.putExtra("monitor_media_play", this.monitorMedia);
		intent.putExtra("needBack", true);
		intent.putExtra("isComeBack", true);
		((BaseBusinessActivity)this.context).startActivity(intent);
		return;
	}

	@Override
	public final int getState(PageData args) {
		Intent intent;
		// The shared flag is cleared before the launch so the next getState does not start
		// playback again; this path does not check fromMonitor.
		if(AppState.pendingMonitorEntry) {
			AppState.pendingMonitorEntry = false;
			AppState.monitorRedirect = true;
			this.pendingReturn = false;
			intent = new Intent();
			intent.setClass(this.context, MonitorMediaPlayBackActivity.class);
			MonitorMediaPlayBackActivity.setbActivity(((BaseBusinessActivity)this.context));
			intent.putExtra("monitor_media_play", this.monitorMedia);
			intent.putExtra("needBack", true);
			intent.putExtra("isComeBack", true);
			((BaseBusinessActivity)this.context).startActivity(intent);
		}

		// Consumed once; clearing fromMonitor makes later back presses and both dialogs go back
		// instead of reopening playback.
		if(AppState.pendingWifiReset) {
			AppState.pendingWifiReset = false;
			this.fromMonitor = false;
		}

		return super.getState(args);
	}

	@Override
	public final View createView(Activity activity, int index) {
		// The base class runs on every call, but the layout is inflated and pendingReturn set only
		// the first time, so a reused view keeps the flag as the page last left it.
		super.createView(activity, index);
		if(this.rootView == null) {
			this.pendingReturn = true;
			this.rootView = ((BaseBusinessActivity)this.context).changeTheme.inflateLayout(this.context, "wifi_setting_page_1");
			this.initViews();
		}

		return this.rootView;
	}

	@Override
	public final View createView(Object activity, int index) {
		return this.createView(((Activity)activity), index);
	}

	@Override
	public final void onStart2() {
	}

	@Override
	public final void onFail(int code, String errorMessage) {
	}

	public final void setMonitorInfo(VideoInfo monitorMedia, int tipType, String groupId, boolean fromMonitor) {
		this.fromMonitor = fromMonitor;
		this.monitorMedia = monitorMedia;
		this.tipType = tipType;
		if(!StringUtils.isEmpty(groupId)) {
			this.groupId = groupId;
		}

		return;
	}

	@Override
	public final void onResult(Object result) {
	}

	@Override
	public final void onProgress(Object data, int progress) {
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// 8 is View.GONE and 0 is View.VISIBLE, so the cancel button that opens the exit dialog is
		// the only title-bar button shown.
		this.leftText.setVisibility(8);
		this.rightText.setBackgroundResource(R.drawable.titlebar_btn_cancle);
		this.rightText.setVisibility(0);
		this.rightText.setOnClickListener(this);
		this.centerText.setText("\u8FDE\u63A5\u7535\u6E90");
		this.noFlickerLink = (TextView)this.rootView.findViewById(R.id.no_flicker);
		// Underlined link text
		this.noFlickerLink.getPaint().setFlags(8);
		this.noFlickerLink.getPaint().setAntiAlias(true);
		this.noFlickerLink.setOnClickListener(this);
		this.nextButton = (TextView)this.rootView.findViewById(R.id.wifi_one_next);
		this.nextButton.setOnClickListener(this);
		this.tipText = (TextView)this.rootView.findViewById(R.id.wifisetting_tip);
		if(this.tipType == 1) {
			this.tipText.setText("\u8BBE\u5907\u6307\u793A\u4E3A\u7EA2\u706F\u95EA\u70C1\u72B6\u6001");
		}
		else if(this.tipType == 2) {
			this.tipText.setText("\u8BBE\u5907\u6307\u793A\u4E3A\u7EA2\u84DD\u95EA\u70C1\u72B6\u6001");
		}

		return;
	}

	@Override
	public final boolean handleBack() {
		boolean handled;
		// Returns true after launching playback without calling the base class; otherwise the base
		// class decides.
		if(this.pendingReturn && this.fromMonitor) {
			AppState.monitorRedirect = true;
			this.pendingReturn = false;
			Intent intent = new Intent();
			intent.setClass(this.context, MonitorMediaPlayBackActivity.class);
			MonitorMediaPlayBackActivity.setbActivity(((BaseBusinessActivity)this.context));
			intent.putExtra("monitor_media_play", this.monitorMedia);
			intent.putExtra("needBack", true);
			intent.putExtra("isComeBack", true);
			((BaseBusinessActivity)this.context).startActivity(intent);
			handled = true;
		}
		else {
			handled = super.handleBack();
		}

		return handled;
	}

	@Override
	public final void onClick(View view) {
		if(view == this.nextButton) {
			// Setup advances only when the network type string equals "is_wifi"; any other type
			// shows the dialog below instead.
			if(CommonUtils.getNetworkType(this.context).equals("is_wifi")) {
				if(this.tipType == 1) {
					WifiSmartConnectPage nextPage = new WifiSmartConnectPage(((BaseBusinessActivity)this.context));
					nextPage.fromMonitor = this.fromMonitor;
					nextPage.params = this.monitorMedia;
					nextPage.groupId = this.groupId;
					((BaseBusinessActivity)this.context).changePage(nextPage, 0);
				}
				else if(this.tipType == 2) {
					WifiConfigPage configPage = new WifiConfigPage(((BaseBusinessActivity)this.context));
					configPage.fromMonitor = this.fromMonitor;
					configPage.deviceInfo = this.monitorMedia;
					configPage.groupId = this.groupId;
					((BaseBusinessActivity)this.context).changePage(configPage, 0);
				}
			}
			else {
				ConfirmDialog wifiDialog = new ConfirmDialog(this.context, "\u8BF7\u5C06\u624B\u673A\u8FDE\u63A5WIFI\uFF0C\u70B9\u51FB\u786E\u5B9A\u8FD4\u56DE\u5230\u4E0A\u4E00\u6B65", R.style.no_title_dialog, false);
				// With PowerOnDialogListener, confirming leaves this page, either back to playback
				// or back a step.
				wifiDialog.setButtonListener(new PowerOnDialogListener(this, wifiDialog));
				wifiDialog.show();
				WindowManager.LayoutParams attributes = wifiDialog.getWindow().getAttributes();
				// The width is 7/9 of the screen, multiplied before the integer division; for
				// example, 1080 pixels gives 1080*7/9 = 840.
				attributes.width = (DisplayUtil.screenWidth * 7) / 9;
				wifiDialog.getWindow().setAttributes(attributes);
				// Neither the back key nor a touch outside closes it, so only its button does.
				wifiDialog.setCancelable(false);
				wifiDialog.setCanceledOnTouchOutside(false);
				wifiDialog.setPositiveText("\u786E\u5B9A");
				wifiDialog.setPositiveTextColor(((BaseBusinessActivity)this.context).getResources().getColor(R.color.title_black_color));
				wifiDialog.setPositiveBackground(((BaseBusinessActivity)this.context).getResources().getDrawable(R.drawable.btn_blue));
			}
		}

		// The reset hint depends on tipType, and CancelDialogListener only closes the dialog, so
		// the user stays on this page.
		if(view == this.noFlickerLink) {
			String hint = "";
			if(this.tipType == 1) {
				hint = "\u8BF7\u4F7F\u7528\u91CD\u7F6E\u9488\u63D2\u5165\u91CD\u7F6E\u5B54\u957F\u630910\u79D2\u76F4\u81F3\u6307\u793A\u706F\u53D8\u6210\u7EA2\u706F\u95EA\u70C1";
			}
			else if(this.tipType == 2) {
				hint = "\u8BF7\u65AD\u5F00\u7535\u6E90\u540E\u957F\u6309reset\u952E\u540C\u65F6\u91CD\u542F\u8BBE\u5907\uFF0C\u8BBE\u5907\u6307\u793A\u4E3A\u7EA2\u84DD\u95EA\u70C1\u72B6\u6001";
			}

			ConfirmDialog hintDialog = new ConfirmDialog(this.context, hint, R.style.no_title_dialog, true);
			hintDialog.setButtonListener(new CancelDialogListener(this, hintDialog));
			hintDialog.show();
			WindowManager.LayoutParams attributes = hintDialog.getWindow().getAttributes();
			attributes.width = (DisplayUtil.screenWidth * 7) / 9;
			hintDialog.getWindow().setAttributes(attributes);
			hintDialog.setMessageStyle(((BaseBusinessActivity)this.context).getResources().getColor(R.color.dialog_txt), 16f);
			hintDialog.setCancelable(false);
			hintDialog.setCanceledOnTouchOutside(false);
			hintDialog.setPositiveText("\u786E\u5B9A");
			hintDialog.setPositiveTextColor(((BaseBusinessActivity)this.context).getResources().getColor(R.color.title_black_color));
			hintDialog.setPositiveBackground(((BaseBusinessActivity)this.context).getResources().getDrawable(R.drawable.btn_blue));
		}

		if(view == this.rightText) {
			// ExitDialogListener decides what confirming does: it either reopens playback or goes
			// back.
			ConfirmDialog exitDialog = new ConfirmDialog(this.context, "\u786E\u5B9A\u9000\u51FA\u8BBE\u5907\u914D\u7F6E\uFF1F", R.style.no_title_dialog);
			exitDialog.setButtonListener(new ExitDialogListener(this, exitDialog));
			exitDialog.show();
			WindowManager.LayoutParams attributes = exitDialog.getWindow().getAttributes();
			attributes.width = (DisplayUtil.screenWidth * 7) / 9;
			exitDialog.getWindow().setAttributes(attributes);
			exitDialog.setCancelable(false);
			exitDialog.setCanceledOnTouchOutside(false);
			exitDialog.setPositiveText("\u786E\u5B9A");
			exitDialog.setPositiveTextColor(((BaseBusinessActivity)this.context).getResources().getColor(R.color.title_black_color));
			exitDialog.setPositiveBackground(((BaseBusinessActivity)this.context).getResources().getDrawable(R.drawable.btn_blue));
		}

		return;
	}
}
