/*
 * Receives background task results for MonitorMediaPlayActivity and stores each one by its type. A
 * URL response fills the video info and starts playback. Encode parameters and player state are
 * saved and then signalled to the activity's UI handler. The start, progress and failure callbacks
 * do nothing.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;

public final class MonitorMediaCallback implements TaskCallback {

    final MonitorMediaPlayActivity activity;

    public MonitorMediaCallback(MonitorMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onResult(Object obj) {
        // Null results are ignored. The three type checks are separate ifs, so a result of none of
        // these types does nothing.
        if (obj != null) {
            if (obj instanceof GetUrlResp) {
                MonitorMediaPlayActivity.setUrlInfo(activity, (GetUrlResp) obj);
                
                // The play URL becomes the stream filename before VideoStart, and the code that
                // VideoStart returns is posted to the message handler.
                MonitorMediaPlayActivity.getVideoInfo(activity).filename = MonitorMediaPlayActivity.getUrlInfo(activity).videoPlayUrl;
                MonitorMediaPlayActivity.getVideoInfo(activity).mode = 2;
                MonitorMediaPlayActivity.getVideoInfo(activity).yuv2rgb_status = 0;
                LogUtil.log("dzp", "---- getUrl");
                int cmd = activity.VideoStart(MonitorMediaPlayActivity.getVideoInfo(activity));
                MonitorMediaPlayActivity.getMessageHandler(activity).sendEmptyMessage(cmd);
            }

            if (obj instanceof ImageEncodeParamResp) {
                MonitorMediaPlayActivity.setVideoParamsInfo(activity,
                        (ImageEncodeParamResp) obj);
                LogUtil.log("hss", "getImageEncodeParamResp.audioFlag:"
                        + MonitorMediaPlayActivity.getVideoParamsInfo(activity).audioFlag
                        + "============getImageEncodeParamResp.imageEncodeParamList.size()"
                        + MonitorMediaPlayActivity.getVideoParamsInfo(activity).paramList.size());
                // Messages 94 and 95 tell the UI handler that the parameters or the player state
                // have been stored.
                activity.uiHandler.sendEmptyMessage(94);
            }

            if (obj instanceof PlayerState) {
                LogUtil.log("hss", "setImageEncodeParamResp");
                MonitorMediaPlayActivity.setImageEncodeInfo(activity, (PlayerState) obj);
                activity.uiHandler.sendEmptyMessage(95);
            }
        }
    }

    @Override
    public final void onProgress(Object obj, int progress) {
    }

    @Override
    public final void onFail(int errCode, String msg) {
    }
}
