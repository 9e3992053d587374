/*
 * Dispatches the player screen's messages by their what code and reads or changes the activity's
 * state through its static accessors. Three cases post themselves again one second later: 1001
 * (recording clock), 1007 (traffic meter) and 1015 (start watchdog). Replay of a chosen record
 * time goes from 90807001 to 90807003 (only when nothing is playing) and then to 90807002, which
 * starts the stream. CountdownRunnable sends the remaining time as 1009 and its final tick as
 * 1005.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class CloudMediaPlayHandler extends Handler {
    final CloudMediaPlayActivity activity;

    public CloudMediaPlayHandler(CloudMediaPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理消息
     */
    @Override
    public final void handleMessage(final android.os.Message msg) {
        // Reused by each case that schedules a follow-up message.
        Message message;
        // While isPlayerActive reports true (finish was handled), every message is dropped,
        // including the self-posting ones, which ends those one-second loops.
        if (CloudMediaPlayActivity.isPlayerActive(activity)) return;

        switch (msg.what) {
            case 12020133:
                // Each segment's title holds its start and its url holds its end, both in this
                // format.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                activity.qualityList = new ArrayList<>();
                if (!(CloudMediaPlayActivity.getTimeSegments(activity) == null || CloudMediaPlayActivity.getTimeSegments(activity).size() == 0)) {
                    for (int i = 0; i < CloudMediaPlayActivity.getTimeSegments(activity).size(); i++) {
                        TimeRange ac = new TimeRange();
                        // A segment that fails to parse is still added. Both times stay at the
                        // current time if the start fails, and only the end does if the end fails.
                        try {
                            ac.startTime = Calendar.getInstance();
                            ac.endTime = Calendar.getInstance();
                            ac.startTime
                                    .setTime(simpleDateFormat
                                            .parse(((SerializedTriple) CloudMediaPlayActivity.getTimeSegments(activity).get(i)).title));
                            ac.endTime
                                    .setTime(simpleDateFormat
                                            .parse(((SerializedTriple) CloudMediaPlayActivity.getTimeSegments(activity).get(i)).url));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        activity.qualityList.add(ac);
                    }
                    // The panel accepts touch only when at least one segment exists.
                    CloudMediaPlayActivity.getScalePanel(activity).setCanTouch(true);
                    LogUtil.d("touchTest", "------true@1------");
                } else {
                    CloudMediaPlayActivity.getScalePanel(activity).setCanTouch(false);
                    LogUtil.d("touchTest", "------false@2------");
                }
                Calendar calendar = Calendar.getInstance();
                // The panel's calendar is anchored at startDate, which 90807002 sets from the
                // parsed record time.
                calendar.setTime(CloudMediaPlayActivity.getStartDate(activity));
                LogUtil.d("scaltest", "data.size()---------->" + activity.qualityList.size());
                CloudMediaPlayActivity.getScalePanel(activity).setTimeData(activity.qualityList);
                CloudMediaPlayActivity.getScalePanel(activity).setCalendar(calendar);
                break;
            // 音频、画质
            case 94:
                // Each item marked "1" is applied, so if several are marked, the last one wins.
                // paramId goes through Integer.valueOf, so a non-numeric id throws here.
                for (QualityItem quality : (ArrayList<QualityItem>) CloudMediaPlayActivity.getVideoParams(activity).paramList) {
                    if (quality.inUse.equals("1")) {
                        CloudMediaPlayActivity.setQualityItem(activity, quality);
                        CloudMediaPlayActivity.setTimerSeconds(activity, Integer.valueOf(quality.paramId));
                        CloudMediaPlayActivity.getQualityChooseText(activity).setText(quality.paramName);
                    }
                }

                // Any audioFlag other than "0" counts as on. The choice is stored in prefs and
                // applied to both the icon and the audio.
                if (CloudMediaPlayActivity.getVideoParams(activity).audioFlag.equals("0")) {
                    AppPrefs.getInstance(activity).setAudioEnabled(false);
                    CloudMediaPlayActivity.setAudioOn(activity, false);
                    CloudMediaPlayActivity.getVoiceImage(activity).setImageResource(R.drawable.player_voice_close);
                    activity.audioSwitch(false);
                } else {
                    AppPrefs.getInstance(activity).setAudioEnabled(true);
                    CloudMediaPlayActivity.setAudioOn(activity, true);
                    CloudMediaPlayActivity.getVoiceImage(activity).setImageResource(R.drawable.player_voice_open);
                    activity.audioSwitch(true);
                }
                break;
            case 95:
                // 获取报文结果
                if (CloudMediaPlayActivity.getPlayerState(activity).status == 0) {
                    if (activity.isAudioSet) {
                        Log.d("zzh", "set audio back");
                        CloudMediaPlayActivity.requestExit(activity);
                        CloudMediaPlayActivity.disableMenus(activity, false);
                        ImageEncodeRequest iER = new ImageEncodeRequest();
                        iER.mpId = CloudMediaPlayActivity.getMediaInfo(activity).mpId;
                        iER.streamType = "0";
                        activity.getImageEncodeParamUIAction.execute(iER, activity.responseListener);
                    } else {
                        CloudMediaPlayActivity.enableQualitySwitch(activity, true);
                        CloudMediaPlayActivity.showToastOn(activity, CloudMediaPlayActivity.getQualityAdapter(activity)
                                .getDeviceItem(activity.selectedQualityIndex).paramName);
                        CloudMediaPlayActivity.getQualityChooseText(activity).setText(CloudMediaPlayActivity.getQualityAdapter(
                                activity).getDeviceItem(activity.selectedQualityIndex).paramName);
                        // Only selectedQualityIndex is left marked "1", so the adapter shows
                        // exactly one item in use.
                        for (int j = 0; j < CloudMediaPlayActivity.getQualityAdapter(activity).items.size(); j++) {
                            if (j == activity.selectedQualityIndex) {
                                CloudMediaPlayActivity.getQualityAdapter(activity).getDeviceItem(j).inUse = "1";
                            } else {
                                CloudMediaPlayActivity.getQualityAdapter(activity).getDeviceItem(j).inUse = "0";
                            }
                        }
                        CloudMediaPlayActivity.getQualityAdapter(activity).notifyDataSetChanged();
                    }
                } else {
                    CommonUtils.showToast(activity, "设置失败");
                }
                break;
            case 96:
                // The talk button is enabled again, and playback audio is switched off if it was
                // on.
                CloudMediaPlayActivity.getRealTimeCommImage(activity).setEnabled(true);
                if (CloudMediaPlayActivity.isAudioOn(activity)) {
                    CloudMediaPlayActivity.getVoiceImage(activity).setImageResource(R.drawable.player_voice_close);
                    CloudMediaPlayActivity.setAudioOn(activity, false);
                    activity.audioSwitch(CloudMediaPlayActivity.isAudioOn(activity));
                }
                CommonUtils.showToast(activity, "开启成功");
                break;
            case 97:
                CloudMediaPlayActivity.getRealTimeCommImage(activity).setEnabled(true);
                // The streams are closed before the socket. If one close throws, the later ones
                // are skipped, but the socket reference is cleared either way. A connect that
                // failed left no socket to close.
                try {
                    if (activity.cloudSocket != null) {
                        activity.cloudInput.close();
                        activity.cloudOutput.close();
                        activity.cloudSocket.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                activity.cloudSocket = null;
                CommonUtils.showToast(activity, "开启失败，请稍后重试");
                break;

            // 播放
            case 1000:
                // Handles playback start: shows the video in landscape, enables touch on the panel
                // and clears the progress dialog.
                LogUtil.d("dzp", "----------mHandler isFirst :" + CloudMediaPlayActivity.isMenuShown(activity));
                CloudMediaPlayActivity.getVideoLayout(activity).setVisibility(View.VISIBLE);
                CloudMediaPlayActivity.getPlayContainer(activity).setLayoutParams(
                        CloudMediaPlayActivity.getLandscapeLayoutParams(activity));
                LogUtil.d("zzh", "playerNoallLp width===>" + CloudMediaPlayActivity.getPortraitLayoutParams(activity).width + "   " + "playerNoallLp.height====>"
                        + CloudMediaPlayActivity.getVideoLayoutParams(activity).height);
                activity.setProgressLayout(View.GONE);
                LogUtil.d("zzh", "开始前isPlaying---------》" + CloudMediaPlayActivity.isPlaying(activity));
                CloudMediaPlayActivity.setPlaying(activity, true);
                CloudMediaPlayActivity.disableMenus(activity, true);
                CloudMediaPlayActivity.getVideoSurface(activity).setVisibility(View.VISIBLE);
                CloudMediaPlayActivity.getRenderSurface(activity).setTouchEnabled(true);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // Marking live makes a pending 1015 watchdog stop without failing.
                CloudMediaPlayActivity.markLive(activity, true);
                // When the check on recordPath fails, the after button is greyed and unclickable.
                // The before button stays clickable in both branches.
                if (CloudMediaPlayActivity.checkBeforeYesterday(activity, CloudMediaPlayActivity.getRecordPath(activity))) {
                    CloudMediaPlayActivity.getAfterButton(activity).setBackgroundResource(R.drawable.btn_after_bg);
                    CloudMediaPlayActivity.getBeforeButton(activity).setClickable(true);
                    CloudMediaPlayActivity.getAfterButton(activity).setClickable(true);
                } else {
                    LogUtil.d("test", "jinru");
                    CloudMediaPlayActivity.getAfterButton(activity).setBackgroundResource(R.drawable.btn_after_un);
                    CloudMediaPlayActivity.getBeforeButton(activity).setClickable(true);
                    CloudMediaPlayActivity.getAfterButton(activity).setClickable(false);
                }
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                }
                CloudMediaPlayActivity.getScalePanel(activity).setCanTouch(true);
                LogUtil.d("touchTest", "------true@1------");
                // The guide animation starts only when isMenuShown is true and the prefs allow the
                // guide.
                if (CloudMediaPlayActivity.isMenuShown(activity)) {
                    if (AppPrefs.getInstance(activity).shouldShowGuide()) {
                        CloudMediaPlayActivity.getGuideLayout(activity).setVisibility(View.VISIBLE);
                        CloudMediaPlayActivity.getGuideAnimation(activity).start();
                    }
                    CloudMediaPlayActivity.markMenuHidden(activity, false);
                }
                break;
            case 1001:
                CloudMediaPlayActivity.incrementRecordSeconds(activity, 1);
                // Counts minutes and seconds, each padded to two digits: 75 s gives "01:15" and
                // 605 s gives "10:05". Minutes do not wrap, so 3600 s shows "60:00".
                int ss = CloudMediaPlayActivity.getRecordSeconds(activity) % 60;
                int mm = CloudMediaPlayActivity.getRecordSeconds(activity) / 60;
                String timeText = String.valueOf(mm);
                if (mm < 10) {
                    timeText = "0" + timeText;
                }
                if (ss < 10) {
                    timeText += ":0" + ss;
                } else {
                    timeText += ":" + ss;
                }
                CloudMediaPlayActivity.getRecordTimeText(activity).setText(timeText);
                // The clock is rescheduled only while recording continues; the obj value is not
                // read in this case.
                if (CloudMediaPlayActivity.isRecordingVideo(activity)) {
                    message = Message.obtain();
                    message.what = 1001;
                    message.obj = true;
                    activity.mHandler.sendMessageDelayed(message, 1000);
                }
                break;
            case 1003:
                // Redraws only when a snapshot exists, using the current displayMode (the ratio).
                if (CloudMediaPlayActivity.getFrameBitmap(activity) != null) {
                    CloudMediaPlayActivity.getSurface(activity).setBitmap(CloudMediaPlayActivity.getLastFrame(activity),
                            activity.displayMode);
                }
                break;
            case 1004:
                CloudMediaPlayActivity.setDialog(activity,
                        new ConfirmDialog(activity, activity.getString(R.string.three_time_toast), R.style.no_title_dialog));
                CloudMediaPlayActivity.getDialog(activity).setButtonListener(new DialogCancelListener(this));
                CloudMediaPlayActivity.getDialog(activity).show();
                WindowManager.LayoutParams lp = CloudMediaPlayActivity.getDialog(activity).getWindow().getAttributes();
                // A 1080-pixel screen gives a dialog 972 pixels wide.
                lp.width = (int) (DisplayUtil.screenWidth * 0.9);
                CloudMediaPlayActivity.getDialog(activity).getWindow().setAttributes(lp);
                CloudMediaPlayActivity.getDialog(activity).setCancelVisible(false);
                CloudMediaPlayActivity.getDialog(activity).setConfirmText("我知道了");
                // As an ARGB color int, -1 is opaque white.
                CloudMediaPlayActivity.getDialog(activity).setConfirmTextColor(-1);
                CloudMediaPlayActivity.getDialog(activity).setConfirmBackground(
                        activity.getResources().getDrawable(R.drawable.login_btn_bg));
                break;
            case 1005:
                Bundle b = msg.getData();
                int time = b.getInt("time");
                // Only the final tick, with time 0, acts. requestExit runs unless the user had
                // already paused, and pausedByUser is then set so that a repeated 0 does not exit
                // again.
                if (time == 0) {
                    if (!CloudMediaPlayActivity.isPausedByUser(activity))
                        CloudMediaPlayActivity.requestExit(activity);
                    CloudMediaPlayActivity.markPausedByUser(activity, true);
                }
                break;
            case 1007:
                // renderMode (the bytes so far) is sampled once a second, and the difference from the previous
                // sample, kept in pendingCode, is shown as the rate. Samples of 5000 then 8000
                // give 3000/s.
                activity.retryTimes = activity.renderMode - activity.pendingCode;
                activity.pendingCode = activity.renderMode;
                CloudMediaPlayActivity.getTrafficCountText(activity)
                        .setText("流量:" + CommonUtils.formatSize(activity.renderMode));
                CloudMediaPlayActivity.getTrafficSpeedText(activity).setText(
                        "速率:" + CommonUtils.formatSize(activity.retryTimes) + "/s");
                // Reschedules itself every second with no stop condition of its own.
                message = Message.obtain();
                message.what = 1007;
                activity.mHandler.sendMessageDelayed(message, 1000);
                break;
            case 1009:
                b = msg.getData();
                // Uses the same mm:ss padding as 1001 after a fixed "00:" hour part, so 125 s
                // shows "00:02:05".
                int surplusTime = b.getInt("surplusTime");
                int se = surplusTime % 60;
                int me = surplusTime / 60;
                timeText = String.valueOf(me);
                if (me < 10) {
                    timeText = "0" + timeText;
                }
                if (se < 10) {
                    timeText += ":0" + se;
                } else {
                    timeText += ":" + se;
                }
                CloudMediaPlayActivity.getSurplusTimeText(activity).setText("剩余时间: 00:" + timeText);
                break;
            case 1012:
                LogUtil.d("tests", "调用finish");
                // Marking live before finish keeps the 1015 watchdog from firing its failure path.
                CloudMediaPlayActivity.markLive(activity, true);
                activity.finish();
                break;
            case 1013:
                // The width becomes the screen width, and the height is
                // lastWidth*playScreenWidth/lastHeight in integer math: 1280, 1080 and 720 give
                // 1920. A lastHeight of 0 throws ArithmeticException.
                CloudMediaPlayActivity.getPlayLayoutParams(activity).width = CloudMediaPlayActivity.getScreenWidth(activity);
                CloudMediaPlayActivity.getResizeLayoutParams(activity).height = CloudMediaPlayActivity.getLastWidth(activity)
                        * CloudMediaPlayActivity.getPlayScreenWidth(activity)
                        / CloudMediaPlayActivity.getLastHeight(activity);
                CloudMediaPlayActivity.getPlayLayout(activity).setLayoutParams(
                        CloudMediaPlayActivity.getRatioLayoutParams(activity));
                break;
            case 1014:
                // While this flag is true, CountdownRunnable stops decrementing.
                activity.isRequestPending = true;
                CloudMediaPlayActivity.getReconnectImage(activity).setVisibility(View.VISIBLE);
                break;
            case 1015:
                LogUtil.d("tests", "进入计时");
                LogUtil.d("tests", "isStartPlay------->" + CloudMediaPlayActivity.isLive(activity));
                // Counts once a second while not live. If the count reaches 35 before playback
                // starts, the next tick shows a failure toast, exits and finishes. Once live, it
                // stops rescheduling.
                if (!CloudMediaPlayActivity.isLive(activity)
                        && CloudMediaPlayActivity.getTickCount(activity) < 35) {
                    CloudMediaPlayActivity.incrementTickCount(activity);
                    message = Message.obtain();
                    message.what = 1015;
                    activity.mHandler.sendMessageDelayed(message, 1000);
                    LogUtil.d("tests", "timeCount------->" + CloudMediaPlayActivity.getTickCount(activity));
                } else if (CloudMediaPlayActivity.getTickCount(activity) >= 35
                        && !CloudMediaPlayActivity.isLive(activity)) {
                    CloudMediaPlayActivity.markLive(activity, true);
                    CommonUtils.showToast(activity, "播放失败，请退出");
                    CloudMediaPlayActivity.requestExit(activity);
                    activity.finish();
                }
                LogUtil.d("zzh", "timeCount--------------->" + CloudMediaPlayActivity.getTickCount(activity));
                break;
            case 10000:
                // Only in landscape are the bottom bar and title bar detached. A view that is
                // already detached has a null parent and is skipped.
                if (((ViewGroup) CloudMediaPlayActivity.getBottomLayout(activity).getParent()) != null) {
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ((ViewGroup) CloudMediaPlayActivity.getBottomLayout(activity).getParent())
                                .removeView(CloudMediaPlayActivity.getBottomLayout(activity));
                    }
                }

                if (((ViewGroup) activity.titleBarLayout.getParent()) != null) {
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ((ViewGroup) activity.titleBarLayout.getParent()).removeView(activity.titleBarLayout);
                    }
                }
                break;

            // 云眼
            case 90807001:// 云眼回放
                Bundle bb = msg.getData();
                // The "time" string becomes recordPath, which 90807002 later parses as yyyy-MM-dd
                // HH:mm:ss.
                CloudMediaPlayActivity.setRecordPath(activity, bb.getString("time"));
                // Inside a record segment, a running stream is stopped and its result sent to the
                // message handler; when nothing is playing, 90807003 starts the replay directly.
                if (CloudMediaPlayActivity.checkInRecordSegment(activity, CloudMediaPlayActivity.getRecordPath(activity))) {
                    if (CloudMediaPlayActivity.isPlaying(activity)) {
                        LogUtil.d("test", "-------11111调用stop--------");
                        int stopResult = activity.VideoStop();
                        CloudMediaPlayActivity.getMessageHandler(activity).sendEmptyMessage(stopResult);
                        CloudMediaPlayActivity.markStopRequested(activity, true);
                        CloudMediaPlayActivity.getScalePanel(activity).setCanTouch(false);
                        LogUtil.d("touchTest", "------false@3------");
                    } else {
                        activity.mHandler.sendEmptyMessage(90807003);
                    }
                } else {
                    CloudMediaPlayActivity.getBeforeButton(activity).setClickable(true);
                    CloudMediaPlayActivity.getAfterButton(activity).setClickable(true);
                    CommonUtils.showToast(activity, "该时段无录像！");
                }
                // The record time is toasted in every branch, including after the no-record toast.
                CommonUtils.showToast(activity, CloudMediaPlayActivity.getRecordPath(activity)); // 起始时间
                break;
            case 90807002:// 计算播放的时间
                // Builds a one-hour window: a start of 10:30:00 gives an end of 11:30:00, and the
                // end rolls into the next day when needed. If parsing fails, beforeDate stays the
                // current time and startDate is left unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date beforeDate = new Date();
                try {
                    beforeDate = sdf.parse(CloudMediaPlayActivity.getRecordPath(activity));
                    CloudMediaPlayActivity.setStartDate(activity, beforeDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar aftercal = Calendar.getInstance();
                aftercal.setTime(beforeDate);
                aftercal.add(Calendar.HOUR, 1);
                Date afterDate = aftercal.getTime();

                // filename is selectedTime followed by the start and end in yyyyMMddHHmmss.
                // filename_length has to be recomputed after filename is set.
                CloudMediaPlayActivity.getVideoInfo(activity).filename = CloudMediaPlayActivity.getSelectedTime(activity)
                        + "&StartTime=" + formatter.format(beforeDate) + "&EndTime=" + formatter.format(afterDate);
                CloudMediaPlayActivity.getVideoInfo(activity).filename_length = CloudMediaPlayActivity.getVideoInfo(activity).filename
                        .length();
                CloudMediaPlayActivity.getVideoInfo(activity).streamingType = 1;
                CloudMediaPlayActivity.getVideoInfo(activity).mode = 2;
                CloudMediaPlayActivity.getVideoInfo(activity).yuv2rgb_status = 0;
                LogUtil.d("dzp", "---- getUrl");
                // VideoStart runs before PlayerInit, and its result code goes to the UI message
                // handler.
                int startResult = activity.VideoStart(CloudMediaPlayActivity.getVideoInfo(activity));
                activity.PlayerInit();
                CloudMediaPlayActivity.getUiMessageHandler(activity).sendEmptyMessage(startResult);
                String nowTime = CloudMediaPlayActivity.getCurrentTime(activity);
                LogUtil.d("test", "nowShowTime----->" + nowTime);
                CloudMediaPlayActivity.queryRecords(activity, nowTime, CloudMediaPlayActivity.getRecordPath(activity));
                break;
            case 90807003:// 计算完所选择的时间短, 调用回放(VIDEO_FINISH)
                // Resets the view and play state, then posts 90807002 so that the stream starts on
                // a later pass of the handler.
                CloudMediaPlayActivity.getPreGuideLayout(activity).setVisibility(View.GONE);
                activity.setProgressLayout(View.VISIBLE);
                CloudMediaPlayActivity.getPlaySurface(activity).setVisibility(View.GONE);
                LogUtil.d("zzh", "VIDEO_FINISH");
                CloudMediaPlayActivity.clearPlayError(activity, false);
                CloudMediaPlayActivity.setPlaying(activity, false);
                activity.mHandler.sendEmptyMessage(90807002);
                break;
            case 90807004:// 云眼播放进度
                Bundle bundle = msg.getData();
                // The float progress value is passed to applyTimeOffset unchanged.
                float nowTimes = bundle.getFloat("times");
                CloudMediaPlayActivity.applyTimeOffset(activity, nowTimes);
                break;
        }
    }
}
