/*
 * Device detail page showing the name, serial number and an audio on/off toggle, plus a cloud
 * storage expiry row when the device has one. getState requests the image encode parameters with
 * this page as callback. onResult stores each result type in a field and posts 64, 94 or 95 to the
 * host handler, and handleMessage updates the views from that field. The audio and cloud rows open
 * confirm dialogs whose listeners send the change and report back through the static voiceEnabled
 * flag and message 95 or 999997. Back and the left title button both open
 * MonitorMediaPlayBackActivity with the device, which may have changed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;

public final class DeviceDetailVoicePage extends BaseTitlePage implements View.OnClickListener, TaskCallback {

	/**
	 * Current audio state as "1" or "0", shared by all instances and by the voice switch listener
	 * and callback. It is set from the device on message 94 and flipped before a switch request.
	 */
	public static String voiceEnabled = "1";
	CustomProgressDialog progressDialog;
	/**
	 * Set true in createView, so the first back press reopens playback; handleBack then clears it,
	 * and later presses use the default back handling.
	 */
	boolean fromPlayback = false;
	/**
	 * True after a successful cloud close; passed to the playback activity as the "cloudChanged"
	 * extra.
	 */
	boolean cloudChanged = false;
	RelativeLayout nameLayout, cloudLayout;
	TextView nameText, serialText, cloudExpiryText;
	ImageView voiceToggleIcon;
	VideoInfo deviceInfo;
	VideoInfo deviceDetail;
	ImageEncodeParamResp encodeParamResp;
	PlayerState audioInfoResp;
	MpInfoAction previewHelper;
	
	public DeviceDetailVoicePage(BaseBusinessActivity abstractActivity) {
		super(abstractActivity);
	}
	
	@Override
	public View createView(Activity abstractActivity, int fromPage) {
		super.createView(abstractActivity, fromPage);
		rootView = ((BaseBusinessActivity) host).changeTheme.inflateLayout(host,
				"device_detail_watch");
		this.fromPlayback = true;
		previewHelper = new MpInfoAction((BaseBusinessActivity) host);
		// setDeviceInfo must run before createView, because initViews reads
		// deviceInfo.playbackFlag.
		initViews();
		return rootView;
	}

	@Override
	public View createView(Object abstractActivity, int fromPage) {
		return createView((Activity)abstractActivity, fromPage);
	}

	@Override
	public int getState(PageData pageArg) {
		super.getState(pageArg);
		LogUtil.log("test", "enter进入");
		// Requests stream type "0"; the response arrives in onResult as an ImageEncodeParamResp.
		ImageEncodeRequest req = new ImageEncodeRequest();
		req.mpId = deviceInfo.mpId;
		req.streamType = "0";
		((BaseBusinessActivity) host).getImageEncodeParamUIAction.execute(req, this);
		// The name shown is the one the menu page stored in modifyDeviceName, not
		// deviceInfo.mpName.
		nameText.setText(((BaseBusinessActivity) host).modifyDeviceName);
		serialText.setText(deviceInfo.puSn);
		return 0;
	}

	@Override
	public void onStart2() {
		CommonUtils.sendProgressMessage(host, true);
	}

	@Override
	public void onResult(Object resultData) {

		// Results are told apart by runtime type. Each is stored in a field before its message is
		// posted, because handleMessage reads that field when the message is handled.
		CommonUtils.sendProgressMessage(host, false);
		if (resultData != null) {
			if(resultData instanceof VideoInfo) {
				deviceDetail = (VideoInfo) resultData;
				Message message = Message.obtain();
				message.what = 64;
				((BaseBusinessActivity) host).updateUIHandler.sendMessage(message);
			}
			if(resultData instanceof ImageEncodeParamResp) {
				encodeParamResp = (ImageEncodeParamResp) resultData;
				LogUtil.log("hss", "getImageEncodeParamResp.audioFlag:"+encodeParamResp.audioFlag+"============getImageEncodeParamResp.imageEncodeParamList.size()" + (encodeParamResp.paramList == null ? "null" : String.valueOf(encodeParamResp.paramList.size())));
				((BaseBusinessActivity) host).updateUIHandler.sendEmptyMessage(94);
			}
			if(resultData instanceof PlayerState)
			{
				audioInfoResp = (PlayerState)resultData;
				((BaseBusinessActivity) host).updateUIHandler.sendEmptyMessage(95);
			}
		}
		
	}

	@Override
	public void onFail(int errorCode, String errorMesg) {
		// Failure only hides the progress indicator; the views keep their previous values.
		CommonUtils.sendProgressMessage(host, false);
	}

	@Override
	public void onProgress(Object progressData, int progress) {
		CommonUtils.sendProgressMessage(host, false);
	}

	@Override
	protected void initViews() {
		super.initViews();
		centerText.setText(((BaseBusinessActivity) host).changeTheme.getString(((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail", "string")));
		rightText.setVisibility(View.GONE);
		voiceToggleIcon = (ImageView)rootView.findViewById(R.id.device_voice_open_close);
		nameText = (TextView)rootView.findViewById(((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail_watch_name", "id"));
		serialText = (TextView)rootView.findViewById(((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail_watch_serial_no", "id"));
		nameLayout = (RelativeLayout)rootView.findViewById(((BaseBusinessActivity) host).changeTheme.getResourceId("name_rl", "id"));
		cloudLayout = (RelativeLayout)rootView.findViewById(((BaseBusinessActivity) host).changeTheme.getResourceId("cloud_expiry_date_layout", "id"));
		cloudExpiryText = (TextView)rootView.findViewById(((BaseBusinessActivity) host).changeTheme.getResourceId("cloud_expiry_date_txt", "id"));
		cloudLayout.setOnClickListener(this);
		// cloud storage row is only shown for cloud status 2 or 3
		if (deviceInfo.playbackFlag == 2 || deviceInfo.playbackFlag == 3) {
			cloudLayout.setVisibility(View.VISIBLE);
			// A missing expiry date shows an unknown label instead of the date.
			if (StringUtils.isEmpty(deviceInfo.crValidityDate)) {
				cloudExpiryText.setText("未知 ");
			} else {
				cloudExpiryText.setText("有效期至" + deviceInfo.crValidityDate + " ");
			}
			cloudLayout.setClickable(true);
		} else {
			// Without cloud storage the row is hidden and unclickable, so onClick cannot open the
			// close dialog.
			cloudLayout.setVisibility(View.GONE);
			cloudLayout.setClickable(false);
		}
		leftText.setOnClickListener(this);
		nameText.setOnClickListener(this);
		voiceToggleIcon.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
	}
	
	public void setDeviceInfo(VideoInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Override
	public boolean handleBack() {
		boolean result;
		// Same launch as the left title button in onClick, but only on the first back; the host
		// activity is handed to MonitorMediaPlayBackActivity statically before it starts.
		if (fromPlayback) {
			AppState.backToPlayback = true;
			fromPlayback = false;
			Intent monitorMediaPlayIntent = new Intent();
			monitorMediaPlayIntent.setClass(host, MonitorMediaPlayBackActivity.class);
			MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity) host);
			monitorMediaPlayIntent.putExtra("monitor_media_play", deviceInfo);
			monitorMediaPlayIntent.putExtra("needBack", true);
			monitorMediaPlayIntent.putExtra("isComeBack", true);
			monitorMediaPlayIntent.putExtra("cloudChanged", cloudChanged);
			((BaseBusinessActivity) host).startActivity(monitorMediaPlayIntent);
			result = true;
		} else {
			result = super.handleBack();
		}
		return result;
	}

	@Override
	public void handleMessage(int inMsg, Bundle inData) {
		super.handleMessage(inMsg, inData);
		switch(inMsg) {
		case 42: // show or hide the progress dialog
			// The progress dialog is created on demand and dropped when hidden, so the next show
			// gets a fresh instance.
			Boolean tag = inData.getBoolean("progress");
			if (tag) { 
				if(progressDialog==null) {
					progressDialog = CustomProgressDialog.getInstance(progressMessage);
				}
				progressDialog.show();
			} else {
				if(progressDialog!=null) {
					progressDialog.dismiss();
					progressDialog = null;
				} 
			}
			break;
		case 64: // device detail loaded
			nameText.setText(deviceDetail.mpName);
			break;
		case 94: // image encode parameters loaded
			// Status 0 takes the device's audio flag as the current state: "0" means off and any
			// other value means on, in both the preference and the icon.
			if(encodeParamResp.status == 0) {
				voiceEnabled = encodeParamResp.audioFlag;
				if(encodeParamResp.audioFlag.equals("0")) {
					AppPrefs.getInstance(host).setVoiceOn(false);
					voiceToggleIcon.setBackgroundResource(R.drawable.ic_close);
				} else {
					AppPrefs.getInstance(host).setVoiceOn(true);
					voiceToggleIcon.setBackgroundResource(R.drawable.ic_open);
				}
			} else {
				CommonUtils.showToast(host, encodeParamResp.retMsg);
			}
			break;
			
		case 95: // audio switch result
			// Status 1 is a failed switch, for which VoiceSwitchCallback has already restored
			// voiceEnabled; otherwise the icon follows voiceEnabled.
			if(audioInfoResp.status == 1)
			{
				LogUtil.log("test", "失败");
				CommonUtils.showToast(host, audioInfoResp.retMsg);
			}
			else
			{
				if(voiceEnabled.equals("0"))
				{
					LogUtil.log("test", "关闭图标");
					voiceToggleIcon.setImageDrawable(((BaseBusinessActivity) host).changeTheme.getDrawable(((BaseBusinessActivity) host).changeTheme.getResourceId("ic_close", "drawable")));
				}
				else
				{
					LogUtil.log("test", "开启图标");
					voiceToggleIcon.setImageDrawable(((BaseBusinessActivity) host).changeTheme.getDrawable(((BaseBusinessActivity) host).changeTheme.getResourceId("ic_open", "drawable")));
				}
			}
			break;
		case 999997: // cloud storage close result
			int implyflag = inData.getInt("status");
			String retMsg = inData.getString("retMsg");
			// Success removes cloud storage from playbackFlag: 2 becomes 0 and 3 becomes 1, so the
			// 2-or-3 check in initViews no longer shows the row. Status 1 only keeps cloudChanged
			// false, and any other status does nothing.
			if (implyflag == 0) {
				CommonUtils.showToast(host, retMsg);
				if (deviceInfo.playbackFlag == 2) {
					deviceInfo.playbackFlag = 0;
				} else if (deviceInfo.playbackFlag == 3) {
					deviceInfo.playbackFlag = 1;
				}
				cloudChanged = true;
				AppPrefs.getInstance(host).setNeedRefresh(true);
				cloudLayout.setVisibility(View.GONE);
			} else if (implyflag == 1) {
				cloudChanged = false;
				CommonUtils.showToast(host, retMsg);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		if (view == leftText) {
			// Unlike handleBack, this launches playback regardless of fromPlayback, and clears it
			// so a later back press uses the default handling.
			AppState.backToPlayback = true;
			fromPlayback = false;
			Intent monitorMediaPlayIntent = new Intent();
			monitorMediaPlayIntent.setClass(host, MonitorMediaPlayBackActivity.class);
			MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity) host);
			monitorMediaPlayIntent.putExtra("monitor_media_play", deviceInfo);
			monitorMediaPlayIntent.putExtra("needBack", true);
			monitorMediaPlayIntent.putExtra("isComeBack", true);
			monitorMediaPlayIntent.putExtra("cloudChanged", cloudChanged);
			((BaseBusinessActivity) host).startActivity(monitorMediaPlayIntent);
		} else if (view == nameLayout || view == nameText) {
			String userRole = AppPrefs.getInstance(host).getUserRole();
			// Renaming is limited to user role "0".
			if (userRole.equals("0")) {
				ModifyDeviceNamePage deviceDelPage = new ModifyDeviceNamePage((BaseBusinessActivity) host);
				deviceDelPage.deviceInfo = deviceInfo;
				((BaseBusinessActivity) host).changePage(deviceDelPage, 0);
			} else {
				CommonUtils.showToast(host, "您没有权限操作哦");
			}
		} else if (view == voiceToggleIcon) {
			
			// The toggle needs the encode parameters from getState, including a parameter list,
			// and an online device; otherwise it shows a failure toast.
			if(encodeParamResp!=null && encodeParamResp.paramList!=null) {
				if(deviceInfo.onlineFlag) {
					LogUtil.log("hss", "进入");
					ConfirmDialog confirmDialog = new ConfirmDialog(host, "开启音频可能会使某些设备掉线重启，确定要开启吗？",R.style.no_title_dialog);
					confirmDialog.setListener(new VoiceSwitchConfirmListener(this, confirmDialog));
					confirmDialog.show();
					WindowManager.LayoutParams params = confirmDialog.getWindow()
							.getAttributes();
					// Width is 90% of the shorter screen side, so orientation does not change it:
					// 1080 x 1920 gives 972 px.
					int deviceWidth = Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
					params.width = (int) (deviceWidth * 0.9);
					confirmDialog.getWindow().setAttributes(params);
				} else {
					CommonUtils.showToast(host, "获取音频信息失败，不能操作");
				}
			} else {
				CommonUtils.showToast(host, "获取音频信息失败，不能操作");
			}
		} else if (view == cloudLayout) {
			// Confirming goes to CloudCloseConfirmListener, whose callback posts 999997 back to
			// this page.
			ConfirmDialog confirmDialog = new ConfirmDialog(host, "关闭后所有存储将会被清空，是否关闭云存储？",R.style.no_title_dialog);
			confirmDialog.setListener(new CloudCloseConfirmListener(this, confirmDialog));
			confirmDialog.show();
			WindowManager.LayoutParams params = confirmDialog.getWindow()
					.getAttributes();
			int deviceWidth = Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
			params.width = (int) (deviceWidth * 0.9);
			confirmDialog.getWindow().setAttributes(params);
		}
	}
}
