/*
 * Handler that turns MediaPlayActivity player status codes into UI actions. Code 0 reveals the
 * surface, and most codes show a toast. Codes 3 to 6 also finish the activity, code 7 goes back,
 * some codes only log, and the delayed code posted by finish sets finishRequested.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MediaPlayHandler extends Handler {
	final MediaPlayActivity activity;

	MediaPlayHandler(MediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			LogUtil.d("test", "zhengvhcnaghjskkkkk");
			// Only a GONE surface is made visible; an INVISIBLE one stays as it is.
			if (activity.surface.getVisibility() == View.GONE) {
				activity.surface.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			CommonUtils.showToast(activity, "播放器初始化失败，请稍后重试");
			break;
		case 2:
			CommonUtils.showToast(activity, "视频打开失败,请稍后重试");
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
			// Uses onBackPressed instead of finish, so any back handling in the activity runs.
			activity.onBackPressed();
			break;
		case 8:
			CommonUtils.showToast(activity, "图像播放失败");
			break;
		case 9:
			CommonUtils.showToast(activity, "视频播放失败");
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
		case 13:
			LogUtil.d("dftest", "停止保存录像无错误");
			break;
		case 14:
			LogUtil.d("dftest", "保存录像无错误");
			break;
		case 15:
			CommonUtils.showToast(activity, "视频全屏失败");
			break;
		case 16:
			CommonUtils.showToast(activity, "获取BITMAP失败");
			break;
		case 17:
			LogUtil.d("dftest", "audio创建出错");
			break;
		// Posted by MediaPlayActivity.finish 500 ms after finishing starts. Unlisted codes,
		// including 10 here, match no case and are ignored.
		case 1008680:
			activity.getRequestedOrientation();
			activity.finishRequested = true;
			break;
		}

	}
};
