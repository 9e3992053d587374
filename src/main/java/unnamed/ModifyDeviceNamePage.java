/*
 * Lets the user rename one device. onClick checks the typed name and sends a rename request with
 * this page as the callback. onResult and onFail turn the responses into numbered messages for the
 * activity's updateUIHandler, and handleMessage acts on them. deviceInfo must be set before
 * getState or onClick runs, because both read it. On success the page flags the device list for
 * reload, stores the new name on the activity and goes back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * 修改设备名称页面
 */
public final class ModifyDeviceNamePage extends BaseTitlePage implements View.OnClickListener,TaskCallback {
	/** 当前设备信息 */
	VideoInfo deviceInfo;
	/**
	 * 修改设备名称
	 */
	EditText nameEdit;
	/** 保存 */
	TextView saveButton;
	/** 手动弹出软键盘 */
	InputMethodManager inputMethodManager;
	/**
	 * 修改设备名称Controller
	 */
	CredentialCheckAction modifyController;
	MpInfoAction deviceRenamer;
	/**
	 * 更改后设备信息
	 */
	VideoInfo updatedDevice;
	
	public ModifyDeviceNamePage(BaseBusinessActivity context) {
		super(context);
	}

	private void setDeviceInfo(VideoInfo videoDevice) {
		this.deviceInfo = videoDevice;
	}

	@Override
	public final int getState(PageData state) {
		// The field is refilled from the activity's modifyDeviceName each time the page is shown,
		// so an abandoned edit is not kept.
		super.getState(state);
		LogUtil.log("hss", this.deviceInfo.mpId+"mpid===============");
		nameEdit.setText(((BaseBusinessActivity)context).modifyDeviceName);
		return 0;
	}

	@Override
	public View createView(Activity activity, int containerId) {
		// Unlike the monitor page, the views are rebuilt on every call; inputMethodManager is
		// fetched here for handleBack.
		super.createView(activity, containerId);
		inputMethodManager = (InputMethodManager) ((BaseBusinessActivity)context).getSystemService(Context.INPUT_METHOD_SERVICE);
		rootView = ((BaseBusinessActivity)context).changeTheme.inflateLayout(this.context, "modify_device_name_page");
		modifyController = new CredentialCheckAction((BaseBusinessActivity)context);
		deviceRenamer = new MpInfoAction((BaseBusinessActivity)context);
		initViews();
		return rootView;
	}
	
	@Override
	public View createView(Object obj, int containerId) {
		return createView((Activity) obj, containerId);
	}
	
	@Override
	public void onStart2() {
		
	}
	
	@Override
	public void handleMessage(int command, Bundle param) {
		super.handleMessage(command, param);
		switch (command) {
		// Message 26 comes from onResult for any result that is neither a ModifyMpNameResult nor a
		// VideoInfo. Only the string "0" counts as success; any other string is ignored.
		case 26:
			if ("0".equals(param.getString("message"))) {
				AppPrefs.getInstance(context).setNeedRefreshDevice(true);
				// The device id and the new name also go to modifyController with this page as the
				// callback, before the name is saved on the activity and the page is left.
				modifyController.verifyCredentials(deviceInfo.mpId, nameEdit.getText().toString(), this);
				((BaseBusinessActivity)context).modifyDeviceName = nameEdit.getText().toString();
				
				((BaseBusinessActivity)context).onBackPressed();
				CommonUtils.showLongToast(context, "设备名称修改成功");
			}
			break;
		case 27:
			CommonUtils.showLongToast(context, param.getString("message"));
			break;
		case 63:
			// onResult reads ModifyMpNameResult.resultCode statically; 1 only selects which log
			// line is written.
			if (param.getInt("key")==1) {
				LogUtil.log("hss", "修改设备名称成功");
			} else {
				LogUtil.log("hss", "修改设备名称失败");
			}
			break;
		case 64 :
			// updatedDevice is set in onResult before message 64 is posted, so it is present here.
			nameEdit.setText(updatedDevice.mpName);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onFail(int id, String message) {
		// Failures post message 27, which shows the message text as a long toast.
		Message localMessage = Message.obtain();
		localMessage.what = 27;
		Bundle localBundle = new Bundle();
		localBundle.putString("message", message);
		localMessage.setData(localBundle);
		((BaseBusinessActivity)context).updateUIHandler.sendMessage(localMessage);
	}

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			if(obj instanceof ModifyMpNameResult){
				Message localMessage = Message.obtain();
				localMessage.what = 63;
				Bundle params = new Bundle();
				params.putInt("key", ModifyMpNameResult.resultCode);
				localMessage.setData(params);
				((BaseBusinessActivity)context).updateUIHandler.sendMessage(localMessage);
			} else if(obj instanceof VideoInfo){
				updatedDevice = (VideoInfo) obj;
				//返回更新后设备信息
				Message localMessage = Message.obtain();
				localMessage.what = 64;
				((BaseBusinessActivity)context).updateUIHandler.sendMessage(localMessage);
			} else {
				Message localMessage = Message.obtain();
				localMessage.what = 26;
				Bundle params = new Bundle();
				params.putString("message", obj.toString());
				localMessage.setData(params);
				((BaseBusinessActivity)context).updateUIHandler.sendMessage(localMessage);
			}
		}
	}
	
	@Override
	public void onProgress(Object arg0, int arg1) {
		
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		centerText.setText(((BaseBusinessActivity)context).changeTheme.getString(((BaseBusinessActivity)context).changeTheme.getResId("modify_device_name", "string")));
		rightText.setVisibility(View.GONE);
		nameEdit = (EditText) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getResId("modify_device_name", "id"));
		saveButton = (TextView) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getResId("modify_device_save", "id"));
		leftText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}
	
	@Override
	public boolean handleBack() {
		// The keyboard is hidden before the base class handles back, so it does not stay open over
		// the previous page.
		CommonUtils.hideKeyboard(inputMethodManager, nameEdit);
		return super.handleBack();
	}

	@Override
	public void onClick(View view) {
		if (view == leftText) {
			((BaseBusinessActivity)context).onBackPressed();
		} else {
			// Every view other than leftText is treated as the save button.
			String name = nameEdit.getText().toString();
			// An empty name is refused. A name equal to the current mpName leaves the page without
			// a request; for example, saving "Cam1" unchanged sends nothing.
			if (StringUtils.isEmpty(name)) {
				CommonUtils.showToast(context, "设备名称不能为空");
				return;
			}
			if (deviceInfo.mpName.equals(name)) {
				((BaseBusinessActivity)context).onBackPressed();
				return;
			}
			ModifyMpNameParams params = new ModifyMpNameParams();
			params.mpId = deviceInfo.mpId;
			params.mpName = name;
			((BaseBusinessActivity)context).modifyMpNameUIAction.execute(params, this);
		}
	}
}
