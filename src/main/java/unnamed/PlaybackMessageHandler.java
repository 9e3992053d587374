/*
 * Receives the messages posted to the playback activity and applies them to its views, player
 * state and stored preferences, with one case per message code. Each case reads and writes the
 * activity's fields directly or through its static accessors, so the handler keeps no state of its
 * own and shares all of it with the activity. Several cases post further messages to the
 * activity's handler, which forms chains: 90807001 may post 90807003, which either posts 90807002
 * or requests a stream URL, and both of those paths start the 1015 wait-timeout loop. Codes 1001,
 * 1007 and 1015 repost themselves about once a second. Once the activity reports a stop request,
 * every message is dropped.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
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
    /**
     * The activity that every case reads and changes. It is set once in the constructor.
     */
    final MonitorMediaPlayBackActivity activity;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper. The handler must
     * therefore be built on a thread that has one, and because the cases touch views, that thread
     * has to be the one that owns them.
     */
    public PlaybackMessageHandler(MonitorMediaPlayBackActivity mainActivity) {
    	super();
        this.activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Returning here drops every code, including the self-reposting 1001, 1007 and 1015. A
        // repeating loop therefore ends at its next tick once a stop is requested.
        if (MonitorMediaPlayBackActivity.isStopRequested(activity)) {
            return;
        }
		// Unknown codes fall through to default and do nothing.
		switch (msg.what) {
			case 12020133:// 读取录像列表
				// Segment bounds are parsed as fourteen digits: year, month, day, hour, minute and
				// second.
				SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmss");
				// A fresh list replaces the previous one, so the scale panel only ever receives
				// the ranges from the latest segment list.
				activity.timeSlots = new ArrayList<TimeRange>();
				// A null or empty segment list leaves timeSlots empty. The empty list is still
				// passed to the panel below, which replaces any earlier ranges.
				if (MonitorMediaPlayBackActivity.getTimeSegments(activity) != null && MonitorMediaPlayBackActivity.getTimeSegments(activity).size() != 0) {
					for (int index = 0; index < MonitorMediaPlayBackActivity.getTimeSegments(activity).size(); index++) {
						TimeRange timeRange = new TimeRange();
						try {
							// Both calendars start at the current time before parsing. If the
							// title cannot be parsed, both bounds stay at now. If only the url
							// field fails, the range runs from the parsed start to now.
							timeRange.startTime = Calendar.getInstance();
							timeRange.endTime = Calendar.getInstance();
							// In each segment, the title field holds the start time and the url
							// field holds the end time.
							timeRange.startTime.setTime(simpledateformat.parse(
									((SerializedTriple) MonitorMediaPlayBackActivity.getTimeSegments(activity).get(index)).title));
							timeRange.endTime.setTime(simpledateformat.parse(
									((SerializedTriple) MonitorMediaPlayBackActivity.getTimeSegments(activity).get(index)).url));
						} catch (ParseException parseexception) {
							parseexception.printStackTrace();
						}
						// The range is added whether or not parsing succeeded, so the panel gets
						// one range per segment.
						activity.timeSlots.add(timeRange);
					}
				}
				MonitorMediaPlayBackActivity.getScalePanel(activity).setTimeData(activity.timeSlots);
				break;
			case 95:// 切换码流结果
				// A status of 0 is treated as success. Any other value only shows the failure
				// toast.
				if (MonitorMediaPlayBackActivity.getImageEncodeInfo(activity).status == 0) {
					// When the audio flag is set, playback is stopped and the menu locked. Encode
					// parameters for the selected record are then requested with stream type "0",
					// and the answer comes back through uiActionCallback.
					if (activity.isAudioSet) {
						Log.d("player", "set audio back");
						MonitorMediaPlayBackActivity.stopPlayback(activity);
						MonitorMediaPlayBackActivity.setMenuClickable(activity, false);
						ImageEncodeRequest request = new ImageEncodeRequest();
						request.mpId = MonitorMediaPlayBackActivity.getSelectedRecord(activity).mpId;
						request.streamType = "0";
						activity.getImageEncodeParamUIAction.execute(request, activity.uiActionCallback);
					} else {
						// Otherwise the switch took effect: the toast and both labels show the
						// name of the item at selectedItemIndex.
						MonitorMediaPlayBackActivity.enableQualitySwitch(activity);

						MonitorMediaPlayBackActivity.showToast(activity, MonitorMediaPlayBackActivity.getQualityAdapter(activity).getQualityItem(activity.selectedItemIndex).paramName);
						MonitorMediaPlayBackActivity.getQualityChooseText(activity).setText(MonitorMediaPlayBackActivity.getQualityAdapter(activity).getQualityItem(activity.selectedItemIndex).paramName);
						MonitorMediaPlayBackActivity.getChangeTitleText(activity).setText(MonitorMediaPlayBackActivity.getQualityAdapter(activity).getQualityItem(activity.selectedItemIndex).paramName);
						// Marks exactly one item as in use, the one at selectedItemIndex, and all
						// others as "0". notifyDataSetChanged then redraws the list with the new
						// marks.
						for (int i3 = 0; i3 < MonitorMediaPlayBackActivity.getQualityAdapter(activity).items.size(); i3++) {
							if (i3 == activity.selectedItemIndex) {
								MonitorMediaPlayBackActivity.getQualityAdapter(activity).getQualityItem(i3).inUse = "1";
							} else {
								MonitorMediaPlayBackActivity.getQualityAdapter(activity).getQualityItem(i3).inUse = "0";
							}
						}
						MonitorMediaPlayBackActivity.getQualityAdapter(activity).notifyDataSetChanged();
					}
				} else {
					CommonUtils.showToast(activity, "设置失败");
				}
				break;
			case 96://打开语音成功
				// Re-enables the voice button before the animation starts.
				MonitorMediaPlayBackActivity.getVoiceView(activity).setEnabled(true);
				// 设置语音动画资源
				MonitorMediaPlayBackActivity.getVoiceView(activity).setImageResource(R.anim.voice_on_anim);
				// 启动语音动画
				activity.animationDrawable = (AnimationDrawable) MonitorMediaPlayBackActivity.getVoiceView(activity).getDrawable();
				activity.animationDrawable.start();
				// Records whether playback audio was on. If it was, the sound is switched off.
				// audioSwitch reads the flag after it has been cleared, so it always receives
				// false on this path.
				MonitorMediaPlayBackActivity.setAudioSwitchNeeded(activity, MonitorMediaPlayBackActivity.isAudioOn(activity));
				if (MonitorMediaPlayBackActivity.isAudioOn(activity)) {
					MonitorMediaPlayBackActivity.getVoiceImage(activity).setImageResource(R.drawable.player_voice_close);
					MonitorMediaPlayBackActivity.getBottomVoiceImage(activity).setImageResource(R.drawable.pro_voice_off_bg);
					MonitorMediaPlayBackActivity.getVoiceForLandText(activity).setBackgroundResource(R.drawable.land_voiceoff_bg);
					MonitorMediaPlayBackActivity.setAudioOn(activity, false);
					activity.audioSwitch(MonitorMediaPlayBackActivity.isAudioOn(activity));
				}
				CommonUtils.showToast(activity, "开启成功");
				break;
			case 97://打开语音失败
				// On failure, the button is re-enabled, the voice connection is closed and the
				// field is cleared.
				MonitorMediaPlayBackActivity.getVoiceView(activity).setEnabled(true);
				try {
					// The streams close before the connection. If one close throws, the later ones
					// are skipped, but the connection is still set to null. A connect that failed
					// left no connection to close.
					if (activity.audioSocket != null) {
						activity.audioInput.close();
						activity.audioOutput.close();
						activity.audioSocket.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				activity.audioSocket = null;
				CommonUtils.showToast(activity, "开启失败，请稍后重试");
				break;
			case 115:// 隐藏菜单
				LogUtil.log("player", "hide menuLayout");
				// Hiding the menu clears the shown flag, dismisses both quality popups and hides
				// both menu layouts. The title bar's hide animation plays only in landscape.
				MonitorMediaPlayBackActivity.setMenuShown(activity, false);
				MonitorMediaPlayBackActivity.getQualityPopup(activity).dismiss();
				MonitorMediaPlayBackActivity.getQualityPopupLand(activity).dismiss();
				MonitorMediaPlayBackActivity.getMenuLayout(activity).setVisibility(View.GONE);
				MonitorMediaPlayBackActivity.getMenuForLandLayout(activity).setVisibility(View.GONE);
				if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					activity.titleBarLayout.startAnimation(MonitorMediaPlayBackActivity.getMenuHideAnim(activity));
				}
				break;
			case 116:
				// The center image is visible only while the cloud flag is set. The break inside
				// the if skips the GONE line.
				if (activity.isCloudShown) {
					MonitorMediaPlayBackActivity.getCenterDisplayImage(activity).setVisibility(View.VISIBLE);
					break;
				}
				MonitorMediaPlayBackActivity.getCenterDisplayImage(activity).setVisibility(View.GONE);
				break;
			case 76:// 删除成功
				LogUtil.log("test", "--------删除成功------");
				// Records the deletion in preferences and in the shared AppState flag, then leaves
				// the screen through onBackPressed.
				AppPrefs.getInstance(MonitorMediaPlayBackActivity.getBaseBusinessActivity()).setDeleteFlag(true);
				AppState.deleteDone = true;
				activity.onBackPressed();
				break;
			case 94://开启语音成功
				// Every item marked "1" updates the selected quality, the sequence index and both
				// labels, so if several are marked, the last one wins. Integer.valueOf throws
				// NumberFormatException for a non-numeric paramId.
				for (QualityItem deviceItem : (ArrayList<QualityItem>) MonitorMediaPlayBackActivity.getEncodeParamResp(activity).paramList) {
					if (deviceItem.inUse.equals("1")) {
						MonitorMediaPlayBackActivity.setSelectedQuality(activity, deviceItem);
						MonitorMediaPlayBackActivity.setSequenceIndex(activity, Integer.valueOf(deviceItem.paramId).intValue());
						MonitorMediaPlayBackActivity.getQualityChooseText(activity).setText(deviceItem.paramName);
						MonitorMediaPlayBackActivity.getChangeTitleText(activity).setText(deviceItem.paramName);
					}
				}
				// An audioFlag of "0" turns audio off everywhere, and the break ends the case
				// early. Any other value turns it on. audioFlag must not be null for equals to be
				// called.
				if (MonitorMediaPlayBackActivity.getEncodeParamResp(activity).audioFlag.equals("0")) {
					AppPrefs.getInstance(activity).setAudioEnabled(false);
					MonitorMediaPlayBackActivity.setAudioOn(activity, false);
					MonitorMediaPlayBackActivity.getVoiceImage(activity).setImageResource(R.drawable.player_voice_close);
					MonitorMediaPlayBackActivity.getBottomVoiceImage(activity).setImageResource(R.drawable.pro_voice_off_bg);
					MonitorMediaPlayBackActivity.getVoiceForLandText(activity).setBackgroundResource(R.drawable.land_voiceoff_bg);
					activity.audioSwitch(false);
					break;
				}
				AppPrefs.getInstance(activity).setAudioEnabled(true);
				MonitorMediaPlayBackActivity.setAudioOn(activity, true);
				MonitorMediaPlayBackActivity.getVoiceImage(activity).setImageResource(R.drawable.player_voice_open);
				MonitorMediaPlayBackActivity.getBottomVoiceImage(activity).setImageResource(R.drawable.pro_voice_on_bg);
				MonitorMediaPlayBackActivity.getVoiceForLandText(activity).setBackgroundResource(R.drawable.land_voiceon_bg);
				activity.audioSwitch(true);
				break;
			
			// Playback has started: the surface is shown, the stored layout size is applied, the
			// loading state is cleared, and the menu and touch are unlocked.
			case 1000:// 开始播放
				LogUtil.log("stream", "----------mHandler isFirst :" + MonitorMediaPlayBackActivity.isFirstFrame(activity));
				activity.surface.setVisibility(View.VISIBLE);
				activity.playLayout.setLayoutParams(activity.playLayoutParams);

				LogUtil.log("player", "playerNoallLp width===>"
						+ activity.playLayoutParams.width + "   playerNoallLp.height====>"
						+ activity.playLayoutParams.height);
				activity.setProgressLayout(8);
				MonitorMediaPlayBackActivity.setLoadingVideo(activity, false);
				MonitorMediaPlayBackActivity.setPlaying(activity, true);
				MonitorMediaPlayBackActivity.setMenuClickable(activity, true);
				activity.surface.setTouchEnabled(true);
				// 4 is ActivityInfo.SCREEN_ORIENTATION_SENSOR, so the screen follows device
				// rotation while playing. Codes 1012 and 1005 set portrait again.
				activity.setRequestedOrientation(4);
				MonitorMediaPlayBackActivity.getBackToLiveText(activity).setClickable(true);
				LogUtil.log("test", "进入前");
				LogUtil.log("test", "needReSet-------------->"
						+ MonitorMediaPlayBackActivity.isFirstFrame(activity));
				LogUtil.log("test", "threeTime-------------->"
						+ AppPrefs.getInstance(activity).isThreeMinuteSet());
				// The tick task thread starts only when the three-minute preference is set and
				// this is the first frame. isFirstFrame is cleared later in this case, so repeated
				// 1000 messages start no further thread until 1012 sets the flag again.
				if (AppPrefs.getInstance(activity).isThreeMinuteSet()
						&& MonitorMediaPlayBackActivity.isFirstFrame(activity)) {
					new Thread(MonitorMediaPlayBackActivity.getPlaybackTickTask(activity)).start();

					LogUtil.log("test", "成功设置3分钟");
				}
				// If checkBeforeYesterday holds, the after button is enabled with its normal
				// background. Otherwise it is greyed out and not clickable. The before button is
				// clickable in both cases.
				if (MonitorMediaPlayBackActivity.checkBeforeYesterday(MonitorMediaPlayBackActivity.getSelectedTime(activity))) {
					MonitorMediaPlayBackActivity.getAfterButton(activity).setBackgroundResource(R.drawable.btn_after_bg);
					MonitorMediaPlayBackActivity.getBeforeButton(activity).setClickable(true);
					MonitorMediaPlayBackActivity.getAfterButton(activity).setClickable(true);
				} else {
					LogUtil.log("test", "jinru");
					MonitorMediaPlayBackActivity.getAfterButton(activity).setBackgroundResource(R.drawable.btn_after_un);
					MonitorMediaPlayBackActivity.getBeforeButton(activity).setClickable(true);
					MonitorMediaPlayBackActivity.getAfterButton(activity).setClickable(false);
				}
				// The live flag is set by 90807001 before a timeline segment plays, and cleared by
				// the stream-URL path of 90807003. While it is set, voice and quality are locked
				// and the controls are hidden. 1008690 is queued to restore timeline touch after
				// 500 ms.
				if (MonitorMediaPlayBackActivity.isLive(activity)) {
					activity.setCloudImg(8);
					activity.isCloudShown = false;
					MonitorMediaPlayBackActivity.getCenterDisplayImage(activity).setVisibility(View.GONE);
					MonitorMediaPlayBackActivity.setPendingStop(activity, false);
					activity.mHandler.sendEmptyMessageDelayed(1008690, 500);
					MonitorMediaPlayBackActivity.getVoiceView(activity).setClickable(false);
					MonitorMediaPlayBackActivity.getVoiceView(activity).setImageResource(R.drawable.voice_un);
					MonitorMediaPlayBackActivity.getQualityChooseText(activity).setClickable(false);
					MonitorMediaPlayBackActivity.setControlsVisible(activity, false);
				} else {
					MonitorMediaPlayBackActivity.getVoiceView(activity).setClickable(true);
					MonitorMediaPlayBackActivity.getVoiceView(activity).setImageResource(R.drawable.voice_nor);
					MonitorMediaPlayBackActivity.getQualityChooseText(activity).setClickable(true);
					MonitorMediaPlayBackActivity.setControlsVisible(activity, true);
				}
				// With no segments, timeline touch stays off. Otherwise 1008690 is queued. When
				// the live flag is also set, two 1008690 messages are pending, and each only sets
				// the same touch flag.
				if (MonitorMediaPlayBackActivity.getTimeSegments(activity) == null
						|| MonitorMediaPlayBackActivity.getTimeSegments(activity).size() == 0) {
					MonitorMediaPlayBackActivity.getScalePanel(activity).setCanTouch(false);
				} else {
					activity.mHandler.sendEmptyMessageDelayed(1008690, 500);
				}
				// This block runs only for the first frame after the flag was set true.
				if (MonitorMediaPlayBackActivity.isFirstFrame(activity)) {
					MonitorMediaPlayBackActivity.setMenuShown(activity, true);
					LogUtil.log("test", "isFirst内部");
					
					MonitorMediaPlayBackActivity.setFirstFrame(activity, false);
					MonitorMediaPlayBackActivity.getCenterDisplayImage(activity).setVisibility(View.VISIBLE);
					
					// Shows the menu layout that matches the current orientation and hides the
					// other one.
					if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						MonitorMediaPlayBackActivity.getMenuLayout(activity).setVisibility(View.VISIBLE);
						MonitorMediaPlayBackActivity.getMenuForLandLayout(activity).setVisibility(View.GONE);
					} else {
						MonitorMediaPlayBackActivity.getMenuLayout(activity).setVisibility(View.GONE);
						MonitorMediaPlayBackActivity.getMenuForLandLayout(activity).setVisibility(View.VISIBLE);
					}
					if (AppPrefs.getInstance(activity).isAnimationEnabled()) {
						LogUtil.log("test", "显示");
						MonitorMediaPlayBackActivity.getGuideLayout(activity).setVisibility(View.VISIBLE);
						MonitorMediaPlayBackActivity.getGuideAnimation(activity).start();
					}
					
					// The popup appears only when the preference allows it, the record's
					// playbackFlag is 1 or 3, and there are no segments. Afterwards the preference
					// is set false, so the popup does not appear again while that preference stays
					// false.
					if (AppPrefs.getInstance(activity).shouldShowPopup()
							&& (MonitorMediaPlayBackActivity.getSelectedRecord(activity).playbackFlag == 1 || MonitorMediaPlayBackActivity.getSelectedRecord(activity).playbackFlag == 3)
							&& (MonitorMediaPlayBackActivity.getTimeSegments(activity) == null || MonitorMediaPlayBackActivity.getTimeSegments(activity).size() == 0)) {
						activity.menuPopup = new MorePopupWindow(activity, null);
						// 81: 底部水平居中
						activity.menuPopup.showAtLocation((View) activity.rootView.findViewById(R.id.main), 81, 0, 0);
						AppPrefs.getInstance(activity).setPopupShown(false);
					}
					// The notified flag is set before 1004 is posted, so the three-minute dialog
					// is queued at most once while that flag stays true.
					if (!AppPrefs.getInstance(activity).isNotified() && AppPrefs.getInstance(activity).isThreeMinuteSet()) {
						AppPrefs.getInstance(activity).setNotified(true);
						Message notifyMsg = Message.obtain();
						notifyMsg.what = 1004;
						if (activity.mHandler != null) {
							activity.mHandler.sendMessage(notifyMsg);
						}
					}
					
					LogUtil.log("test", "ss成功设置3分钟");
					
					// -2 is WRAP_CONTENT, and rule 3 is RelativeLayout.BELOW the title layout. The
					// remaining-time view goes 85 dp down and 12 dp in from the right.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
					layoutParams.addRule(3, activity.titleLayout.getId());
					layoutParams.topMargin = DisplayUtil.dipToPx(85.0F);
					layoutParams.rightMargin = DisplayUtil.dipToPx(12.0F);
					// addView throws IllegalStateException if the child already has a parent. The
					// block can run again after 1012 resets the first-frame flag, so the view is
					// detached before every add.
					detachFromParent(MonitorMediaPlayBackActivity.getSurplusTimeLayout(activity));
					activity.centerLayout.addView(MonitorMediaPlayBackActivity.getSurplusTimeLayout(activity), layoutParams);
					
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
					// The traffic view uses the same BELOW rule and top margin, but sits 10 dp
					// from the left.
					params.addRule(3, activity.titleLayout.getId());
					params.leftMargin = DisplayUtil.dipToPx(10.0F);
					params.topMargin = DisplayUtil.dipToPx(85.0F);
					detachFromParent(MonitorMediaPlayBackActivity.getTrafficStateLayout(activity));
					activity.centerLayout.addView(MonitorMediaPlayBackActivity.getTrafficStateLayout(activity), params);
					
					// The floating layout takes the surface's current pixel size. Rule 10 is
					// ALIGN_PARENT_TOP, with 40 dp above and 20 dp below.
					if (MonitorMediaPlayBackActivity.hasTerrace(activity)) {
						RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(activity.surface.getWidth(), activity.surface.getHeight());
						captureLayoutParams.addRule(10);
						captureLayoutParams.topMargin = DisplayUtil.dipToPx(40.0F);
						captureLayoutParams.bottomMargin = DisplayUtil.dipToPx(20.0F);
						detachFromParent(MonitorMediaPlayBackActivity.getFloatLandLayout(activity));
						activity.playLayout.addView(MonitorMediaPlayBackActivity.getFloatLandLayout(activity), captureLayoutParams);
					}
				}
				break;
			case 1001:// 计时
				// Counts recording seconds and shows them as minutes:seconds. For example, 125
				// becomes 2 minutes and 5 seconds, shown as "02:05". From 100 minutes on, the
				// minutes take three digits: 6000 s shows "100:00".
				MonitorMediaPlayBackActivity.incrementRecordSeconds(activity);
				int i4 = MonitorMediaPlayBackActivity.getRecordSeconds(activity) % 60;
				int i5 = MonitorMediaPlayBackActivity.getRecordSeconds(activity) / 60;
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
				MonitorMediaPlayBackActivity.getFarNearTimeText(activity).setText(str3);
				// Reposts itself after 1000 ms only while recording continues, so the count stops
				// as soon as recording ends.
				if (MonitorMediaPlayBackActivity.isRecordingVideo(activity)) {
					Message obtain5 = Message.obtain();
					obtain5.what = 1001;
					obtain5.obj = true;
					activity.mHandler.sendMessageDelayed(obtain5, 1000);
				}
				break;
			case 1003:// 更新截图
				// Draws the latest frame bitmap at the current ratio index, when one exists.
				if (activity.frameBitmap != null) {
					activity.surface.setBitmap(activity.frameBitmap, activity.ratioIndex);
				}
				// The frame-updating flag is cleared before 1007 is posted, so later frames do not
				// start a second traffic loop unless the flag is set again.
				if (MonitorMediaPlayBackActivity.isFrameUpdating(activity)) {
					MonitorMediaPlayBackActivity.setFrameUpdating(activity, false);
					Message obtain7 = Message.obtain();
					obtain7.what = 1007;
					activity.mHandler.sendMessage(obtain7);
				}
				break;
			case 1005:// 剩余时间结束
				Bundle data3 = msg.getData();
				// Bundle.getInt returns 0 and getBoolean returns false for missing keys. A message
				// without "time" therefore triggers the expiry path and stops playback.
				int i142 = data3.getInt("time");
				boolean z = data3.getBoolean("finish");
				// Acts only at zero time and only when not paused. It stores that the limit was
				// reached, forces portrait, and resets the label to three minutes.
				if (i142 == 0 && !MonitorMediaPlayBackActivity.isPaused(activity)) {
					AppPrefs.getInstance(activity).setTimeLimitReached(true);
					if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
					MonitorMediaPlayBackActivity.getSurplusTimeText(activity).setText("剩余时间：00:03:00");
					if (!z) {
						MonitorMediaPlayBackActivity.stopPlayback(activity);
					}
				}
				break;
			case 1007:// 更新流量
				// displayFlag is treated as a running total. The difference from the previous
				// sample gives the amount for the last second. For example, totals of 5,000,000
				// then 5,250,000 show 250,000 per second.
				activity.retryCount = activity.displayFlag - activity.reconnectCount;
				activity.reconnectCount = activity.displayFlag;
				MonitorMediaPlayBackActivity.getTrafficCountText(activity).setText("流量:" + CommonUtils.formatSize((float) activity.displayFlag));
				MonitorMediaPlayBackActivity.getTrafficSpeedText(activity).setText(CommonUtils.formatSize((float) activity.retryCount) + "/s");
				Message obtain8 = Message.obtain();
				obtain8.what = 1007;
				// Reposts itself every second with no stop condition other than the stop check at
				// the top.
				activity.mHandler.sendMessageDelayed(obtain8, 1000);
				break;
			case 1009:
				Bundle data5 = msg.getData();
				// Formats the remaining seconds as "00:" plus minutes and seconds. For example,
				// 170 becomes 2 minutes and 50 seconds, shown as "00:02:50".
				int i159 = data5.getInt("surplusTime");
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
				MonitorMediaPlayBackActivity.getSurplusTimeText(activity).setText("剩余时间: 00:" + str438);
				break;
			case 1012:// 播放结束
				// Playback has finished: the surface and menu are hidden, the placeholder is shown
				// and portrait is restored.
				activity.surface.setVisibility(View.GONE);
				LogUtil.log("player", "VIDEO_FINISH");
				((MediaPlayActivity) activity).isRecording = false;
				MonitorMediaPlayBackActivity.setPlaying(activity, false);
				activity.setProgressLayout(8);
				MonitorMediaPlayBackActivity.getMonitorPlayerImage(activity).setVisibility(View.VISIBLE);
				MonitorMediaPlayBackActivity.getMenuLayout(activity).setVisibility(View.GONE);
				MonitorMediaPlayBackActivity.getMonitorPlayerLayout(activity).setBackgroundResource(R.color.video_color);
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// Setting the first-frame flag makes the next 1000 rerun the first-frame setup,
				// including the tick thread check.
				MonitorMediaPlayBackActivity.setFirstFrame(activity, true);
				break;
			case 1013:
				// Fits the player to the screen width while keeping the video's aspect ratio.
				activity.playLayoutParams.width = activity.screenWidth;
				// The multiply runs before the integer divide, for example 300 * 9 / 16 = 168. A
				// zero original video width throws ArithmeticException.
				activity.playLayoutParams.height = MonitorMediaPlayBackActivity.getDisplayHeight(activity) * activity.screenWidth / MonitorMediaPlayBackActivity.getDisplayWidth(activity);
				activity.playLayout.setLayoutParams(activity.playLayoutParams);
				break;
			case 1014:// 显示播放失败界面
				// Shows the failure view: marks the activity as waiting, hides the surface and
				// shows the placeholder on the video-colored background.
				activity.isWaitingResponse = true;
				activity.surface.setVisibility(View.GONE);
				MonitorMediaPlayBackActivity.getMonitorPlayerImage(activity).setVisibility(View.VISIBLE);
				MonitorMediaPlayBackActivity.getMonitorPlayerLayout(activity).setBackgroundResource(R.color.video_color);
				break;
			case 1015:// 等待超时检测
				// While the progress view is visible and the count is below 40, the count is
				// incremented and the check is reposted after 1 s. At 40 with progress still
				// visible, playback is stopped after about forty checks. If the progress view is
				// hidden, the loop simply ends.
				if (activity.progressLayout.getVisibility() == View.VISIBLE
						&& MonitorMediaPlayBackActivity.getTickCount(activity) < 40) {
					MonitorMediaPlayBackActivity.incrementTickCount(activity);
					Message obtain14 = Message.obtain();
					obtain14.what = 1015;
					activity.mHandler.sendMessageDelayed(obtain14, 1000);
				} else if (MonitorMediaPlayBackActivity.getTickCount(activity) >= 40
						&& activity.progressLayout.getVisibility() == View.VISIBLE) {
					LogUtil.log("testfinish", "强制退出");
					activity.setProgressLayout(8);
					CommonUtils.showToast(activity, "播放失败，已经退出");
					MonitorMediaPlayBackActivity.stopPlayback(activity);
				}
				LogUtil.log("player", "timeCount-------------->" + MonitorMediaPlayBackActivity.getTickCount(activity));
				break;
			case 10000:// 横屏时移除视图
				// In landscape, removes the land menu and the title bar from their parents. In
				// portrait, nothing changes.
				if (MonitorMediaPlayBackActivity.getMenuForLandLayout(activity).getParent() != null
						&& activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					((ViewGroup) MonitorMediaPlayBackActivity.getMenuForLandLayout(activity).getParent()).removeView(MonitorMediaPlayBackActivity.getMenuForLandLayout(activity));
				}
				if (activity.titleBarLayout.getParent() != null
						&& activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					((ViewGroup) activity.titleBarLayout.getParent()).removeView(activity.titleBarLayout);
				}
				break;
			case 1004:// 三分钟提示对话框
				// Builds the three-minute notice dialog. Its cancel listener receives this
				// handler.
				MonitorMediaPlayBackActivity.setConfirmDialog(activity, new ConfirmDialog(activity, activity.getString(R.string.three_time_toast), R.style.no_title_dialog));
				MonitorMediaPlayBackActivity.getConfirmDialog(activity).setCancelListener(new DialogCancelListener3(this));
				MonitorMediaPlayBackActivity.getConfirmDialog(activity).show();
				// The width is set after show(), and setAttributes applies it to the shown window
				// at 90% of DisplayUtil.screenWidth.
				WindowManager.LayoutParams layoutParams5 = MonitorMediaPlayBackActivity.getConfirmDialog(activity).getWindow().getAttributes();
				layoutParams5.width = (int) (DisplayUtil.screenWidth * 0.9);
				MonitorMediaPlayBackActivity.getConfirmDialog(activity).getWindow().setAttributes(layoutParams5);
				MonitorMediaPlayBackActivity.getConfirmDialog(activity).setDialogCancelable(false);
				MonitorMediaPlayBackActivity.getConfirmDialog(activity).setConfirmText("我知道了");
				MonitorMediaPlayBackActivity.getConfirmDialog(activity).setConfirmTextColor(-1);
				MonitorMediaPlayBackActivity.getConfirmDialog(activity).setConfirmBackground(activity.getResources().getDrawable(R.drawable.login_btn_bg));
				break;
			case 1008690:
				// Posted with a 500 ms delay from 1000 to restore touch on the timeline.
				MonitorMediaPlayBackActivity.getScalePanel(activity).setCanTouch(true);
				break;
			case 1000001:
				// Runs the menu action the activity stored for later.
				MonitorMediaPlayBackActivity.handleMenuAction(activity, MonitorMediaPlayBackActivity.getPendingMenuAction(activity));
				break;
			case 1008602:
				// Invokes back handling twice on the activity returned by getBaseBusinessActivity.
				MonitorMediaPlayBackActivity.getBaseBusinessActivity().onBackPressed();
				MonitorMediaPlayBackActivity.getBaseBusinessActivity().onBackPressed();
				break;
			case 10120233://开启语音动画
				// Starts the guide animation again, but only when the animation preference is
				// enabled.
				if (AppPrefs.getInstance(activity).isAnimationEnabled()) {
					MonitorMediaPlayBackActivity.getGuideLayout(activity).setVisibility(View.VISIBLE);
					MonitorMediaPlayBackActivity.getGuideAnimation(activity).start();
				}
				break;
			case 90807001:
				Bundle dataSelect = msg.getData();
				// Stores the time chosen on the timeline and locks the quality choice while the
				// new segment loads.
				MonitorMediaPlayBackActivity.setSelectedTime(activity, dataSelect.getString("time"));
				MonitorMediaPlayBackActivity.getQualityChooseText(activity).setClickable(false);
				// When no segment name is found for the chosen time, a toast is shown and both
				// navigation buttons are re-enabled. Nothing else changes.
				if (MonitorMediaPlayBackActivity.getSegmentNameAt(activity, MonitorMediaPlayBackActivity.getSelectedTime(activity)) == "") {
					CommonUtils.showToast(activity, "此时间内无录像");
					MonitorMediaPlayBackActivity.getAfterButton(activity).setClickable(true);
					MonitorMediaPlayBackActivity.getBeforeButton(activity).setClickable(true);
				} else {
					
					// If something is playing, VideoStop's return value is posted as a message
					// code, the timeline is locked and the time is unlocked. Otherwise the time is
					// locked and 90807003 is posted directly. Both paths make the back-to-live
					// text unclickable.
					MonitorMediaPlayBackActivity.setLive(activity, true);
					if (MonitorMediaPlayBackActivity.isPlayingFlag(activity)) {
						int res = activity.VideoStop();
						MonitorMediaPlayBackActivity.getHandler(activity).sendEmptyMessage(res);
						
						MonitorMediaPlayBackActivity.setBackToLive(activity, true);
						MonitorMediaPlayBackActivity.getScalePanel(activity).setCanTouch(false);
						MonitorMediaPlayBackActivity.setTimeLocked(activity, false);
					} else {
						MonitorMediaPlayBackActivity.setTimeLocked(activity, true);
						activity.mHandler.sendEmptyMessage(90807003);
					}
					MonitorMediaPlayBackActivity.getBackToLiveText(activity).setClickable(false);
				}
				// The selected time is shown as a toast on both branches.
				CommonUtils.showToast(activity, MonitorMediaPlayBackActivity.getSelectedTime(activity));
				break;
			case 90807002:
				// Parses the selected time as "yyyy-MM-dd HH:mm:ss". If parsing fails, date1 stays
				// at the current time and the stored start date is not updated.
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date1 = new Date();
				try {
					date1 = f.parse(MonitorMediaPlayBackActivity.getSelectedTime(activity));
					MonitorMediaPlayBackActivity.setStartDate(activity, date1);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Calendar cal = Calendar.getInstance();
				cal.setTime(date1);
				// The request window is one hour long. For example, a start of 08:30:00 gives an
				// end of 09:30:00, and both are written as fourteen digits.
				cal.add(Calendar.HOUR, 1);
				Date date2 = cal.getTime();
				
				LogUtil.log("test", "recordUrl----------->" + MonitorMediaPlayBackActivity.getFilename(activity));
				LogUtil.log("test", "filename------------>" + MonitorMediaPlayBackActivity.getSegmentNameAt(activity, MonitorMediaPlayBackActivity.getSelectedTime(activity)));
				
				// The request string is the base filename plus the start, end and segment name.
				// filename_length is the string's char count.
				MonitorMediaPlayBackActivity.getVideoInfo(activity).filename = MonitorMediaPlayBackActivity.getFilename(activity)
						+ "&StartTime=" + df.format(date1) + "&EndTime="
						+ df.format(date2) + "&FileName=" + MonitorMediaPlayBackActivity.getSegmentNameAt(activity, MonitorMediaPlayBackActivity.getSelectedTime(activity));
				MonitorMediaPlayBackActivity.getVideoInfo(activity).filename_length = MonitorMediaPlayBackActivity.getVideoInfo(activity).filename.length();
				MonitorMediaPlayBackActivity.getVideoInfo(activity).streamingType = 0x1;
				MonitorMediaPlayBackActivity.getVideoInfo(activity).mode = 0x2;
				MonitorMediaPlayBackActivity.getVideoInfo(activity).yuv2rgb_status = 0x0;
				LogUtil.log("stream", "---- getUrl");
				MonitorMediaPlayBackActivity.getBackToLiveText(activity).setText("返回直播");
				MonitorMediaPlayBackActivity.getBackToLiveText(activity).setTextColor(-19456);
				MonitorMediaPlayBackActivity.getBackToLiveText(activity).setBackgroundResource(R.drawable.btn_history);
				
				// VideoStart runs before PlayerInit, and its return value is posted as a message
				// code.
				int ret = activity.VideoStart(MonitorMediaPlayBackActivity.getVideoInfo(activity));
				activity.PlayerInit();
				
				MonitorMediaPlayBackActivity.getHandler(activity).sendEmptyMessage(ret);
				
				// Refreshes the record list for the current and selected times, resets the
				// last-minute counter, and starts the 1015 wait-timeout loop.
				String url = MonitorMediaPlayBackActivity.getCurrentTimeString(activity);
				MonitorMediaPlayBackActivity.queryRecords(activity, url, MonitorMediaPlayBackActivity.getSelectedTime(activity));
				MonitorMediaPlayBackActivity.setLastMinute(activity, 0);
				
				activity.mHandler.sendEmptyMessage(1015);
				break;
			case 90807003:
				// Switches to a loading state: sets the pending-stop flag, marks loading, hides
				// the surface and placeholder, and makes the background transparent.
				MonitorMediaPlayBackActivity.setPendingStop(activity, true);
				activity.setProgressLayout(0);
				MonitorMediaPlayBackActivity.setLoadingVideo(activity, true);
				activity.surface.setVisibility(View.GONE);
				LogUtil.log("player", "VIDEO_FINISH");
				((MediaPlayActivity) activity).isRecording = false;
				MonitorMediaPlayBackActivity.setPlaying(activity, false);
				MonitorMediaPlayBackActivity.getMonitorPlayerImage(activity).setVisibility(View.GONE);
				MonitorMediaPlayBackActivity.getMonitorPlayerLayout(activity).setBackgroundResource(android.R.color.transparent);
				// With the live flag set, 90807002 plays the selected recorded segment.
				if (MonitorMediaPlayBackActivity.isLive(activity)) {
					
					activity.mHandler.sendEmptyMessage(90807002);
				} else {
					
					// Otherwise a stream URL is requested for the selected record, and the answer
					// arrives through uiActionCallback.
					StreamUrlRequest request1 = new StreamUrlRequest();
					request1.mpId = MonitorMediaPlayBackActivity.getSelectedRecord(activity).mpId;
					request1.mcuIp = "0.0.0.0";
					request1.netType = 0x0;
					request1.netType = 0x0;
					request1.playMethod = 0x0;
					activity.getVauUrlUIAction.execute(request1, activity.uiActionCallback);
					
					activity.mHandler.sendEmptyMessage(1015);
					MonitorMediaPlayBackActivity.setLive(activity, false);
					activity.isWaitingResponse = false;
					activity.hasClosed = false;
					// With the first-frame flag cleared, the next 1000 skips the first-frame
					// setup. The start date and the panel calendar both move to now.
					MonitorMediaPlayBackActivity.setFirstFrame(activity, false);
					Calendar c = Calendar.getInstance();
					MonitorMediaPlayBackActivity.setStartDate(activity, c.getTime());
					MonitorMediaPlayBackActivity.getScalePanel(activity).setCalendar(c);
				}
				break;
			case 90807004://时间轴控制，播放器seek
				Bundle dataIndex = msg.getData();
				// Bundle.getFloat returns 0.0f when "times" is missing, and that value is passed
				// to updateScrubTime.
				float ratio = dataIndex.getFloat("times");
				MonitorMediaPlayBackActivity.updateScrubTime(activity, ratio);
				break;
			
			
			default:
				break;
		}
    }

    /**
     * Removes the view from its current parent, if it has one, so that it can be added to a new
     * parent without addView throwing IllegalStateException.
     */
    private static void detachFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
