/*
 * Starts playback once a stream address arrives. It stores the GetUrlResp, points the current
 * video info at its play URL in mode 2 with yuv2rgb_status 0, calls VideoStart, and sends the
 * returned int as an empty message to the activity's handler. Failures are ignored, so no message
 * follows them.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.TrafficMonitorMediaPlayActivity;

public final class VideoUrlCallback implements TaskCallback {

	final TrafficMonitorMediaPlayActivity activity;

	public VideoUrlCallback(TrafficMonitorMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void onResult(Object response) {
		if (response != null && (response instanceof GetUrlResp)) {
			TrafficMonitorMediaPlayActivity.setVauUrlResult(activity, (GetUrlResp) response);
			TrafficMonitorMediaPlayActivity.getCurrentVideoInfo(activity).filename = TrafficMonitorMediaPlayActivity.getVauUrlResult(activity).videoPlayUrl;
			TrafficMonitorMediaPlayActivity.getCurrentVideoInfo(activity).mode = 2;
			TrafficMonitorMediaPlayActivity.getCurrentVideoInfo(activity).yuv2rgb_status = 0;
			LogUtil.log("dzp", "---- getUrl");

			// The fields are set first because VideoStart receives this same info object; its
			// return value becomes message.what.
			int code = activity.VideoStart(TrafficMonitorMediaPlayActivity.getCurrentVideoInfo(activity));
			TrafficMonitorMediaPlayActivity.getMessageHandler(activity).sendEmptyMessage(code);
			TrafficMonitorMediaPlayActivity.setExitRequested(activity, true);
		}
	}

	@Override
	public void onFail(int errorCode, String errorMsg) {

	}

	@Override
	public void onProgress(Object arg0, int arg1) {

	}

}
