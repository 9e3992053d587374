/*
 * Receives the device list for a map position. On a DeviceListResponse it replaces the activity's
 * camera list and sends message 82 carrying the position and mpid given at construction, so the
 * handler redraws markers around that spot. Failures are only logged.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.ixvelor.android.surfingeyes.TrafficMonitorMediaPlayActivity;

import java.util.ArrayList;

public final class VideoListCallback implements TaskCallback {

	final TrafficMonitorMediaPlayActivity activity;
	final LatLng position;
	final String mpid;

	public VideoListCallback(TrafficMonitorMediaPlayActivity activity,
			LatLng position, String mpid) {
		this.activity = activity;
		this.position = position;
		this.mpid = mpid;
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void onResult(Object response) {
		// Any other response type, or a null activity list, leaves everything unchanged and sends
		// nothing.
		if (response != null && (response instanceof DeviceListResponse)) {
			DeviceListResponse rsp = (DeviceListResponse) response;
			if (activity.mVideoInfoList != null) {
				activity.mVideoInfoList.clear();
				// The cast shares the response's list object with AppState rather than copying it.
				AppState.videoList = (ArrayList) rsp.userMpList;
				activity.mVideoInfoList.addAll(rsp.userMpList);
				LogUtil.log("zzh",
						"get list's size======== " + activity.mVideoInfoList.size());
				// 刷新界面
				// 如果有，则刷新地图上的视频摄像头列表

				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putDouble("lat", position.latitude);
				bundle.putDouble("lon", position.longitude);
				bundle.putString("mpid", mpid);

				msg.setData(bundle);

				msg.what = 82;
				activity.messageHandler2.sendMessage(msg);

			}
		}
	}

	@Override
	public void onFail(int errorCode, String errorMsg) {
		LogUtil.log("zzh", "get list error=========" + errorMsg);
	}

	@Override
	public void onProgress(Object arg0, int arg1) {

	}

}
