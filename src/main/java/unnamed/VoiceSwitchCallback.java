package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Receives the set-encode result, stores it on the page and posts 95 so the icon updates. Every
 * callback, onStart2 included, hides the progress indicator. A failure or a refusal (status 1)
 * flips the voice flag and the stored preference back, as the device did not change.
 */
final class VoiceSwitchCallback implements TaskCallback {
	final VoiceSwitchConfirmListener outerListener;

	VoiceSwitchCallback(final VoiceSwitchConfirmListener outerListener) {
		this.outerListener = outerListener;
	}

	@Override
	public void onFail(int errorCode, String errorMesg) {
		CommonUtils.sendProgressMessage(outerListener.page.host, false);
		revertVoiceFlag();
	}

	private void revertVoiceFlag() {
		if (DeviceDetailVoicePage.voiceEnabled.equals("1") || DeviceDetailVoicePage.voiceEnabled.equals("0")) {
			boolean wasOn = DeviceDetailVoicePage.voiceEnabled.equals("0");
			AppPrefs.getInstance(outerListener.page.host).setVoiceOn(wasOn);
			DeviceDetailVoicePage.voiceEnabled = wasOn ? "1" : "0";
		}
	}

	@Override
	public void onProgress(Object progressData, int progress) {
		CommonUtils.sendProgressMessage(outerListener.page.host, false);	
	}

	@Override
	public void onResult(Object resultData) {
		CommonUtils.sendProgressMessage(outerListener.page.host, false);
		if(resultData!=null && (resultData instanceof PlayerState)) {
			LogUtil.log("test", "设置返回");
			outerListener.page.audioInfoResp = (PlayerState) resultData;
			if (((PlayerState) resultData).status == 1) {
				revertVoiceFlag();
			}
			((BaseBusinessActivity) outerListener.page.host).updateUIHandler.sendEmptyMessage(95);	
		}
	}

	@Override
	public void onStart2() {
		CommonUtils.sendProgressMessage(outerListener.page.host, false);	
	}
}
