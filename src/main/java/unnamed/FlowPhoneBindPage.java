/*
 * Runs the data-usage page: it binds a phone number through an auth code, shows usage for the
 * bound number and lists usage for each device that has a phone number. Background results reach
 * onResult, which packs each result type into a Bundle and posts a numbered message to the
 * activity's UI handler; handleMessage then updates the views on that handler's thread. getState
 * requests the device list and, when preferences hold a number, queries its usage. Usage answers
 * for the bound number fill the top panels, while answers for other numbers are gathered until
 * each qualifying device has one and then handed to DeviceFlowAdapter.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class FlowPhoneBindPage extends BaseTitlePage implements
		View.OnClickListener, TaskCallback {

	private ListView deviceListView;

	private DeviceFlowAdapter deviceFlowAdapter;

	private CustomProgressDialog progressDialog;

	private Drawable nodataBackground;

	/**
	 * Devices from the latest DeviceListResponse; onResult turns a null list into an empty one, so
	 * this is never null.
	 */
	private ArrayList flowItemList = new ArrayList();

	/**
	 * Number whose usage fills the top panels; taken from preferences in getState and from the
	 * edit text on the save and get-code clicks.
	 */
	private String boundPhoneNum = "";

	/**
	 * Devices with a phone number and billingStat "0"; message 4 rebuilds it, and it drives both
	 * the per-device queries and the count of answers to wait for.
	 */
	private ArrayList flowItemsWithNum = new ArrayList();

	/**
	 * Per-device usage copies gathered from answers for numbers other than the bound one; handed
	 * to the adapter once complete.
	 */
	private ArrayList flowItemsShown = new ArrayList();

	private Button bindPhoneBtn;

	EditText phoneNumEdit;

	EditText checkCodeEdit;

	private TextView bindSaveBtn;

	private TextView getCheckNumBtn;

	// 未绑定手机号码时显示
	RelativeLayout noNumLayout;
	// 输入手机号码和鉴权码进行绑定
	RelativeLayout bindNumLayout;
	// 显示已绑定的手机号码
	RelativeLayout showNumLayout;

	private TextView unbindNumTxt;

	private TextView boundNumTxt;

	private ProgressBar flow3gProgress;
	private ProgressBar flow4gProgress;

	private RelativeLayout flow4gLayout;

	private TextView flow3gStatusTxt;
	private TextView flow4gStatusTxt;

	private TextView nodataTxt;

	private RelativeLayout nodataLayout;

	public FlowPhoneBindPage(BaseBusinessActivity baseActivity) {
		super(baseActivity);
	}

	/**
	 * The page is passed as the callback; a FlowUsageInfo result that reaches onResult is posted
	 * as message 112.
	 */
	private void queryFlowByPhone(String phoneNumber) {
		PhoneFlowRequest phoneFlowRequest = new PhoneFlowRequest();
		phoneFlowRequest.phoneNum = phoneNumber;
		((BaseBusinessActivity) context).queryFlowUIAction.execute(phoneFlowRequest,this);
	}

	/**
	 * One query goes out per device, so two devices that share a number send two queries for it.
	 */
	private void queryFlowForItems(ArrayList items) {
		Iterator iterator = items.iterator();
		while (true) {
			if (!(iterator.hasNext()))
				return;
			VideoInfo videoInfo = (VideoInfo) iterator.next();
			queryFlowByPhone(videoInfo.phoneNumber);
		}
	}

	private void checkZJCTMobileNum(String phoneNumber) {
		((BaseBusinessActivity) this.context).isZJCTMobileNumUIAction.execute(phoneNumber,this);
	}

	/**
	 * Hides all three number panels, then shows exactly one: the no-number panel when the stored
	 * number is null or empty, else the bound-number panel after a usage query for that number.
	 */
	@Override
	public final int getState(PageData pageArgument) {
		((BaseBusinessActivity) this.context).getMpPhoneNumListUIAction.load(this);

		this.noNumLayout.setVisibility(8);
		this.bindNumLayout.setVisibility(8);
		this.showNumLayout.setVisibility(8);

		if ((AppPrefs.getInstance(this.context).getFlowPhone() == null) || (AppPrefs.getInstance(this.context).getFlowPhone().equals(""))) {
			this.noNumLayout.setVisibility(0);
		} else {
			this.boundPhoneNum = AppPrefs.getInstance(this.context).getFlowPhone();
			queryFlowByPhone(this.boundPhoneNum);
			this.showNumLayout.setVisibility(0);
			this.phoneNumEdit.setText(AppPrefs.getInstance(this.context).getFlowPhone());
			this.boundNumTxt.setText("您绑定的手机号码：" + AppPrefs.getInstance(this.context).getFlowPhone());

		}
		return super.getState(pageArgument);
	}

	@Override
	public final View createView(Activity act, int type) {
		// A new layout is inflated on every call, and initViews rebinds every view field to it.
		this.contentView = LayoutInflater.from(this.context).inflate(R.layout.flow_phone_num_bind_page, null);
		initViews();

		return this.contentView;
	}

	@Override
	public final View createView(Object target, int type) {
		return createView((Activity) target, type);
	}

	@Override
	public final void onStart2() {
		// Turns the progress indicator on; onResult, onFail and onProgress each turn it off again.
		CommonUtils.sendProgressMessage(this.context, true);
	}

	@Override
	public final void handleMessage(int what, Bundle data) {
		switch (what) {
		default:
			break;
		// Result of the auth code check: a "key" of 0 saves the typed number, queries its usage
		// and switches to the bound-number panel; any other value shows the returned message.
		case 48:
			if (data.getInt("key") == 0) {
				AppPrefs.getInstance(this.context).setFlowPhone(this.phoneNumEdit.getText().toString());
				// boundPhoneNum was set from the same edit text when save was clicked, so it
				// matches the stored number unless the text changed in between.
				queryFlowByPhone(this.boundPhoneNum);

				this.noNumLayout.setVisibility(8);
				this.bindNumLayout.setVisibility(8);
				this.showNumLayout.setVisibility(0);

				this.boundNumTxt.setText("您绑定的手机号码：" + AppPrefs.getInstance(this.context).getFlowPhone());

			} else {
				CommonUtils.showToast(this.context, data.getString("message"));
			}
			break;
		// Here the status int travels under "message" and the text under "key", the reverse of the
		// other cases, matching how onResult packs an AuthCodeResult.
		case 47:
			if (data.getInt("message") == 0) {
				CommonUtils.showToast(this.context, "鉴权码已发送到您手机，请注意查收");
			} else {
				CommonUtils.showToast(this.context, data.getString("key"));
			}
			break;

		// The dialog is created on first show and dropped after dismissal, so the next show builds
		// a new one.
		case 42:
			boolean showProgress = data.getBoolean("progress");

			if (showProgress) {
				if (this.progressDialog == null)
					this.progressDialog = CustomProgressDialog.show(activity);
				this.progressDialog.show();
			} else if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}

			break;

		// Posted after a device list arrives; both working lists start over, which discards any
		// answers gathered for the previous list.
		case 4:
			this.flowItemsWithNum = new ArrayList();
			this.flowItemsShown = new ArrayList();
			for (int i = 0; i < this.flowItemList.size(); i++) {
				VideoInfo videoInfo = (VideoInfo) this.flowItemList.get(i);
				if ((videoInfo.phoneNumber != null)
						&& (StringUtils.isNotEmpty(videoInfo.phoneNumber))) {
					// billingStat must be non-null for any device with a phone number, or this line
					// throws.
					if (videoInfo.billingStat.equals("0")) {
						this.flowItemsWithNum.add(videoInfo);
					}
				}
			}
			// Per-device queries go out only when at least one device qualifies; the list then
			// takes the place of the no-data text.
			if (this.flowItemsWithNum.size() != 0) {
				this.nodataLayout.setVisibility(8);
				this.deviceListView.setVisibility(0);
				queryFlowForItems(this.flowItemsWithNum);
			} else {
				this.nodataLayout.setVisibility(0);
				this.deviceListView.setVisibility(8);
			}

			break;
		// A "key" of 0 means the answer carries usage, and the record itself sits under "date".
		case 112:
			if (data.getInt("key") == 0) {
				FlowUsageInfo flowUsageInfo = (FlowUsageInfo) data.getSerializable("date");
				// Answers for the bound number fill only the top panels and are not added to the
				// device list, even when a device has that number.
				if (flowUsageInfo.phoneNum.equals(this.boundPhoneNum)) {
					this.flow3gStatusTxt.setText("已用" + flowUsageInfo.used3gFlowText + "," + "剩余" + flowUsageInfo.remaining3gFlowText);
					// Example: 512 used of 2048 total sets the bar to 25.
					this.flow3gProgress.setProgress((int) (flowUsageInfo.used3gFlow * 100.0 / flowUsageInfo.total3gFlow));
					if (flowUsageInfo.directionalTotalFlowText == null) {
						this.flow4gLayout.setVisibility(8);
					} else {
						this.flow4gLayout.setVisibility(0);
						this.flow4gStatusTxt.setText("已用" + flowUsageInfo.directionalUsedFlowText + "," + "剩余" + flowUsageInfo.directionalRemainingFlowText);
						this.flow4gProgress.setProgress((int) (flowUsageInfo.directionalUsedFlow * 100.0 / flowUsageInfo.directionalTotalFlow));
					}

				} else {
					// Earlier entries for this answer's number are replaced, so each device
					// appears once.
					for (int k = this.flowItemsShown.size() - 1; k >= 0; k--) {
						if (flowUsageInfo.phoneNum.equals(((FlowUsageInfo) this.flowItemsShown.get(k)).phoneNum))
							this.flowItemsShown.remove(k);
					}
					// A number shared by several devices adds one entry per device, so the shown
					// count can still reach the qualifying count.
					for (int j = 0; j < this.flowItemsWithNum.size(); j++) {
						VideoInfo videoInfo = (VideoInfo) this.flowItemsWithNum.get(j);
						if (!(flowUsageInfo.phoneNum.equals(videoInfo.phoneNumber)))
							continue;
						// Each matching device gets its own copy of the usage, carrying its name.
						FlowUsageInfo deviceFlow = flowUsageInfo.copy();
						deviceFlow.mpName = videoInfo.mpName;
						this.flowItemsShown.add(deviceFlow);
					}

					// The adapter is updated only when every listed device has an answer.
					if (this.flowItemsShown.size() == this.flowItemsWithNum.size()) {
						this.deviceFlowAdapter.setFlowItems(this.flowItemsShown);
						this.deviceFlowAdapter.notifyDataSetChanged();
					}
				}
			} else {
				CommonUtils.showToast(this.context,
						data.getString("message"));
			}
			break;
		// Posted by onResult when the number check answers false.
		case 111:
			CommonUtils.showLongToast(this.context, "请输入正确的浙江电信手机号码");
		}
		// The base handler runs for every code, including the ones handled above.
		super.handleMessage(what, data);
	}

	@Override
	public final void onFail(int errorCode, String errorMessage) {
		// Only the progress indicator is cleared; the failure is not shown to the user.
		CommonUtils.sendProgressMessage(this.context, false);
	}

	@Override
	public final void onResult(Object result) {
		CommonUtils.sendProgressMessage(this.context, false);
		// A null result clears the progress indicator and is otherwise ignored.
		if (result == null) {
			return;
		}
		// Each result type maps to one message code on the activity's UI handler, so views change
		// on that handler's thread rather than the callback's.
		if ((result instanceof DeviceListResponse)) {

			this.flowItemList = (ArrayList) ((DeviceListResponse) result).userMpList;
			if (this.flowItemList == null) {
				this.flowItemList = new ArrayList();
			}
			Message msg = Message.obtain();
			msg.what = 4;
			((BaseBusinessActivity) this.context).updateUIHandler.sendMessage(msg);
		} else if ((result instanceof Boolean)) {
			// A true answer goes straight on to requesting an auth code for the typed number;
			// false posts 111 for the error toast.
			if (((Boolean) result).booleanValue()) {
				((BaseBusinessActivity) this.context).phoneAuthUIAction.execute(this.phoneNumEdit.getText().toString(),2, this);
			} else {
				((BaseBusinessActivity) this.context).updateUIHandler.sendEmptyMessage(111);
			}
		} else if ((result instanceof AuthCodeResult)) {
			AuthCodeResult authCodeResult = (AuthCodeResult) result;

			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putInt("message", authCodeResult.status);
			bundle.putString("key", authCodeResult.message);
			bundle.putString("authCode", authCodeResult.authCode);
			message.setData(bundle);
			message.what = 47;
			((BaseBusinessActivity) this.context).updateUIHandler.sendMessage(message);
		} else if ((result instanceof ResultCode)) {
			ResultCode resultCode = (ResultCode) result;

			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putInt("key", resultCode.rank);
			bundle.putString("message", resultCode.message);
			message.setData(bundle);
			message.what = 48;

			((BaseBusinessActivity) this.context).updateUIHandler.sendMessage(message);
		} else if ((result instanceof FlowUsageInfo)) {

			FlowUsageInfo flowUsageInfo = (FlowUsageInfo) result;

			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			// The whole record travels as a Serializable under "date", beside its status and
			// message.
			bundle.putInt("key", flowUsageInfo.status);
			bundle.putString("message", flowUsageInfo.retMsg);
			bundle.putSerializable("date", flowUsageInfo);
			message.setData(bundle);
			message.what = 112;
			((BaseBusinessActivity) this.context).updateUIHandler.sendMessage(message);
		}
	}

	@Override
	public final void onProgress(Object data, int progress) {
		// Any progress report hides the indicator.
		CommonUtils.sendProgressMessage(this.context, false);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		this.centerText.setText("流量监控");
		this.rightText.setVisibility(View.GONE);

		this.deviceListView = ((ListView) this.contentView.findViewById(R.id.device_flow_listView));
		this.deviceFlowAdapter = new DeviceFlowAdapter(this);
		this.deviceListView.setAdapter(this.deviceFlowAdapter);

		// These four views are found through the theme's lookup of resource ids by name, not
		// through R.id.
		this.phoneNumEdit = ((EditText) this.contentView.findViewById(((BaseBusinessActivity) this.context).changeTheme.getResId("bind_name", "id")));
		this.checkCodeEdit = ((EditText) this.contentView.findViewById(((BaseBusinessActivity) this.context).changeTheme.getResId("bind_check_num","id")));
		this.bindSaveBtn = ((TextView) this.contentView.findViewById(((BaseBusinessActivity) this.context).changeTheme.getResId("bind_device_save", "id")));
		this.getCheckNumBtn = ((TextView) this.contentView.findViewById(((BaseBusinessActivity) this.context).changeTheme.getResId("bind_check_get_num","id")));

		this.bindPhoneBtn = ((Button) this.contentView.findViewById(R.id.flow_phone_txt));
		this.bindPhoneBtn.setOnClickListener(this);

		this.nodataTxt = ((TextView) this.contentView.findViewById(R.id.baidu_push_page_nodata_text));
		this.nodataTxt.setCompoundDrawablePadding(20);

		this.noNumLayout = ((RelativeLayout) this.contentView.findViewById(R.id.flow_phone_no_num));

		this.nodataLayout = ((RelativeLayout) this.contentView.findViewById(R.id.device_flow_nodata));
		// The no-data panel and the second usage block start hidden until message 4 or 112
		// decides.
		this.nodataLayout.setVisibility(8);

		this.bindNumLayout = ((RelativeLayout) this.contentView.findViewById(R.id.flow_phone_bind_num));

		this.showNumLayout = ((RelativeLayout) this.contentView.findViewById(R.id.flow_show_num));

		this.flow4gLayout = ((RelativeLayout) this.contentView.findViewById(R.id.flow_4g_layout));
		this.flow4gLayout.setVisibility(8);

		this.flow3gProgress = ((ProgressBar) this.contentView.findViewById(R.id.flow_3g_processbar));
		this.flow4gProgress = ((ProgressBar) this.contentView.findViewById(R.id.flow_4g_processbar));

		this.flow3gStatusTxt = ((TextView) this.contentView.findViewById(R.id.flow_3g_status));
		// Placeholder text shown until the first usage answer arrives.
		this.flow3gStatusTxt.setText("已用0MB,剩余0MB");

		this.flow4gStatusTxt = ((TextView) this.contentView.findViewById(R.id.flow_4g_status));
		this.flow4gStatusTxt.setText("已用0MB,剩余0MB");

		this.unbindNumTxt = ((TextView) this.contentView.findViewById(R.id.flow_show_num_unbind));
		this.unbindNumTxt.setOnClickListener(this);
		this.boundNumTxt = ((TextView) this.contentView.findViewById(R.id.flow_show_num_phonenum));

		this.leftText.setOnClickListener(this);
		this.bindSaveBtn.setOnClickListener(this);
		this.getCheckNumBtn.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		// Save checks in order: a non-empty number, then 11 characters passing isMobileNumber,
		// then a non-empty auth code; the first failure shows a toast and stops.
		if (view == this.bindSaveBtn) {
			this.boundPhoneNum = this.phoneNumEdit.getText().toString();
			if (StringUtils.isEmpty(this.boundPhoneNum)) {
				CommonUtils.showToast(this.context, ((BaseBusinessActivity) this.context).changeTheme.getResId("reset_pwd_account_is_null", "string"));
				return;
			}

			if ((this.boundPhoneNum.length() != 11) || (!(StringUtils.isMobileNumber(this.boundPhoneNum)))) {
				CommonUtils.showToast(this.context, ((BaseBusinessActivity) this.context).changeTheme.getResId("reset_pwd_account_is_wrong","string"));
				return;
			}

			if (StringUtils.isEmpty(this.checkCodeEdit.getText().toString())) {
				CommonUtils.showToast(this.context, "请输入鉴权码");
				return;
			}

			String authCode = this.checkCodeEdit.getText().toString();

			// The number and the auth code travel in the account and password fields of
			// AccountInfo.
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.account = this.boundPhoneNum;
			accountInfo.password = authCode;

			((BaseBusinessActivity) this.context).checkAuthCodeUIAction.execute(accountInfo,this);
		} else if (view == this.leftText)
			((BaseBusinessActivity) this.context).onBackPressed();
		else if (view == this.bindPhoneBtn) {
			// Only switches from the no-number panel to the binding form; nothing is sent.
			this.noNumLayout.setVisibility(8);
			this.bindNumLayout.setVisibility(0);
		} else if (view == this.getCheckNumBtn) {
			// Getting a code applies the same number checks as saving, then checks the number
			// through isZJCTMobileNumUIAction; the Boolean answer in onResult decides whether a
			// code is requested.
			this.boundPhoneNum = this.phoneNumEdit.getText().toString();
			if (StringUtils.isEmpty(this.boundPhoneNum)) {
				CommonUtils.showToast(this.context, ((BaseBusinessActivity) this.context).changeTheme.getResId("reset_pwd_account_is_null", "string"));
				return;
			}

			if ((this.boundPhoneNum.length() != 11) || (!(StringUtils.isMobileNumber(this.boundPhoneNum)))) {
				CommonUtils.showToast(this.context, ((BaseBusinessActivity) this.context).changeTheme.getResId("reset_pwd_account_is_wrong","string"));
				return;
			}

			String phoneNum = this.boundPhoneNum;
			((BaseBusinessActivity) this.context).isZJCTMobileNumUIAction.execute(phoneNum,this);
		} else if (view == this.unbindNumTxt) {
			// Confirming is handled by UnbindDialogListener, which clears the stored number and
			// opens the binding form.
			ConfirmDialog confirmDialog = new ConfirmDialog(this.context, "您确定要解绑手机号吗？", R.style.no_title_dialog);

			confirmDialog.setButtonListener(new UnbindDialogListener(this, confirmDialog));

			confirmDialog.show();

			// The width is applied after show() as 90% of the screen width: a screenWidth of 1080
			// gives 972.
			WindowManager.LayoutParams layoutParams = confirmDialog.getWindow().getAttributes();
			layoutParams.width = (int) (0.9D * DisplayUtil.screenWidth);
			confirmDialog.getWindow().setAttributes(layoutParams);
		}
	}
}
