/*
 * Runs the play screen's message loop, keyed on message.what. Message 82 rebuilds map markers for
 * online cameras, and 100 reveals the player when playback starts. Message 103 draws a decoded
 * frame and starts traffic polling once, 107 refreshes the traffic figures every second, 111
 * finishes the activity and 112 switches to another camera. VideoListCallback sends 82, and the
 * handler queues 107 itself through messageHandler2.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.TrafficMonitorMediaPlayActivity;

import java.util.List;

public final class TrafficMonitorMediaPlayHandler extends Handler {

	final TrafficMonitorMediaPlayActivity activity;

	public TrafficMonitorMediaPlayHandler(TrafficMonitorMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Every message is ignored once finish() has been handled; a dropped 107 also stops posting the next 107.
		if (TrafficMonitorMediaPlayActivity.getPlayerReady(activity)) {
			return;
		}

		switch (message.what) {

		case 82:
			Bundle bundle = message.getData();
			Double lat = null;
			Double lon = null;
			String mpid = null;
			if (bundle != null) {
				// The keys lat, lon and mpid match the ones VideoListCallback writes; the fallback
				// reads the currently playing camera's position strings.
				lat = bundle.getDouble("lat");
				lon = bundle.getDouble("lon");
				mpid = bundle.getString("mpid");
			} else {
				lat = Double.parseDouble(TrafficMonitorMediaPlayActivity.getMediaInfo(activity).latitude);
				lon = Double.parseDouble(TrafficMonitorMediaPlayActivity.getMediaInfo(activity).longitude);
				mpid = TrafficMonitorMediaPlayActivity.getMediaInfo(activity).mpId;
			}
			// With a null or empty list, the markers list is left as it was and the map is not
			// refreshed.
			if (activity.mVideoInfoList != null && activity.mVideoInfoList.size() > 0) {
				// 刷新地图上的视频摄像头列表
				activity.mMarkerOptionsList.clear();
				for (VideoInfo info : (List<VideoInfo>) activity.mVideoInfoList) {
					// Offline cameras get no marker; each online camera's latitude and longitude
					// strings must parse as numbers, or parseDouble throws.
					if (!info.onlineFlag) {
						continue;
					}
					MarkerOptions opt = new MarkerOptions();
					opt.position(new LatLng(Double.parseDouble(info.latitude), Double.parseDouble(info.longitude)));
					// The title holds the mpid, which TrafficMarkerInfoWindowAdapter uses to find the
					// camera.
					opt.title(info.mpId);
					opt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_video_marke));
					activity.mMarkerOptionsList.add(opt);
				}
				TrafficMonitorMediaPlayActivity.callRefreshMarkers(activity, activity.mMarkerOptionsList, lat, lon, mpid);
			}

			break;
		case 100:
			LogUtil.log("dzp", "----------mHandler isFirst :" + TrafficMonitorMediaPlayActivity.getPlayable(activity));

			TrafficMonitorMediaPlayActivity.getPlayerLayout(activity).setVisibility(View.VISIBLE);

			TrafficMonitorMediaPlayActivity.readPlayerLayout(activity).setLayoutParams(
					TrafficMonitorMediaPlayActivity.getPlayLayoutParams(activity));

			activity.setProgressLayout(View.GONE);

			TrafficMonitorMediaPlayActivity.callShowMenu(activity);
			TrafficMonitorMediaPlayActivity.setStopOnExit(activity, true);
			TrafficMonitorMediaPlayActivity.callSetMenuClickable(activity, true);

			// Clearing the flag first means the video view and the traffic figures are added to their
			// parents only once (100 comes again after a size change or a camera switch).
			if (TrafficMonitorMediaPlayActivity.getPlayable(activity)) {
				TrafficMonitorMediaPlayActivity.setPlayable(activity, false);

				// Only on this first start is the orientation handed to the sensor and the video
				// surface added, sized to the pending width and height and centred in its parent.
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(TrafficMonitorMediaPlayActivity.getPendingWidth(activity),
						TrafficMonitorMediaPlayActivity.getPendingHeight(activity));
				layout2.addRule(RelativeLayout.CENTER_IN_PARENT);
				TrafficMonitorMediaPlayActivity.fetchPlayerLayout(activity).addView(
						TrafficMonitorMediaPlayActivity.readVideoSurface(activity), layout2);

			// The traffic figures sit below the top bar, offset 45 dp down and 10 dp right after
			// conversion to pixels.
			RelativeLayout.LayoutParams layout3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layout3.addRule(RelativeLayout.BELOW, TrafficMonitorMediaPlayActivity.getVideoTopLayout(activity).getId());
			layout3.topMargin = DisplayUtil.dipToPx(45.0F);
			layout3.leftMargin = DisplayUtil.dipToPx(10.0F);
			TrafficMonitorMediaPlayActivity.getTrafficLayout(activity).addView(
					TrafficMonitorMediaPlayActivity.getTrafficStateLayout(activity), layout3);
			}

			break;
		case 103:
			if (TrafficMonitorMediaPlayActivity.getFrameBitmap(activity) != null) {
				// Frame drawing is skipped while no bitmap exists yet; the pending size and
				// retryCount are passed along to drawFrame.
				TrafficMonitorMediaPlayActivity.getVideoSurface(activity).drawFrame(TrafficMonitorMediaPlayActivity.readFrameBitmap(activity),
						TrafficMonitorMediaPlayActivity.readPendingWidth(activity), TrafficMonitorMediaPlayActivity.readPendingHeight(activity),
						activity.retryCount);
			}
			if (TrafficMonitorMediaPlayActivity.getLocationEnabled(activity)) {

				// Clearing the flag before queueing 107 means only the first frame starts the
				// one-second loop; otherwise every frame would start another chain of 107
				// messages.
				TrafficMonitorMediaPlayActivity.setLocationEnabled(activity, false);

				// 定时刷新文件流量
				Message message1 = Message.obtain();
				message1.what = 107;
				activity.messageHandler2.sendMessage(message1);

			}
			break;
		case 107:// 定时刷新文件流量
			// videoRotation is shown as the running total and its change since the last tick as
			// the rate. For example, a total of 3000 followed by 5048 gives zoomLevel 2048, and
			// selectedIndex becomes 5048 for the next tick.
			activity.zoomLevel = activity.videoRotation - activity.selectedIndex;
			activity.selectedIndex = activity.videoRotation;
			TrafficMonitorMediaPlayActivity.getTrafficCountText(activity)
					.setText("流量:" + CommonUtils.formatSize((float) activity.videoRotation));
			TrafficMonitorMediaPlayActivity.getTrafficSpeedText(activity).setText("速率:" + CommonUtils.formatSize((float) activity.zoomLevel) + "/s");

			// Queues the next tick on messageHandler2 after 1000 ms, which makes the rate a
			// per-second figure.
			Message message1 = Message.obtain();
			message1.what = 107;
			activity.messageHandler2.sendMessageDelayed(message1, 1000);
			break;
		case 111:
			activity.finish();
			break;
		case 112:
			LogUtil.log("zzh", "change video");
			Bundle bundle2 = message.getData();
			String mpid2 = bundle2.getString("mpid");
			// The list must not be null here, unlike in case 82. The inner break ends only the
			// search, so the stream request below is sent even when no camera matches.
			for (VideoInfo info : (List<VideoInfo>) activity.mVideoInfoList) {
				if (info.mpId.equals(mpid2)) {
					// 改变当前正在播放的信息
					TrafficMonitorMediaPlayActivity.setMediaInfo(activity, info);
					TrafficMonitorMediaPlayActivity.callMoveToAndLoadMps(activity, new LatLng(Double.parseDouble(info.latitude),
							Double.parseDouble(info.longitude)), info.mpId);
					activity.titleCenterText.setText(info.mpName);
					break;
				}
			}
			StreamUrlRequest req = new StreamUrlRequest();
			req.mpId = mpid2;
			req.mcuIp = "0.0.0.0";
			req.netType = 0;
			req.streamingType = 0;
			req.streamingType = 0;
			GetVauUrlUIAction uiAction = activity.getVauUrlUIAction;
			uiAction.execute(req, activity.vauUrlCallback);

			// Puts the menu back into its playing state: the exit and full-screen flags are reset
			// and the button shows the pause label and icon.
			TrafficMonitorMediaPlayActivity.setExiting(activity, false);
			TrafficMonitorMediaPlayActivity.setExitRequested(activity, true);
			TrafficMonitorMediaPlayActivity.setFullScreen(activity, false);
			TrafficMonitorMediaPlayActivity.getPlayStopText(activity).setText(R.string.play_menu_pause);
			TrafficMonitorMediaPlayActivity.getPlayStopText(activity).setCompoundDrawablesWithIntrinsicBounds(null,
					activity.getResources().getDrawable(R.drawable.ic_pause_normal), null, null);

			break;
		default:

			break;
		}

	}

}
