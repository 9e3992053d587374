/*
 * Handler that maps player status codes for BaseTrafficMediaPlayActivity to UI reactions. Codes 1
 * to 6 show a toast and finish the activity, code 7 shows a toast and goes back, the other listed
 * codes only toast, and unlisted codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class MonitorMediaPlayHandler extends Handler {

	final BaseTrafficMediaPlayActivity activity;

	MonitorMediaPlayHandler(BaseTrafficMediaPlayActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void handleMessage(final Message msg) {

		switch (msg.what) {
		// Unlike MediaPlayHandler, initialization and open failures here end the activity, and
		// there is no code 0 to reveal the surface.
		case 1:
			CommonUtils.showToast(activity, "播放器初始化失败，请稍后重试");
			activity.finish();
			break;
		case 2:
			CommonUtils.showToast(activity, "视频打开失败，请稍后重试");
			activity.finish();
			break;
		case 3:
			CommonUtils.showToast(activity, "播放器处于开启状态，请稍后重试");
			activity.finish();
			break;
		case 4:
			CommonUtils.showToast(activity, "播放器缓存为空");
			activity.finish();
			break;
		case 5:
			CommonUtils.showToast(activity, "找不到解码器");
			activity.finish();
			break;
		case 6:
			CommonUtils.showToast(activity, "播放器不匹配");
			activity.finish();
			break;
		case 7:
			CommonUtils.showToast(activity, "设置播放器画布失败");
			activity.onBackPressed();
			break;
		case 8:
			CommonUtils.showToast(activity, "图像播放失败");
			break;
		case 9:
			CommonUtils.showToast(activity, "视频播放失败");
			break;
		case 10:
			CommonUtils.showToast(activity, "视频暂停失败");
			break;
		case 18:
			CommonUtils.showToast(activity, "未知的播放器错误");
			break;
		case 11:
			CommonUtils.showToast(activity, "视频存储失败");
			break;
		case 12:
			CommonUtils.showToast(activity, "视频处于录像中状态");
			break;
		case 15:
			CommonUtils.showToast(activity, "视频全屏失败");
			break;
		case 16:
			CommonUtils.showToast(activity, "获取BITMAP失败");
			break;
		}

	}
}
