/*
 * Confirm handler for the audio switch dialog. For user role "0", confirm flips the shared
 * voiceEnabled flag and the voice preference before the request. It then sends the new audio flag
 * with the device's in-use encode parameter to setImageEncodeParamUIAction, and
 * VoiceSwitchCallback undoes the flip if the request fails. Other roles get a no-permission toast.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.ArrayList;

final class VoiceSwitchConfirmListener implements DialogButtonListener {
	final DeviceDetailVoicePage page;
	final ConfirmDialog dialog;

	VoiceSwitchConfirmListener(final DeviceDetailVoicePage page, final ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		AppState.voiceConfirmed = true;
		String userRole = AppPrefs.getInstance(page.host).getUserRole();
		if (userRole.equals("0")) {
			// If voiceEnabled is neither "1" nor "0", nothing is flipped and "1" is sent.
			String voiceFlag="1";
			if(DeviceDetailVoicePage.voiceEnabled.equals("1")) {
				LogUtil.log("TEST", "关闭");
				AppPrefs.getInstance(page.host).setVoiceOn(false);
				DeviceDetailVoicePage.voiceEnabled = "0";
				voiceFlag = "0";
			} else if(DeviceDetailVoicePage.voiceEnabled.equals("0")) {
				LogUtil.log("TEST", "开启");
				AppPrefs.getInstance(page.host).setVoiceOn(true);
				DeviceDetailVoicePage.voiceEnabled = "1";
				voiceFlag = "1";
			}
			ImageEncodeParam req = new ImageEncodeParam();
			req.audioFlag = voiceFlag;
			req.mpId = page.deviceInfo.mpId;
			ArrayList<QualityItem> paramList = (ArrayList<QualityItem>) page.encodeParamResp.paramList;
			if (paramList != null) {
				// The loop does not stop at a match, so with several in-use items the last one
				// wins; with none, paramId falls back to "1".
				for(QualityItem deviceItem : paramList) {
					if(deviceItem.inUse.equals("1")) {
						req.paramId = deviceItem.paramId;
					}
				}
			}
			if(StringUtils.isEmpty(req.paramId)) {
				req.paramId = "1";
			}
			((BaseBusinessActivity) page.host).setImageEncodeParamUIAction.execute(req, new VoiceSwitchCallback(this));
			
		} else {
			CommonUtils.showToast(page.host, "您没有权限操作哦");
		}
	}

	@Override
	public void onCancel(View view) {
		dialog.cancel();
	}
}
