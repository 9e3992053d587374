/*
 * Result callback for the playback screen's server requests; only onResult acts. It dispatches on
 * the response type: a GetUrlResp starts the video player, a QueryMpRecordResult stores the record
 * URL and time slots, and an ImageEncodeParamResp or PlayerState closes the progress dialog and is
 * stored. Each case ends by sending a message to a handler on the activity.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

public final class PlaybackResponseHandler implements TaskCallback
{
    final MonitorMediaPlayBackActivity activity;

    public PlaybackResponseHandler(MonitorMediaPlayBackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onStart2()
    {
    }

    @Override
    public final void onProgress(Object arg, int idx)
    {
    }

    @Override
    public final void onFail(int errCode, String errMsg)
    {
    }

    @Override
    public final void onResult(Object resp)
    {
        if (resp == null) return;
        QueryMpRecordResult result;
        String info;
        // The type checks are separate ifs rather than else-ifs, so each is tested on its own.
        if (resp instanceof GetUrlResp)
        {
            MonitorMediaPlayBackActivity.setUrlInfo(activity, (GetUrlResp)resp);
            // The play URL goes into the shared video info, with its length, streaming type 0,
            // mode 2 and yuv2rgb_status 0, before VideoStart reads it.
            MonitorMediaPlayBackActivity.getVideoInfo(activity).filename = MonitorMediaPlayBackActivity.getUrlInfo(activity).videoPlayUrl;
            MonitorMediaPlayBackActivity.getVideoInfo(activity).filename_length = MonitorMediaPlayBackActivity.getVideoInfo(activity).filename.length();
            MonitorMediaPlayBackActivity.getVideoInfo(activity).streamingType = 0;
            MonitorMediaPlayBackActivity.getVideoInfo(activity).mode = 2;
            MonitorMediaPlayBackActivity.getVideoInfo(activity).yuv2rgb_status = 0;
            if (MonitorMediaPlayBackActivity.getUrlInfo(activity).audioUrl != null)
            {
                info = MonitorMediaPlayBackActivity.getUrlInfo(activity).audioUrl;
                // The audio URL must be host:port: "a:5000" gives host "a" and port 5000. Without
                // a colon parts[1] throws, and a non-numeric port throws NumberFormatException,
                // ending onResult before the video starts.
                String[] parts = info.split(":");
                MonitorMediaPlayBackActivity.setAudioUrl(activity, parts[0]);
                MonitorMediaPlayBackActivity.setAudioPort(activity, Integer.parseInt(parts[1]));
                LogUtil.log("test", "audioUrl----->" + MonitorMediaPlayBackActivity.getAudioUrl(activity));
                LogUtil.log("test", "audioPort----->" + MonitorMediaPlayBackActivity.getAudioPort(activity));
            }
            LogUtil.log("dzp", "---- getUrl");
            // VideoStart's return value is sent as the message code, then the player is
            // initialised and the play status set to 0, in that order.
            int playResult = activity.VideoStart(MonitorMediaPlayBackActivity.getVideoInfo(activity));
            MonitorMediaPlayBackActivity.getHandler(activity).sendEmptyMessage(playResult);
            activity.PlayerInit();
            MonitorMediaPlayBackActivity.setPlayStatus(activity, 0);
        }
        if (resp instanceof QueryMpRecordResult)
        {
            result = (QueryMpRecordResult)resp;
            MonitorMediaPlayBackActivity.setFilename(activity, result.recordUrl);
            if (result.recordList != null)
            {
                // A null or empty list leaves the earlier time slots in place.
                if (result.recordList.size() > 0)
                {
                    MonitorMediaPlayBackActivity.setTimeSlots(activity, result.recordList);
                }
            }
            // Status 1 shows the server message as a toast; any other status sends 12020133.
            if (result.status == 1)
            {
                CommonUtils.showToast(activity, result.message);
            }
            else
            {
                activity.mHandler.sendEmptyMessage(12020133);
            }
        }
        if (resp instanceof ImageEncodeParamResp)
        {
            // Dismissed and nulled, so the next confirm in the image-encode listeners creates a
            // new progress dialog.
            if (activity.progressDialog != null)
            {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
            MonitorMediaPlayBackActivity.setVideoParamsInfo(activity, (ImageEncodeParamResp)resp);
            // paramList must be non-null here, or this log line throws before message 94 is sent.
            LogUtil.log("hss", "getImageEncodeParamResp.audioFlag:" + MonitorMediaPlayBackActivity.getEncodeParamResp(activity).audioFlag + "============getImageEncodeParamResp.imageEncodeParamList.size()" + MonitorMediaPlayBackActivity.getEncodeParamResp(activity).paramList.size());
            activity.mHandler.sendEmptyMessage(94);
        }
        // Any other response type has nothing left to do.
        if (!(resp instanceof PlayerState))
        {
            return;
        }
        if (activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        LogUtil.log("hss", "setImageEncodeParamResp");
        MonitorMediaPlayBackActivity.setImageEncodeInfo(activity, (PlayerState)resp);
        activity.mHandler.sendEmptyMessage(95);
    }
}
