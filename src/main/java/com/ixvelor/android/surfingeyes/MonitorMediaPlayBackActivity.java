/*
 * Drives one camera's player screen. It plays the device stream and follows recorded playback on a
 * scrolling timeline. It also offers local recording, snapshots, quality choice, PTZ moves, sound
 * and two-way talk, plus jumps to device settings pages. onCreate builds the views and starts the
 * stream-URL, encode-parameter and record requests, whose replies go to uiActionCallback. Player
 * callbacks such as display, notify_status and notify_close turn events into numeric codes posted
 * to mHandler, and helper classes built with this activity share its private state through the
 * static accessors at the end.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvelor.android.surfingeyes.beans.StVideoInfo;
import com.ixvelor.android.surfingeyes.ui.XListView.ScalePanel;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.OpenCloudPage;
import unnamed.QueryAlarmPage;
import unnamed.SdManagerPage;
import unnamed.WirelessListPage;
import unnamed.ValueChangeListener;
import unnamed.TimeRange;
import unnamed.MediaPlayActivity;
import unnamed.PlaybackListener;
import unnamed.CommonUtils;
import unnamed.LogUtil;
import unnamed.StorageUtil;
import unnamed.NetworkUtil;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import unnamed.AppState;
import unnamed.SipMessageBuilder;
import unnamed.ServerConfig;
import unnamed.ImageEncodeRequest;
import unnamed.ImageEncodeParamResp;
import unnamed.StreamUrlRequest;
import unnamed.GetUrlResp;
import unnamed.QualityItem;
import unnamed.QueryMpRecordParams;
import unnamed.ImageEncodeParam;
import unnamed.PlayerState;
import unnamed.VideoInfo;
import unnamed.PlaybackResponseHandler;
import unnamed.PlaybackCountdownTask;
import unnamed.AutoExitTask;
import unnamed.PlaybackMessageHandler;
import unnamed.StatusPollTask;
import unnamed.SnapshotSaveTask;
import unnamed.ImageEncodeConfirmListener;
import unnamed.DeleteRecordListener;
import unnamed.AudioReceiveTask;
import unnamed.AudioSendTask;
import unnamed.AudioStreamTask;
import unnamed.PlaybackQualityAdapter;
import unnamed.HeaderPacket;
import unnamed.SerializedTriple;
import unnamed.ConfirmDialog;
import unnamed.MorePopupWindow;
import unnamed.TaskCallback;
import unnamed.DevicePowerPage;
import unnamed.DeviceDetailVoicePage;
import unnamed.WifiSettingPage;
import unnamed.MobileMonitorPage;

public class MonitorMediaPlayBackActivity extends MediaPlayActivity
        implements ValueChangeListener, PlaybackListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {
    /**
     * Static, so the page host set by the last setbActivity call serves every instance.
     * handleMenuAction and onWindowFocusChanged change pages on it, so it must be set before this
     * screen opens a settings page or pops back.
     */
    private static BaseBusinessActivity baseBusinessActivity;
    /**
     * Returned by getSampleRate. With audioChannelsIn and audioChannelsOut these are static, and
     * nothing in this class reassigns them.
     */
    private static int defaultPort = 8000;
    private static int audioChannelsIn = 2;
    private static int audioChannelsOut = 2;
    public CustomProgressDialog progressDialog;
    public MorePopupWindow menuPopup;
    TextView leftTitleText;
    TextView centerTitleText;
    /**
     * Handed out by getVideoInfo; this class never replaces the object.
     */
    private StVideoInfo playbackInfo = new StVideoInfo();
    private int sequenceIndex = 0;
    private RelativeLayout.LayoutParams farNearLayoutParams = null;
    /**
     * The user's local recording to a .mov file, flipped by toggleVideoRecord. It is separate from
     * the inherited super.isRecording, which notify_status sets from player status codes and which
     * stopPlayback checks.
     */
    private boolean isRecording = false;
    private boolean isFirstFrame = true;
    /**
     * Copied from the device's ptzFlag in onCreate. Every place that shows the PTZ toggle checks
     * it first.
     */
    private boolean hasTerrace = false;
    private boolean isFirstLoad = true;
    /**
     * 4 marks portrait. On entering landscape onConfigurationChanged sets 3, and taps on
     * rightTitleText then step through 0, 1, 2 and 3.
     */
    public int ratioIndex = 4;
    private boolean unusedFlagC = true;
    private boolean unusedFlagD = true;
    private boolean isPlaying = false;
    /**
     * Set when a bottom-menu action has to stop playback first. notify_close consumes it and posts
     * 1000001 instead of running its normal close handling.
     */
    private boolean pendingBack = false;
    /**
     * Read from the launching intent's "isComeBack" extra in onCreate.
     */
    private boolean isComeBack = false;
    public boolean isCloudShown = false;
    /**
     * Back requests from the launching intent. onWindowFocusChanged acts on them once, then clears
     * them.
     */
    private boolean needBack = false;
    private boolean needBackTwo = false;
    private boolean cloudChanged = false;
    private boolean isPlayerReady = true;
    /**
     * Set by finish; helpers read it through isStopped.
     */
    private boolean isStopping = false;
    /**
     * -1 means no action is waiting. Values 1 to 6 name the handleMenuAction case that waits for
     * the stream to close. handleMenuAction puts it back to -1 unless it returns early for an
     * offline device.
     */
    private int pendingMenuAction = -1;
    private int recordSeconds = 0;
    public int retryCount = 0;
    public int reconnectCount = 0;
    private LinearLayout menuForLandLayout;
    private ImageView playStopButton;
    private ImageView cutButton;
    private ImageView cameraFloatButton;
    private ImageView horizontalProImage;
    private ImageView centerDisplayImage;
    private ImageView unusedImage;
    private TextView qualityChooseText;
    private TextView changeTitleText;
    private ImageView voiceImage;
    private RelativeLayout floatLandLayout;
    private ImageView angleLeftImage;
    private ImageView angleRightImage;
    private ImageView angleUpImage;
    private ImageView angleDownImage;
    private RelativeLayout unusedLayout;
    private ImageView lensEnlargeImage;
    private ImageView lensReduceImage;
    private LinearLayout menuLayout;
    private VideoInfo monitorMediaPlay;
    private int displayWidth;
    private int displayHeight;
    private QualityItem selectedQuality;
    private GestureDetector gestureDetector;
    private PopupWindow qualityPopup;
    private PopupWindow qualityPopupLand;
    private RelativeLayout trafficStateLayout;
    private TextView trafficSpeedText;
    private TextView trafficCountText;
    private View rootView4;
    private LinearLayout unusedLinearLayout;
    private PlaybackQualityAdapter qualityAdapter;
    private TextView stopForLandText;
    private TextView recordForLandText;
    private TextView shotForLandText;
    private TextView voiceForLandText;
    private TextView unfullForLandText;
    private ImageView bottomCameraFloatImage;
    private ImageView bottomCutImage;
    private ImageView bottomVoiceToVoiceImage;
    private ImageView bottomVoiceImage;
    private ImageView bottomAlarmImage;
    private TextView bottomDeviceText;
    private TextView bottomArmText;
    private TextView bottomWifiText;
    private TextView bottomStoreText;
    private LinearLayout deleteMpButton;
    private LinearLayout cancelButton;
    private LinearLayout operChoseLayout;
    private LinearLayout deviceChoseLayout;
    private RelativeLayout surplusTimeLayout;
    private ConfirmDialog confirmDialog;
    private TextView surplusTimeText;
    private RelativeLayout farNearLayout;
    private ImageView farNearDot;
    private TextView farNearTimeText;
    private ImageView animationView;
    TextView rightTitleText;
    private TextView backToLiveText;
    private TextView historyTimeText;
    private LinearLayout yunLayout;
    private ImageView yunImage;
    private TextView yunText;
    private Animation titleShowAnim;
    private Animation titleHideAnim;
    private Animation menuShowAnim;
    private Animation menuHideAnim;
    private Animation yunShowAnim;
    private Animation yunHideAnim;
    private GetUrlResp streamInfo;
    private TextView beforeButton;
    private TextView afterButton;
    private ImageEncodeParamResp qualityList;
    private String currentTimeString;
    private String pendingTimeString = "";
    private ScalePanel scalePanel;
    private RelativeLayout monitorPlayerLayout;
    private ImageView monitorPlayerImage;
    private PlayerState playerState;
    private LinearLayout offlineLayout;
    private int audioPort;
    private AudioRecord audioRecord;
    private AudioTrack audioTrack;
    private String audioKeyOne;
    private String audioKeyTwo;
    private String audioKeyThree;
    private String audioKeyFour;
    private AnimationDrawable guideAnimation;
    private ImageView guideImage;
    private RelativeLayout guideLayout;
    /**
     * List of SerializedTriple records installed by setTimeSlots. getSegmentNameAt treats title as
     * the start, url as the end (both yyyyMMddHHmmss) and text as the name. It stays null until
     * set.
     */
    private ArrayList timeSegments;
    private String currentMpId;
    public RelativeLayout titleLayout;
    public RelativeLayout titleBarLayout;
    Thread workerThread;
    Timer heartbeatTimer;
    public AudioSendTask audioSendTask;
    public Thread audioSendThread;
    public AudioReceiveTask audioReceiveTask;
    public Thread audioStreamThread;
    AudioStreamTask audioStreamTask;
    Thread audioRunThread;
    public AnimationDrawable animationDrawable;
    public DatagramSocket udpSocket;
    /**
     * True while two-way talk runs. The sound buttons refuse to toggle then, and stopPlayback
     * sends a BYE before closing the talk socket.
     */
    public boolean isVoiceTalking;
    public HeaderPacket headerPacket;
    /**
     * Last sequence value passed to display; stopPlayback saves it with the statistics.
     */
    public int displayFlag = 0;
    private HashMap pendingMap = new HashMap();
    boolean unusedFlag = false;
    /**
     * Whether singleTouch last showed the menus; the landscape tap handler in onClick also flips
     * it.
     */
    private boolean isMenuShown = false;
    /**
     * Current sound state. The voice button handlers and the talk stop keep the icons in step with
     * it before calling audioSwitch.
     */
    private boolean isAudioOn = true;
    private int frameCount = 0;
    /**
     * -1 means no frame has been seen yet, so display stores the first size without posting a
     * resize message.
     */
    private int lastDisplayWidth = -1;
    private int lastDisplayHeight = -1;
    private String deviceAddress = "";
    private int audioMode = 1;
    private int voiceVolume = 0;
    public Socket audioSocket = null;
    public DataOutputStream audioOutput = null;
    public DataInputStream audioInput = null;
    /**
     * Taken from the device's hideMenu in onCreate. When true, it overrides every orientation
     * layout and keeps both menus hidden.
     */
    boolean isMenuHidden = false;
    /**
     * When notify_close sees it set, the close forces portrait, disables touch and marks the
     * screen closed.
     */
    public boolean isAudioSet = false;
    /**
     * After a close, the back key and the left title finish at once without running stopPlayback
     * again.
     */
    public boolean hasClosed = false;
    /**
     * Set by the back-to-live click so the following notify_close posts 90807003 instead of 1012.
     */
    private boolean isBackToLive = false;
    private String selectedTime = "";
    private int tickCount = 0;
    /**
     * Lets the talk stop turn sound back on when talk had switched it off; helpers set it through
     * setAudioSwitchNeeded.
     */
    private boolean isAudioSwitchNeeded = false;
    /**
     * Both start at -1, so the first updateScrubTime call always formats the time and moves the
     * timeline.
     */
    private int lastMinute = -1;
    private int lastSecond = -1;
    /**
     * Timeline origin; updateScrubTime adds progress seconds to it. changeDay, resetTimeline, the
     * replay path in onClick and setStartDate all move it.
     */
    private Date startDate = new Date();
    /**
     * Set by helpers through setLive and cleared by the back-to-live click. Several branches in
     * onClick and singleTouch choose their path from it.
     */
    private boolean isLive = false;
    private boolean isLoadingVideo = false;
    private boolean isPendingStop = false;
    public List timeSlots = new ArrayList();
    /**
     * Receives every network reply started here: stream URL, encode parameters, record queries,
     * PTZ sends and quality changes.
     */
    public TaskCallback uiActionCallback = new PlaybackResponseHandler(this);
    /**
     * Runs every 15 seconds on heartbeatTimer once onCreate schedules it. stopPlayback cancels it,
     * and a cancelled TimerTask cannot be scheduled again.
     */
    TimerTask heartbeatTask = new AutoExitTask(this);
    /**
     * Receives the numeric codes posted throughout this class. finish removes several of them so
     * they cannot run after the screen closes.
     */
    public Handler mHandler = new PlaybackMessageHandler(this);
    /**
     * Set by the exit paths once they have run stopPlayback, so onPause does not run it a second
     * time.
     */
    private boolean isOnPause = false;
    private boolean unusedFlagY = true;
    public boolean isWaitingResponse = false;
    private Runnable playbackTickTask = new PlaybackCountdownTask(this);
    public int selectedItemIndex = 0;
    /**
     * Cleared in onItemClick when a quality change is sent, which blocks a second request. Only
     * enableQualitySwitch sets it back to true.
     */
    private boolean canSwitchQuality = true;

    /**
     * Finds the recording segment that contains a "yyyy-MM-dd HH:mm:ss" time. The loop runs from
     * the last entry to the first and overwrites the result on each match, so with overlapping
     * segments the lowest-index match wins. A segment from 10:00:00 to 10:30:00 matches 10:00:00
     * and 10:15:00 but not 10:30:00, because the end is exclusive. The result is empty when
     * nothing matches or any parse fails; a null timeSegments also lands in the catch and yields
     * empty.
     */
    private String getSegmentNameAt(String timeStr) {
        String segmentName = "";
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat rawFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date targetDate = displayFormat.parse(timeStr);

            for (int i = timeSegments.size(); i > 0; i--) {
                SerializedTriple segment = (SerializedTriple) timeSegments.get(i - 1);
                if (rawFormat.parse(segment.title).getTime() <= targetDate.getTime()
                        && rawFormat.parse(segment.url).getTime() > targetDate.getTime()) {
                    segmentName = segment.text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return segmentName;
    }

    /**
     * Maps playback progress in seconds onto wall-clock time counted from startDate. Progress is
     * truncated, so 125.2 followed by 125.7 gives second 125 twice, and the second call does
     * nothing. For second 125 the label shows startDate plus 2:05 and currentTimeString gets the
     * full form. Since 125/60 is 2, the panel is set to startDate plus 2 minutes. The panel only
     * moves when that minute number changes, not every second.
     */
    private void updateScrubTime(float progress) {
        int currentSecond = (int) progress;
        if (lastSecond != currentSecond) {
            lastSecond = currentSecond;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.SECOND, lastSecond);
            SimpleDateFormat shortFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
            SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String shortTime = shortFormat.format(calendar.getTime());
            currentTimeString = fullFormat.format(calendar.getTime());
            historyTimeText.setText(shortTime);

            if (lastMinute != lastSecond / 60) {
                lastMinute = lastSecond / 60;
                LogUtil.log("test", "---------------满一分钟了---------------");
                Calendar minuteCal = Calendar.getInstance();
                minuteCal.setTime(startDate);
                minuteCal.add(Calendar.MINUTE, lastMinute);
                scalePanel.setCalendar(minuteCal);
            }
        }
    }

    /**
     * Shifts the timeline one day from currentTimeString, then posts code 90807001 with a "time"
     * bundle entry holding the new start. With offset -1, a current time of 14:20:05 becomes
     * 14:20:05 on the previous day. Any offset other than -1 or 1 leaves the calendar at the
     * present clock time. Both day buttons are made unclickable, and this method never re-enables
     * them.
     */
    private void changeDay(int offset) {
        String currentTimeText = currentTimeString;
        afterButton.setClickable(false);
        beforeButton.setClickable(false);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date();

        // If currentTimeString does not parse, currentDate keeps the present time and the shift is
        // taken from now.
        try {
            currentDate = dateFormat.parse(currentTimeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        if (offset == -1) {
            calendar.setTime(currentDate);
            calendar.add(Calendar.DATE, -1);
        } else if (offset == 1) {
            calendar.setTime(currentDate);
            calendar.add(Calendar.DATE, 1);
        }

        // startDate must change together with the panel, so later updateScrubTime calls count
        // seconds from the new day.
        startDate = calendar.getTime();
        scalePanel.setCalendar(calendar);

        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("time", dateFormat.format(startDate));
        msg.setData(bundle);
        msg.what = 90807001;
        mHandler.sendMessage(msg);
        LogUtil.log("testData", "nowShowTime---------->" + currentTimeText);
    }

    /**
     * True when the time is more than exactly 24 hours before now, not before yesterday's
     * midnight. A time 25 hours ago gives true and one 23 hours ago gives false. Empty or
     * unparseable text gives false.
     */
    private static boolean isBeforeYesterday(String date) {
        if (date.equals("")) {
            return false;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();

        try {
            Date targetDate = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            calendar.add(Calendar.DATE, -1);
            Date yesterday = calendar.getTime();
            return targetDate.before(yesterday);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requests up to 1000 records of type "0" for this device over a two-day window centred on
     * endTime. For an endTime of 12:00:00, the window runs from 12:00:00 the day before to
     * 12:00:00 the day after. The reply arrives at uiActionCallback.
     */
    private void queryRecords(String startTime, String endTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date tempDate = new Date();

        try {
            dateFormat.parse(startTime);
            dateFormat.parse(endTime);
            // tempDate is assigned only after all three parses succeed. If any of them throws,
            // tempDate keeps the present time and the window centres on now; a date-only endTime
            // fails the third parse.
            tempDate = dateTimeFormat.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date queryStart = new Date();
        Date queryEnd = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(tempDate);
        calendar.add(Calendar.DATE, -1);
        queryStart = calendar.getTime();
        calendar.setTime(tempDate);
        calendar.add(Calendar.DATE, 1);
        queryEnd = calendar.getTime();

        QueryMpRecordParams params = new QueryMpRecordParams();
        params.startTime = dateTimeFormat.format(queryStart);
        params.endTime = dateTimeFormat.format(queryEnd);
        params.maxFileNum = 1000;
        params.recordType = "0";
        params.mpId = monitorMediaPlay.mpId;
        params.netType = 0;
        qureyMpRecordUIAction.request(params, uiActionCallback);
    }

    /**
     * Pauses or resumes the decoder and swaps the play icon. isFullScreen works here as a paused
     * flag: false while playing, true while paused. toggleVideoRecord and the snapshot buttons act
     * only while it is false.
     */
    private void setPlayingState(boolean playing) {
        if (playing) {
            isFullScreen = false;
            playStopButton.setImageResource(R.drawable.ic_pause_normal);
            LogUtil.log("dzp", "---视屏播放" + VideoPlay());
        } else {
            isFullScreen = true;
            playStopButton.setImageResource(R.drawable.ic_play);
            LogUtil.log("dzp", "---视屏暂停" + VideoPause());
        }
    }

    /**
     * true is the portrait arrangement: back-to-live label and history time shown, cut, record and
     * sound buttons hidden. false swaps them, as onConfigurationChanged does for landscape.
     */
    private void setTitleVisible(boolean visible) {
        if (visible) {
            backToLiveText.setVisibility(View.VISIBLE);
            historyTimeText.setVisibility(View.VISIBLE);
            cutButton.setVisibility(View.GONE);
            cameraFloatButton.setVisibility(View.GONE);
            voiceImage.setVisibility(View.GONE);
        } else {
            backToLiveText.setVisibility(View.GONE);
            historyTimeText.setVisibility(View.GONE);
            cutButton.setVisibility(View.VISIBLE);
            cameraFloatButton.setVisibility(View.VISIBLE);
            voiceImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the page for a bottom-menu action on baseBusinessActivity, then leaves this screen
     * with onBackPressed so that page shows. Values outside 1 to 6 only clear pendingMenuAction.
     * Cases 3, 4 and 5 need userType "0" and shareFlag "0"; when refused they restore
     * AppState.clickEnabled, which the caller cleared, and show a toast. When an offline device
     * has no route, the method returns before clearing pendingMenuAction and without restoring
     * clickEnabled.
     */
    private void handleMenuAction(int action) {
        if (action > 0 && action < 7) {
            Intent intent;
            switch (action) {
                case 1:
                    QueryAlarmPage alarmPage = new QueryAlarmPage(baseBusinessActivity);
                    alarmPage.setSelectedDevice(monitorMediaPlay);
                    baseBusinessActivity.changePage(alarmPage, 0);
                    AppState.alarmPageOpened = true;
                    onBackPressed();
                    break;
                case 2:
                    LogUtil.log("hss", "设备名称：" + monitorMediaPlay.mpName);
                    baseBusinessActivity.modifyDeviceName = monitorMediaPlay.mpName;
                    LogUtil.log("hss", "设备名称：" + baseBusinessActivity.modifyDeviceName);
                    DeviceDetailVoicePage detailVoicePage = new DeviceDetailVoicePage(baseBusinessActivity);
                    detailVoicePage.setDeviceInfo(monitorMediaPlay);
                    baseBusinessActivity.changePage(detailVoicePage, 0);
                    onBackPressed();
                    break;
                case 3:
                    if (AppPrefs.getInstance(baseBusinessActivity).getUserType().equals("0") && monitorMediaPlay.shareFlag.equals("0")) {
                        if (monitorMediaPlay.onlineFlag) {
                            DevicePowerPage powerPage = new DevicePowerPage(baseBusinessActivity);
                            powerPage.setDevice(monitorMediaPlay, false);
                            AppPrefs.getInstance(baseBusinessActivity).setFromPlayer(true);
                            baseBusinessActivity.changePage(powerPage, 0);
                            onBackPressed();
                        } else {
                            return;
                        }
                    } else {
                        AppState.clickEnabled = true;
                        CommonUtils.showToast(baseBusinessActivity, "您没有权限操作");
                    }
                    break;
                case 4:
                    if (AppPrefs.getInstance(baseBusinessActivity).getUserType().equals("0") && monitorMediaPlay.shareFlag.equals("0")) {
                        // wifiSettingMode 1 opens the wifi page with argument 2 whatever the
                        // online state. Mode 2 with the device offline uses argument 1. Any other
                        // online device gets the wireless list instead.
                        if (monitorMediaPlay.wifiSettingMode == 1) {
                            WifiSettingPage wifiPage = new WifiSettingPage(baseBusinessActivity);
                            wifiPage.setMonitorInfo(monitorMediaPlay, 2, null, true);
                            baseBusinessActivity.changePage(wifiPage, 0);
                            onBackPressed();
                        } else if (monitorMediaPlay.wifiSettingMode == 2 && !monitorMediaPlay.onlineFlag) {
                            WifiSettingPage wifiPage = new WifiSettingPage(baseBusinessActivity);
                            wifiPage.setMonitorInfo(monitorMediaPlay, 1, null, true);
                            baseBusinessActivity.changePage(wifiPage, 0);
                            onBackPressed();
                        } else if (monitorMediaPlay.onlineFlag) {
                            WirelessListPage wirelessPage = new WirelessListPage(baseBusinessActivity);
                            wirelessPage.setMediaPlayInfo(monitorMediaPlay);
                            baseBusinessActivity.changePage(wirelessPage, 0);
                            onBackPressed();
                        } else {
                            return;
                        }
                    } else {
                        AppState.clickEnabled = true;
                        CommonUtils.showToast(baseBusinessActivity, "您没有权限操作");
                    }
                    break;
                case 5:
                    if (AppPrefs.getInstance(baseBusinessActivity).getUserType().equals("0") && monitorMediaPlay.shareFlag.equals("0")) {
                        if (monitorMediaPlay.onlineFlag) {
                            SdManagerPage sdPage = new SdManagerPage(baseBusinessActivity);
                            sdPage.deviceInfo = monitorMediaPlay;
                            baseBusinessActivity.changePage(sdPage, 0);
                            onBackPressed();
                        } else {
                            return;
                        }
                    } else {
                        AppState.clickEnabled = true;
                        CommonUtils.showToast(baseBusinessActivity, "您没有权限操作");
                    }
                    break;
                case 6:
                    // The cloud-opening page is reached only for playbackFlag 0 or 1 on an
                    // unshared device. Flags 2 and 3 open CloudMediaPlayActivity with the device
                    // as an extra and finish this screen; any other combination does nothing.
                    if ((monitorMediaPlay.playbackFlag != 0 && monitorMediaPlay.playbackFlag != 1) || !monitorMediaPlay.shareFlag.equals("0")) {
                        if (monitorMediaPlay.playbackFlag == 2 || monitorMediaPlay.playbackFlag == 3) {
                            intent = new Intent();
                            intent.setClass(this, CloudMediaPlayActivity.class);
                            intent.putExtra("monitor_media_play", monitorMediaPlay);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        OpenCloudPage cloudPage = new OpenCloudPage(baseBusinessActivity);
                        cloudPage.deviceInfo = monitorMediaPlay;
                        baseBusinessActivity.changePage(cloudPage, 0);
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        pendingMenuAction = -1;
    }

    /**
     * Shows the quality title only in landscape, and the PTZ toggle only for hasTerrace devices.
     * Hiding always hides both. Helpers reach it through the static setControlsVisible.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                changeTitleText.setVisibility(View.VISIBLE);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                changeTitleText.setVisibility(View.GONE);
            }
            if (hasTerrace) {
                centerDisplayImage.setVisibility(View.VISIBLE);
            }
        } else {
            changeTitleText.setVisibility(View.GONE);
            centerDisplayImage.setVisibility(View.GONE);
        }
    }

    /**
     * Turns clicks on the nine player controls on or off together. initLandMenu starts them all
     * off.
     */
    private void setMenuClickable(boolean clickable) {
        menuLayout.setClickable(clickable);
        menuForLandLayout.setClickable(clickable);
        playStopButton.setClickable(clickable);
        cutButton.setClickable(clickable);
        cameraFloatButton.setClickable(clickable);
        centerDisplayImage.setClickable(clickable);
        qualityChooseText.setClickable(clickable);
        voiceImage.setClickable(clickable);
        horizontalProImage.setClickable(clickable);
    }

    /**
     * Centred short toast that reuses the default toast view with the toast_bg background.
     */
    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View toastView = toast.getView();
        toastView.setBackgroundResource(R.drawable.toast_bg);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Builds two quality popups around one inflated list and one adapter, so filling
     * qualityAdapter.items before showing either one serves both. Width is fixed at 80dp after
     * construction, and height is set from the item count each time a popup is shown. Item clicks
     * on the list go to onItemClick.
     */
    private void initPopupWindows() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.player_quality_choose_dialog, null);
        ListView listView = (ListView) popupView.findViewById(R.id.device_quality_choose_listView);
        listView.setOnItemClickListener(this);
        qualityAdapter = new PlaybackQualityAdapter(this, this);
        listView.setAdapter(qualityAdapter);
        qualityPopup = new PopupWindow(popupView, -1, -1, true);
        qualityPopup.setBackgroundDrawable(changeTheme.getDrawable(R.color.common_transparent));
        qualityPopup.setWidth(DisplayUtil.dipToPx(80.0F));
        qualityPopup.setOutsideTouchable(true);
        qualityPopup.setFocusable(true);
        qualityPopupLand = new PopupWindow(popupView, -1, -1, true);
        qualityPopupLand.setBackgroundDrawable(changeTheme.getDrawable(R.color.common_transparent));
        qualityPopupLand.setWidth(DisplayUtil.dipToPx(80.0F));
        qualityPopupLand.setOutsideTouchable(true);
        qualityPopupLand.setFocusable(true);
    }

    /**
     * Binds the play, cut, record, quality, fullscreen and landscape text buttons to onClick. It
     * reads centerDisplayImage, changeTitleText and voiceImage, so initViews must assign those and
     * run initFloatLand first. The quality label uses selectedQuality when set, otherwise a fixed
     * default text.
     */
    private void initLandMenu() {
        menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_layout);
        menuForLandLayout = (LinearLayout) rootView.findViewById(R.id.menu_for_land);
        playStopButton = (ImageView) rootView.findViewById(R.id.play_stop);
        cutButton = (ImageView) rootView.findViewById(R.id.img_cut);
        cameraFloatButton = (ImageView) rootView.findViewById(R.id.camera_float);
        qualityChooseText = (TextView) rootView.findViewById(R.id.quality_choose);
        horizontalProImage = (ImageView) rootView.findViewById(R.id.player_horizontal_pro);
        backToLiveText = (TextView) rootView.findViewById(R.id.back_to_live);
        historyTimeText = (TextView) rootView.findViewById(R.id.history_time);
        backToLiveText.setOnClickListener(this);
        backToLiveText.setClickable(true);
        stopForLandText = (TextView) rootView.findViewById(R.id.stop_for_land);
        recordForLandText = (TextView) rootView.findViewById(R.id.record_for_land);
        shotForLandText = (TextView) rootView.findViewById(R.id.shot_for_land);
        voiceForLandText = (TextView) rootView.findViewById(R.id.voice_for_land);
        unfullForLandText = (TextView) rootView.findViewById(R.id.unfull_for_land);
        stopForLandText.setOnClickListener(this);
        recordForLandText.setOnClickListener(this);
        shotForLandText.setOnClickListener(this);
        voiceForLandText.setOnClickListener(this);
        unfullForLandText.setOnClickListener(this);
        if (selectedQuality != null) {
            qualityChooseText.setText(selectedQuality.paramName);
            changeTitleText.setText(selectedQuality.paramName);
        } else {
            qualityChooseText.setText("清晰");
            changeTitleText.setText("清晰");
        }
        menuLayout.setVisibility(View.GONE);
        cameraFloatButton.setVisibility(View.VISIBLE);
        centerDisplayImage.setVisibility(View.GONE);
        if (hasTerrace) {
            centerDisplayImage.setVisibility(View.VISIBLE);
        } else {
            centerDisplayImage.setVisibility(View.GONE);
        }
        playStopButton.setOnClickListener(this);
        cutButton.setOnClickListener(this);
        cameraFloatButton.setOnClickListener(this);
        centerDisplayImage.setOnClickListener(this);
        qualityChooseText.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        horizontalProImage.setOnClickListener(this);
        setMenuClickable(false);
        if (isMenuHidden) {
            menuLayout.setVisibility(View.GONE);
            menuForLandLayout.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            menuLayout.setVisibility(View.VISIBLE);
            menuForLandLayout.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.GONE);
            menuForLandLayout.setVisibility(View.VISIBLE);
        }
        // These three lines override the branches above. On return both menus and the PTZ toggle
        // are hidden whatever isMenuHidden and the orientation were; singleTouch shows them later.
        menuLayout.setVisibility(View.GONE);
        menuForLandLayout.setVisibility(View.GONE);
        centerDisplayImage.setVisibility(View.GONE);
    }

    /**
     * Chooses the cloud icon and text colour from playbackFlag. 0 or 1 gives btn_cloud_no with
     * opaque black text (-16777216); 2 or 3 gives btn_cloud_nor with a different colour. Other
     * flags keep the layout's defaults, and the click listener is set in every case.
     */
    private void initYunLayout() {
        yunLayout = (LinearLayout) rootView.findViewById(R.id.yun_layout);
        yunImage = (ImageView) rootView.findViewById(R.id.yun_img);
        yunText = (TextView) rootView.findViewById(R.id.yun_txt);
        yunLayout.setOnClickListener(this);
        if (monitorMediaPlay.playbackFlag == 0 || monitorMediaPlay.playbackFlag == 1) {
            yunImage.setImageResource(R.drawable.btn_cloud_no);
            yunText.setTextColor(-16777216);
            yunLayout.setClickable(true);
        } else if (monitorMediaPlay.playbackFlag == 2 || monitorMediaPlay.playbackFlag == 3) {
            yunImage.setImageResource(R.drawable.btn_cloud_nor);
            yunText.setTextColor(-9849);
            yunLayout.setClickable(true);
        }
    }

    /**
     * Builds the recording overlay: a dot that fades between 10% and full opacity over 500ms and
     * back, repeating without end, plus the elapsed-time text. Rules 10 and 11 are
     * RelativeLayout's align-parent-top and align-parent-right, so the overlay sits 20dp from the
     * right and 50dp from the top of playLayout. It starts hidden, and toggleVideoRecord shows it.
     */
    private void initFarNearView() {
        farNearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.player_far_near, null);
        farNearDot = (ImageView) farNearLayout.findViewById(R.id.camara_layout_dot);
        farNearTimeText = (TextView) farNearLayout.findViewById(R.id.camara_layout_time);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1F, 1.0F);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        farNearDot.setAnimation(alphaAnimation);
        alphaAnimation.start();
        farNearLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        farNearLayoutParams.addRule(10);
        farNearLayoutParams.addRule(11);
        farNearLayoutParams.rightMargin = DisplayUtil.dipToPx(20.0F);
        farNearLayoutParams.topMargin = DisplayUtil.dipToPx(50.0F);
        playLayout.addView(farNearLayout, farNearLayoutParams);
        farNearLayout.setVisibility(View.GONE);
    }

    /**
     * Inflates the floating PTZ pad, the traffic readout and the remaining-time banner. The six
     * PTZ views get touch listeners rather than click listeners, so onTouch can start a move on
     * press and stop it on release. When AppPrefs reports a time limit, the banner starts at three
     * minutes; otherwise it is hidden.
     */
    private void initFloatLand() {
        floatLandLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.player_float_land, null);
        centerDisplayImage = (ImageView) floatLandLayout.findViewById(R.id.juzhongxianshi);
        angleLeftImage = (ImageView) floatLandLayout.findViewById(R.id.cloud_angle_left_land);
        angleRightImage = (ImageView) floatLandLayout.findViewById(R.id.cloud_angle_right_land);
        angleUpImage = (ImageView) floatLandLayout.findViewById(R.id.cloud_angle_up_land);
        angleDownImage = (ImageView) floatLandLayout.findViewById(R.id.cloud_angle_down_land);
        lensEnlargeImage = (ImageView) floatLandLayout.findViewById(R.id.cloud_lens_enlarge_land);
        lensReduceImage = (ImageView) floatLandLayout.findViewById(R.id.cloud_lens_reduce_land);
        trafficStateLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.play_traffic_state, null);
        trafficSpeedText = (TextView) trafficStateLayout.findViewById(R.id.traffic_state_speed);
        trafficCountText = (TextView) trafficStateLayout.findViewById(R.id.traffic_state_count);
        trafficSpeedText.setText("");
        trafficCountText.setText("");
        trafficCountText.setVisibility(View.GONE);
        surplusTimeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.media_player_surplus_time, null);
        surplusTimeText = (TextView) surplusTimeLayout.findViewById(R.id.media_player_surplus_time_txt);
        if (AppPrefs.getInstance(this).isTimeLimited()) {
            surplusTimeText.setText("剩余时间：00:03:00");
        } else {
            surplusTimeLayout.setVisibility(View.GONE);
        }
        angleLeftImage.setOnTouchListener(this);
        angleRightImage.setOnTouchListener(this);
        angleUpImage.setOnTouchListener(this);
        angleDownImage.setOnTouchListener(this);
        lensEnlargeImage.setOnTouchListener(this);
        lensReduceImage.setOnTouchListener(this);
    }

    /**
     * Finds and wires every view of the portrait layout, then sizes the player area and sets
     * enabled states from the device. onCreate calls it once, after monitorMediaPlay is set.
     * initFloatLand must come before initLandMenu, and voiceForLandText, assigned inside
     * initLandMenu, is used further down for the sound icon.
     */
    private void initViews() {
        // Both fields look up the same id, so titleLayout and titleBarLayout hold one view.
        titleLayout = (RelativeLayout) rootView.findViewById(changeTheme.getResId("common_title_rl", "id"));
        titleBarLayout = (RelativeLayout) rootView.findViewById(changeTheme.getResId("common_title_rl", "id"));
        leftTitleText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_left_txt", "id"));
        centerTitleText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_center_txt", "id"));
        rightTitleText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_right_txt", "id"));
        rightTitleText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme.getResId("btn_device_settings", "drawable")));
        changeTitleText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_change_txt", "id"));
        changeTitleText.setOnClickListener(this);
        voiceImage = (ImageView) rootView.findViewById(R.id.player_voice);
        monitorPlayerImage = (ImageView) rootView.findViewById(R.id.monitor_player_img);
        monitorPlayerImage.setOnClickListener(this);
        monitorPlayerLayout = (RelativeLayout) rootView.findViewById(R.id.monitor_player);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.menu_bar_live));
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.menu_bar_live));
        beforeButton = (TextView) rootView.findViewById(R.id.btn_before);
        afterButton = (TextView) rootView.findViewById(R.id.btn_after);
        afterButton.setBackgroundResource(R.drawable.btn_after_un);
        beforeButton.setOnClickListener(this);
        afterButton.setOnClickListener(this);
        beforeButton.setClickable(false);
        afterButton.setClickable(false);
        offlineLayout = (LinearLayout) rootView.findViewById(R.id.offline_img);
        // Integer division comes first. On a 1920-pixel-tall screen, 1920/32 is 60, and 60 times
        // 15 gives a 900-pixel guide.
        RelativeLayout.LayoutParams guideLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.screenWidth, DisplayUtil.screenHeight / 32 * 15);
        guideLayoutParams.topMargin = DisplayUtil.dipToPx(50.0F);
        guideLayoutParams.addRule(10, 1);
        guideImage = (ImageView) findViewById(R.id.play_guide_image);
        guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
        guideLayout.setLayoutParams(guideLayoutParams);
        guideLayout.setOnClickListener(this);
        guideLayout.setVisibility(View.GONE);
        // The guide image's background must be an AnimationDrawable, or this cast throws.
        guideAnimation = (AnimationDrawable) guideImage.getBackground();
        initYunLayout();
        surface.setTouch(this);
        centerTitleText.setText(monitorMediaPlay.mpName);
        leftTitleText.setOnClickListener(this);
        rightTitleText.setOnClickListener(this);
        initFloatLand();
        initLandMenu();
        initFarNearView();
        setTitleVisible(true);
        RelativeLayout.LayoutParams monitorParams =
                (RelativeLayout.LayoutParams) monitorPlayerLayout.getLayoutParams();
        monitorParams.width = DisplayUtil.screenWidth;
        // The width is divided by 6 before multiplying by 5. For 1080 pixels that gives 180 times
        // 5, a 900-pixel-tall area placed 50dp below the top.
        monitorParams.height = DisplayUtil.screenWidth / 6 * 5;
        monitorParams.topMargin = DisplayUtil.dipToPx(50.0F);
        monitorPlayerLayout.setLayoutParams(monitorParams);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_layout);
        progressText = (TextView) rootView.findViewById(R.id.progerss_text);
        bottomCameraFloatImage = (ImageView) rootView.findViewById(R.id.bottom_camera_float);
        bottomCutImage = (ImageView) rootView.findViewById(R.id.bottom_img_cut);
        bottomVoiceToVoiceImage = (ImageView) rootView.findViewById(R.id.bottom_voice_to_voice);
        bottomVoiceImage = (ImageView) rootView.findViewById(R.id.bottom_voice);
        bottomAlarmImage = (ImageView) rootView.findViewById(R.id.bottom_alarm);
        bottomCameraFloatImage.setOnClickListener(this);
        bottomCutImage.setOnClickListener(this);
        bottomVoiceToVoiceImage.setOnClickListener(this);
        bottomVoiceImage.setOnClickListener(this);
        bottomAlarmImage.setOnClickListener(this);
        // An offline device gets greyed record, snapshot, talk and sound buttons that ignore taps.
        if (!monitorMediaPlay.onlineFlag) {
            bottomCameraFloatImage.setImageResource(R.drawable.recording_un);
            bottomCutImage.setImageResource(R.drawable.screenshot_un);
            bottomVoiceToVoiceImage.setImageResource(R.drawable.voice_un);
            bottomVoiceImage.setImageResource(R.drawable.sound_un);
            bottomCameraFloatImage.setClickable(false);
            bottomCutImage.setClickable(false);
            bottomVoiceToVoiceImage.setClickable(false);
            bottomVoiceImage.setClickable(false);
        } else {
            bottomCameraFloatImage.setClickable(true);
            bottomCutImage.setClickable(true);
            bottomVoiceToVoiceImage.setClickable(true);
            bottomVoiceImage.setClickable(true);
        }
        bottomDeviceText = (TextView) rootView.findViewById(R.id.bottom_device_btn);
        bottomArmText = (TextView) rootView.findViewById(R.id.bottom_arm_btn);
        bottomWifiText = (TextView) rootView.findViewById(R.id.bottom_wifi_btn);
        bottomStoreText = (TextView) rootView.findViewById(R.id.bottom_store_btn);
        deleteMpButton = (LinearLayout) rootView.findViewById(R.id.delete_mp_btn);
        cancelButton = (LinearLayout) rootView.findViewById(R.id.btn_cancel);
        bottomDeviceText.setOnClickListener(this);
        bottomArmText.setOnClickListener(this);
        bottomWifiText.setOnClickListener(this);
        bottomStoreText.setOnClickListener(this);
        deleteMpButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        operChoseLayout = (LinearLayout) rootView.findViewById(R.id.oper_chose_item);
        deviceChoseLayout = (LinearLayout) rootView.findViewById(R.id.device_chose_item);
        operChoseLayout.setVisibility(View.VISIBLE);
        deviceChoseLayout.setVisibility(View.GONE);
        // Offline: device settings stay tappable, while arming and storage are disabled. Wifi
        // stays tappable unless wifiSettingMode is 0.
        if (!monitorMediaPlay.onlineFlag) {
            Drawable drawableArm = rootView.getResources().getDrawable(R.drawable.btn_choose_alarm_un);
            drawableArm.setBounds(0, 0, drawableArm.getMinimumWidth(), drawableArm.getMinimumHeight());
            bottomArmText.setCompoundDrawables(null, drawableArm, null, null);
            Drawable drawableStore = rootView.getResources().getDrawable(R.drawable.btn_storage_un);
            drawableStore.setBounds(0, 0, drawableStore.getMinimumWidth(), drawableStore.getMinimumHeight());
            bottomStoreText.setCompoundDrawables(null, drawableStore, null, null);
            bottomDeviceText.setClickable(true);
            bottomArmText.setClickable(false);
            bottomStoreText.setClickable(false);
            if (monitorMediaPlay.wifiSettingMode == 0) {
                Drawable drawableWifi = rootView.getResources().getDrawable(R.drawable.btn_wifi_un);
                drawableWifi.setBounds(0, 0, drawableWifi.getMinimumWidth(), drawableWifi.getMinimumHeight());
                bottomWifiText.setCompoundDrawables(null, drawableWifi, null, null);
                bottomWifiText.setClickable(false);
            } else {
                bottomWifiText.setClickable(true);
            }
        } else {
            bottomDeviceText.setClickable(true);
            bottomArmText.setClickable(true);
            bottomWifiText.setClickable(true);
            bottomStoreText.setClickable(true);
        }
        // canArmFlag 0 disables arming even for an online device.
        if (monitorMediaPlay.canArmFlag == 0) {
            Drawable drawableArm = rootView.getResources().getDrawable(R.drawable.btn_choose_alarm_un);
            drawableArm.setBounds(0, 0, drawableArm.getMinimumWidth(), drawableArm.getMinimumHeight());
            bottomArmText.setCompoundDrawables(null, drawableArm, null, null);
            bottomArmText.setClickable(false);
        }
        // Sound starts on only when audio is enabled and mute mode is off; audioSwitch applies
        // that state to the player.
        if (AppPrefs.getInstance(this).isAudioEnabled() && !AppPrefs.getInstance(this).isMuteMode()) {
            isAudioOn = true;
            voiceImage.setImageResource(R.drawable.player_voice_open);
            voiceForLandText.setBackgroundResource(R.drawable.land_voiceon_bg);
            if (monitorMediaPlay.onlineFlag) {
                bottomVoiceImage.setImageResource(R.drawable.pro_voice_on_bg);
            }
            audioSwitch(true);
        } else {
            isAudioOn = false;
            voiceImage.setImageResource(R.drawable.player_voice_close);
            voiceForLandText.setBackgroundResource(R.drawable.land_voiceoff_bg);
            if (monitorMediaPlay.onlineFlag) {
                bottomVoiceImage.setImageResource(R.drawable.pro_voice_off_bg);
            }
            audioSwitch(false);
        }
        titleShowAnim = AnimationUtils.loadAnimation(this, R.anim.title_display);
        titleHideAnim = AnimationUtils.loadAnimation(this, R.anim.title_disapp);
        menuShowAnim = AnimationUtils.loadAnimation(this, R.anim.menu_display);
        menuHideAnim = AnimationUtils.loadAnimation(this, R.anim.menu_disapp);
        yunShowAnim = AnimationUtils.loadAnimation(this, R.anim.yun_display);
        yunHideAnim = AnimationUtils.loadAnimation(this, R.anim.yun_disapp);
    }

    /**
     * Hides the portrait menu, shows the record button, and shows the PTZ toggle only for
     * hasTerrace devices. Helpers reach it through resetEncodeState.
     */
    private void resetMenuVisibility() {
        menuLayout.setVisibility(View.GONE);
        cameraFloatButton.setVisibility(View.VISIBLE);
        centerDisplayImage.setVisibility(View.GONE);
        if (hasTerrace) {
            centerDisplayImage.setVisibility(View.VISIBLE);
        } else {
            centerDisplayImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shuts the session down in a fixed order. It sets result code 10086 and stops the heartbeat.
     * It ends two-way talk with a BYE over the talk socket and closes the sockets. It saves any
     * local recording, then writes statistics and a last frame and stops the stream. Each exit
     * path calls it before finish, and onPause calls it when no exit path has.
     */
    private void stopPlayback() {
        setResult(10086);
        // Cancelling both is repeatable on a second call. Resuming heartbeats afterwards would
        // need a new Timer and a new task.
        heartbeatTimer.cancel();
        heartbeatTask.cancel();

        if (isVoiceTalking) {
            isVoiceTalking = false;
            try {
                audioTrack.pause();
                // The BYE carries the talk address and port saved from talk setup. If the write
                // throws, the remaining closes here are skipped, and closeAudioSocket below
                // repeats them.
                audioOutput.writeBytes(SipMessageBuilder.buildByeRequest(ServerConfig.username, ServerConfig.resolvePassword(), monitorMediaPlay.mpId, deviceAddress, audioPort));

                audioSendThread = null;
                audioStreamThread = null;
                audioRunThread = null;

                audioInput.close();
                audioOutput.close();
                audioSocket.close();
                audioSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        closeAudioSocket();

        if (isRecording) {
            int saveStopMsg = VideoSaveStop();
            messageHandler.sendEmptyMessage(saveStopMsg);
        }

        LogUtil.log("dzp", "-----playHasError-----" + super.isRecording);
        // This is the player's status flag set by notify_status, not the local recording flag
        // checked just above.
        if (!super.isRecording) {
            StorageUtil.prepare();
            if (StorageUtil.forContext(this) != null) {
                CommonUtils.initStatistics(this);
                CommonUtils.saveStatistics(displayFlag, StorageUtil.forContext(this));
            }

            // Saves the last decoded frame in the snapshot folder under a name taken from the
            // device id.
            if (frameBitmap != null) {
                Bitmap bitmap = frameBitmap;
                VideoInfo device = monitorMediaPlay;
                String savePath = AppPrefs.getInstance(this).getSnapshotDir();
                CommonUtils.createDirectory(savePath);
                CommonUtils.saveBitmapToFile(bitmap, savePath, device.mpId);
            }

            // The stream is stopped when it is playing, in recorded playback or still loading, so
            // an exit during start-up also ends the pending stream.
            if (isPlaying || isLive || isLoadingVideo) {
                int videoStopMsg = VideoStop();
                messageHandler.sendEmptyMessage(videoStopMsg);
            }
        }
    }

    /**
     * Closes the talk streams and socket, each checked for null. The socket is closed in its own
     * try, so a failing stream close does not leave it open. Only audioSocket is reset to null;
     * audioInput and audioOutput keep their closed objects.
     */
    private void closeAudioSocket() {
        try {
            if (audioInput != null) {
                audioInput.close();
            }
            if (audioOutput != null) {
                audioOutput.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (audioSocket != null) {
                audioSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        audioSocket = null;
    }

    /**
     * Sends one PTZ command code over UDP as a SIP message to streamInfo.ptzUrl, tagged with the
     * user, the device and the cloud id from AppPrefs. streamInfo must already hold the stream-URL
     * reply. onTouch passes 1 to 4 for up, down, left and right, 7 and 8 for the lens, and 15 on
     * release.
     */
    private void sendAudioCommand(int command) {
        String cloudUrl = AppPrefs.getInstance(this).getCloudId();
        LogUtil.log("dzp", "cloud :" + cloudUrl + " account : " + ServerConfig.username + " mpId : " + monitorMediaPlay.mpId + " code : " + command);

        udpAction.send(streamInfo.ptzUrl, CommonUtils.buildPtzSipMessage(streamInfo.ptzUrl, ServerConfig.username, monitorMediaPlay.mpId, String.valueOf(command), cloudUrl), uiActionCallback);
    }

    /**
     * Applies one visibility to all six PTZ buttons; isCloudShown records which state the toggle
     * last chose.
     */
    public void setCloudImg(int visibility) {
        angleLeftImage.setVisibility(visibility);
        angleRightImage.setVisibility(visibility);
        angleUpImage.setVisibility(visibility);
        angleDownImage.setVisibility(visibility);
        lensReduceImage.setVisibility(visibility);
        lensEnlargeImage.setVisibility(visibility);
    }

    /**
     * Posts code 1001 with the flag as a Boolean one second later, skipping the post when mHandler
     * is null. Recording stops send false; notify_status code 14 sends true while a recording
     * runs.
     */
    private void sendDelayedMessage(boolean flag) {
        Message msg = Message.obtain();
        msg.what = 1001;
        msg.obj = flag;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, 1000L);
        }
    }

    /**
     * Starts or stops writing the stream to a .mov file under recordDir/username/mpId, named from
     * the current time as yyMMdd_HHmmss. It needs storage, network and a playing picture
     * (isFullScreen false); otherwise nothing happens. Starting resets recordSeconds, shows the
     * overlay at 00:00 and locks the timeline. Stopping hides the overlay, posts 1001 after one
     * second and 1008690 after half a second. The player's return code from VideoSaveStart or
     * VideoSaveStop is forwarded to messageHandler.
     */
    private void toggleVideoRecord() {
        if (!CommonUtils.isStorageAvailable()) {
            CommonUtils.showLongToast(this, R.string.sd_not_exit);
        } else if (!isFullScreen && NetworkUtil.isNetworkAvailable(this)) {
            String savePath = AppPrefs.recordDir + File.separator + ServerConfig.username + File.separator + monitorMediaPlay.mpId;
            if (!isRecording) {
                isRecording = true;
                cameraFloatButton.setImageResource(R.drawable.ic_camera_float_pressed);
                bottomCameraFloatImage.setImageResource(R.drawable.recording_pressed);
                String timeStamp = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
                CommonUtils.createDirectory(savePath);
                int saveStartMsg = VideoSaveStart(savePath + File.separator + timeStamp + ".mov");
                messageHandler.sendEmptyMessage(saveStartMsg);
                farNearLayout.setVisibility(View.VISIBLE);
                recordSeconds = 0;
                farNearTimeText.setText("00:00");
                scalePanel.setCanTouch(false);
            } else {
                isRecording = false;
                cameraFloatButton.setImageResource(R.drawable.ic_camera_float_normal);
                bottomCameraFloatImage.setImageResource(R.drawable.pro_camera_bg);
                int saveStopMsg = VideoSaveStop();
                messageHandler.sendEmptyMessage(saveStopMsg);
                if (farNearLayout != null) {
                    farNearLayout.setVisibility(View.GONE);
                }
                sendDelayedMessage(false);
                mHandler.sendEmptyMessageDelayed(1008690, 500L);
            }
        }
    }

    /**
     * Runs the overlay-hiding tail of a recording stop without touching the recorder or posting
     * 1008690.
     */
    private void hideFarNear() {
        if (farNearLayout != null) {
            farNearLayout.setVisibility(View.GONE);
        }
        sendDelayedMessage(false);
    }

    /**
     * Appends eleven slots to timeSlots, for hour offsets -5 to 5 around the current hour, each
     * running from minute 0 to minute 50. Calendar is lenient, so at 02:xx offset -5 sets hour -3,
     * which becomes 21:00 on the previous day. Seconds and milliseconds keep their current values,
     * and repeated calls add to the list rather than replacing it.
     */
    private void buildTimeSlots() {
        for (int offsetHour = -5; Math.abs(offsetHour) <= 5; offsetHour++) {
            TimeRange timeSlot = new TimeRange();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + offsetHour);
            calendar.set(Calendar.MINUTE, 0);
            timeSlot.startTime = calendar;
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY) + offsetHour);
            endCalendar.set(Calendar.MINUTE, 50);
            timeSlot.endTime = endCalendar;
            timeSlots.add(timeSlot);
        }
    }

    /**
     * Appends one slot of the same shape as buildTimeSlots. Offset 2 at 09:40 gives 11:00 to
     * 11:50.
     */
    private void addTimeSlot(int offsetHour) {
        TimeRange timeSlot = new TimeRange();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + offsetHour);
        calendar.set(Calendar.MINUTE, 0);
        timeSlot.startTime = calendar;
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY) + offsetHour);
        endCalendar.set(Calendar.MINUTE, 50);
        timeSlot.endTime = endCalendar;
        timeSlots.add(timeSlot);
    }

    /**
     * Moves startDate and the panel to the present moment. For playbackFlag 1 or 3 it also asks
     * for up to 1000 records from exactly one day before now to one day after; other flags get
     * only the reset. Called from onCreate and from the back-to-live click.
     */
    private void resetTimeline() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date todayDate = new Date();
        Date yesterdayDate = new Date();
        Date tomorrowDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todayDate);
        calendar.add(Calendar.DATE, -1);
        yesterdayDate = calendar.getTime();
        calendar.setTime(todayDate);
        calendar.add(Calendar.DATE, 1);
        tomorrowDate = calendar.getTime();
        calendar.setTime(todayDate);
        startDate = calendar.getTime();
        scalePanel.setCalendar(calendar);
        LogUtil.log("test", "startTime------->" + dateFormat.format(yesterdayDate) + "      endTime------->" + dateFormat.format(tomorrowDate));
        LogUtil.log("test", "playbackflag----------->" + monitorMediaPlay.playbackFlag);
        if (monitorMediaPlay.playbackFlag == 1 || monitorMediaPlay.playbackFlag == 3) {
            QueryMpRecordParams params = new QueryMpRecordParams();
            params.startTime = dateFormat.format(yesterdayDate);
            params.endTime = dateFormat.format(tomorrowDate);
            params.maxFileNum = 1000;
            params.recordType = "0";
            params.mpId = monitorMediaPlay.mpId;
            params.netType = 0;
            qureyMpRecordUIAction.request(params, uiActionCallback);
        }
    }

    /**
     * Static, so each call replaces the host for all instances.
     */
    public static void setbActivity(BaseBusinessActivity activity) {
        baseBusinessActivity = activity;
    }

    public static BaseBusinessActivity getBaseBusinessActivity() {
        return baseBusinessActivity;
    }

    /**
     * Portrait height is five sixths of the screen width plus 50dp; for 1080 pixels, 900 pixels
     * plus 50dp. Code 1003 follows.
     */
    @Override
    protected final void onPortraitMode() {
        LogUtil.log("tests", "setUnFullScreen");
        trafficStateLayout.setVisibility(View.VISIBLE);
        playLayoutParams.width = screenWidth;
        playLayoutParams.height = screenWidth * 5 / 6 + DisplayUtil.dipToPx(50.0F);
        playLayoutParams.addRule(10);
        LogUtil.log("tests", "playerNoallLp.width-------->" + playLayoutParams.width + "           playerNoallLp.height---->" + playLayoutParams.height);
        playLayout.setLayoutParams(playLayoutParams);
        rootView.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        Message modeMsg = Message.obtain();
        modeMsg.what = 1003;
        if (mHandler != null) {
            mHandler.sendMessage(modeMsg);
        }
    }

    /**
     * Hides a visible PTZ pad, then uses screenHeight as width and screenWidth as height, the
     * portrait measurements swapped. It also hides rootView and posts code 1003.
     */
    @Override
    protected final void onLandscapeMode() {
        if (angleDownImage.getVisibility() == View.VISIBLE) {
            setCloudImg(View.GONE);
        }
        playLayoutParams.width = screenHeight;
        playLayoutParams.height = screenWidth;
        playLayout.setLayoutParams(playLayoutParams);
        LogUtil.log("zzh", "playLayout w===>" + playLayout.getWidth() + "  playLayout h====>" + playLayout.getHeight());
        rootView.setVisibility(View.GONE);
        Message landscapeMsg = Message.obtain();
        landscapeMsg.what = 1003;
        if (mHandler != null) {
            mHandler.sendMessage(landscapeMsg);
        }
    }

    /**
     * Per-frame callback from the player, ignored unless isPlaying. It posts the frame time under
     * "times" with code 90807004, lets the parent draw, counts the frame for getIdleCount and
     * keeps the sequence for statistics. The first frame only records its size. A later size
     * change stores the new size, resets the player height when in portrait and posts 1000. Code
     * 1003 follows every handled frame, so UI work goes through mHandler rather than happening
     * here.
     */
    @Override
    public void display(final int width, final int height, final float time, final float index, final int sequence) {
        if (isPlaying) {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putFloat("times", time);
            msg.setData(bundle);
            msg.what = 90807004;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
            super.display(width, height, time, index, sequence);
            frameCount++;
            displayFlag = sequence;
            if (lastDisplayWidth != -1 && lastDisplayHeight != -1) {
                if (lastDisplayWidth != width || lastDisplayHeight != height) {
                    LogUtil.log("zzh", "display width===>" + width + "  height====>" + height);
                    lastDisplayWidth = width;
                    lastDisplayHeight = height;
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        displayWidth = width;
                        displayHeight = height;
                        playLayoutParams.width = screenWidth;
                        playLayoutParams.height = screenWidth * 5 / 6 + DisplayUtil.dipToPx(50.0F);
                    }
                    Message resizeMsg = Message.obtain();
                    resizeMsg.what = 1000;
                    if (mHandler != null) {
                        mHandler.sendMessage(resizeMsg);
                    }
                }
            } else {
                lastDisplayWidth = width;
                lastDisplayHeight = height;
            }
            Message updateMsg = Message.obtain();
            updateMsg.what = 1003;
            if (mHandler != null) {
                mHandler.sendMessage(updateMsg);
            }
        }
    }

    /**
     * Releases the talk recorder and player, drops queued mHandler messages with the listed codes,
     * recycles the last frame and releases the surface before the normal finish. It also sets
     * isStopping, which helpers read through isStopped.
     */
    @Override
    public void finish() {
        if (audioTrack != null) {
            audioTrack.pause();
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        mHandler.removeMessages(115);
        mHandler.removeMessages(116);
        mHandler.removeMessages(1000001);
        mHandler.removeMessages(1007);
        mHandler.removeMessages(1005);
        mHandler.removeMessages(1009);
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        isStopping = true;
        surface.release();
        isPlaying = false;
        rootView = null;
        super.finish();
    }

    @Override
    public Handler getUIHandler() {
        return null;
    }

    /**
     * Called when the stream closes; it picks exactly one follow-up. A pending menu action posts
     * 1000001. Otherwise, after isAudioSet, it posts 1014, forces portrait, disables touch and
     * marks the screen closed. Otherwise a back-to-live request posts 90807003, and any other
     * close posts 1012. Each flag is cleared as it is used, so one close is handled once.
     */
    @Override
    protected void notify_close() {
        super.notify_close();
        LogUtil.log("zzh", "notify_close isAudioSet " + isAudioSet);
        if (pendingBack) {
            pendingBack = false;
            mHandler.sendEmptyMessage(1000001);
        } else if (isAudioSet) {
            Message closeMsg = Message.obtain();
            closeMsg.what = 1014;
            mHandler.sendMessage(closeMsg);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            surface.setTouchEnabled(false);
            isAudioSet = false;
            hasClosed = true;
            isPlaying = false;
        } else {
            Message backLiveMsg = Message.obtain();
            if (isBackToLive) {
                isBackToLive = false;
                mHandler.sendEmptyMessage(90807003);
            } else {
                backLiveMsg.what = 1012;
                mHandler.sendMessage(backLiveMsg);
            }
        }
    }

    /**
     * Code 0 clears the player's recording flag. In portrait with no local recording, it also lets
     * the parent take the size and resets the player height; then it posts 1000. Code 13 clears
     * the local recording flag, and 14 posts 1001 with true after a second while recording. Every
     * other code sets the player's recording flag and is forwarded to messageHandler unchanged.
     */
    @Override
    protected void notify_status(int flag, int width, int height) {
        LogUtil.log("zzh", "notify_status " + flag + " w " + width + " h " + height);
        switch (flag) {
            case 0:
                super.isRecording = false;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !isRecording) {
                    super.notify_status(flag, width, height);
                    displayWidth = width;
                    displayHeight = height;
                    playLayoutParams.width = screenWidth;
                    playLayoutParams.height = screenWidth * 5 / 6 + DisplayUtil.dipToPx(50.0F);
                }
                Message statusMsg = Message.obtain();
                statusMsg.what = 1000;
                if (mHandler != null) {
                    mHandler.sendMessage(statusMsg);
                }
                break;
            case 13:
                isRecording = false;
                break;
            case 14:
                if (isRecording) {
                    sendDelayedMessage(true);
                }
                break;
            default:
                super.isRecording = true;
                messageHandler.sendEmptyMessage(flag);
                break;
        }
    }

    /**
     * Rebuilds the overlay for the new orientation by moving views between parents. Each view is
     * removed from its current parent before addView, because a view that already has a parent
     * cannot be added again. Both popups are dismissed first because their anchors move. Landscape
     * puts the menu bottom right, a 40dp transparent title on top and the PTZ pad centred.
     * Portrait puts the menu under playLayout, restores the 50dp title and settings icon, and
     * sizes the pad to the surface. isMenuHidden overrides both.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        qualityPopup.dismiss();
        qualityPopupLand.dismiss();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isLive) {
                changeTitleText.setVisibility(View.GONE);
            } else {
                changeTitleText.setVisibility(View.VISIBLE);
            }
            // Landscape starts on the full-screen ratio, and rightTitleText cycles from here.
            ratioIndex = 3;
            leftTitleText.setText("");
            rightTitleText.setVisibility(View.VISIBLE);
            rightTitleText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme.getResId("proportion_full", "drawable")));
            surplusTimeLayout.setVisibility(View.VISIBLE);
            if ((ViewGroup) menuForLandLayout.getParent() != null) {
                ((ViewGroup) menuForLandLayout.getParent()).removeView(menuForLandLayout);
            }
            RelativeLayout.LayoutParams landMenuLp = new RelativeLayout.LayoutParams(-2, -2);
            landMenuLp.addRule(12, playerLayout.getId());
            landMenuLp.addRule(11, playerLayout.getId());
            landMenuLp.setMargins(0, 0, DisplayUtil.dipToPx(30.0F), DisplayUtil.dipToPx(20.0F));
            playerLayout.addView(menuForLandLayout, landMenuLp);
            menuForLandLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            if ((ViewGroup) titleBarLayout.getParent() != null) {
                ((ViewGroup) titleBarLayout.getParent()).removeView(titleBarLayout);
            }
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(-1, DisplayUtil.dipToPx(40.0F));
            titleLp.addRule(10, playerLayout.getId());
            playerLayout.addView(titleBarLayout, titleLp);
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.menu_tran_color));
            titleBarLayout.setVisibility(View.VISIBLE);
            if ((ViewGroup) floatLandLayout.getParent() != null) {
                ((ViewGroup) floatLandLayout.getParent()).removeView(floatLandLayout);
            }
            RelativeLayout.LayoutParams floatLp = new RelativeLayout.LayoutParams(-1, DisplayUtil.dipToPx(250.0F));
            floatLp.addRule(13, playerLayout.getId());
            playLayout.addView(floatLandLayout, floatLp);
            if (AppPrefs.getInstance(this).isShowGuide()) {
                if ((ViewGroup) guideLayout.getParent() != null) {
                    ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
                }
                RelativeLayout.LayoutParams guideLp = new RelativeLayout.LayoutParams(-1, -1);
                guideLp.addRule(13);
                playerLayout.addView(guideLayout, guideLp);
            }
            if (isCloudShown) {
                setCloudImg(View.VISIBLE);
            } else {
                setCloudImg(View.GONE);
            }
            if (!hasTerrace) {
                centerDisplayImage.setVisibility(View.GONE);
            }
            setTitleVisible(false);
            horizontalProImage.setImageResource(R.drawable.btn_shrink_screen);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeTitleText.setVisibility(View.GONE);
            // 4 marks portrait; the next landscape switch sets it to 3 again.
            ratioIndex = 4;
            rightTitleText.setVisibility(View.GONE);
            LogUtil.log("hss", "竖屏");
            surplusTimeLayout.setVisibility(View.VISIBLE);
            if ((ViewGroup) menuLayout.getParent() != null) {
                ((ViewGroup) menuLayout.getParent()).removeView(menuLayout);
            }
            RelativeLayout.LayoutParams menuLp = new RelativeLayout.LayoutParams(-1, DisplayUtil.dipToPx(40.0F));
            menuLp.addRule(12, playLayout.getId());
            playLayout.addView(menuLayout, menuLp);
            menuLayout.setBackgroundColor(getResources().getColor(R.color.menu_background_pro));
            menuForLandLayout.setVisibility(View.GONE);
            if ((ViewGroup) titleBarLayout.getParent() != null) {
                ((ViewGroup) titleBarLayout.getParent()).removeView(titleBarLayout);
            }
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(-1, DisplayUtil.dipToPx(50.0F));
            titleLp.addRule(10, playerLayout.getId());
            rightTitleText.setBackgroundResource(R.drawable.btn_device_settings);
            rightTitleText.setVisibility(View.VISIBLE);
            playerLayout.addView(titleBarLayout, titleLp);
            titleBarLayout.setVisibility(View.VISIBLE);
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.menu_bar_live));
            if ((ViewGroup) floatLandLayout.getParent() != null) {
                ((ViewGroup) floatLandLayout.getParent()).removeView(floatLandLayout);
            }
            RelativeLayout.LayoutParams floatLp = new RelativeLayout.LayoutParams(surface.getWidth(), surface.getHeight());
            floatLp.addRule(10);
            floatLp.topMargin = DisplayUtil.dipToPx(40.0F);
            floatLp.bottomMargin = DisplayUtil.dipToPx(20.0F);
            playLayout.addView(floatLandLayout, floatLp);
            if (isCloudShown) {
                setCloudImg(View.VISIBLE);
            } else {
                setCloudImg(View.GONE);
            }
            if (!hasTerrace) {
                centerDisplayImage.setVisibility(View.GONE);
            }
            if (AppPrefs.getInstance(this).isShowGuide()) {
                if ((ViewGroup) guideLayout.getParent() != null) {
                    ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
                }
                RelativeLayout.LayoutParams guideLp = new RelativeLayout.LayoutParams(DisplayUtil.screenWidth, DisplayUtil.screenHeight / 32 * 15);
                guideLp.topMargin = DisplayUtil.dipToPx(50.0F);
                guideLp.addRule(10, 1);
                playerLayout.addView(guideLayout, guideLp);
            }
            if (isCloudShown) {
                setCloudImg(View.VISIBLE);
            } else {
                setCloudImg(View.GONE);
            }
            // The banner was made visible above and is hidden again in portrait unless a time
            // limit applies; in landscape it always stays visible.
            if (!AppPrefs.getInstance(this).isTimeLimited()) {
                surplusTimeLayout.setVisibility(View.GONE);
            }
            setTitleVisible(true);
            horizontalProImage.setImageResource(R.drawable.btn_full_screen);
        }
        if (isMenuHidden) {
            menuLayout.setVisibility(View.GONE);
            menuForLandLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the device from the "monitor_media_play" extra and the back flags, then builds the
     * player view with the overlay inflated into playerLayout. It initialises popups, views and
     * the timeline panel with touch locked. An online device starts the stream-URL request, posts
     * 1015, shows progress, queries records and asks for encode parameters; an offline one shows
     * the offline image. Last, a daemon Timer runs heartbeatTask every 15 seconds after a
     * 15-second delay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        headerPacket = new HeaderPacket();
        AppState.liveStarted = false;
        monitorMediaPlay = (VideoInfo) intent.getSerializableExtra("monitor_media_play");
        isMenuHidden = monitorMediaPlay.hideMenu;
        if (monitorMediaPlay == null) {
            finish();
        }
        hasTerrace = monitorMediaPlay.ptzFlag;
        isComeBack = intent.getBooleanExtra("isComeBack", false);
        needBack = intent.getBooleanExtra("needBack", false);
        needBackTwo = intent.getBooleanExtra("needBackTwo", false);
        cloudChanged = intent.getBooleanExtra("cloudChanged", false);
        rootView4 = createPlayerView();
        setContentView(rootView4);
        rootView = LinearLayout.inflate(this, R.layout.monitor_player_pro_layout, null);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(-1, -1);
        playerLayout.addView(rootView, rootParams);
        animationView = (ImageView) rootView.findViewById(R.id.animation_view);
        animationView.setVisibility(View.GONE);
        initPopupWindows();
        initViews();
        // scalePanel is looked up here, after initViews, and resetTimeline below depends on it.
        scalePanel = (ScalePanel) rootView.findViewById(R.id.scalePanel);
        scalePanel.setValueChangeListener(this);
        scalePanel.setActivity(this);
        scalePanel.setCanTouch(false);
        scalePanel.setYunPage(false);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (monitorMediaPlay.onlineFlag) {
            monitorPlayerLayout.setBackgroundResource(android.R.color.transparent);
            StreamUrlRequest request = new StreamUrlRequest();
            request.mpId = monitorMediaPlay.mpId;
            request.mcuIp = "0.0.0.0";
            request.streamingType = 0;
            request.netType = 0;
            request.streamingType = 0;
            getVauUrlUIAction.execute(request, uiActionCallback);
            isPlayerReady = true;
            mHandler.sendEmptyMessage(1015);
            setProgressLayout(0);
            isLoadingVideo = true;
            monitorPlayerImage.setVisibility(View.GONE);
            isWaitingResponse = false;
            hasClosed = false;
            offlineLayout.setVisibility(View.GONE);
            resetTimeline();
            LogUtil.log("testmpid", "mpid------->" + monitorMediaPlay.mpId);
            ImageEncodeRequest encodeRequest = new ImageEncodeRequest();
            encodeRequest.mpId = monitorMediaPlay.mpId;
            encodeRequest.streamType = "0";
            getImageEncodeParamUIAction.execute(encodeRequest, uiActionCallback);
        } else {
            monitorPlayerImage.setVisibility(View.GONE);
            centerDisplayImage.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
        }
        heartbeatTimer = new Timer(true);
        heartbeatTimer.schedule(heartbeatTask, 15000L, 15000L);
        LogUtil.log("zzh", "计时开始");
    }

    /**
     * Destroys the native player before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        PlayerDestroy();
        super.onDestroy();
    }

    /**
     * Sends the chosen quality to the device. Only unshared devices of userType "0" may change it.
     * With no network the request is refused only while retryCount is 0. canSwitchQuality blocks a
     * second request until enableQualitySwitch runs. qualityList is set by then because the popups
     * open only after it arrives, and its audioFlag goes along with the new parameter id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (qualityPopup != null) {
            qualityPopup.dismiss();
        }
        if (qualityPopupLand != null) {
            qualityPopupLand.dismiss();
        }
        if (AppPrefs.getInstance(this).getUserType().equals("0") && monitorMediaPlay.shareFlag.equals("0")) {
            if (!NetworkUtil.isNetworkAvailable(this) && retryCount == 0) {
                CommonUtils.showToast(this, "网络异常，请先检查网络");
            } else if (canSwitchQuality) {
                canSwitchQuality = false;
                selectedItemIndex = position;
                QualityItem selectedItem = qualityAdapter.getQualityItem(position);
                isPlayerReady = false;
                LogUtil.log("hss", "点击" + selectedItem.paramName);
                ImageEncodeParam param = new ImageEncodeParam();
                param.mpId = monitorMediaPlay.mpId;
                param.paramId = selectedItem.paramId;
                param.audioFlag = qualityList.audioFlag;
                setImageEncodeParamUIAction.execute(param, uiActionCallback);
            }
        } else {
            CommonUtils.showToast(this, "您没有权限操作哦");
        }
    }

    /**
     * In landscape, back only returns to portrait. In portrait, after a stream close it finishes
     * at once. When not playing, it stops and finishes if the loading spinner is up, otherwise
     * goes back. When playing, it stops and finishes once, then sets isOnPause so onPause skips a
     * second stopPlayback. Only the two not-playing paths return true; everything else returns
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LogUtil.log("zzh", "点击退出  isPlaying " + isPlaying + " isOnPause " + isOnPause);
                if (hasClosed) {
                    finish();
                } else if (!isPlaying) {
                    LogUtil.log("zzh", "isfinish为false");
                    if (progressLayout.getVisibility() == View.VISIBLE) {
                        LogUtil.log("zzh", "visible------>true");
                        stopPlayback();
                        finish();
                        return true;
                    }
                    onBackPressed();
                    return true;
                } else {
                    LogUtil.log("hss", "onkeydown");
                    if (!isOnPause) {
                        LogUtil.log("zzh", "执行退出");
                        stopPlayback();
                        finish();
                    }
                    isOnPause = true;
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                horizontalProImage.setImageResource(R.drawable.btn_full_screen);
            }
        }
        return false;
    }

    /**
     * Stops the session when leaving the screen, unless an exit path already did and set
     * isOnPause.
     */
    @Override
    protected void onPause() {
        if (!isOnPause) {
            stopPlayback();
        }
        LogUtil.log("hss", "onPause  ====>" + isOnPause);
        super.onPause();
    }

    /**
     * Forces portrait on every return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogUtil.log("test", "-------onResume进入-----");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Single dispatcher for every click listener set in this class, matched by view identity.
     */
    @Override
    public void onClick(View view) {
        // Hiding the PTZ pad schedules StatusPollTask once, after five seconds, on a new Timer.
        // Showing it also brings up the menu that fits the current orientation.
        if (view == centerDisplayImage) {
            LogUtil.log("zzh", "按下云台键");
            if (isCloudShown) {
                isCloudShown = false;
                setCloudImg(View.GONE);
                centerDisplayImage.setImageResource(R.drawable.video_btn_ptz_nor);
                new Timer().schedule(new StatusPollTask(this), 5000L);
            } else {
                isCloudShown = true;
                LogUtil.log("zzh", "显现");
                setCloudImg(View.VISIBLE);
                centerDisplayImage.setImageResource(R.drawable.video_btn_ptz_sel);
                centerDisplayImage.setVisibility(View.VISIBLE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    menuLayout.setVisibility(View.VISIBLE);
                    menuForLandLayout.setVisibility(View.GONE);
                } else {
                    menuLayout.setVisibility(View.GONE);
                    menuForLandLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == horizontalProImage || view == unfullForLandText) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                horizontalProImage.setImageResource(R.drawable.btn_shrink_screen);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                horizontalProImage.setImageResource(R.drawable.btn_full_screen);
            }
        } else if (view == playStopButton || view == stopForLandText) {
            // A running local recording is closed first, so its file is finished before the stream
            // stops.
            if (isRecording) {
                toggleVideoRecord();
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Codes 115 and 116 are posted before stopPlayback; finish later removes any that are
            // still queued.
            mHandler.sendEmptyMessage(115);
            mHandler.sendEmptyMessage(116);
            stopPlayback();
            if (isCloudShown) {
                centerDisplayImage.setImageResource(R.drawable.ic_cloud_normal);
                isCloudShown = false;
            }
            centerDisplayImage.setVisibility(View.GONE);
            setCloudImg(View.GONE);
        } else if (view == cameraFloatButton || view == recordForLandText) {
            toggleVideoRecord();
        } else if (view == cutButton || view == shotForLandText) {
            if (!CommonUtils.isStorageAvailable()) {
                CommonUtils.showLongToast(this, R.string.sd_not_exit);
            } else if (!isFullScreen && frameBitmap != null) {
                synchronized (frameBitmap) {
                    new Thread(new SnapshotSaveTask(this)).start();
                    CommonUtils.showToast(this, "截图成功！");
                }
            }
        } else if (view == leftTitleText) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LogUtil.log("zzh", "点击退出");
                if (hasClosed) {
                    finish();
                } else {
                    LogUtil.log("test", "进入退出");
                    if (isPlaying) {
                        LogUtil.log("zzh", "isfinish为true");
                        AppState.exitRequested = true;
                        LogUtil.log("zzh", "isOnPause is " + isOnPause);
                        if (!isOnPause) {
                            LogUtil.log("zzh", "执行退出");
                            stopPlayback();
                            finish();
                        }
                        isPlaying = false;
                        isOnPause = true;
                    } else {
                        LogUtil.log("zzh", "isfinish为false");
                        if (progressLayout.getVisibility() == View.VISIBLE) {
                            LogUtil.log("zzh", "visible------>true");
                            stopPlayback();
                            finish();
                        } else {
                            LogUtil.log("test", "按下退出键");
                            onBackPressed();
                        }
                    }
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                horizontalProImage.setImageResource(R.drawable.btn_full_screen);
            }
        } else if (view == changeTitleText) {
            // The landscape popup gets 54dp per item: at density 3 with three qualities, 162 times
            // 3 is 486 pixels. It opens 30dp left of the title.
            if (canSwitchQuality) {
                if (qualityList != null) {
                    qualityAdapter.items = qualityList.paramList;
                    qualityAdapter.notifyDataSetChanged();
                    float density = getResources().getDisplayMetrics().density;
                    qualityPopupLand.setHeight((int) (density * 54.0F) * qualityAdapter.getCount());
                    LogUtil.log("test", "dddd-------->" + DisplayUtil.screenHeight);
                    qualityPopupLand.showAsDropDown(changeTitleText, -DisplayUtil.dipToPx(30.0F), 0);
                } else {
                    CommonUtils.showToast(this, "正在获取视频参数，请稍候");
                }
            }
        } else if (view == qualityChooseText) {
            if (canSwitchQuality) {
                if (qualityList != null) {
                    qualityAdapter.items = qualityList.paramList;
                    qualityAdapter.notifyDataSetChanged();
                    float density = getResources().getDisplayMetrics().density;
                    LogUtil.log("hss", "列表长度： " + qualityAdapter.getCount());
                    qualityPopup.setHeight(qualityAdapter.getCount() * (int) (54.0F * density));
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // The y offset makes the list open upward. At density 2 with three items,
                        // 20 times 3 minus the 324-pixel height plus 17 gives -247 pixels.
                        qualityPopup.showAsDropDown(qualityChooseText, -qualityChooseText.getWidth() / 2, (int) (density * 10.0F) * qualityAdapter.getCount() + (-qualityPopup.getHeight() + 17));
                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        LogUtil.log("test", "横屏模式");
                        LogUtil.log("test", "dddd-------->" + ((int) (density * 10.0F) * qualityAdapter.getCount() + (-qualityPopup.getHeight() + 300)));
                        qualityPopup.showAsDropDown(qualityChooseText, -qualityChooseText.getWidth() / 2, 0);
                    }
                } else {
                    CommonUtils.showToast(this, "正在获取视频参数，请稍候");
                }
            }
        } else if (view == voiceImage || view == voiceForLandText) {
            if (isVoiceTalking) {
                CommonUtils.showToast(this, "实时通话中，请先关闭实时通话");
            } else {
                LogUtil.log("zzh", "url ====>" + (streamInfo != null ? streamInfo.videoPlayUrl : null));
                // With audio enabled in AppPrefs, sound toggles freely. Otherwise it toggles only
                // while isLive is true; when isLive is false, sound is forced off and a confirm
                // dialog handled by ImageEncodeConfirmListener takes over.
                if (AppPrefs.getInstance(this).isAudioEnabled()) {
                    String toastMsg;
                    if (isAudioOn) {
                        toastMsg = "声音关闭";
                        voiceImage.setImageResource(R.drawable.player_voice_close);
                        bottomVoiceImage.setImageResource(R.drawable.pro_voice_off_bg);
                        voiceForLandText.setBackgroundResource(R.drawable.land_voiceoff_bg);
                        isAudioOn = false;
                    } else {
                        toastMsg = "声音开启";
                        voiceImage.setImageResource(R.drawable.player_voice_open);
                        bottomVoiceImage.setImageResource(R.drawable.pro_voice_on_bg);
                        voiceForLandText.setBackgroundResource(R.drawable.land_voiceon_bg);
                        isAudioOn = true;
                    }
                    audioSwitch(isAudioOn);
                    CommonUtils.showToast(this, toastMsg);
                } else {
                    if (isLive) {
                        String toastMsg;
                        if (isAudioOn) {
                            toastMsg = "声音关闭";
                            voiceImage.setImageResource(R.drawable.player_voice_close);
                            bottomVoiceImage.setImageResource(R.drawable.pro_voice_off_bg);
                            voiceForLandText.setBackgroundResource(R.drawable.land_voiceoff_bg);
                            isAudioOn = false;
                        } else {
                            toastMsg = "声音开启";
                            voiceImage.setImageResource(R.drawable.player_voice_open);
                            bottomVoiceImage.setImageResource(R.drawable.pro_voice_on_bg);
                            voiceForLandText.setBackgroundResource(R.drawable.land_voiceon_bg);
                            isAudioOn = true;
                        }
                        audioSwitch(isAudioOn);
                        CommonUtils.showToast(this, toastMsg);
                    } else {
                        isAudioOn = false;
                        voiceImage.setImageResource(R.drawable.player_voice_close);
                        bottomVoiceImage.setImageResource(R.drawable.pro_voice_off_bg);
                        voiceForLandText.setBackgroundResource(R.drawable.land_voiceoff_bg);
                        audioSwitch(isAudioOn);
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, "开启音频可能会使某些设备掉线重启，确定要开启吗？", R.style.no_title_dialog);
                        confirmDialog.setConfirmListener(new ImageEncodeConfirmListener(this, confirmDialog));
                        confirmDialog.show();
                        WindowManager.LayoutParams dialogParams = confirmDialog.getWindow().getAttributes();
                        dialogParams.width = (int) (DisplayUtil.screenWidth * 0.9);
                        confirmDialog.getWindow().setAttributes(dialogParams);
                    }
                }
            }
        } else if (view == rightTitleText) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Starting from 3, as set on entering landscape, taps go to 0, 1, 2 and back to 3:
                // original, 4:3, 16:9, full. A stored 4 is first turned into 0, so it moves
                // straight to 1. Every branch sets the same size; only the toast and the icon
                // differ.
                if (ratioIndex == 4) {
                    ratioIndex = 0;
                }
                if (ratioIndex < 3) {
                    ratioIndex++;
                } else {
                    ratioIndex = 0;
                }
                if (ratioIndex == 0) {
                    showToast("原始比例");
                    rightTitleText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme.getResId("proportion_one_to_one", "drawable")));
                    playLayoutParams.width = screenHeight;
                    playLayoutParams.height = screenWidth;
                    playLayout.setLayoutParams(playLayoutParams);
                } else if (ratioIndex == 1) {
                    showToast("4:3");
                    rightTitleText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme.getResId("proportion_4_to_3", "drawable")));
                    playLayoutParams.width = screenHeight;
                    playLayoutParams.height = screenWidth;
                    playLayout.setLayoutParams(playLayoutParams);
                } else if (ratioIndex == 2) {
                    showToast("16:9");
                    rightTitleText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme.getResId("proportion_16_to_9", "drawable")));
                    playLayoutParams.width = screenHeight;
                    playLayoutParams.height = screenWidth;
                    playLayout.setLayoutParams(playLayoutParams);
                } else {
                    showToast("全屏");
                    rightTitleText.setBackgroundDrawable(changeTheme.getDrawable(changeTheme.getResId("proportion_full", "drawable")));
                    playLayoutParams.width = screenHeight;
                    playLayoutParams.height = screenWidth;
                    playLayout.setLayoutParams(playLayoutParams);
                }
            } else {
                ratioIndex = 4;
                // In portrait the same button switches between the operation panel and the device
                // panel.
                if (operChoseLayout.getVisibility() == View.VISIBLE) {
                    operChoseLayout.setVisibility(View.GONE);
                    deviceChoseLayout.setVisibility(View.VISIBLE);
                } else {
                    operChoseLayout.setVisibility(View.VISIBLE);
                    deviceChoseLayout.setVisibility(View.GONE);
                }
            }
        } else if (view == bottomVoiceToVoiceImage) {
            LogUtil.log("test", "点击audioView");
            try {
                // Ending talk turns sound back on if talk had switched it off, stops audio in both
                // directions and sends BYE. The finally block clears the thread fields and closes
                // the socket even when the write fails.
                if (isVoiceTalking) {
                    animationDrawable.stop();
                    bottomVoiceToVoiceImage.setImageResource(R.drawable.voice_nor);
                    if (isAudioSwitchNeeded) {
                        voiceImage.setImageResource(R.drawable.player_voice_open);
                        bottomVoiceImage.setImageResource(R.drawable.pro_voice_on_bg);
                        voiceForLandText.setBackgroundResource(R.drawable.land_voiceon_bg);
                        isAudioOn = true;
                        audioSwitch(isAudioOn);
                        isAudioSwitchNeeded = false;
                    }
                    isVoiceTalking = false;
                    audioTrack.pause();
                    audioRecord.stop();
                    try {
                        audioOutput.writeBytes(SipMessageBuilder.buildByeRequest(ServerConfig.username, ServerConfig.resolvePassword(), monitorMediaPlay.mpId, deviceAddress, audioPort));
                    } finally {
                        audioSendThread = null;
                        audioStreamThread = null;
                        audioRunThread = null;
                        closeAudioSocket();
                    }
                    CommonUtils.showToast(this, "双向语音关闭");
                } else {
                    LogUtil.log("test", "双向语音按键被关闭");
                    // The button stays disabled while AudioStreamTask sets up talk, which prevents
                    // a second connection; an exception here re-enables it.
                    bottomVoiceToVoiceImage.setEnabled(false);
                    audioStreamTask = new AudioStreamTask(this);
                    audioRunThread = new Thread(audioStreamTask);
                    audioRunThread.start();
                }
            } catch (Exception e) {
                bottomVoiceToVoiceImage.setEnabled(true);
                e.printStackTrace();
                CommonUtils.showToast(this, "连接失败，请稍后重试");
            }
        } else if (view == monitorPlayerImage) {
            // When isLive is true, the current timeline time is kept in selectedTime and code
            // 90807003 is posted. Otherwise the stream URL is requested again, the timeline is
            // reset to now and 1015 is posted. Both paths clear the closed, waiting and stopping
            // flags.
            if (isLive) {
                selectedTime = currentTimeString;
                mHandler.sendEmptyMessage(90807003);
            } else {
                monitorPlayerLayout.setBackgroundResource(android.R.color.transparent);
                StreamUrlRequest request = new StreamUrlRequest();
                request.mpId = monitorMediaPlay.mpId;
                request.mcuIp = "0.0.0.0";
                request.streamingType = 0;
                request.netType = 0;
                request.streamingType = 0;
                getVauUrlUIAction.execute(request, uiActionCallback);
                setProgressLayout(0);
                isLoadingVideo = true;
                monitorPlayerImage.setVisibility(View.GONE);
                Calendar now = Calendar.getInstance();
                startDate = now.getTime();
                scalePanel.setCalendar(now);
                mHandler.sendEmptyMessage(1015);
            }
            isPlayerReady = true;
            isWaitingResponse = false;
            hasClosed = false;
            isStopping = false;
        } else if (view == centerLayout) {
            // In landscape a first tap shows a 60dp menu and a 50dp title and posts code 10000
            // five seconds later. A second tap removes that message and takes both views out of
            // their parents.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                long currentTime = System.currentTimeMillis();
                if (!isMenuShown) {
                    Message msg = Message.obtain();
                    msg.what = 10000;
                    mHandler.sendMessageDelayed(msg, 5000L);
                    isMenuShown = true;
                    if ((ViewGroup) menuForLandLayout.getParent() != null) {
                        ((ViewGroup) menuForLandLayout.getParent()).removeView(menuForLandLayout);
                    }
                    RelativeLayout.LayoutParams menuLp = new RelativeLayout.LayoutParams(-1, DisplayUtil.dipToPx(60.0F));
                    menuLp.addRule(12, playerLayout.getId());
                    playerLayout.addView(menuForLandLayout, menuLp);
                    if ((ViewGroup) titleBarLayout.getParent() != null) {
                        ((ViewGroup) titleBarLayout.getParent()).removeView(titleBarLayout);
                    }
                    RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(-1, DisplayUtil.dipToPx(50.0F));
                    titleLp.addRule(10, playerLayout.getId());
                    playerLayout.addView(titleBarLayout, titleLp);
                } else {
                    isMenuShown = false;
                    mHandler.removeMessages(10000);
                    if ((ViewGroup) menuForLandLayout.getParent() != null || System.currentTimeMillis() - currentTime >= 5000L) {
                        ((ViewGroup) menuForLandLayout.getParent()).removeView(menuForLandLayout);
                    }
                    if ((ViewGroup) titleBarLayout.getParent() != null) {
                        ((ViewGroup) titleBarLayout.getParent()).removeView(titleBarLayout);
                    }
                }
                LogUtil.log("hss", "横屏");
            }
        } else if (view == guideLayout) {
            AppPrefs.getInstance(this).setShowGuide(false);
            guideAnimation.stop();
            guideLayout.setVisibility(View.GONE);
        } else if (view == backToLiveText) {
            // Acts only while the label shows its return text. It stops the current stream, sets
            // isBackToLive so notify_close posts 90807003, clears isLive and needBack, restyles
            // the label and resets the timeline. It is refused while a local recording runs.
            if (backToLiveText.getText().equals("返回直播")) {
                if (isRecording) {
                    CommonUtils.showToast(this, "请先停止录像！");
                } else {
                    scalePanel.setCanTouch(false);
                    int videoStopMsg = VideoStop();
                    messageHandler.sendEmptyMessage(videoStopMsg);
                    isBackToLive = true;
                    isLive = false;
                    needBack = false;
                    backToLiveText.setText("直播");
                    backToLiveText.setTextColor(-1);
                    backToLiveText.setBackgroundColor(0);
                    resetTimeline();
                }
            }
        } else if (view == bottomCameraFloatImage) {
            // Recording from the bottom bar works only while playing.
            if (isPlaying) {
                toggleVideoRecord();
            }
        } else if (view == bottomCutImage) {
            if (!CommonUtils.isStorageAvailable()) {
                CommonUtils.showLongToast(this, R.string.sd_not_exit);
            } else if (!isFullScreen && frameBitmap != null && isPlaying) {
                synchronized (frameBitmap) {
                    new Thread(new SnapshotSaveTask(this)).start();
                    CommonUtils.showToast(this, "截图成功！");
                }
            }
        } else if (view == bottomVoiceImage) {
            if (isVoiceTalking) {
                CommonUtils.showToast(this, "实时通话中，请先关闭实时通话");
            } else {
                LogUtil.log("zzh", "url ====>" + (streamInfo != null ? streamInfo.videoPlayUrl : null));
                if (AppPrefs.getInstance(this).isAudioEnabled()) {
                    String toastMsg;
                    if (isAudioOn) {
                        toastMsg = "声音关闭";
                        voiceImage.setImageResource(R.drawable.player_voice_close);
                        bottomVoiceImage.setImageResource(R.drawable.pro_voice_off_bg);
                        voiceForLandText.setBackgroundResource(R.drawable.land_voiceoff_bg);
                        isAudioOn = false;
                    } else {
                        toastMsg = "声音开启";
                        voiceImage.setImageResource(R.drawable.player_voice_open);
                        bottomVoiceImage.setImageResource(R.drawable.pro_voice_on_bg);
                        voiceForLandText.setBackgroundResource(R.drawable.land_voiceon_bg);
                        isAudioOn = true;
                    }
                    audioSwitch(isAudioOn);
                    CommonUtils.showToast(this, toastMsg);
                } else {
                    if (isLive) {
                        String toastMsg;
                        if (isAudioOn) {
                            toastMsg = "声音关闭";
                            voiceImage.setImageResource(R.drawable.player_voice_close);
                            bottomVoiceImage.setImageResource(R.drawable.pro_voice_off_bg);
                            voiceForLandText.setBackgroundResource(R.drawable.land_voiceoff_bg);
                            isAudioOn = false;
                        } else {
                            toastMsg = "声音开启";
                            voiceImage.setImageResource(R.drawable.player_voice_open);
                            bottomVoiceImage.setImageResource(R.drawable.pro_voice_on_bg);
                            voiceForLandText.setBackgroundResource(R.drawable.land_voiceon_bg);
                            isAudioOn = true;
                        }
                        audioSwitch(isAudioOn);
                        CommonUtils.showToast(this, toastMsg);
                    } else {
                        isAudioOn = false;
                        voiceImage.setImageResource(R.drawable.player_voice_close);
                        bottomVoiceImage.setImageResource(R.drawable.pro_voice_off_bg);
                        voiceForLandText.setBackgroundResource(R.drawable.land_voiceoff_bg);
                        audioSwitch(isAudioOn);
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, "开启音频可能会使某些设备掉线重启，确定要开启吗？", R.style.no_title_dialog);
                        confirmDialog.setConfirmListener(new ImageEncodeConfirmListener(this, confirmDialog));
                        confirmDialog.show();
                        WindowManager.LayoutParams dialogParams = confirmDialog.getWindow().getAttributes();
                        dialogParams.width = (int) (DisplayUtil.screenWidth * 0.9);
                        confirmDialog.getWindow().setAttributes(dialogParams);
                    }
                }
            }
        } else if (view == bottomAlarmImage) {
            // AppState.clickEnabled is a shared gate: cleared on tap and restored whenever the
            // action is refused. While playing, the action is parked in pendingMenuAction with
            // pendingBack and the stream is stopped, and notify_close then posts 1000001. Without
            // playback the action runs at once unless the spinner shows.
            if (AppState.clickEnabled) {
                AppState.clickEnabled = false;
                if (isRecording) {
                    toggleVideoRecord();
                }
                if (!isPlaying) {
                    if (progressLayout.getVisibility() == View.VISIBLE) {
                        AppState.clickEnabled = true;
                    } else {
                        handleMenuAction(1);
                    }
                } else {
                    pendingMenuAction = 1;
                    pendingBack = true;
                    stopPlayback();
                }
            }
        } else if (view == bottomDeviceText) {
            if (AppState.clickEnabled) {
                AppState.clickEnabled = false;
                if (!isPlaying) {
                    if (progressLayout.getVisibility() == View.VISIBLE) {
                        AppState.clickEnabled = true;
                    } else {
                        handleMenuAction(2);
                    }
                } else {
                    pendingMenuAction = 2;
                    pendingBack = true;
                    stopPlayback();
                }
            }
        } else if (view == bottomArmText) {
            if (AppState.clickEnabled) {
                AppState.clickEnabled = false;
                if (monitorMediaPlay.onlineFlag) {
                    if (!isPlaying) {
                        if (progressLayout.getVisibility() == View.VISIBLE) {
                            AppState.clickEnabled = true;
                        } else {
                            handleMenuAction(3);
                        }
                    } else {
                        pendingMenuAction = 3;
                        pendingBack = true;
                        stopPlayback();
                    }
                } else {
                    AppState.clickEnabled = true;
                    CommonUtils.showToast(baseBusinessActivity, getString(R.string.device_offline));
                }
            }
        } else if (view == bottomWifiText) {
            if (AppState.clickEnabled) {
                AppState.clickEnabled = false;
                if (monitorMediaPlay.onlineFlag) {
                    if (!isPlaying) {
                        if (progressLayout.getVisibility() == View.VISIBLE) {
                            AppState.clickEnabled = true;
                        } else {
                            handleMenuAction(4);
                        }
                    } else {
                        LogUtil.log("test", "已点击");
                        pendingMenuAction = 4;
                        pendingBack = true;
                        stopPlayback();
                    }
                } else if (monitorMediaPlay.wifiSettingMode == 0) {
                    AppState.clickEnabled = true;
                    CommonUtils.showToast(baseBusinessActivity, getString(R.string.device_offline));
                } else {
                    if (progressLayout.getVisibility() == View.VISIBLE) {
                        AppState.clickEnabled = true;
                    } else {
                        handleMenuAction(4);
                    }
                }
            }
        } else if (view == bottomStoreText) {
            if (AppState.clickEnabled) {
                AppState.clickEnabled = false;
                if (monitorMediaPlay.onlineFlag) {
                    if (!isPlaying) {
                        if (progressLayout.getVisibility() == View.VISIBLE) {
                            AppState.clickEnabled = true;
                        } else {
                            handleMenuAction(5);
                        }
                    } else {
                        pendingMenuAction = 5;
                        pendingBack = true;
                        stopPlayback();
                    }
                } else {
                    AppState.clickEnabled = true;
                    CommonUtils.showToast(baseBusinessActivity, getString(R.string.device_offline));
                }
            }
        } else if (view == deleteMpButton) {
            // Deletion is offered only to userType "0"; DeleteRecordListener handles the
            // confirmation.
            if (AppPrefs.getInstance(this).getUserType().equals("0")) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this, "确定要删除该设备吗?", R.style.no_title_dialog);
                confirmDialog.setConfirmListener(new DeleteRecordListener(this, confirmDialog));
                confirmDialog.show();
                WindowManager.LayoutParams dialogParams = confirmDialog.getWindow().getAttributes();
                dialogParams.width = (int) (DisplayUtil.screenWidth * 0.9);
                confirmDialog.getWindow().setAttributes(dialogParams);
            } else {
                CommonUtils.showToast(baseBusinessActivity, "您没有权限操作哦");
            }
        } else if (view == cancelButton) {
            operChoseLayout.setVisibility(View.VISIBLE);
            deviceChoseLayout.setVisibility(View.GONE);
        } else if (view == yunLayout) {
            // Unlike the other menu entries, the cloud entry neither checks nor clears
            // AppState.clickEnabled before acting.
            if (!isPlaying) {
                if (progressLayout.getVisibility() == View.VISIBLE) {
                    AppState.clickEnabled = true;
                } else {
                    handleMenuAction(6);
                }
            } else {
                pendingMenuAction = 6;
                pendingBack = true;
                stopPlayback();
            }
        } else if (view == beforeButton) {
            // Day changes are refused while a local recording runs.
            if (!isRecording) {
                changeDay(-1);
            } else {
                CommonUtils.showToast(this, "正在录像，请关闭后再试！");
            }
        } else if (view == afterButton) {
            if (!isRecording) {
                changeDay(1);
            } else {
                CommonUtils.showToast(this, "正在录像，请关闭后再试！");
            }
        }
    }

    /**
     * Drives PTZ by press and release. Action 0 (down) sends the direction or lens code, and 1
     * (up) or 3 (cancel) sends 15. Returning true keeps the gesture on this view, so the release
     * arrives here too.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (view == angleUpImage) {
                    sendAudioCommand(1);
                } else if (view == angleDownImage) {
                    sendAudioCommand(2);
                } else if (view == angleLeftImage) {
                    sendAudioCommand(3);
                } else if (view == angleRightImage) {
                    sendAudioCommand(4);
                } else if (view == lensEnlargeImage) {
                    sendAudioCommand(7);
                } else if (view == lensReduceImage) {
                    sendAudioCommand(8);
                }
                break;
            case 1:
            case 3:
                // release or cancel stops the running PTZ command
                if (view == angleUpImage || view == angleDownImage || view == angleLeftImage ||
                        view == angleRightImage || view == lensEnlargeImage || view == lensReduceImage) {
                    sendAudioCommand(15);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A tap on the surface toggles the menus with animations. Hide animations use setFillAfter, so
     * the menu stays at its final animated frame even where its visibility stays VISIBLE. While
     * isLive is true the quality title and PTZ toggle stay hidden; otherwise the PTZ toggle
     * follows hasTerrace. The title bar animates only in landscape.
     */
    @Override
    public void singleTouch() {
        LogUtil.log("zzh", "singleTouch");
        if (!isMenuShown) {
            isMenuShown = true;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LogUtil.log("test", "shuping");
                menuLayout.setVisibility(View.VISIBLE);
                menuForLandLayout.setVisibility(View.GONE);
                menuLayout.startAnimation(menuShowAnim);
            } else {
                LogUtil.log("test", "hengping");
                menuLayout.setVisibility(View.GONE);
                menuForLandLayout.setVisibility(View.VISIBLE);
                menuForLandLayout.startAnimation(menuShowAnim);
            }
            if (isLive) {
                changeTitleText.setVisibility(View.GONE);
                centerDisplayImage.setVisibility(View.GONE);
            } else {
                if (hasTerrace) {
                    centerDisplayImage.setVisibility(View.VISIBLE);
                    centerDisplayImage.startAnimation(yunShowAnim);
                } else {
                    centerDisplayImage.setVisibility(View.GONE);
                }
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleBarLayout.setVisibility(View.VISIBLE);
                titleBarLayout.startAnimation(titleShowAnim);
            }
        } else {
            isMenuShown = false;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LogUtil.log("test", "shuping");
                menuForLandLayout.setVisibility(View.GONE);
                menuLayout.setVisibility(View.VISIBLE);
                menuLayout.startAnimation(menuHideAnim);
                menuHideAnim.setFillAfter(true);
            } else {
                LogUtil.log("test", "hengping");
                menuForLandLayout.setVisibility(View.GONE);
                menuLayout.setVisibility(View.GONE);
                menuForLandLayout.startAnimation(menuHideAnim);
                menuHideAnim.setFillAfter(true);
            }
            if (isLive) {
                changeTitleText.setVisibility(View.GONE);
                centerDisplayImage.setVisibility(View.GONE);
            } else {
                if (hasTerrace) {
                    centerDisplayImage.setVisibility(View.VISIBLE);
                    centerDisplayImage.startAnimation(yunHideAnim);
                    yunHideAnim.setFillAfter(true);
                } else {
                    centerDisplayImage.setVisibility(View.GONE);
                }
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleBarLayout.setVisibility(View.VISIBLE);
                titleBarLayout.startAnimation(titleHideAnim);
                titleHideAnim.setFillAfter(true);
            }
        }
    }

    /**
     * Accepts no commands. The two timeline callbacks below are also empty, so dragging the panel
     * triggers nothing in this class.
     */
    @Override
    public void sendCMD(int cmd, Bundle bundle) {
    }

    @Override
    public void onValueChange(float value) {
    }

    @Override
    public void onValueChangeEnd(Calendar calendar) {
    }

    /**
     * Runs the back requests from the launching intent on a focus gain. needBack alone pops one
     * page on baseBusinessActivity; with cloudChanged it pops two and opens MobileMonitorPage.
     * needBackTwo posts 1008602 after one second. Each flag is cleared before acting, so each
     * request runs once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && needBack && !cloudChanged) {
            needBack = false;
            baseBusinessActivity.onBackPressed();
        }
        if (hasFocus && needBack && cloudChanged) {
            needBack = false;
            cloudChanged = false;
            baseBusinessActivity.onBackPressed();
            baseBusinessActivity.onBackPressed();
            MobileMonitorPage mobileMonitorPage = new MobileMonitorPage(baseBusinessActivity);
            baseBusinessActivity.changePage(mobileMonitorPage, 0);
        }
        if (hasFocus && needBackTwo) {
            needBackTwo = false;
            mHandler.sendEmptyMessageDelayed(1008602, 1000L);
        }
    }

    // Static accessors for the helper classes (handlers, tasks, listeners) that reach this
    // screen's private state.

    public static int getSampleRate() {
        // Returns the static defaultPort, 8000. getChannelConfig and getAudioEncoding below return
        // audioChannelsIn and audioChannelsOut, both 2.
        return defaultPort;
    }

    public static int getChannelConfig() {
        return audioChannelsIn;
    }

    public static int getAudioEncoding() {
        return audioChannelsOut;
    }

    public static int getAudioSource(MonitorMediaPlayBackActivity activity) {
        // Returns audioMode, which starts at 1 and is not changed in this class.
        return activity.audioMode;
    }

    public static int getBufferSize(MonitorMediaPlayBackActivity activity) {
        // getBufferSize and setBufferSize read and write voiceVolume, which starts at 0.
        return activity.voiceVolume;
    }

    public static int setBufferSize(MonitorMediaPlayBackActivity activity, int size) {
        activity.voiceVolume = size;
        return size;
    }

    public static AudioRecord getAudioRecord(MonitorMediaPlayBackActivity activity) {
        return activity.audioRecord;
    }

    public static AudioRecord setAudioRecord(MonitorMediaPlayBackActivity activity, AudioRecord audioRecord) {
        activity.audioRecord = audioRecord;
        return audioRecord;
    }

    public static AudioTrack getAudioTrack(MonitorMediaPlayBackActivity activity) {
        return activity.audioTrack;
    }

    public static AudioTrack setAudioTrack(MonitorMediaPlayBackActivity activity, AudioTrack audioTrack) {
        activity.audioTrack = audioTrack;
        return audioTrack;
    }

    /** The microphone the send task reads. */
    public static AudioRecord getAudioInput(MonitorMediaPlayBackActivity activity) {
        // Returns the same object as getAudioRecord.
        return activity.audioRecord;
    }

    /** The speaker the receive task writes. */
    public static AudioTrack getAudioOutput(MonitorMediaPlayBackActivity activity) {
        // Returns the same object as getAudioTrack.
        return activity.audioTrack;
    }

    // The talk reply: AudioFormat, Address, Port and ID.

    public static String getAudioFormat(MonitorMediaPlayBackActivity activity) {
        return activity.audioKeyOne;
    }

    public static String setAudioFormat(MonitorMediaPlayBackActivity activity, String value) {
        activity.audioKeyOne = value;
        return value;
    }

    public static String getAudioCodec(MonitorMediaPlayBackActivity activity) {
        // Reads audioKeyOne, the same field as getAudioFormat.
        return activity.audioKeyOne;
    }

    public static String getAddress(MonitorMediaPlayBackActivity activity) {
        return activity.audioKeyTwo;
    }

    public static String setAddress(MonitorMediaPlayBackActivity activity, String value) {
        activity.audioKeyTwo = value;
        return value;
    }

    public static String getRemoteAddress(MonitorMediaPlayBackActivity activity) {
        // Reads audioKeyTwo, the same field as getAddress.
        return activity.audioKeyTwo;
    }

    public static String getPort(MonitorMediaPlayBackActivity activity) {
        return activity.audioKeyThree;
    }

    public static String setPort(MonitorMediaPlayBackActivity activity, String value) {
        activity.audioKeyThree = value;
        return value;
    }

    public static String getRemotePort(MonitorMediaPlayBackActivity activity) {
        // Reads audioKeyThree, the same field as getPort.
        return activity.audioKeyThree;
    }

    public static String getId(MonitorMediaPlayBackActivity activity) {
        return activity.audioKeyFour;
    }

    public static String setId(MonitorMediaPlayBackActivity activity, String value) {
        activity.audioKeyFour = value;
        return value;
    }

    public static String getSessionIdText(MonitorMediaPlayBackActivity activity) {
        // Reads audioKeyFour, the same field as getId.
        return activity.audioKeyFour;
    }

    // The talk server from GetVauUrl's audioUrl.

    public static String getAudioUrl(MonitorMediaPlayBackActivity activity) {
        // getAudioUrl, setAudioUrl and getLocalIp share deviceAddress, which the talk BYE messages
        // also carry.
        return activity.deviceAddress;
    }

    public static String setAudioUrl(MonitorMediaPlayBackActivity activity, String address) {
        activity.deviceAddress = address;
        return address;
    }

    public static String getLocalIp(MonitorMediaPlayBackActivity activity) {
        return activity.deviceAddress;
    }

    public static int getAudioPort(MonitorMediaPlayBackActivity activity) {
        // getAudioPort and getLocalPort read the one field that setAudioPort stores and the BYE
        // messages carry.
        return activity.audioPort;
    }

    public static int setAudioPort(MonitorMediaPlayBackActivity activity, int port) {
        activity.audioPort = port;
        return port;
    }

    public static int getLocalPort(MonitorMediaPlayBackActivity activity) {
        return activity.audioPort;
    }

    public static ImageView getVoiceView(MonitorMediaPlayBackActivity activity) {
        return activity.bottomVoiceToVoiceImage;
    }

    public static VideoInfo getSelectedRecord(MonitorMediaPlayBackActivity activity) {
        return activity.monitorMediaPlay;
    }

    public static BaseBusinessActivity getApiClient() {
        // Returns the same static host as getBaseBusinessActivity.
        return baseBusinessActivity;
    }

    public static Bitmap getSnapshotBitmap(MonitorMediaPlayBackActivity activity) {
        return activity.frameBitmap;
    }

    public static int getIdleCount(MonitorMediaPlayBackActivity activity) {
        // Counts frames handled by display while playing.
        return activity.frameCount;
    }

    public static int resetIdleCount(MonitorMediaPlayBackActivity activity, int value) {
        // Ignores its value argument: the count always becomes 0, and 0 is returned.
        activity.frameCount = 0;
        return 0;
    }

    public static boolean isPlayingFlag(MonitorMediaPlayBackActivity activity) {
        return activity.isPlaying;
    }

    public static boolean setPlaying(MonitorMediaPlayBackActivity activity, boolean playing) {
        activity.isPlaying = playing;
        return playing;
    }

    public static void stopPlayback(MonitorMediaPlayBackActivity activity) {
        // Lets helpers run the full stopPlayback sequence.
        activity.stopPlayback();
    }

    /** True once finish() has been handled; handlers and countdowns stop then. */
    public static boolean isStopRequested(MonitorMediaPlayBackActivity activity) {
        return activity.finishRequested;
    }

    public static boolean isStopped(MonitorMediaPlayBackActivity activity) {
        return activity.isStopping;
    }

    public static boolean isPaused(MonitorMediaPlayBackActivity activity) {
        return activity.isOnPause;
    }

    public static boolean isCountdownDone(MonitorMediaPlayBackActivity activity) {
        // Reads unusedFlag, which starts false; setCountdownDone writes it.
        return activity.unusedFlag;
    }

    public static boolean setCountdownDone(MonitorMediaPlayBackActivity activity, boolean done) {
        activity.unusedFlag = done;
        return done;
    }

    public static ConfirmDialog getCountdownTimer(MonitorMediaPlayBackActivity activity) {
        // Returns the same confirmDialog as getConfirmDialog.
        return activity.confirmDialog;
    }

    public static ConfirmDialog getConfirmDialog(MonitorMediaPlayBackActivity activity) {
        return activity.confirmDialog;
    }

    public static ConfirmDialog setConfirmDialog(MonitorMediaPlayBackActivity activity, ConfirmDialog dialog) {
        activity.confirmDialog = dialog;
        return dialog;
    }

    public static void resetEncodeState(MonitorMediaPlayBackActivity activity) {
        activity.resetMenuVisibility();
    }

    public static ImageEncodeParamResp getEncodeParamResp(MonitorMediaPlayBackActivity activity) {
        return activity.qualityList;
    }

    public static ImageEncodeParamResp setVideoParamsInfo(MonitorMediaPlayBackActivity activity, ImageEncodeParamResp resp) {
        activity.qualityList = resp;
        return resp;
    }

    public static PlayerState getImageEncodeInfo(MonitorMediaPlayBackActivity activity) {
        return activity.playerState;
    }

    public static PlayerState setImageEncodeInfo(MonitorMediaPlayBackActivity activity, PlayerState state) {
        activity.playerState = state;
        return state;
    }

    public static GetUrlResp getUrlInfo(MonitorMediaPlayBackActivity activity) {
        return activity.streamInfo;
    }

    public static GetUrlResp setUrlInfo(MonitorMediaPlayBackActivity activity, GetUrlResp urlInfo) {
        activity.streamInfo = urlInfo;
        return urlInfo;
    }

    public static StVideoInfo getVideoInfo(MonitorMediaPlayBackActivity activity) {
        return activity.playbackInfo;
    }

    public static Handler getHandler(MonitorMediaPlayBackActivity activity) {
        // Returns the inherited messageHandler, not mHandler, so codes sent through it reach the
        // parent's handler.
        return activity.messageHandler;
    }

    /** Resets the start watchdog's count (what 1015). */
    public static int setPlayStatus(MonitorMediaPlayBackActivity activity, int count) {
        activity.tickCount = count;
        return count;
    }

    public static int getTickCount(MonitorMediaPlayBackActivity activity) {
        return activity.tickCount;
    }

    public static int incrementTickCount(MonitorMediaPlayBackActivity activity) {
        // Post-increment: with a count of 3 it returns 3 and leaves 4.
        return activity.tickCount++;
    }

    /** The recordings' URL from QureyMpRecord. */
    public static String setFilename(MonitorMediaPlayBackActivity activity, String recordUrl) {
        activity.pendingTimeString = recordUrl;
        return recordUrl;
    }

    public static String getFilename(MonitorMediaPlayBackActivity activity) {
        return activity.pendingTimeString;
    }

    public static ArrayList setTimeSlots(MonitorMediaPlayBackActivity activity, List records) {
        // The List is cast to ArrayList, so any other List type throws ClassCastException. The
        // reference itself is stored and then read by getSegmentNameAt.
        activity.timeSegments = (ArrayList) records;
        return activity.timeSegments;
    }

    public static ArrayList getTimeSegments(MonitorMediaPlayBackActivity activity) {
        return activity.timeSegments;
    }

    public static ScalePanel getScalePanel(MonitorMediaPlayBackActivity activity) {
        return activity.scalePanel;
    }

    public static void setMenuClickable(MonitorMediaPlayBackActivity activity, boolean clickable) {
        activity.setMenuClickable(clickable);
    }

    public static void setControlsVisible(MonitorMediaPlayBackActivity activity, boolean visible) {
        activity.setControlsVisible(visible);
    }

    public static void showToast(MonitorMediaPlayBackActivity activity, String message) {
        activity.showToast(message);
    }

    public static void handleMenuAction(MonitorMediaPlayBackActivity activity, int action) {
        activity.handleMenuAction(action);
    }

    public static int getPendingMenuAction(MonitorMediaPlayBackActivity activity) {
        return activity.pendingMenuAction;
    }

    public static boolean enableQualitySwitch(MonitorMediaPlayBackActivity activity) {
        // Always re-enables quality switching and returns true.
        activity.canSwitchQuality = true;
        return true;
    }

    public static PlaybackQualityAdapter getQualityAdapter(MonitorMediaPlayBackActivity activity) {
        return activity.qualityAdapter;
    }

    public static QualityItem setSelectedQuality(MonitorMediaPlayBackActivity activity, QualityItem item) {
        activity.selectedQuality = item;
        return item;
    }

    public static int setSequenceIndex(MonitorMediaPlayBackActivity activity, int index) {
        activity.sequenceIndex = index;
        return index;
    }

    public static TextView getQualityChooseText(MonitorMediaPlayBackActivity activity) {
        return activity.qualityChooseText;
    }

    public static TextView getChangeTitleText(MonitorMediaPlayBackActivity activity) {
        return activity.changeTitleText;
    }

    public static PopupWindow getQualityPopup(MonitorMediaPlayBackActivity activity) {
        return activity.qualityPopup;
    }

    public static PopupWindow getQualityPopupLand(MonitorMediaPlayBackActivity activity) {
        return activity.qualityPopupLand;
    }

    public static boolean isAudioOn(MonitorMediaPlayBackActivity activity) {
        return activity.isAudioOn;
    }

    public static boolean setAudioOn(MonitorMediaPlayBackActivity activity, boolean on) {
        activity.isAudioOn = on;
        return on;
    }

    public static boolean setAudioSwitchNeeded(MonitorMediaPlayBackActivity activity, boolean needed) {
        activity.isAudioSwitchNeeded = needed;
        return needed;
    }

    public static ImageView getVoiceImage(MonitorMediaPlayBackActivity activity) {
        return activity.voiceImage;
    }

    public static ImageView getBottomVoiceImage(MonitorMediaPlayBackActivity activity) {
        return activity.bottomVoiceImage;
    }

    public static TextView getVoiceForLandText(MonitorMediaPlayBackActivity activity) {
        return activity.voiceForLandText;
    }

    public static boolean setMenuShown(MonitorMediaPlayBackActivity activity, boolean shown) {
        activity.isMenuShown = shown;
        return shown;
    }

    public static LinearLayout getMenuLayout(MonitorMediaPlayBackActivity activity) {
        return activity.menuLayout;
    }

    public static LinearLayout getMenuForLandLayout(MonitorMediaPlayBackActivity activity) {
        return activity.menuForLandLayout;
    }

    public static Animation getMenuHideAnim(MonitorMediaPlayBackActivity activity) {
        return activity.menuHideAnim;
    }

    public static ImageView getCenterDisplayImage(MonitorMediaPlayBackActivity activity) {
        return activity.centerDisplayImage;
    }

    public static RelativeLayout getFloatLandLayout(MonitorMediaPlayBackActivity activity) {
        return activity.floatLandLayout;
    }

    public static boolean hasTerrace(MonitorMediaPlayBackActivity activity) {
        return activity.hasTerrace;
    }

    /** True until a picture has started since the last close: the first 1000 adds the overlays. */
    public static boolean isFirstFrame(MonitorMediaPlayBackActivity activity) {
        return activity.isFirstFrame;
    }

    public static boolean setFirstFrame(MonitorMediaPlayBackActivity activity, boolean first) {
        activity.isFirstFrame = first;
        return first;
    }

    public static boolean setLoadingVideo(MonitorMediaPlayBackActivity activity, boolean loading) {
        activity.isLoadingVideo = loading;
        return loading;
    }

    public static boolean isLive(MonitorMediaPlayBackActivity activity) {
        return activity.isLive;
    }

    public static boolean setLive(MonitorMediaPlayBackActivity activity, boolean live) {
        activity.isLive = live;
        return live;
    }

    public static boolean setBackToLive(MonitorMediaPlayBackActivity activity, boolean back) {
        activity.isBackToLive = back;
        return back;
    }

    public static boolean setPendingStop(MonitorMediaPlayBackActivity activity, boolean pending) {
        activity.isPendingStop = pending;
        return pending;
    }

    public static boolean setTimeLocked(MonitorMediaPlayBackActivity activity, boolean locked) {
        activity.unusedFlagY = locked;
        return locked;
    }

    public static boolean isFrameUpdating(MonitorMediaPlayBackActivity activity) {
        // Reads unusedFlagC, which starts true; setFrameUpdating writes it.
        return activity.unusedFlagC;
    }

    public static boolean setFrameUpdating(MonitorMediaPlayBackActivity activity, boolean updating) {
        activity.unusedFlagC = updating;
        return updating;
    }

    public static boolean isRecordingVideo(MonitorMediaPlayBackActivity activity) {
        return activity.isRecording;
    }

    public static Runnable getPlaybackTickTask(MonitorMediaPlayBackActivity activity) {
        return activity.playbackTickTask;
    }

    public static TextView getBackToLiveText(MonitorMediaPlayBackActivity activity) {
        return activity.backToLiveText;
    }

    public static TextView getAfterButton(MonitorMediaPlayBackActivity activity) {
        return activity.afterButton;
    }

    public static TextView getBeforeButton(MonitorMediaPlayBackActivity activity) {
        return activity.beforeButton;
    }

    public static RelativeLayout getGuideLayout(MonitorMediaPlayBackActivity activity) {
        return activity.guideLayout;
    }

    public static AnimationDrawable getGuideAnimation(MonitorMediaPlayBackActivity activity) {
        return activity.guideAnimation;
    }

    public static RelativeLayout getSurplusTimeLayout(MonitorMediaPlayBackActivity activity) {
        return activity.surplusTimeLayout;
    }

    public static TextView getSurplusTimeText(MonitorMediaPlayBackActivity activity) {
        return activity.surplusTimeText;
    }

    public static RelativeLayout getTrafficStateLayout(MonitorMediaPlayBackActivity activity) {
        return activity.trafficStateLayout;
    }

    public static TextView getTrafficCountText(MonitorMediaPlayBackActivity activity) {
        return activity.trafficCountText;
    }

    public static TextView getTrafficSpeedText(MonitorMediaPlayBackActivity activity) {
        return activity.trafficSpeedText;
    }

    public static int incrementRecordSeconds(MonitorMediaPlayBackActivity activity) {
        // Pre-increment: from 0 the first call returns 1. toggleVideoRecord resets the count to 0
        // when a recording starts.
        return ++activity.recordSeconds;
    }

    public static int getRecordSeconds(MonitorMediaPlayBackActivity activity) {
        return activity.recordSeconds;
    }

    public static TextView getFarNearTimeText(MonitorMediaPlayBackActivity activity) {
        return activity.farNearTimeText;
    }

    public static ImageView getMonitorPlayerImage(MonitorMediaPlayBackActivity activity) {
        return activity.monitorPlayerImage;
    }

    public static RelativeLayout getMonitorPlayerLayout(MonitorMediaPlayBackActivity activity) {
        return activity.monitorPlayerLayout;
    }

    public static int getDisplayWidth(MonitorMediaPlayBackActivity activity) {
        return activity.displayWidth;
    }

    public static int getDisplayHeight(MonitorMediaPlayBackActivity activity) {
        return activity.displayHeight;
    }

    public static String getSelectedTime(MonitorMediaPlayBackActivity activity) {
        return activity.selectedTime;
    }

    public static String setSelectedTime(MonitorMediaPlayBackActivity activity, String time) {
        activity.selectedTime = time;
        return time;
    }

    public static String getCurrentTimeString(MonitorMediaPlayBackActivity activity) {
        return activity.currentTimeString;
    }

    public static Date setStartDate(MonitorMediaPlayBackActivity activity, Date date) {
        activity.startDate = date;
        return date;
    }

    public static int setLastMinute(MonitorMediaPlayBackActivity activity, int minute) {
        activity.lastMinute = minute;
        return minute;
    }

    public static String getSegmentNameAt(MonitorMediaPlayBackActivity activity, String time) {
        // Static bridge so helpers can run the private segment lookup.
        return activity.getSegmentNameAt(time);
    }

    public static boolean checkBeforeYesterday(String time) {
        // Static bridge for the private isBeforeYesterday check; it needs no instance.
        return isBeforeYesterday(time);
    }

    public static void queryRecords(MonitorMediaPlayBackActivity activity, String startTime, String endTime) {
        activity.queryRecords(startTime, endTime);
    }

    public static void updateScrubTime(MonitorMediaPlayBackActivity activity, float progress) {
        activity.updateScrubTime(progress);
    }

}
