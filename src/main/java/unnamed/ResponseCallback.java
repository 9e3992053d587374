/*
 * Dispatches each reply by its runtime type through separate instanceof checks, while start,
 * progress and failure events do nothing. A stream URL is copied into the activity's video info
 * and playback is started. Recordings update the selected time, the segments and a toast or
 * message. Encode parameters and player state each close any open progress dialog, store the reply
 * and post their message.
 */
package unnamed;

import java.util.ArrayList;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;

/**
 * The cloud player's answer to its requests: the stream URL (GetVauUrl, from the reconnect button)
 * starts the stream; the cloud recordings (QureyMpRecord) fill the timeline (12020133); the encode
 * parameters go to 94 and the result of setting them to 95.
 */
public final class ResponseCallback implements TaskCallback {
	final CloudMediaPlayActivity activity;

	public ResponseCallback(CloudMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart2() {
	}

	@Override
	public final void onResult(Object resp) {
		if (resp == null) {
			return;
		}
		if (resp instanceof GetUrlResp) {
			CloudMediaPlayActivity.setUrlInfo(activity, (GetUrlResp) resp);
			CloudMediaPlayActivity.getVideoInfo(activity).filename = CloudMediaPlayActivity.getUrlInfo(activity).videoPlayUrl;
			// filename_length mirrors the URL just stored, so a 40-character URL gives 40.
			CloudMediaPlayActivity.getVideoInfo(activity).filename_length = CloudMediaPlayActivity.getVideoInfo(activity).filename.length();
			CloudMediaPlayActivity.getVideoInfo(activity).streamingType = 0;
			CloudMediaPlayActivity.getVideoInfo(activity).mode = 2;
			CloudMediaPlayActivity.getVideoInfo(activity).yuv2rgb_status = 0;
			// VideoStart's return value becomes the message sent to the player handler after
			// PlayerInit.
			int cmd = activity.VideoStart(CloudMediaPlayActivity.getVideoInfo(activity));
			activity.PlayerInit();
			CloudMediaPlayActivity.getPlayerHandler(activity).sendEmptyMessage(cmd);
		}
		if (resp instanceof QueryMpRecordResult) {
			QueryMpRecordResult result = (QueryMpRecordResult) resp;
			// The recordings' URL: 90807002 adds the start and end times to it.
			CloudMediaPlayActivity.setSelectedTime(activity, result.recordUrl);
			// A null or empty list keeps the earlier segments rather than clearing them.
			if (result.recordList != null && result.recordList.size() > 0) {
				CloudMediaPlayActivity.setTimeSegments(activity, new ArrayList(result.recordList));
			}
			// Status 1 toasts the server message instead of posting 12020133.
			if (result.status == 1) {
				CommonUtils.showToast(activity, result.message);
			} else {
				activity.mHandler.sendEmptyMessage(12020133);
			}
		}
		if (resp instanceof ImageEncodeParamResp) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				// Nulling the field stops a later branch or reply from dismissing the same dialog
				// again.
				activity.progressDialog = null;
			}
			CloudMediaPlayActivity.setVideoParams(activity, (ImageEncodeParamResp) resp);
			activity.mHandler.sendEmptyMessage(94);
		}
		if (resp instanceof PlayerState) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			CloudMediaPlayActivity.setPlayerState(activity, (PlayerState) resp);
			activity.mHandler.sendEmptyMessage(95);
		}
	}

	@Override
	public final void onProgress(Object obj, int progress) {
	}

	@Override
	public final void onFail(int errCode, String msg) {
	}
}
