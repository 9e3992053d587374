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
import android.widget.RelativeLayout;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 播放界面的Handler
 */
public final class PlaybackMessageHandler extends Handler {
    final MonitorMediaPlayBackActivity activity;

    /**
     * Handler() binds to the calling thread's Looper and throws if that thread has none, so this
     * must be built on a looper thread.
     */
    public PlaybackMessageHandler(MonitorMediaPlayBackActivity mainActivity) {
    	super();
        this.activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Delayed and self-reposting messages can arrive after the activity has closed. Returning
        // here keeps them off dead views, and it is also the only thing that stops the 1007 and
        // 1001 loops from reposting.
        if (activity.isActivityClosed()) {
            return;
        }
		switch (msg.what) {
			case 12020133:// 读取录像列表
				// Each record carries its start in title and its end in url, both as 14-digit
				// yyyyMMddHHmmss text.
				SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmss");
				// A fresh list is built on every load, so a null or empty record list leaves the
				// time bar with an empty list.
				activity.timeSlots = new ArrayList<TimeRange>();
				if (activity.getRecordList() != null && activity.getRecordList().size() != 0) {
					for (int index = 0; index < activity.getRecordList().size(); index++) {
						TimeRange timeRange = new TimeRange();
						try {
							// Both ends default to the current time. If parsing fails, the entry
							// is still added, as a range at the current time, rather than dropped.
							timeRange.startTime = Calendar.getInstance();
							timeRange.endTime = Calendar.getInstance();
							timeRange.startTime.setTime(simpledateformat.parse(
									((SerializedTriple) activity.getRecordList().get(index)).title));
							timeRange.endTime.setTime(simpledateformat.parse(
									((SerializedTriple) activity.getRecordList().get(index)).url));
						} catch (ParseException parseexception) {
							parseexception.printStackTrace();
						}
						activity.timeSlots.add(timeRange);
					}
				}
				activity.getTimeBar().setTimeData(activity.timeSlots);
				break;
			case 95:// 切换码流结果
				// State 0 means the switch succeeded; any other state only shows the failure
				// toast.
				if (activity.getPlaybackInfo().state == 0) {
					if (activity.audioPending) {
						Log.d("player", "set audio back");
						activity.finishPlayer();
						activity.setVoiceMuted(false);
						ImageEncodeRequest request = new ImageEncodeRequest();
						request.cameraAddress = activity.getCameraInfo().address;
						request.channel = "0";
						activity.getImageEncodeParamUIAction.execute(request, activity.uiActionCallback);
					} else {
						activity.switching = true;

						activity.selectedStreamName = activity.getStreamInfo().getItem(activity.selectedIndex).name;
						activity.getChannelText().setText(activity.getStreamInfo().getItem(activity.selectedIndex).name);
						activity.getChangeTitleText().setText(activity.getStreamInfo().getItem(activity.selectedIndex).name);
						// Exactly one item ends up marked "1" and all others "0" before the
						// adapter is told to refresh.
						for (int i3 = 0; i3 < activity.getStreamInfo().items.size(); i3++) {
							if (i3 == activity.selectedIndex) {
								activity.getStreamInfo().getItem(i3).selected = "1";
							} else {
								activity.getStreamInfo().getItem(i3).selected = "0";
							}
						}
						activity.getStreamInfo().notifyDataSetChanged();
					}
				} else {
					CommonUtils.showToast(activity, "设置失败");
				}
				break;
			case 96://打开语音成功
				activity.getVoiceButton().setEnabled(true);
				activity.setVoiceOn(activity.isAudioOn());
				if (activity.isAudioOn()) {
					activity.getPlayerVoiceIcon().setImageResource(R.drawable.player_voice_close);
					activity.getProVoiceIcon().setImageResource(R.drawable.pro_voice_off_bg);
					activity.getLandVoiceView().setBackgroundResource(R.drawable.land_voiceoff_bg);
					// audioSwitch receives the value just set, so it is always called with false
					// here.
					activity.setAudioOn(false);
					activity.audioSwitch(activity.isAudioOn());
				}
				CommonUtils.showToast(activity, "开启成功");
				break;
			case 97://打开语音失败
				activity.getVoiceButton().setEnabled(true);
				try {
					// The streams close before the connection. If one close throws, the later ones
					// are skipped, but the connection is still set to null.
					activity.inputStream.close();
					activity.outputStream.close();
					activity.connection.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				activity.connection = null;
				CommonUtils.showToast(activity, "开启失败，请稍后重试");
				break;
			case 115:// 隐藏菜单
				LogUtil.log("player", "hide menuLayout");
				activity.setMenuShown(false);
				activity.getChannelPopup().dismiss();
				activity.getStreamPopup().dismiss();
				activity.getPortraitBar().setVisibility(View.GONE);
				activity.getLandBar().setVisibility(View.GONE);
				if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					activity.floatLayout.startAnimation(activity.getMenuHideAnimation());
				}
				break;
			case 116:
				if (activity.cloudShown) {
					activity.getCloudImage().setVisibility(View.VISIBLE);
					break;
				}
				activity.getCloudImage().setVisibility(View.GONE);
				break;
			case 76:// 删除成功
				LogUtil.log("test", "--------删除成功------");
				AppPrefs.getInstance(MonitorMediaPlayBackActivity.initPlayer()).setDeleteFlag(true);
				AppState.deleteDone = true;
				activity.onBackPressed();
				break;
			case 94://开启语音成功
				// Every item marked "1" is applied in list order, so if several are marked, the
				// last one's name stays on screen. Integer.valueOf throws NumberFormatException on
				// a non-numeric channel.
				for (DeviceItem deviceItem : (ArrayList<DeviceItem>) activity.getVoiceConfig().items) {
					if (deviceItem.selected.equals("1")) {
						activity.applyDeviceItem(deviceItem);
						activity.setChannel(Integer.valueOf(deviceItem.channel).intValue());
						activity.getChannelText().setText(deviceItem.name);
						activity.getChangeTitleText().setText(deviceItem.name);
					}
				}
				// State "0" turns audio off and any other value turns it on. The preference, the
				// flag, the three icons and audioSwitch are kept in step in both branches.
				if (activity.getVoiceConfig().state.equals("0")) {
					AppPrefs.getInstance(activity).setAudioEnabled(false);
					activity.setAudioOn(false);
					activity.getPlayerVoiceIcon().setImageResource(R.drawable.player_voice_close);
					activity.getProVoiceIcon().setImageResource(R.drawable.pro_voice_off_bg);
					activity.getLandVoiceView().setBackgroundResource(R.drawable.land_voiceoff_bg);
					activity.audioSwitch(false);
					break;
				}
				AppPrefs.getInstance(activity).setAudioEnabled(true);
				activity.setAudioOn(true);
				activity.getPlayerVoiceIcon().setImageResource(R.drawable.player_voice_open);
				activity.getProVoiceIcon().setImageResource(R.drawable.pro_voice_on_bg);
				activity.getLandVoiceView().setBackgroundResource(R.drawable.land_voiceon_bg);
				activity.audioSwitch(true);
				break;
			
			case 1000:// 开始播放
				LogUtil.log("stream", "----------mHandler isFirst :" + activity.isFirst);
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.surfaceView.setLayoutParams(activity.PlayerRL);

				LogUtil.log("player", "playerNoallLp width===>"
						+ activity.PlayerNoallLp.width + "   playerNoallLp.height====>"
						+ activity.PlayerNoallLp.height);
				// 8 is the value of View.GONE.
				activity.setProgressLayout(8);
				activity.videoReady = false;
				activity.loading = true;
				activity.setVoiceMuted(true);
				activity.getNearFarController().setActive(true);
				// 4 is ActivityInfo.SCREEN_ORIENTATION_SENSOR, so rotation follows the device
				// again while playing.
				activity.setRequestedOrientation(4);
				activity.getPlayStopButton().setClickable(true);
				LogUtil.log("test", "进入前");
				LogUtil.log("test", "needReSet-------------->"
						+ activity.needReSet);
				LogUtil.log("test", "threeTime-------------->"
						+ AppPrefs.getInstance(activity).isThreeMinuteSet());
				// needReSet is cleared in the isFirst branch below, so later 1000 messages start
				// no second timer unless needReSet is set again.
				if (AppPrefs.getInstance(activity).isThreeMinuteSet()
						&& activity.needReSet) {
					new Thread(activity.TimeThreeMin).start();

					LogUtil.log("test", "成功设置3分钟");
				}
				if (activity.isTimeValid(activity.getTimeText())) {
					activity.getNextButton().setBackgroundResource(R.drawable.btn_after_bg);
					activity.prevButton.setClickable(true);
					activity.getNextButton().setClickable(true);
				} else {
					LogUtil.log("test", "jinru");
					activity.getNextButton().setBackgroundResource(R.drawable.btn_after_un);
					activity.prevButton.setClickable(true);
					activity.getNextButton().setClickable(false);
				}
				if (activity.isHistoryMode()) {
					activity.setCloudImg(8);
					activity.cloudShown = false;
					activity.getCloudImage().setVisibility(View.GONE);
					activity.playingToLive = false;
					// Touch on the time bar comes back through 1008690 after 500 ms. It can be
					// posted twice, here and for a non-empty record list below; the second post
					// only repeats the same setting.
					activity.mHandler.sendEmptyMessageDelayed(1008690, 500);
					activity.getVoiceButton().setClickable(false);
					activity.getVoiceButton().setImageResource(R.drawable.voice_un);
					activity.getChannelText().setClickable(false);
					activity.setVoiceFlag(false);
				} else {
					activity.getVoiceButton().setClickable(true);
					activity.getVoiceButton().setImageResource(R.drawable.voice_nor);
					activity.getChannelText().setClickable(true);
					activity.setVoiceFlag(true);
				}
				// Without records the time bar stays untouchable, because nothing posts 1008690 in
				// that case.
				if (activity.getRecordList() == null
						|| activity.getRecordList().size() == 0) {
					activity.getTimeBar().setCanTouch(false);
				} else {
					activity.mHandler.sendEmptyMessageDelayed(1008690, 500);
				}
				if (activity.isFirst) {
					activity.setMenuShown(true);
					LogUtil.log("test", "isFirst内部");
					
					activity.needReSet = false;
					activity.getCloudImage().setVisibility(View.VISIBLE);
					
					if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						activity.getPortraitBar().setVisibility(View.VISIBLE);
						activity.getLandBar().setVisibility(View.GONE);
					} else {
						activity.getPortraitBar().setVisibility(View.GONE);
						activity.getLandBar().setVisibility(View.VISIBLE);
					}
					if (AppPrefs.getInstance(activity).isAnimationEnabled()) {
						LogUtil.log("test", "显示");
						activity.getVoiceIndicator().setVisibility(View.VISIBLE);
						activity.getVoiceAnimation().start();
					}
					
					// The popup appears only when the preference allows it, the camera type is 1
					// or 3 and there are no records. Clearing the preference afterwards keeps it
					// from showing again.
					if (AppPrefs.getInstance(activity).shouldShowPopup()
							&& (activity.getCameraInfo().type == 1 || activity.getCameraInfo().type == 3)
							&& (activity.getRecordList() == null || activity.getRecordList().size() == 0)) {
						activity.menuPopup = new MenuPopup(activity, null);
						// 81: 底部水平居中
						activity.menuPopup.showAtLocation(activity.getRootView().findViewById(R.id.main), 81, 0, 0);
						AppPrefs.getInstance(activity).setPopupShown(false);
					}
					// The flag is stored before 1004 is sent, so the three-minute dialog is
					// requested at most once.
					if (!AppPrefs.getInstance(activity).isNotified() && AppPrefs.getInstance(activity).isThreeMinuteSet()) {
						AppPrefs.getInstance(activity).setNotified(true);
						Message notifyMsg = Message.obtain();
						notifyMsg.what = 1004;
						if (activity.mHandler != null) {
							activity.mHandler.sendMessage(notifyMsg);
						}
					}
					
					LogUtil.log("test", "ss成功设置3分钟");
					
					// -2 is WRAP_CONTENT and rule 3 is RelativeLayout.BELOW, which places the view
					// under topBar. addView requires that the view has no parent yet.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
					layoutParams.addRule(3, activity.topBar.getId());
					layoutParams.topMargin = DisplayUtil.dipToPx(85.0F);
					layoutParams.rightMargin = DisplayUtil.dipToPx(12.0F);
					activity.getTopLayout().addView(activity.getTopView(), layoutParams);
					
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
					params.addRule(3, activity.topBar.getId());
					params.leftMargin = DisplayUtil.dipToPx(10.0F);
					params.topMargin = DisplayUtil.dipToPx(85.0F);
					activity.getBottomLayout().addView(activity.getBottomView(), params);
					
					if (activity.hasCaptureView()) {
						RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(activity.getCaptureViewW().getWidth(), activity.getCaptureViewH().getHeight());
						// Rule 10 is RelativeLayout.ALIGN_PARENT_TOP.
						captureLayoutParams.addRule(10);
						captureLayoutParams.topMargin = DisplayUtil.dipToPx(40.0F);
						captureLayoutParams.bottomMargin = DisplayUtil.dipToPx(20.0F);
						activity.getCaptureLayout().addView(activity.getCaptureOverlay(), captureLayoutParams);
					}
				}
				break;
			case 1001:// 计时
				// Formats the elapsed seconds as mm:ss, for example 125 gives "02:05". Minutes are
				// not capped, so 3600 gives "60:00". The tick reposts itself every second only
				// while counting.
				activity.elapsedSeconds += 1;
				int i4 = activity.elapsedSeconds % 60;
				int i5 = activity.elapsedSeconds / 60;
				String str2 = String.valueOf(i5);
				if (i5 < 10) {
					str2 = "0" + i5;
				}
				String str3 = str2 + ":";
				if (i4 < 10) {
					str3 = str3 + "0" + i4;
				} else {
					str3 = str3 + i4;
				}
				activity.getCountdownText().setText(str3);
				if (activity.isCounting()) {
					Message obtain5 = Message.obtain();
					obtain5.what = 1001;
					obtain5.obj = true;
					activity.mHandler.sendMessageDelayed(obtain5, 1000);
				}
				break;
			case 1003:// 更新截图
				if (activity.frameBitmap != null) {
					activity.getCaptureImage().setBitmap(activity.capturedBitmap, activity.captureScale);
				}
				if (activity.capturePending) {
					activity.setFrameUpdating(false);
					Message obtain7 = Message.obtain();
					obtain7.what = 1007;
					activity.mHandler.sendMessage(obtain7);
				}
				break;
			case 1005:// 剩余时间结束
				Bundle data3 = msg.getData();
				int i142 = data3.getInt("time");
				boolean z = data3.getBoolean("finish");
				// Acts only when the remaining time has reached 0 and no exit was requested. When
				// "finish" is true, the player is left open here.
				if (i142 == 0 && !activity.requestedExit) {
					AppPrefs.getInstance(activity).setTimeLimitReached(true);
					if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
					activity.getSurplusText().setText("剩余时间：00:03:00");
					if (!z) {
						activity.finishPlayer();
					}
				}
				break;
			case 1007:// 更新流量
				// The loop runs once a second, so the difference is bytes per second. For example,
				// a total of 5000 after 3000 shows 2000 as the speed.
				activity.trafficDelta = activity.totalTraffic - activity.lastTraffic;
				activity.lastTraffic = activity.totalTraffic;
				activity.getTrafficText().setText("流量:" + CommonUtils.formatSize((float) activity.totalTraffic));
				activity.getSpeedText().setText(CommonUtils.formatSize((float) activity.trafficDelta) + "/s");
				Message obtain8 = Message.obtain();
				obtain8.what = 1007;
				activity.mHandler.sendMessageDelayed(obtain8, 1000);
				break;
			case 1009:
				Bundle data5 = msg.getData();
				int i159 = data5.getInt("surplusTime");
				// surplusTime is in seconds and the hour part is fixed at "00", for example 180
				// gives "00:03:00".
				int i160 = i159 % 60;
				int i163 = i159 / 60;
				String str437 = String.valueOf(i163);
				if (i163 < 10) {
					str437 = "0" + i163;
				}
				String str438 = str437 + ":";
				if (i160 < 10) {
					str438 = str438 + "0" + i160;
				} else {
					str438 = str438 + i160;
				}
				activity.getSurplusText().setText("剩余时间: 00:" + str438);
				break;
			case 1012:// 播放结束
				activity.getLoadingProgress().setVisibility(View.GONE);
				LogUtil.log("player", "VIDEO_FINISH");
				activity.videoEnded = false;
				activity.loading = false;
				activity.setProgressLayout(8);
				activity.getVideoContainer().setVisibility(View.VISIBLE);
				activity.getPortraitBar().setVisibility(View.GONE);
				activity.getVideoBackground().setBackgroundResource(R.color.video_color);
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				activity.isFirst = true;
				break;
			case 1013:
				activity.videoPlayerWidthLP.width = activity.getScreenWidth();
				// The multiply runs before the integer divide, for example 300 * 16 / 9 = 533. A
				// zero videoOrigHeight throws ArithmeticException.
				activity.videoPlayerHeightLP.height = activity.videoPlayerHeight * activity.videoOrigWidth / activity.videoOrigHeight;
				activity.surfaceView.setLayoutParams(activity.videoPlayerSize);
				break;
			case 1014:// 显示播放失败界面
				activity.needFinish = true;
				activity.loadingView.setVisibility(View.GONE);
				activity.getVideoContainer().setVisibility(View.VISIBLE);
				activity.getVideoBackground().setBackgroundResource(R.color.video_color);
				break;
			case 1015:// 等待超时检测
				// Polls once a second while the count view is visible, up to 40 ticks, so about 40
				// s. After that, the player closes only if the fail view is showing.
				if (activity.getCountView().getVisibility() == View.VISIBLE
						&& activity.timeCount < 40) {
					activity.timeCount++;
					Message obtain14 = Message.obtain();
					obtain14.what = 1015;
					activity.mHandler.sendMessageDelayed(obtain14, 1000);
				} else if (activity.timeCount >= 40
						&& activity.getCountFailView().getVisibility() == View.VISIBLE) {
					LogUtil.log("testfinish", "强制退出");
					activity.setProgressLayout(8);
					CommonUtils.showToast(activity, "播放失败，已经退出");
					activity.finishPlayer();
				}
				LogUtil.log("player", "timeCount-------------->" + activity.timeCount);
				break;
			case 10000:// 横屏时移除视图
				// The parent check keeps the cast off null. Removal happens only in landscape.
				if (activity.getLandBar().getParent() != null
						&& activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					((ViewGroup) activity.getLandBar().getParent()).removeView(activity.getLandBar());
				}
				if (activity.floatLayout.getParent() != null
						&& activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					((ViewGroup) activity.floatLayout.getParent()).removeView(activity.floatLayout);
				}
				break;
			case 1004:// 三分钟提示对话框
				activity.showConfirmDialog(new ConfirmDialog(activity, activity.getString(R.string.three_time_toast), R.style.no_title_dialog));
				activity.getConfirmDialog().setCancelListener(new DialogCancelListener3(this));
				activity.getConfirmDialog().show();
				WindowManager.LayoutParams layoutParams5 = activity.getConfirmDialog().getWindow().getAttributes();
				// Width is applied after show() at 90% of the screen, for example 1080 px gives
				// 972 px.
				layoutParams5.width = (int) (DisplayUtil.screenWidth * 0.9);
				activity.getConfirmDialog().getWindow().setAttributes(layoutParams5);
				activity.getConfirmDialog().setDialogCancelable(false);
				activity.getConfirmDialog().setButtonText("我知道了");
				activity.getConfirmDialog().setButtonTextColor(-1);
				activity.getConfirmDialog().setButtonBackground(activity.getResources().getDrawable(R.drawable.login_btn_bg));
				break;
			case 1008690:
				activity.getTimeBar().setCanTouch(true);
				break;
			case 1000001:
				activity.setMenuShown(activity.isMenuHidden());
				break;
			case 1008602:
				MonitorMediaPlayBackActivity.initPlayer().onBackPressed();
				MonitorMediaPlayBackActivity.initPlayer().onBackPressed();
				break;
			case 10120233://开启语音动画
				if (AppPrefs.getInstance(activity).isAnimationEnabled()) {
					activity.getVoiceIndicator().setVisibility(View.VISIBLE);
					activity.getVoiceAnimation().start();
				}
				break;
			case 90807001:
				Bundle dataSelect = msg.getData();
				activity.selectedTime = dataSelect.getString("time");
				activity.getChannelText().setClickable(false);
				if (activity.findSegmentName(activity.getTimeText()) == "") {
					CommonUtils.showToast(activity, "此时间内无录像");
					activity.getNextButton().setClickable(true);
					activity.prevButton.setClickable(true);
				} else {
					
					activity.setCapturing(true);
					if (activity.isCapturing()) {
						int res = activity.VideoStop();
						activity.getPlayerHandler().sendEmptyMessage(res);
						
						activity.playerReady = true;
						activity.getTimeBar().setCanTouch(false);
						activity.setTimeLocked(false);
					} else {
						activity.setTimeLocked(true);
						activity.mHandler.sendEmptyMessage(90807003);
					}
					activity.getPlayStopButton().setClickable(false);
				}
				CommonUtils.showToast(activity, activity.getTimeText());
				break;
			case 90807002:
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date1 = new Date();
				try {
					// If parsing fails, date1 keeps the current time and the start date is not
					// updated.
					date1 = f.parse(activity.getTimeText());
					activity.setStartDate(date1);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Calendar cal = Calendar.getInstance();
				cal.setTime(date1);
				// The requested window is one hour, for example a start of 10:15:00 gives an end
				// of 11:15:00, both sent in yyyyMMddHHmmss form.
				cal.add(Calendar.HOUR, 1);
				Date date2 = cal.getTime();
				
				LogUtil.log("test", "recordUrl----------->" + activity.getRecordUrl());
				LogUtil.log("test", "filename------------>" + activity.findSegmentName(activity.getTimeText()));
				
				activity.getStreamParams().filename = activity.getRecordUrl()
						+ "&StartTime=" + df.format(date1) + "&EndTime="
						+ df.format(date2) + "&FileName=" + activity.findSegmentName(activity.getTimeText());
				// The length must match the filename just built, so recompute it whenever filename
				// changes.
				activity.getStreamParams().filename_length = activity.getStreamParams().filename.length();
				activity.getStreamParams().streamingType = 0x1;
				activity.getStreamParams().mode = 0x2;
				activity.getStreamParams().yuv2rgb_status = 0x0;
				LogUtil.log("stream", "---- getUrl");
				activity.getPlayStopButton().setText("返回直播");
				activity.getPlayStopButton().setTextColor(-19456);
				activity.getPlayStopButton().setBackgroundResource(R.drawable.btn_history);
				
				int ret = activity.VideoStart(activity.getStreamParams());
				activity.PlayerInit();
				
				activity.getVideoHandler().sendEmptyMessage(ret);
				
				String url = activity.getPlayUrl();
				activity.queryRecords(url, activity.getTimeText());
				activity.setSeekPosition(0);
				
				// Starts the 1015 timeout polling for the new history stream.
				activity.mHandler.sendEmptyMessage(1015);
				break;
			case 90807003:
				activity.playingToLive = true;
				activity.setProgressLayout(0);
				activity.videoReady = true;
				activity.getPlayProgressIcon().setVisibility(View.GONE);
				LogUtil.log("player", "VIDEO_FINISH");
				activity.videoStopped = false;
				activity.loading = false;
				activity.getVideoContainer().setVisibility(View.GONE);
				activity.getVideoBackground().setBackgroundResource(android.R.color.transparent);
				// History mode chains into 90807002 to open a record stream. Live mode instead
				// requests a fresh stream URL, resets the flags and moves the time bar to now.
				if (activity.isHistoryMode()) {
					
					activity.mHandler.sendEmptyMessage(90807002);
				} else {
					
					StreamUrlRequest request1 = new StreamUrlRequest();
					request1.cameraAddress = activity.getCameraInfo().address;
					request1.ipAddress = "0.0.0.0";
					request1.port = 0x0;
					request1.channel = 0x0;
					request1.mode = 0x0;
					activity.getVauUrlUIAction.execute(request1, activity.uiActionCallback);
					
					activity.mHandler.sendEmptyMessage(1015);
					activity.setCapturing(false);
					activity.needFinish = false;
					activity.hasEnded = false;
					activity.isFirst = false;
					Calendar c = Calendar.getInstance();
					activity.setStartDate(c.getTime());
					activity.getTimeBar().setCalendar(c);
				}
				break;
			case 90807004://时间轴控制，播放器seek
				Bundle dataIndex = msg.getData();
				// The "times" ratio from the time bar is passed through unchanged.
				float ratio = dataIndex.getFloat("times");
				activity.updateScrubTime(ratio);
				break;
			
			
			default:
				break;
		}
    }
}
