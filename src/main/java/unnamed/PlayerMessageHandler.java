/*
 * Runs the player screen's UI reactions to numbered messages, each case reading and changing the
 * activity's state through its accessors and views. Replies to requests arrive as 94 (video
 * parameters loaded), 95 (encode parameters set), and 96 and 97 (an open succeeding or failing,
 * both re-enabling the real-time button). Timers and playback events use the 1000-range codes:
 * 1001, 1007 and 1015 keep themselves going by posting the same code again through the activity's
 * uiHandler one second later, and CountdownTask feeds 1005 and 1009. Flags set here, such as
 * isRequestPending and the guide-shown mark, steer CountdownTask and the 1015 watchdog.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

import java.io.IOException;
import java.util.Iterator;

public final class PlayerMessageHandler extends Handler {
   final MonitorMediaPlayActivity activity;

   /**
    * The no-argument Handler constructor binds to the Looper of the constructing thread, so
    * messages run there; the view changes below need that thread to be the UI thread.
    */
   public PlayerMessageHandler(MonitorMediaPlayActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message msg) {
      // Every code is dropped once isPlayerReady is true (finish was handled). This also ends the
      // self-posting chains 1001, 1007 and 1015.
      if(!MonitorMediaPlayActivity.isPlayerReady(this.activity)) {
         switch(msg.what) {
         // Picks the quality item whose inUse is "1" from the loaded parameter list; if several
         // are marked, the last one wins. paramId must parse as an integer, or Integer.valueOf
         // throws NumberFormatException out of this handler.
         case 94:
            Iterator rtmpQualityInfo = MonitorMediaPlayActivity.getVideoParamsInfo(this.activity).paramList.iterator();

            while(rtmpQualityInfo.hasNext()) {
               QualityItem voiceStatusInfo = (QualityItem)rtmpQualityInfo.next();
               if(voiceStatusInfo.inUse.equals("1")) {
                  MonitorMediaPlayActivity.setQualityInfo(this.activity, voiceStatusInfo);
                  MonitorMediaPlayActivity.setTimeCount(this.activity, Integer.valueOf(voiceStatusInfo.paramId).intValue());
                  MonitorMediaPlayActivity.getQualityChooseText(this.activity).setText(voiceStatusInfo.paramName);
               }
            }

            // An audioFlag of "0" turns sound off and anything else turns it on; either way the
            // saved preference, the voice flag, the button icon and audioSwitch are kept in step.
            if(MonitorMediaPlayActivity.getVideoParamsInfo(this.activity).audioFlag.equals("0")) {
               AppPrefs.getInstance(this.activity).setVoiceEnabled(false);
               MonitorMediaPlayActivity.setVoiceOn(this.activity, false);
               MonitorMediaPlayActivity.getVoiceButton(this.activity).setImageResource(R.drawable.player_voice_close);
               this.activity.audioSwitch(false);
               return;
            }

            AppPrefs.getInstance(this.activity).setVoiceEnabled(true);
            MonitorMediaPlayActivity.setVoiceOn(this.activity, true);
            MonitorMediaPlayActivity.getVoiceButton(this.activity).setImageResource(R.drawable.player_voice_open);
            this.activity.audioSwitch(true);
            return;
         case 95:
            // Status 0 means the set request succeeded; any other value only shows the failure
            // toast.
            if(MonitorMediaPlayActivity.getImageEncodeInfo(this.activity).status == 0) {
               // isAudioSet is set by DeviceAudioConfirmListener before it sends audioFlag "1"; on
               // success playback is stopped, menus are locked and the encode parameters are
               // requested again for stream type "0" with dataCallback as receiver.
               if(this.activity.isAudioSet) {
                  Log.d("zzh", "set audio back");
                  MonitorMediaPlayActivity.accessStopPlayAndRelease(this.activity);
                  MonitorMediaPlayActivity.accessSetMenuClickable(this.activity, false);
                  ImageEncodeRequest audioMixRequest1 = new ImageEncodeRequest();
                  audioMixRequest1.mpId = MonitorMediaPlayActivity.getMediaInfo(this.activity).mpId;
                  audioMixRequest1.streamType = "0";
                  this.activity.getImageEncodeParamUIAction.execute(audioMixRequest1, this.activity.dataCallback);
                  return;
               }

               // Otherwise this was a quality change: the name at selectedQuality is toasted and
               // shown, and inUse is rewritten so that only that index holds "1". For example,
               // with three items and selectedQuality 2 the flags become "0", "0", "1".
               MonitorMediaPlayActivity.enableSelectQuality(this.activity, true);
               MonitorMediaPlayActivity.accessShowToast(this.activity, MonitorMediaPlayActivity.getQualityAdapter(this.activity).getEntry(this.activity.selectedQuality).paramName);
               MonitorMediaPlayActivity.getQualityChooseText(this.activity).setText(MonitorMediaPlayActivity.getQualityAdapter(this.activity).getEntry(this.activity.selectedQuality).paramName);

               for(int i = 0; i < MonitorMediaPlayActivity.getQualityAdapter(this.activity).items.size(); ++i) {
                  if(i == this.activity.selectedQuality) {
                     MonitorMediaPlayActivity.getQualityAdapter(this.activity).getEntry(i).inUse = "1";
                  } else {
                     MonitorMediaPlayActivity.getQualityAdapter(this.activity).getEntry(i).inUse = "0";
                  }
               }

               MonitorMediaPlayActivity.getQualityAdapter(this.activity).notifyDataSetChanged();
               return;
            }

            CommonUtils.showToast(this.activity, "设置失败");
            return;
         case 96:
            // The button is re-enabled whatever the outcome. If sound playback is on it is turned
            // off: the flag is cleared first, so audioSwitch receives false.
            MonitorMediaPlayActivity.getRealTimeComButton(this.activity).setEnabled(true);
            if(MonitorMediaPlayActivity.isVoiceOn(this.activity)) {
               MonitorMediaPlayActivity.getVoiceButton(this.activity).setImageResource(R.drawable.player_voice_close);
               MonitorMediaPlayActivity.setVoiceOn(this.activity, false);
               this.activity.audioSwitch(MonitorMediaPlayActivity.isVoiceOn(this.activity));
            }

            CommonUtils.showToast(this.activity, "开启成功");
            return;
         case 97:
            MonitorMediaPlayActivity.getRealTimeComButton(this.activity).setEnabled(true);

            // The open failed. The button is re-enabled, and the socket field is set to null even
            // when a close throws. A connect that failed left no socket to close.
            try {
               if(this.activity.socket != null) {
                  this.activity.inStream.close();
                  this.activity.outStream.close();
                  this.activity.socket.close();
               }
            } catch (IOException e) {
               e.printStackTrace();
            }

            this.activity.socket = null;
            CommonUtils.showToast(this.activity, "开启失败，请稍后重试");
            return;
         case 1007:
            // Per-second traffic: pendingRequests gets how much currentFrame grew since the last
            // tick, and reconnectCount keeps the present total for the next one. For example,
            // totals of 4,900,000 then 5,000,000 show a rate of 100,000 per second, as formatted
            // by formatSize.
            this.activity.pendingRequests = this.activity.currentFrame - this.activity.reconnectCount;
            this.activity.reconnectCount = this.activity.currentFrame;
            MonitorMediaPlayActivity.getTrafficCountText(this.activity).setText("流量:" + CommonUtils.formatSize((float)this.activity.currentFrame));
            MonitorMediaPlayActivity.getTrafficSpeedText(this.activity).setText("速率:" + CommonUtils.formatSize((float)this.activity.pendingRequests) + "/s");
            // Posting 1007 again one second later keeps the meter ticking; case 1003 starts this
            // chain.
            Message trafficMessage = Message.obtain();
            trafficMessage.what = 1007;
            this.activity.uiHandler.sendMessageDelayed(trafficMessage, 1000L);
            return;
         case 1000:
            LogUtil.d("dzp", "----------mHandler isFirst :" + MonitorMediaPlayActivity.canSwitchPlay(this.activity));
            // Playback has started: the player views are made visible (0 is View.VISIBLE), 8
            // passed to setProgressLayout is the value of View.GONE, and orientation 4 lets the
            // sensor rotate the screen.
            MonitorMediaPlayActivity.getPlayLayout2(this.activity).setVisibility(0);
            MonitorMediaPlayActivity.getPlayLayout3(this.activity).setLayoutParams(MonitorMediaPlayActivity.getPlayLayoutParams2(this.activity));
            LogUtil.d("zzh", "playerNoallLp width===>" + MonitorMediaPlayActivity.getPlayLayoutParams3(this.activity).width + "   playerNoallLp.height====>" + MonitorMediaPlayActivity.getPlayLayoutParams4(this.activity).height);
            this.activity.setProgressLayout(8);
            LogUtil.d("zzh", "开始前isPlaying---------》" + MonitorMediaPlayActivity.isPlaying(this.activity));
            MonitorMediaPlayActivity.markPlaying(this.activity, true);
            MonitorMediaPlayActivity.accessSetMenuClickable(this.activity, true);
            MonitorMediaPlayActivity.getSurface(this.activity).setVisibility(View.VISIBLE);
            MonitorMediaPlayActivity.getSurface2(this.activity).setTouchEnabled(true);
            this.activity.setRequestedOrientation(4);
            // Marking the guide as shown also ends the 1015 start-up watchdog, which stops
            // reposting once isGuideShown is true.
            MonitorMediaPlayActivity.markGuideShown(this.activity, true);
            if(this.activity.progressDialog != null) {
               this.activity.progressDialog.dismiss();
               this.activity.progressDialog = null;
            }

            // addView throws IllegalStateException when a view already has a parent, so the views
            // added in this block must not be attached again by a later 1000 message.
            if(MonitorMediaPlayActivity.canSwitchPlay(this.activity)) {
               if(AppPrefs.getInstance(this.activity).shouldShowGuide()) {
                  MonitorMediaPlayActivity.getGuideLayout(this.activity).setVisibility(0);
                  MonitorMediaPlayActivity.getGuideAnimation(this.activity).start();
               }

               MonitorMediaPlayActivity.disableSwitchPlay(this.activity, false);
               // The time-limit tip is posted as 1004 only once: the shown flag is saved before
               // the message is sent.
               if(!AppPrefs.getInstance(this.activity).isTimeTipShown() && AppPrefs.getInstance(this.activity).isTimeLimited()) {
                  AppPrefs.getInstance(this.activity).setTimeTipShown(true);
                  Message tipMessage = Message.obtain();
                  tipMessage.what = 1004;
                  if(this.activity.uiHandler != null) {
                     this.activity.uiHandler.sendMessage(tipMessage);
                  }
               }

               // Rule 3 is RelativeLayout.BELOW and -2 is WRAP_CONTENT, so the traffic overlay
               // sits under the title bar, 55 dp down and 10 dp in.
               RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
               layoutParams.addRule(3, this.activity.titleLayout.getId());
               layoutParams.topMargin = DisplayUtil.dipToPx(55.0F);
               layoutParams.leftMargin = DisplayUtil.dipToPx(10.0F);
               MonitorMediaPlayActivity.getCenterLayout2(this.activity).addView(MonitorMediaPlayActivity.getTrafficStateLayout(this.activity), layoutParams);
               if(AppPrefs.getInstance(this.activity).isTimeLimited()) {
                  (new Thread(MonitorMediaPlayActivity.getCountdownRunnable(this.activity))).start();
               }

               RelativeLayout.LayoutParams surplusLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
               surplusLayoutParams.addRule(3, this.activity.titleLayout.getId());
               surplusLayoutParams.topMargin = DisplayUtil.dipToPx(63.0F);
               surplusLayoutParams.rightMargin = DisplayUtil.dipToPx(12.0F);
               MonitorMediaPlayActivity.getCenterLayout3(this.activity).addView(MonitorMediaPlayActivity.getSurplusTimeLayout(this.activity), surplusLayoutParams);
               // When hasCloudTerrace is true, a float layout the size of the video surface is
               // centred on the player, and rule 8 (ALIGN_BOTTOM) pins the big-small layout to the
               // bottom of the play layout with 20 dp margins.
               if(MonitorMediaPlayActivity.hasCloudTerrace(this.activity)) {
                  RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(MonitorMediaPlayActivity.getSurface3(this.activity).getWidth(), MonitorMediaPlayActivity.getSurface4(this.activity).getHeight());
                  params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                  MonitorMediaPlayActivity.getPlayLayout(this.activity).addView(MonitorMediaPlayActivity.getLandFloatLayout(this.activity), params2);
                  RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
                  layoutParams2.addRule(8, MonitorMediaPlayActivity.getPlayLayout4(this.activity).getId());
                  layoutParams2.topMargin = DisplayUtil.dipToPx(20.0F);
                  layoutParams2.bottomMargin = DisplayUtil.dipToPx(20.0F);
                  layoutParams2.rightMargin = DisplayUtil.dipToPx(20.0F);
                  MonitorMediaPlayActivity.getCenterLayout(this.activity).addView(MonitorMediaPlayActivity.getBigSmallLayout(this.activity), layoutParams2);
               }
            }

            return;
         case 1001:
            // Recording clock shown as minutes:seconds, each padded to two digits: 125 seconds
            // gives "02:05". Minutes are not capped, so 6000 seconds gives "100:00".
            MonitorMediaPlayActivity.incrementRecordSeconds(this.activity, 1);
            int recordSeconds = MonitorMediaPlayActivity.getRecordSeconds(this.activity) % 60;
            int recordMinutes = MonitorMediaPlayActivity.getRecordSeconds(this.activity) / 60;
            String timeText = String.valueOf(recordMinutes);
            if(recordMinutes < 10) {
               timeText = "0" + recordMinutes;
            }

            if(recordSeconds < 10) {
               timeText = timeText + ":0" + recordSeconds;
            } else {
               timeText = timeText + ":" + recordSeconds;
            }

            MonitorMediaPlayActivity.getCamaraTimeText(this.activity).setText(timeText);
            // The next tick is scheduled only while isRecording3 holds, so stopping a recording
            // ends the chain after at most one more update.
            if(MonitorMediaPlayActivity.isRecording3(this.activity)) {
               Message timerMessage = Message.obtain();
               timerMessage.what = 1001;
               timerMessage.obj = Boolean.valueOf(true);
               this.activity.uiHandler.sendMessageDelayed(timerMessage, 1000L);
            }

            return;
         case 1003:
            // A new frame is drawn with the current proportionIndex. The first frame while
            // isQualityEnabled is true clears it and sends 1007 once, starting the traffic meter.
            if(MonitorMediaPlayActivity.getFrameBitmap(this.activity) != null) {
               MonitorMediaPlayActivity.getSurface5(this.activity).setBitmap(MonitorMediaPlayActivity.getFrameBitmap2(this.activity), this.activity.proportionIndex);
            }

            if(MonitorMediaPlayActivity.isQualityEnabled(this.activity)) {
               MonitorMediaPlayActivity.disableQuality(this.activity, false);
               Message snapshotMessage = Message.obtain();
               snapshotMessage.what = 1007;
               this.activity.uiHandler.sendMessage(snapshotMessage);
            }

            return;
         case 1004:
            // Builds the time-limit tip as a one-button dialog; its width is set after show() to
            // 90% of the screen, e.g. 972 for a screenWidth of 1080, and -1 is the colour int for
            // opaque white.
            MonitorMediaPlayActivity.setConfirmDialog(this.activity, new ConfirmDialog(this.activity, this.activity.getString(R.string.three_time_toast), R.style.no_title_dialog));
            MonitorMediaPlayActivity.getConfirmDialog(this.activity).setButtonListener(new DialogCancelListener2(this));
            MonitorMediaPlayActivity.getConfirmDialog(this.activity).show();
            WindowManager.LayoutParams lp = MonitorMediaPlayActivity.getConfirmDialog(this.activity).getWindow().getAttributes();
            lp.width = (int)(DisplayUtil.screenWidth * 0.9D);
            MonitorMediaPlayActivity.getConfirmDialog(this.activity).getWindow().setAttributes(lp);
            MonitorMediaPlayActivity.getConfirmDialog(this.activity).setCancelVisible(false);
            MonitorMediaPlayActivity.getConfirmDialog(this.activity).setConfirmText("我知道了");
            MonitorMediaPlayActivity.getConfirmDialog(this.activity).setConfirmTextColor(-1);
            MonitorMediaPlayActivity.getConfirmDialog(this.activity).setConfirmBackground(this.activity.getResources().getDrawable(R.drawable.login_btn_bg));
            return;
         case 1005:
            // CountdownTask sends 1005 only when its count hits 0. Playback is stopped unless
            // already paused, and the paused mark is set in both cases so a later 1005 does not
            // stop it again.
            if(msg.getData().getInt("time") == 0) {
               if(!MonitorMediaPlayActivity.isPaused(this.activity)) {
                  MonitorMediaPlayActivity.accessStopPlayAndRelease(this.activity);
               }

               MonitorMediaPlayActivity.markPaused(this.activity, true);
            }

            return;
         case 1009:
            // Remaining time from CountdownTask, printed with a fixed "00:" hour part: 179 seconds
            // gives "00:02:59". CountdownTask starts at 180 and counts down before sending, so
            // minutes stay below 60 for its values.
            Bundle data = msg.getData();
            int surplusTime = data.getInt("surplusTime");
            int seconds = surplusTime % 60;
            int mins = surplusTime / 60;
            String result = String.valueOf(mins);
            if(mins < 10) {
               result = "0" + mins;
            }

            if(seconds < 10) {
               result = result + ":0" + seconds;
            } else {
               result = result + ":" + seconds;
            }

            MonitorMediaPlayActivity.getSurplusTimeText(this.activity).setText("剩余时间: " + "00:" + result);
            return;
         case 1012:
            // The guide mark is set before finishing so a pending 1015 tick stops instead of
            // rescheduling.
            MonitorMediaPlayActivity.markGuideShown(this.activity, true);
            this.activity.finish();
            return;
         case 1013:
            // Width becomes the screen width and height is scaled by integer maths, multiplying
            // before dividing to keep precision: displayWidth 720, screenWidth2 1080 and
            // displayHeight 1280 give 777600 / 1280 = 607 after truncation. A display height of 0
            // throws ArithmeticException.
            MonitorMediaPlayActivity.getPlayLayoutParams(this.activity).width = MonitorMediaPlayActivity.getScreenWidth(this.activity);
            MonitorMediaPlayActivity.getPlayLayoutParams5(this.activity).height = MonitorMediaPlayActivity.getDisplayWidth(this.activity) * MonitorMediaPlayActivity.getScreenWidth2(this.activity) / MonitorMediaPlayActivity.getDisplayHeight(this.activity);
            MonitorMediaPlayActivity.getPlayLayout5(this.activity).setLayoutParams(MonitorMediaPlayActivity.getPlayLayoutParams6(this.activity));
            return;
         case 1014:
            // isRequestPending freezes CountdownTask: its loop keeps running but decrements only
            // while this flag is false.
            this.activity.isRequestPending = true;
            MonitorMediaPlayActivity.getPlayImage(this.activity).setVisibility(0);
            return;
         case 1015:
            LogUtil.d("tests", "进入计时");
            LogUtil.d("tests", "isStartPlay------->" + MonitorMediaPlayActivity.isGuideShown(this.activity));
            // Start-up watchdog: while the guide mark is unset, tickCount rises by one per second
            // up to 35; the message after it reaches 35 shows the failure toast, stops playback
            // and finishes. Once the guide mark is set, neither branch runs and the chain ends.
            if(!MonitorMediaPlayActivity.isGuideShown(this.activity) && MonitorMediaPlayActivity.getTickCount(this.activity) < 35) {
               MonitorMediaPlayActivity.incrementTickCount(this.activity);
               Message msg1 = Message.obtain();
               msg1.what = 1015;
               this.activity.uiHandler.sendMessageDelayed(msg1, 1000L);
               LogUtil.d("tests", "timeCount------->" + MonitorMediaPlayActivity.getTickCount(this.activity));
            } else if(MonitorMediaPlayActivity.getTickCount(this.activity) >= 35 && !MonitorMediaPlayActivity.isGuideShown(this.activity)) {
               MonitorMediaPlayActivity.markGuideShown(this.activity, true);
               CommonUtils.showToast(this.activity, "播放失败，请退出");
               MonitorMediaPlayActivity.accessStopPlayAndRelease(this.activity);
               this.activity.finish();
            }

            LogUtil.d("zzh", "timeCount--------------->" + MonitorMediaPlayActivity.getTickCount(this.activity));
            return;
         case 10000:
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the landscape
            // menu and titleLayoutAlt are removed from whatever parent holds them, and a view with
            // no parent is left alone.
            if((ViewGroup)MonitorMediaPlayActivity.getMenuLayoutLand(this.activity).getParent() != null && this.activity.getResources().getConfiguration().orientation == 2) {
               ((ViewGroup)MonitorMediaPlayActivity.getMenuLayoutLand(this.activity).getParent()).removeView(MonitorMediaPlayActivity.getMenuLayoutLand(this.activity));
            }

            if((ViewGroup)this.activity.titleLayoutAlt.getParent() != null && this.activity.getResources().getConfiguration().orientation == 2) {
               ((ViewGroup)this.activity.titleLayoutAlt.getParent()).removeView(this.activity.titleLayoutAlt);
            }
            break;
         default:
            break;
         }
      }

   }
}
