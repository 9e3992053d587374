package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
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
import com.ixvelor.android.surfingeyes.ui.playvedio.TestSurface;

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

import unnamed.ValueChangeListener;
import unnamed.MediaPlayActivity;
import unnamed.PlaybackListener;
import unnamed.CommonUtils;
import unnamed.LogUtil;
import unnamed.NetworkUtil;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import unnamed.ServerConfig;
import unnamed.ImageEncodeParamResp;
import unnamed.StreamUrlRequest;
import unnamed.GetUrlResp;
import unnamed.QualityItem;
import unnamed.QueryMpRecordParams;
import unnamed.ImageEncodeParam;
import unnamed.PlayerState;
import unnamed.VideoInfo;
import unnamed.ResponseCallback;
import unnamed.RefreshTask;
import unnamed.CloudMediaPlayHandler;
import unnamed.SnapshotSaver;
import unnamed.VoiceSwitchClickListener;
import unnamed.CountdownRunnable;
import unnamed.AudioReceiveRunnable;
import unnamed.AudioSendRunnable;
import unnamed.AudioSetupRunnable;
import unnamed.QualityAdapter;
import unnamed.HeaderPacket;
import unnamed.SerializedTriple;
import unnamed.ConfirmDialog;
import unnamed.TaskCallback;

/**
 * The activity is its own listener for clicks, PTZ touches, quality list items, scale panel values
 * and playback callbacks, so each handler below tells its sources apart by comparing the view
 * reference.
 */
public class CloudMediaPlayActivity extends MediaPlayActivity implements ValueChangeListener,
        PlaybackListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {

    boolean isStopping = false;
    /**
     * Empty until setCloudToken stores a value; it is read back only through getCloudToken.
     */
    private String cloudToken = "";
    TextView leftTitleText;
    TextView rightTitleText;
    TextView centerTitleText;
    RelativeLayout timeChooseLayout;
    public RelativeLayout titleBarLayout;
    RelativeLayout titleLayout;
    private LinearLayout preGuideLayout;
    private ImageView guideImage;
    private RelativeLayout guideLayout;
    private AnimationDrawable guideAnimation;
    private TextView beforeButton;
    private TextView afterButton;
    private Animation titleShowAnim;
    private Animation titleHideAnim;
    private Animation menuShowAnim;
    private Animation menuHideAnim;
    private ScalePanel scalePanel;
    private LinearLayout menuLayout;
    private LinearLayout playValue;
    private ImageView playStopImage;
    private ImageView cutImage;
    private ImageView cameraFloatImage;
    private ImageView terraceImage;
    private TextView qualityChooseText;
    private ImageView voiceImage;
    private ImageView realTimeCommImage;
    private RelativeLayout surplusTimeLayout;
    private TextView surplusTimeText;
    private int recordSeconds = 0;// 录制时间单位秒S
    private int timerSeconds = 0;
    /**
     * Read through getTickCount and bumped through incrementTickCount; nothing in this class
     * changes it otherwise.
     */
    private int tickCount = 0;

    private RelativeLayout farNearLayout;
    private TextView recordTimeText;
    private RelativeLayout.LayoutParams farNearParams = null;
    private ImageView recordDotImage;
    /**
     * Manual recording flag for the camera button, kept apart from the inherited isRecording,
     * which notify_status sets from the player's status codes.
     */
    private boolean isRecording2 = false;
    private ConfirmDialog dialog;

    /**
     * Taken from the "monitor_media_play" intent extra; its mpId goes into every request, and
     * finish passes it back to the playback list under the same key.
     */
    private VideoInfo mediaInfo;
    private String deviceCode;
    private String deviceName;
    private String deviceAddress;
    /**
     * Holds SerializedTriple entries whose title and url fields carry a segment's start and end as
     * yyyyMMddHHmmss text, as isInRecordSegment reads them; stays null until setTimeSegments is
     * called.
     */
    private ArrayList timeSegments;
    private boolean isPrepared;

    private boolean hasTerrace = false;

    /**
     * Null until setVideoParams stores the encode parameters, and while it is null the quality
     * button only shows a waiting toast.
     */
    private ImageEncodeParamResp videoParams;
    private PlayerState playerState;
    /**
     * Text time in yyyy-MM-dd HH:mm:ss form; onCreate seeds it with the current time,
     * applyTimeOffset moves it forward and changeDay parses it as the base for a day jump.
     */
    private String currentTime;
    /**
     * Base moment for playback offsets: applyTimeOffset adds whole seconds to it, and changeDay
     * replaces it with the shifted day.
     */
    private Date startDate = new Date();
    private String selectedTime;
    /**
     * Set through setUrlInfo; sendPtzCommand reads its ptzUrl, so PTZ touches need this set first.
     */
    private GetUrlResp urlInfo;

    private RelativeLayout landFloatLayout;
    // 云台控制
    private ImageView angleLeftImage;
    private ImageView angleRightImage;
    private ImageView angleUpImage;
    private ImageView angleDownImage;

    // 镜头
    private RelativeLayout zoomLayout;
    private ImageView lensEnlargeImage;
    private ImageView lensReduceImage;

    // 流量状态相关
    private RelativeLayout trafficStateLayout;
    private TextView trafficSpeedText;
    private TextView trafficCountText;
    private StVideoInfo videoInfo = new StVideoInfo();

    private boolean isMenuShown = true;
    private boolean isSurfaceReady = true;
    private boolean isFirstPlay = true;
    private boolean isFirstShow = true;

    // 指定可以播放的状态
    private boolean isPlaying = false;
    /**
     * Cleared when the reconnect button is pressed; markLive sets it back to true.
     */
    private boolean isLive = true;
    /**
     * Playback sound state toggled by the voice button and passed to audioSwitch; it is forced to
     * false when device audio is disabled in preferences.
     */
    private boolean isAudioOn = true;
    /**
     * Counts frames drawn while playing; display increments it and resetFrameCount sets it back to
     * zero.
     */
    private int frameCount = 0;
    public int retryTimes = 0;
    public int pendingCode = 0;
    public int renderMode = 0;
    /**
     * Aspect mode index for landscape: 0 original, 1 4:3, 2 16:9, 3 full, cycled by the right
     * title button.
     */
    public int displayMode = 0;
    private HashMap extraMap = new HashMap<>();
    private View rootView2;
    /**
     * -1 marks that no frame size has been seen yet, so display records the first size without
     * treating it as a change.
     */
    private int lastWidth2 = -1;
    private int lastHeight2 = -1;
    private int videoWidth;
    private int videoHeight;
    private String selectedDateText;
    private String selectedTimeText;
    private GestureDetector gestureDetector;
    private ImageView animationImage;
    private ImageView reconnectImage;
    private QualityItem qualityItem;
    private PopupWindow qualityPopup;
    private QualityAdapter qualityAdapter;
    private int audioMode = 1;

    private AudioTrack audioTrack;
    private AudioRecord audioRecord;

    /**
     * Exposed only through getMaxConnectCount; nothing in this class changes it.
     */
    private static int maxConnectCount = 2;

    private int voiceVolume = 0;

    /**
     * Exposed only through getMaxRetryCount; nothing in this class changes it.
     */
    private static int maxRetryCount = 2;
    boolean isMenuHidden = false;
    /**
     * Exposed only through getDefaultPort.
     */
    private static int defaultPort = 8000;
    public CustomProgressDialog progressDialog;

    private LinearLayout bottomLayout;
    Thread workerThread;
    Timer timer;
    private String recordPath;
    /**
     * The -1 start values differ from any real second or minute, so the first offset, even 0,
     * updates currentTime and the scale panel.
     */
    private int lastMinute = -1;
    private int lastSecond = -1;

    public HeaderPacket cloudConfig;
    public AudioSendRunnable mediaListener;
    public AudioReceiveRunnable qualityOption;
    /**
     * Position of the last quality item sent in onItemClick; public so the response side can read
     * which item was chosen.
     */
    public int selectedQualityIndex = 0;

    // 语音通话
    public Thread audioThread;
    public Thread voiceThread;
    AudioSetupRunnable voiceTask;
    Thread voiceRunThread;
    public DatagramSocket udpSocket;
    /**
     * True while two-way talk runs; it blocks the playback voice toggle, and turning talk off or
     * finishing closes cloudSocket and its streams.
     */
    public boolean isVoiceTalking;
    /**
     * Gate for quality changes: onItemClick clears it when a request goes out, and only
     * enableQualitySwitch sets it back, so one change at a time is in flight.
     */
    private boolean canSwitchQuality = true;
    /**
     * One callback instance serves the record query, stream URL, encode parameter and PTZ requests
     * alike.
     */
    public TaskCallback responseListener = new ResponseCallback(this);
    TimerTask refreshTask = new RefreshTask(this);
    /**
     * Main message queue for this screen; every numbered message in this class except status codes
     * goes here.
     */
    public Handler mHandler = new CloudMediaPlayHandler(this);
    /**
     * Set when the user backs out while playing; the second back press checks it so the stream is
     * stopped only once.
     */
    private boolean isPausedByUser = false;
    private boolean isInitializedFlag = true;

    /**
     * Public so the response side can mark a request in flight; the reconnect button clears it.
     */
    public boolean isRequestPending = false;
    private Runnable updateRunnableAlt = new CountdownRunnable(this);
    /**
     * Shared by singleTouch and the centerLayout tap to track whether the title and menu overlays
     * are shown.
     */
    private boolean isOverlayShown = true;
    public boolean isAudioSet = false;
    /**
     * Set by notify_close in its audio branch and cleared again when the user reconnects.
     */
    boolean hasClosed = false;
    /**
     * Set through markStopRequested and consumed once by notify_close, which then posts 90807003
     * instead of 1012.
     */
    private boolean isStopRequested = false;
    /**
     * Talk connection; the click handler and finish close the input stream, the output stream and
     * then the socket, in that order, and null the socket.
     */
    public Socket cloudSocket = null;
    public DataOutputStream cloudOutput = null;
    public DataInputStream cloudInput = null;
    public List qualityList = new ArrayList<>();

    /**
     * Builds the quality dropdown once; onClick refills the adapter from videoParams each time it
     * opens, and this activity receives the item clicks.
     */
    private void initQualityPopup() {
        View quailtyChooseView = LayoutInflater.from(this).inflate(
                R.layout.player_quality_choose_dialog, null);
         ListView listView = (ListView)
         quailtyChooseView.findViewById(R.id.device_quality_choose_listView);
         listView.setOnItemClickListener(this);
         qualityAdapter = new QualityAdapter(this, this);
         listView.setAdapter(qualityAdapter);
         qualityPopup = new PopupWindow(quailtyChooseView, RelativeLayout.LayoutParams.MATCH_PARENT,
                 RelativeLayout.LayoutParams.MATCH_PARENT, true);
         qualityPopup
                 .setBackgroundDrawable(changeTheme
                         .getDrawable(R.color.common_transparent));
         // The MATCH_PARENT width given to the constructor is replaced by 80 dp here; the height
         // stays MATCH_PARENT until onClick sizes it by item count.
         qualityPopup.setWidth(DisplayUtil.dpToPx(80.0F));
         qualityPopup.setOutsideTouchable(true);
         qualityPopup.setFocusable(true);
    }

    /**
     * Records the exit in preferences and sets the result code, then stops the stream only when it
     * is playing and the player has not reported a nonzero status, because notify_status sets the
     * inherited isRecording for those.
     */
    private void exitPlayback() {
        AppPrefs.getInstance(this).setPlaybackExited(true);
        setResult(10086);

        LogUtil.debug("playerlog", "-----playHasError-----" + isRecording);

        if (!isRecording && isPlaying) {
            LogUtil.debug("test", "-------22222调用stop--------");
            int ret = VideoStop();
            // The value VideoStop returns is posted unchanged as the message code, so
            // messageHandler reacts to the player's own return code.
            messageHandler.sendEmptyMessage(ret);
        }
    }

    /**
     * Must run after mediaInfo is loaded and after the inherited surface exists, because it reads
     * mediaInfo.mpName and registers this activity on the surface for touches.
     */
    private void initTitleViews() {
        titleLayout = (RelativeLayout)rootView.findViewById(changeTheme.getResId("common_title_rl", "id"));
        // Both title fields resolve the same view id, so titleLayout and titleBarLayout name one
        // view and a change through either affects both.
        titleBarLayout = (RelativeLayout) rootView.findViewById(changeTheme.getResId("common_title_rl", "id"));
        leftTitleText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_left_txt", "id"));
        centerTitleText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_center_txt", "id"));
        rightTitleText = (TextView) rootView.findViewById(changeTheme.getResId("common_title_right_txt", "id"));
        titleLayout.setBackgroundResource(R.color.menu_tran_color);// 设置透明颜色背景
        // These lookups go through the activity's content view, while the title lookups above go
        // through rootView.
        timeChooseLayout = (RelativeLayout) findViewById(R.id.time_choose);
        preGuideLayout = (LinearLayout) findViewById(R.id.pre_guide);
        guideImage = (ImageView) findViewById(R.id.play_guide_image);
        guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
        guideLayout.setOnClickListener(this);
        guideLayout.setVisibility(View.GONE);
        // The guide image's background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        guideAnimation = (AnimationDrawable) guideImage.getBackground();
        beforeButton = (TextView) rootView.findViewById(R.id.btn_before);
        afterButton = (TextView) rootView.findViewById(R.id.btn_after);
        afterButton.setBackgroundResource(R.drawable.btn_after_un);
        beforeButton.setOnClickListener(CloudMediaPlayActivity.this);
        afterButton.setOnClickListener(CloudMediaPlayActivity.this);
        // Both day buttons start unclickable, and changeDay disables them again on every jump, so
        // something outside this class has to make them clickable.
        beforeButton.setClickable(false);
        afterButton.setClickable(false);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_layout);
        progressText = (TextView) rootView.findViewById(R.id.progerss_text);
        surface.setTouch(this);

        centerTitleText.setText(mediaInfo.mpName);
        rightTitleText.setVisibility(View.GONE);

        leftTitleText.setOnClickListener(this);
        rightTitleText.setOnClickListener(this);

        titleShowAnim = AnimationUtils.loadAnimation(this, R.anim.title_display);
        titleHideAnim = AnimationUtils.loadAnimation(this, R.anim.title_disapp);
        menuShowAnim = AnimationUtils.loadAnimation(this, R.anim.menu_display);
        menuHideAnim = AnimationUtils.loadAnimation(this, R.anim.menu_disapp);
    }

    /**
     * Binds the bottom menu, labels the quality button and registers this activity on every menu
     * control; the controls end up unclickable until disableMenus is called with true.
     */
    private void initMenuViews() {
        menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_layout);
        // Same view id as menuLayout, so both fields refer to one layout.
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.menu_layout);
        voiceImage = (ImageView) rootView.findViewById(R.id.player_voice);
        playStopImage = (ImageView) rootView.findViewById(R.id.play_stop);
        cutImage = (ImageView) rootView.findViewById(R.id.img_cut);
        cameraFloatImage = (ImageView) rootView.findViewById(R.id.camera_float);
        terraceImage = (ImageView) rootView.findViewById(R.id.cloud_terrace);
        realTimeCommImage = (ImageView) rootView.findViewById(R.id.real_time_com);
        qualityChooseText = (TextView) rootView.findViewById(R.id.quality_choose);
        if (qualityItem != null) {
            // Falls back to the label "清晰" when no quality item has been chosen yet.
            qualityChooseText.setText(qualityItem.paramName);
        } else {
            qualityChooseText.setText("清晰");
        }
        menuLayout.setVisibility(View.VISIBLE);
        cameraFloatImage.setVisibility(View.VISIBLE);
        if (hasTerrace) {
            terraceImage.setVisibility(View.VISIBLE);
        } else {
            terraceImage.setVisibility(View.GONE);
        }
        playStopImage.setOnClickListener(this);
        cutImage.setOnClickListener(this);
        cameraFloatImage.setOnClickListener(this);
        terraceImage.setOnClickListener(this);
        qualityChooseText.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        realTimeCommImage.setOnClickListener(this);

        // Must come after the listener calls, because View.setOnClickListener makes a view
        // clickable; calling it earlier would leave the controls clickable.
        disableMenuClicks(false);

        if (isMenuHidden) {
            menuLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates the PTZ pad, the zoom pad, the traffic readout and the remaining-time panel without
     * attaching any of them here; only their touch wiring and first texts are set.
     */
    private void initFloatViews() {
        landFloatLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.player_float_land, null);
        angleLeftImage = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_left_land);
        angleRightImage = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_right_land);
        angleUpImage = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_up_land);
        angleDownImage = (ImageView) landFloatLayout.findViewById(R.id.cloud_angle_down_land);

        zoomLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.play_big_smal,
                null);
        lensEnlargeImage = (ImageView)zoomLayout.findViewById(R.id.cloud_lens_enlarge_land);
        lensReduceImage = (ImageView)zoomLayout.findViewById(R.id.cloud_lens_reduce_land);

        trafficStateLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.play_traffic_state, null);
        trafficSpeedText = (TextView) trafficStateLayout.findViewById(R.id.traffic_state_speed);
        trafficCountText = (TextView) trafficStateLayout.findViewById(R.id.traffic_state_count);
        trafficSpeedText.setText("");
        trafficCountText.setText("");

        // 剩余时间
        surplusTimeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.media_player_surplus_time, null);
        surplusTimeText = (TextView) surplusTimeLayout.findViewById(R.id.media_player_surplus_time_txt);
        // The remaining-time panel starts with a three-minute text when the time-limit preference
        // is on and is hidden otherwise.
        if(AppPrefs.getInstance(this).isTimeLimited())
        {
            surplusTimeText.setText("剩余时间：00:03:00");
        }else{
            surplusTimeLayout.setVisibility(View.GONE);
        }

        // Touch rather than click listeners, so onTouch can send a command on press and another on
        // release.
        angleLeftImage.setOnTouchListener(this);
        angleRightImage.setOnTouchListener(this);
        angleUpImage.setOnTouchListener(this);
        angleDownImage.setOnTouchListener(this);
        lensEnlargeImage.setOnTouchListener(this);
        lensReduceImage.setOnTouchListener(this);
    }


    /**
     * Adds the recording badge to playLayout, 20 dp from the right and 50 dp from the top, and
     * hides it until a manual recording starts.
     */
    private void initRecordIndicator() {
        farNearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.player_far_near, null);

        // 小红点闪烁动画
        recordDotImage = (ImageView) farNearLayout.findViewById(R.id.camara_layout_dot);
        recordTimeText = (TextView) farNearLayout.findViewById(R.id.camara_layout_time);
        // The dot fades between 10% and full opacity every 500 ms, reversing forever so it blinks
        // while the badge is visible.
        final AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        recordDotImage.setAnimation(animation);
        animation.start();
        farNearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        farNearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        farNearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        farNearParams.rightMargin = DisplayUtil.dpToPx(20.0F);
        farNearParams.topMargin = DisplayUtil.dpToPx(50.0F);
        playLayout.addView(farNearLayout, farNearParams);
        farNearLayout.setVisibility(View.GONE);
    }

    private void showMenuLayout() {
        menuLayout.setVisibility(View.VISIBLE);
        cameraFloatImage.setVisibility(View.VISIBLE);
        if (hasTerrace) {
            terraceImage.setVisibility(View.VISIBLE);
        } else {
            terraceImage.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch handles one control; several of them check the inherited isFullScreen, which is
     * true while playback is paused.
     */
    @Override
    public void onClick(View view) {

        // The PTZ and zoom pads toggle together, keyed on the PTZ pad's visibility.
        if (view == terraceImage) {
            if (landFloatLayout.getVisibility() == View.VISIBLE) {
                landFloatLayout.setVisibility(View.GONE);
                zoomLayout.setVisibility(View.GONE);
            } else {
                landFloatLayout.setVisibility(View.VISIBLE);
                zoomLayout.setVisibility(View.VISIBLE);
            }
        } else if (view == playStopImage) {
            // Pausing is refused during manual recording; otherwise isFullScreen flips and the
            // icon shows the action the next tap will take.
            if (!isRecording2) {
                if (isFullScreen) {
                    isFullScreen = false;
                    playStopImage.setImageResource(R.drawable.ic_pause_normal);
                    LogUtil.debug("playerlog", "---视屏播放" + this.VideoPlay());
                } else {
                    isFullScreen = true;
                    playStopImage.setImageResource(R.drawable.ic_play);
                    LogUtil.debug("playerlog", "---视屏暂停" + this.VideoPause());
                }
            } else {
                CommonUtils.showToast(this, "视屏录制中不能暂停");
            }
        } else if (view == cameraFloatImage) {
            // Recording needs an SD card, unpaused playback and a network; the file goes to
            // mediaRootPath/username/mpId, named by start time in yyMMdd_HHmmss with a .mov
            // suffix.
            if (!CommonUtils.hasSdCard()) {
                // 没有sdcard卡
                CommonUtils.showToastRes(this, R.string.sd_not_exit);
            } else if (!isFullScreen && NetworkUtil.isNetworkAvailable(this)) {
                String recordPath = AppPrefs.mediaRootPath + File.separator + ServerConfig.username
                        + File.separator + mediaInfo.mpId;
                // 手动录像
                if (!isRecording2) {
                    isRecording2 = true;
                    cameraFloatImage.setImageResource(R.drawable.ic_camera_float_pressed);
                    SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmmss");
                    String time = format.format(new Date());
                    CommonUtils.makeDirs(recordPath);
                    int ret = this.VideoSaveStart(recordPath + File.separator + time + ".mov");
                    // As in exitPlayback, the save-start return code itself is posted to
                    // messageHandler.
                    messageHandler.sendEmptyMessage(ret);
                    farNearLayout.setVisibility(View.VISIBLE);
                    recordSeconds = 0;
                    recordTimeText.setText("00:00");
                } else {
                    // 录制时间在3秒
                    if (recordSeconds < 3) {
                        CommonUtils.showToast(this, "录制时间较短，请稍后停止");
                        isRecording2 = true;
                    } else {
                        isRecording2 = false;
                        cameraFloatImage.setImageResource(R.drawable.ic_camera_float_normal);
                        int ret = this.VideoSaveStop();
                        messageHandler.sendEmptyMessage(ret);
                        if (farNearLayout != null) {
                            farNearLayout.setVisibility(View.GONE);
                        }
                        // Queues message 1001 carrying false, delivered one second later.
                        postRecordState(false);
                    }
                }

            }
        } else if (view == cutImage) {
            if (!CommonUtils.hasSdCard()) {
                // 没有sdcard卡
                CommonUtils.showToastRes(this, R.string.sd_not_exit);
            } else if (!isFullScreen && frameBitmap != null) {
                // The lock on frameBitmap covers only starting the thread, and the success toast
                // appears at once, before the saver thread has run.
                synchronized (frameBitmap) {
                    new Thread(new SnapshotSaver(this)).start();
                    CommonUtils.showToast(this, "截图成功！");
                }
            }
        } else if (view == leftTitleText) {
            LogUtil.debug("cloudlog", "点击退出");
            // The first press while playing stops the stream, unless the user has already stopped
            // it, and clears isPlaying. The next press finishes through this class's override,
            // which releases the audio and opens the playback list.
            if (isPlaying) {
                if (!isPausedByUser) {
                    LogUtil.debug("cloudlog", "执行退出");
                    exitPlayback();
                }
                isPlaying = false;
                isPausedByUser = true;
            }else{
                finish();
            }
        } else if (view == qualityChooseText) {
            // While a quality change is in flight the tap does nothing; once parameters are known
            // the list is refreshed and shown below the button.
            if (canSwitchQuality) {
                if (videoParams != null) {
                    qualityAdapter.items = videoParams.paramList;
                    qualityAdapter.notifyDataSetChanged();

                    float densityDpi = getResources().getDisplayMetrics().density;
                    LogUtil.debug("uilog", "列表长度： " + qualityAdapter.getCount());
                    // Each row is given 54 dp: at density 3.0 with 4 items, (int)(3.0 * 54) * 4 =
                    // 162 * 4 = 648 px.
                    qualityPopup.setHeight((int) (densityDpi * 54) * qualityAdapter.getCount());
                    qualityPopup.showAsDropDown(
                            qualityChooseText,
                            -qualityChooseText.getWidth() / 2, 17);
                } else {
                    CommonUtils.showToast(this, "正在获取视频参数，请稍候");
                }
            }
        } else if (view == voiceImage) {
            if (isVoiceTalking) {
                CommonUtils.showToast(this, "实时通话中，请先关闭实时通话");
            } else {
                // 音频
                LogUtil.debug("cloudlog", "url ====>" + (urlInfo != null ? urlInfo.videoPlayUrl : null));
                // With device audio enabled in preferences the tap flips isAudioOn; otherwise
                // audio is forced off and a dialog asks to enable it, with
                // VoiceSwitchClickListener handling the confirmation.
                if (AppPrefs.getInstance(this).isDeviceAudioEnabled()) {
                    String msg;
                    if (isAudioOn) {
                        msg = "声音关闭";
                        voiceImage.setImageResource(R.drawable.player_voice_close);
                        isAudioOn = false;
                    } else {
                        msg = "声音开启";
                        voiceImage.setImageResource(R.drawable.player_voice_open);
                        isAudioOn = true;
                    }
                    audioSwitch(isAudioOn);
                    CommonUtils.showToast(this, msg);
                } else {
                    isAudioOn = false;
                    voiceImage.setImageResource(R.drawable.player_voice_close);
                    audioSwitch(isAudioOn);
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, "是否确认开启设备音频开关？",
                            R.style.no_title_dialog);
                    confirmDialog.setOnConfirmListener(new VoiceSwitchClickListener(this, confirmDialog));
                    confirmDialog.show();
                    // The dialog width is set after show(); with a screen width of 1080 px it
                    // becomes (int)(1080 * 0.9) = 972 px.
                    WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
                    params.width = (int) (DisplayUtil.screenWidth * 0.9);
                    confirmDialog.getWindow().setAttributes(params);
                }
            }

        } else if (view == rightTitleText) {
            // Works only in landscape; displayMode advances 0, 1, 2, 3 and then wraps to 0.
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                if (displayMode < 3) {
                    displayMode++;
                } else {
                    displayMode = 0;
                }

                if (displayMode == 0) {
                    showCenterToast("原始比例");
                    rightTitleText.setBackgroundDrawable(
                            changeTheme.getDrawable(changeTheme.getResId("proportion_one_to_one", "drawable")));
                    // All four modes set the same width and height, screenHeight by screenWidth;
                    // only the toast text and the button icon differ between them.
                    playLayoutParams.width = screenHeight;
                    playLayoutParams.height = screenWidth;
                    playLayout.setLayoutParams(playLayoutParams);
                } else if (displayMode == 1) {
                    showCenterToast("4:3");
                    rightTitleText.setBackgroundDrawable(
                            changeTheme.getDrawable(changeTheme.getResId("proportion_4_to_3", "drawable")));
                    playLayoutParams.width = screenHeight;
                    playLayoutParams.height = screenWidth;
                    playLayout.setLayoutParams(playLayoutParams);
                } else if (displayMode == 2) {
                    showCenterToast("16:9");
                    rightTitleText.setBackgroundDrawable(
                            changeTheme.getDrawable(changeTheme.getResId("proportion_16_to_9", "drawable")));
                    playLayoutParams.width = screenHeight;
                    playLayoutParams.height = screenWidth;
                    playLayout.setLayoutParams(playLayoutParams);
                } else {
                    showCenterToast("全屏");
                    rightTitleText.setBackgroundDrawable(
                            changeTheme.getDrawable(changeTheme.getResId("proportion_full", "drawable")));
                    playLayoutParams.width = screenHeight;
                    playLayoutParams.height = screenWidth;
                    playLayout.setLayoutParams(playLayoutParams);
                }
            }
        } else if (view == realTimeCommImage) {
            // 实时通话

            try {

                // Turning talk off pauses playback audio, stops capture and drops the thread
                // references before closing the streams and the socket. Any exception in this
                // block shows the retry toast.
                if (isVoiceTalking) {

                    isVoiceTalking = false;


                    audioTrack.pause();
                    audioRecord.stop();


                    audioThread = null;
                    voiceThread = null;
                    voiceRunThread = null;


                    cloudInput.close();
                    cloudOutput.close();
                    cloudSocket.close();
                    cloudSocket = null;

                    CommonUtils.showToast(this, "双向语音关闭");
                } else {

                    // The button is disabled before the setup thread starts, so a second tap
                    // cannot start another setup while the first connects.
                    realTimeCommImage.setEnabled(false);
                    voiceTask = new AudioSetupRunnable(this);
                    voiceRunThread = new Thread(voiceTask);
                    voiceRunThread.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(this, "连接失败，请稍后重试");
            }

        } else if (view == reconnectImage) {
            // Asks for a new stream URL for the same monitoring point, with the answer going to
            // responseListener.
            StreamUrlRequest request = new StreamUrlRequest();
            request.mpId = mediaInfo.mpId;
            request.mcuIp = "0.0.0.0";
            request.streamingType = 0;
            request.netType = 0;
            request.playMethod = 0;
            getVauUrlUIAction.execute(request, responseListener);
            reconnectImage.setVisibility(View.GONE);
            // After hiding the button this marks the stream as not live, posts 1015 and clears the
            // pending and closed flags for the new attempt.
            isLive = false;
            mHandler.sendEmptyMessage(1015);
            isRequestPending = false;
            hasClosed = false;

        } else if (view == centerLayout) {

            // Tapping the centre shows or hides the bar overlays, and only in landscape.
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {

                long currentTmie =System.currentTimeMillis();
                if (!isOverlayShown) {
                    // Showing queues message 10000 for five seconds later; the hide branch removes
                    // it, so hiding by hand cancels the timed message.
                    Message message = Message.obtain();
                    message.what = 10000;
                    mHandler.sendMessageDelayed(message, 5000);
                    isOverlayShown = true;
                    // 显示底部栏
                    if ((ViewGroup) bottomLayout.getParent() != null) {
                        ((ViewGroup) bottomLayout.getParent()).removeView(bottomLayout);
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(60.0F));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, playerLayout.getId());
                    playerLayout.addView(bottomLayout, params);
                    // 显示顶部栏

                    if ((ViewGroup) titleBarLayout.getParent() != null) {
                        ((ViewGroup) titleBarLayout.getParent()).removeView(titleBarLayout);
                    }

                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(50.0F));
                    params1.addRule(RelativeLayout.ALIGN_PARENT_TOP, playerLayout.getId());
                    playerLayout.addView(titleBarLayout, params1);
                } else {
                    isOverlayShown = false;
                    mHandler.removeMessages(10000);

                    if ((ViewGroup) bottomLayout.getParent() != null
                        ||  (System.currentTimeMillis() - currentTmie) >= 5000) {
                        ((ViewGroup) bottomLayout.getParent()).removeView(bottomLayout);
                    }

                    if ((ViewGroup) titleBarLayout.getParent() != null) {
                        ((ViewGroup) titleBarLayout.getParent()).removeView(titleBarLayout);
                    }

                }
                LogUtil.debug("uilog","横屏");
            }

        } else if (view == guideLayout) {
            // Dismissing the guide also saves that it should not be shown again.
            AppPrefs.getInstance(this).setShowPlayGuide(false);
            guideAnimation.stop();
            guideLayout.setVisibility(View.GONE);

        } else if (view == beforeButton) {
            changeDay(-1);

        } else if (view == afterButton) {
            changeDay(1);

        }
    }

    /**
     * Moves the selected time one day back for -1 or forward for 1, points the scale panel at it
     * and posts 90807001 with the new time under the "time" key.
     */
    private void changeDay(int direction) {
        String time = currentTime;

        // Both buttons are disabled at once, so repeated taps cannot queue more jumps while this
        // one is handled.
        afterButton.setClickable(false);
        beforeButton.setClickable(false);

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nextTime = new Date();
        // If currentTime cannot be parsed, nextTime keeps the current time and the jump is made
        // from now.
        try {
            nextTime = format1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();


        // Any direction other than -1 or 1 leaves the calendar at the current time; a currentTime
        // of 14:05:30 with -1 becomes 14:05:30 on the previous day.
        if (direction == -1) {
            calendar.setTime(nextTime);
            calendar.add(Calendar.DAY_OF_MONTH, -1);

        } else if (direction == 1) {
            calendar.setTime(nextTime);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        startDate = calendar.getTime();
        scalePanel.setCalendar(calendar);
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("time", format1.format(startDate));
        msg.setData(bundle);
        msg.what = 90807001;
        mHandler.sendMessage(msg);
    }

    /**
     * Empty and final: subclasses cannot add orientation behaviour here.
     */
    @Override
    protected final void onPortraitMode() {

    }

    @Override
    protected final void onLandscapeMode() {
    }

    /**
     * Sets every menu control's clickable state to the given value, so true enables them all and
     * false disables them all.
     */
    private void disableMenuClicks(boolean clickable) {
        menuLayout.setClickable(clickable);
        bottomLayout.setClickable(clickable);
        playStopImage.setClickable(clickable);
        cutImage.setClickable(clickable);
        cameraFloatImage.setClickable(clickable);
        terraceImage.setClickable(clickable);
        qualityChooseText.setClickable(clickable);
        voiceImage.setClickable(clickable);
        realTimeCommImage.setClickable(clickable);
    }

    /**
     * Per-frame callback from the player, acted on only while isPlaying is true; each frame posts
     * the timeline position, draws through the base class and counts the frame.
     */
    @Override
    public void display(int width, int height, float times, float rate, int mode) {

        if (isPlaying) {
            // 时间点
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putFloat("times", times);
            msg.setData(bundle);
            // Message 90807004 carries the frame time under "times" to mHandler on every frame.
            msg.what = 90807004;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
            super.display(width, height, times, rate, mode);
            frameCount++;
            renderMode = mode;


            // The first frame only stores its size; later frames post message 1000 when the size
            // changes, and in portrait they also resize the player.
            if (lastWidth2 != -1 && lastHeight2 != -1) {
                if (lastWidth2 != width || lastHeight2 != height) {
                    LogUtil.debug("cloudlog", "display width===>" + width + "  height====>" + height);
                    lastWidth2 = width;
                    lastHeight2 = height;
                    if (this.getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_PORTRAIT) {

                        videoWidth = width;
                        videoHeight = height;
                        playLayoutParams.width = screenWidth;
                        // The portrait player height is the screen height minus the title and menu
                        // bars: 1920 - 150 - 180 = 1590 px.
                        playLayoutParams.height = screenHeight - titleLayout.getHeight()
                                - menuLayout.getHeight();
                    }

                    Message msg2 = Message.obtain();
                    msg2.what = 1000;
                    if (mHandler != null) {
                        mHandler.sendMessage(msg2);
                    }
                }
            } else {
                lastWidth2 = width;
                lastHeight2 = height;
            }
            // Message 1003 is posted on every frame drawn while playing, size change or not.
            Message msg3 = Message.obtain();
            msg3.what = 1003;
            if (mHandler != null) {
                mHandler.sendMessage(msg3);
            }
        }
    }

    private void updateTimeByOffset(float valueChange) {
        int seconds = (int)valueChange;

        if (lastSecond != seconds) {
            lastSecond = seconds;

            Calendar calendar1 = Calendar.getInstance();

            calendar1.setTime(startDate);
            calendar1.add(Calendar.SECOND, lastSecond);
            currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar1.getTime());
            if (lastMinute != (lastSecond / 60)) {
                lastMinute = lastSecond / 60;
                LogUtil.debug("test", "---------------满一分钟了---------------");

                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(startDate);
                calendar2.add(Calendar.MINUTE, lastMinute);
                scalePanel.setCalendar(calendar2);
            }
        }

    }

    /**
     * The scale panel reports to this listener, but this class ignores its value changes; onCreate
     * also sets the panel not to take touches.
     */
    @Override
    public void onValueChange(float valueChange) {
    }

    @Override
    public void onValueChangeEnd(Calendar calendar) {
    }

    @Override
    public void sendCMD(int cmd, Bundle bundle) {

    }

    /**
     * Called when the stream closes; the outcome depends on isAudioSet and isStopRequested.
     */
    @Override
    protected void notify_close() {
        super.notify_close();
        LogUtil.debug("cloudlog", "notify_close isAudioSet " + isAudioSet);
        // When audio was set up, the close posts 1014, turns the screen to portrait, blocks
        // surface touches and marks playback as closed and not playing.
        if (isAudioSet) {
            Message msg = Message.obtain();
            msg.what = 1014;
            mHandler.sendMessage(msg);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            surface.setTouchEnabled(false);
            isAudioSet = false;
            hasClosed = true;
            isPlaying = false;

        } else {
            Message msg = Message.obtain();
            // Otherwise a pending stop request is consumed and posts 90807003, and any other close
            // posts 1012.
            if (isStopRequested) {
                isStopRequested = false;
                mHandler.sendEmptyMessage(90807003);
            } else {
                msg.what = 1012;
                mHandler.sendMessage(msg);
            }

        }

    }

    /**
     * Status 0 means normal playback and resizes in portrait; any other status marks the inherited
     * isRecording and forwards the code to messageHandler.
     */
    @Override
    protected void notify_status(int status, int width, int height) {
        LogUtil.debug("cloudlog", "notify_status " + status + " w " + width + " h " + height);
        switch (status) {
            case 0:
                // During manual recording a status 0 queues message 1001 with true instead of a
                // layout update.
                if (isRecording2) {
                    postRecordState(true);
                } else {
                    // Clearing isRecording lets exitPlayback stop the stream again.
                    isRecording = false;
                    if (this.getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_PORTRAIT && !isRecording2) {
                        super.notify_status(status, width, height);
                        videoWidth = width;
                        videoHeight = height;
                        playLayoutParams.width = screenWidth;
                        playLayoutParams.height = screenHeight - titleLayout.getHeight()
                                - menuLayout.getHeight();
                    }

                    Message msg = Message.obtain();
                    msg.what = 1000;
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }
                break;
            default:
                // A nonzero status keeps exitPlayback from calling VideoStop until a status 0 or
                // clearPlayError clears the flag.
                isRecording = true;
                messageHandler.sendEmptyMessage(status);
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onPause() {


        // Playback is paused on every pause of the activity, and onResume resumes it unless the
        // user paused it.
        this.VideoPause();
        LogUtil.debug("uilog", "onPause  ====>" + isPausedByUser);
        super.onPause();
    }

    @Override
    protected void onResume() {

        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so landscape is requested again on every
        // resume. Playback then continues unless the user paused it.
        setRequestedOrientation(0);
        if (!isFullScreen) {
            this.VideoPlay();
        }
        super.onResume();
    }

    /**
     * Single tap on the video toggles the title bar and time panel with animations, sharing
     * isOverlayShown with the centre-tap handler.
     */
    @Override
    public void singleTouch() {
        LogUtil.debug("cloudlog", "singleTouch");
        if (isOverlayShown) {
            // 隐藏菜单
            titleLayout.startAnimation(titleHideAnim);
            timeChooseLayout.startAnimation(menuHideAnim);
            // fillAfter keeps the views at the end of the hide animation, so they stay hidden
            // after it ends.
            titleHideAnim.setFillAfter(true);
            menuHideAnim.setFillAfter(true);
            isOverlayShown = false;
        } else {
            // 显示菜单
            titleLayout.startAnimation(titleShowAnim);
            timeChooseLayout.startAnimation(menuShowAnim);
            isOverlayShown = true;
        }
    }

    @Override
    public Handler getUIHandler() {
        return null;
    }


    private void toggleRecord() {

        if (!CommonUtils.hasSdCard()) {
            CommonUtils.showToastRes(this, R.string.sd_not_exit);
        } else if (!isFullScreen && NetworkUtil.isNetworkAvailable(this)) {
            String recordPath = AppPrefs.mediaRootPath + File.separator + ServerConfig.username
                    + File.separator + mediaInfo.mpId;

            if (!isRecording2) {
                // 未录像

                isRecording2 = true;
                cameraFloatImage.setImageResource(R.drawable.ic_camera_float_pressed);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss");
                String recordName = dateFormat.format(new Date());
                CommonUtils.makeDirs(recordPath);
                int ret = VideoSaveStart(recordPath + File.separator + recordName + ".mov");
                messageHandler.sendEmptyMessage(ret);
                farNearLayout.setVisibility(View.VISIBLE);
                recordSeconds = 0;
                recordTimeText.setText("00:00");
            } else {
                if (recordSeconds < 3) {// 录制时间在3秒
                    CommonUtils.showToast(this, "录制时间较短，请稍后停止");
                    isRecording2 = true;
                } else {
                    isRecording2 = false;
                    cameraFloatImage.setImageResource(R.drawable.ic_camera_float_normal);
                    int ret = VideoSaveStop();
                    messageHandler.sendEmptyMessage(ret);
                    if (farNearLayout != null) {
                        farNearLayout.setVisibility(View.GONE);
                    }

                    postRecordState(false);
                }

            }

        }
    }

    /**
     * Needs the "monitor_media_play" extra; the base player view is set as content first, then
     * cloud_player_layout is laid over playerLayout at full size and the view setup runs in
     * dependency order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent == null) {
            this.finish();
        }

        this.cloudConfig = new HeaderPacket();
        this.mediaInfo = (VideoInfo) intent.getSerializableExtra("monitor_media_play");
        LogUtil.debug("test","进入");

        if (this.mediaInfo == null) {
            this.finish();
        }

        rootView2 = this.createPlayerView();
        this.setContentView(rootView2);

        rootView = LinearLayout.inflate(this, R.layout.cloud_player_layout, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        playerLayout.addView(rootView, params);
        animationImage = (ImageView) rootView.findViewById(R.id.animation_view);
        animationImage.setVisibility(View.GONE);
        // The popup comes first; the title setup needs the surface and mediaInfo, and the
        // recording badge is added to playLayout.
        initQualityPopup();
        initTitleViews();
        initMenuViews();
        initFloatViews();
        initRecordIndicator();

        scalePanel = (ScalePanel) rootView.findViewById(R.id.scalePanel);
        scalePanel.setValueChangeListener(this);
        scalePanel.setActivity(this);
        // Touch on the scale panel is disabled; the timeline moves from frame times and day jumps
        // instead.
        scalePanel.setCanTouch(false);
        LogUtil.debug("touchTest", "------false@1------");
        scalePanel.setYunPage(true);
        // The screen is forced to landscape here, and onResume asks again on every resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();

        // The record query spans 32 hours on each side of now: at 12:00 it runs from 04:00 the day
        // before to 20:00 the day after.
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.add(Calendar.HOUR_OF_DAY, -8);
        Date startTime = calendar.getTime();

        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.HOUR_OF_DAY, 8);
        Date endTime = calendar.getTime();

        calendar.setTime(now);
        startDate = calendar.getTime();
        currentTime = format.format(startDate);
        LogUtil.debug("test", "startTime------->" + format.format(startTime) + "      endTime------->"
                + format.format(endTime));
        QueryMpRecordParams params2 = new QueryMpRecordParams();
        params2.startTime = format.format(startTime);
        params2.endTime = format.format(endTime);
        // Asks for at most 1000 files of record type "1" for this monitoring point, with the
        // answer going to responseListener.
        params2.maxFileNum = 1000;
        params2.recordType = "1";
        params2.mpId = mediaInfo.mpId;
        params2.netType = 0;
        this.qureyMpRecordUIAction.request(params2, responseListener);

    }

    /**
     * Back key down follows the same two-step exit as the title back button; other keys, and the
     * back key's up event, return false for default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyDown;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == 0) {
            LogUtil.debug("cloudlog", "点击退出  isPlaying " + isPlaying + " isOnPause " + isPausedByUser);
            LogUtil.debug("cloudlog", "isPlaying---------》"+isPlaying);
            // Only isPausedByUser is set here and isPlaying is left as is, so a later back press
            // reaches finish only after something such as notify_close or setPlaying clears
            // isPlaying.
            if (isPlaying) {
                LogUtil.debug("uilog", "onkeydown");
                if (!isPausedByUser) {
                    LogUtil.debug("cloudlog", "执行退出");
                    exitPlayback();
                }

                isPausedByUser = true;
            } else {
                finish();
            }
            keyDown = true;
        } else {
            keyDown = false;
        }
        return keyDown;
    }

    /**
     * Holding a PTZ or zoom button sends its command on press, and release or cancel sends code
     * 15, so every press is paired with one release command.
     */
    @Override
    public boolean onTouch(View view, MotionEvent touchEvent) {

        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view == angleUpImage) {
                    // Press codes by control: up 1, down 2, left 3, right 4, zoom in 7, zoom out
                    // 8.
                    sendPtzCommand(1);
                } else if (view == angleDownImage) {
                    sendPtzCommand(2);
                } else if (view == angleLeftImage) {
                    sendPtzCommand(3);
                } else if (view == angleRightImage) {
                    sendPtzCommand(4);
                } else if (view == lensEnlargeImage) {
                    sendPtzCommand(7);
                } else if (view == lensReduceImage) {
                    sendPtzCommand(8);
                }

                break;
            case MotionEvent.ACTION_UP:
                if (view == angleUpImage || view == angleDownImage
                        || view == angleLeftImage || view == angleRightImage
                        || view == lensEnlargeImage || view == lensReduceImage) {
                    sendPtzCommand(15);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (view == angleUpImage || view == angleDownImage
                        || view == angleLeftImage || view == angleRightImage
                        || view == lensEnlargeImage || view == lensReduceImage) {
                    sendPtzCommand(15);
                }
                break;

            default:
                break;
        }

        // Returning true consumes ACTION_DOWN, which Android requires before it delivers the
        // matching up or cancel events to this listener.
        return true;
    }

    /**
     * The popup closes first, then the change goes ahead only for permission type "0" on an
     * unshared device, so the other toasts appear after the list has closed.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View itemView, int position, long id) {

        if (qualityPopup != null) {
            qualityPopup.dismiss();
        }

        if (AppPrefs.getInstance(this).getPermissionType().equals("0") && mediaInfo.shareFlag.equals("0")) {
            // With no network the change is refused only while retryTimes is 0; once retries have
            // started it goes ahead anyway.
            if (!NetworkUtil.isNetworkAvailable(this) && retryTimes == 0) {
                CommonUtils.showToast(this, "网络异常，请先检查网络");
            } else {
                if (canSwitchQuality) {

                    canSwitchQuality = false;
                    selectedQualityIndex = position;
                    QualityItem item = qualityAdapter.getDeviceItem(position);
                    LogUtil.debug("uilog", "点击" + item.paramName);
                    ImageEncodeParam param = new ImageEncodeParam();
                    param.mpId = mediaInfo.mpId;
                    param.paramId = item.paramId;
                    // The popup opens only when videoParams is non-null, so its audio flag is
                    // available and is sent along unchanged with the new parameter id.
                    param.audioFlag = videoParams.audioFlag;
                    this.setImageEncodeParamUIAction.execute(param, responseListener);
                }
            }
        } else {
            CommonUtils.showToast(this, "您没有权限操作哦");
        }
    }

    /**
     * Shows a short toast centred on screen with the app's toast background.
     */
    private void showCenterToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = toast.getView();
        view.setBackgroundResource(R.drawable.toast_bg);
        toast.setView(view);
        toast.show();
    }

    /**
     * True when time, in yyyy-MM-dd HH:mm:ss form, is more than one day before now: at 10:00,
     * 09:59 yesterday is true and 10:01 yesterday is false; an empty or unparsable string gives
     * false.
     */
    private static boolean isBeforeYesterday(String time) {
        boolean status = false;
        if (!time.equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date now = new Date();

            try {
                Date curTime = format.parse(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                if (curTime.before(calendar.getTime())) {
                    status = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return status;
    }

    /**
     * True when time falls in any segment's half-open range [start, end): for a segment from
     * 101500 to 103000, 10:15:00 is inside and 10:30:00 is not.
     */
    private boolean isInRecordSegment(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = format.parse(time);

            // Scans from the last segment to the first and stops at the first match.
            for (int i = this.timeSegments.size(); i > 0; --i) {

                if (format1.parse(((SerializedTriple) this.timeSegments.get(i - 1)).title).getTime
                        () <= date.getTime()
                        && format1.parse(((SerializedTriple) this.timeSegments.get(i - 1)).url)
                                .getTime() > date.getTime()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void queryRecordsAround(String nowTime, String goalTime) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date gaolTimeDate = new Date();
        LogUtil.debug("linetest", "nowTime------>" + nowTime);
        LogUtil.debug("linetest", "goalTime----->" + goalTime);
        try {
            format1.parse(nowTime);
            format1.parse(goalTime);
            gaolTimeDate = format2.parse(goalTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(gaolTimeDate);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.add(Calendar.HOUR_OF_DAY, -10);
        Date startTime = calendar.getTime();

        calendar.setTime(gaolTimeDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.HOUR_OF_DAY, 10);
        Date endTime = calendar.getTime();

        QueryMpRecordParams record = new QueryMpRecordParams();
        record.startTime = format2.format(startTime);
        record.endTime = format2.format(endTime);
        LogUtil.debug("linetest", "startTime------>" + record.startTime + "endTime--------->" + record.endTime);
        record.maxFileNum = 1000;
        record.recordType = "1";
        record.mpId = this.mediaInfo.mpId;
        record.netType = 0;
        qureyMpRecordUIAction.request(record, responseListener);
    }

    /**
     * Queues message 1001 with the Boolean status for one second later, and does nothing if
     * mHandler is null.
     */
    private void postRecordState(boolean status) {
        Message msg = Message.obtain();
        msg.what = 1001;
        msg.obj = status;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Queries recordings within 34 hours either side of goalTime: a goal of 12:00 gives 02:00 the
     * day before to 22:00 the day after.
     */
    public static void queryRecords(CloudMediaPlayActivity activity, String nowTime, String goalTime) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date gaolTimeDate = new Date();
        LogUtil.debug("linetest", "nowTime------>" + nowTime);
        LogUtil.debug("linetest", "goalTime----->" + goalTime);
        try {
            // The date-only parses act only as a format check whose results are discarded; if
            // either one throws, the full parse is skipped and the window is built around the
            // current time.
            format1.parse(nowTime);
            format1.parse(goalTime);
            gaolTimeDate = format2.parse(goalTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(gaolTimeDate);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.add(Calendar.HOUR_OF_DAY, -10);
        Date startTime = calendar.getTime();

        calendar.setTime(gaolTimeDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.HOUR_OF_DAY, 10);
        Date endTime = calendar.getTime();

        QueryMpRecordParams record = new QueryMpRecordParams();
        record.startTime = format2.format(startTime);
        record.endTime = format2.format(endTime);
        LogUtil.debug("linetest", "startTime------>" + record.startTime + "endTime--------->" + record.endTime);
        record.maxFileNum = 1000;
        record.recordType = "1";
        record.mpId = activity.mediaInfo.mpId;
        record.netType = 0;
        activity.qureyMpRecordUIAction.request(record, activity.responseListener);
    }

    /**
     * Passes status straight through, so true makes the menu clickable.
     */
    public static void disableMenus(CloudMediaPlayActivity activity, boolean status) {
        activity.disableMenuClicks(status);
    }

    private void hideRecordIndicator() {

        if (farNearLayout != null) {
            farNearLayout.setVisibility(View.GONE);
        }

        postRecordState(false);
    }

    /**
     * Builds the command from the PTZ URL, the account name, mpId, the code as text and the cloud
     * server preference, then sends it to urlInfo.ptzUrl, so urlInfo must be set before any PTZ
     * touch.
     */
    private void sendPtzCommand(int code) {
        String cloud = AppPrefs.getInstance(this).getCloudServer();
        LogUtil.debug("playerlog", "cloud :" + cloud + " account : " + ServerConfig.username + " mpId : "
                + mediaInfo.mpId + " code : " + code);
        udpAction.send(urlInfo.ptzUrl, CommonUtils.buildPtzCommand(urlInfo.ptzUrl, ServerConfig.username,
                mediaInfo.mpId, String.valueOf(code), cloud), responseListener);
    }

    private void setPlayState(boolean play) {
        if (play) {
            isFullScreen = false;
            playStopImage.setImageResource(R.drawable.ic_pause_normal);
            LogUtil.debug("playerlog", "---视屏播放" + VideoPlay());
        } else {
            isFullScreen = true;
            playStopImage.setImageResource(R.drawable.ic_play);
            LogUtil.debug("playerlog", "---视屏暂停" + VideoPause());
        }
    }

    /**
     * Only logs landscape; the portrait branch reads the orientation and does nothing with it.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.debug("test", "进入横屏");
        } else {
            int orientation = getResources().getConfiguration().orientation;
        }
    }

    /**
     * Every finish through this override ends a talk in progress (its threads stop and the talk
     * socket is closed), releases audio, drops pending messages 1007, 1005 and 1009, recycles the
     * last frame and releases the surface. It then opens the playback list again with the same
     * device.
     */
    @Override
    public void finish() {
        if (isVoiceTalking) {
            isVoiceTalking = false;
            try {
                cloudInput.close();
                cloudOutput.close();
                cloudSocket.close();
                cloudSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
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
        mHandler.removeMessages(1007);
        mHandler.removeMessages(1005);
        mHandler.removeMessages(1009);
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        surface.release();
        rootView = null;
        // The playback list is started before super.finish, receiving the same mediaInfo under the
        // key onCreate read it from.
        Intent intent = new Intent();
        intent.setClass(this, MonitorMediaPlayBackActivity.class);
        intent.putExtra("monitor_media_play", mediaInfo);
        startActivity(intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the base class runs its own teardown.
        PlayerDestroy();
        super.onDestroy();
    }

    /**
     * Called with a playback offset in seconds; fractions are dropped, and repeats within one
     * second do nothing.
     */
    public static void applyTimeOffset(CloudMediaPlayActivity activity, float valueChange) {
        int seconds = (int) valueChange;
        if (activity.lastSecond != seconds) {
            activity.lastSecond = seconds;
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(activity.startDate);
            calendar1.add(Calendar.SECOND, activity.lastSecond);
            activity.currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar1.getTime());
            // With valueChange 125.7, currentTime becomes startDate + 125 s and minute 2 moves the
            // panel to startDate + 2 min; a later 126.2 updates the text only, as the minute is
            // still 2.
            if (activity.lastMinute != activity.lastSecond / 60) {
                activity.lastMinute = activity.lastSecond / 60;
                LogUtil.debug("test", "---------------满一分钟了---------------");
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(activity.startDate);
                calendar2.add(Calendar.MINUTE, activity.lastMinute);
                activity.scalePanel.setCalendar(calendar2);
            }
        }
    }

    public static boolean isLive(CloudMediaPlayActivity activity) {
        return activity.isLive;
    }

    public static int getTickCount(CloudMediaPlayActivity activity) {
        return activity.tickCount;
    }

    /**
     * Returns the value before incrementing: the first call returns 0 and leaves 1.
     */
    public static int incrementTickCount(CloudMediaPlayActivity activity) {
        return activity.tickCount++;
    }

    /**
     * These three accessors return the same inherited frame bitmap, which may be null or recycled
     * after finish.
     */
    public static Bitmap getFrameBitmap(CloudMediaPlayActivity activity) {
        return activity.frameBitmap;
    }

    public static Bitmap getSnapshotBitmap(CloudMediaPlayActivity activity) {
        return activity.frameBitmap;
    }

    public static Bitmap getLastFrame(CloudMediaPlayActivity activity) {
        return activity.frameBitmap;
    }

    /**
     * These four accessors all return the same inherited surface, which finish releases.
     */
    public static TestSurface getSurface(CloudMediaPlayActivity activity) {
        return activity.surface;
    }

    public static TestSurface getPlaySurface(CloudMediaPlayActivity activity) {
        return activity.surface;
    }

    public static TestSurface getVideoSurface(CloudMediaPlayActivity activity) {
        return activity.surface;
    }

    public static TestSurface getRenderSurface(CloudMediaPlayActivity activity) {
        return activity.surface;
    }

    public static TextView getTrafficCountText(CloudMediaPlayActivity activity) {
        return activity.trafficCountText;
    }

    public static TextView getTrafficSpeedText(CloudMediaPlayActivity activity) {
        return activity.trafficSpeedText;
    }

    public static ConfirmDialog getDialog(CloudMediaPlayActivity activity) {
        return activity.dialog;
    }

    public static boolean isPausedByUser(CloudMediaPlayActivity activity) {
        return activity.isPausedByUser;
    }

    public static ImageView getReconnectImage(CloudMediaPlayActivity activity) {
        return activity.reconnectImage;
    }

    public static TextView getQualityChooseText(CloudMediaPlayActivity activity) {
        return activity.qualityChooseText;
    }

    public static ImageView getVoiceImage(CloudMediaPlayActivity activity) {
        return activity.voiceImage;
    }

    public static PlayerState getPlayerState(CloudMediaPlayActivity activity) {
        return activity.playerState;
    }

    public static VideoInfo getMediaInfo(CloudMediaPlayActivity activity) {
        return activity.mediaInfo;
    }

    public static QualityAdapter getQualityAdapter(CloudMediaPlayActivity activity) {
        return activity.qualityAdapter;
    }

    public static LinearLayout getBottomLayout(CloudMediaPlayActivity activity) {
        return activity.bottomLayout;
    }

    /**
     * These six accessors return one shared LayoutParams object, so a change through any of them
     * changes the player layout for all.
     */
    public static RelativeLayout.LayoutParams getPlayLayoutParams(CloudMediaPlayActivity activity) {
        return activity.playLayoutParams;
    }

    public static RelativeLayout.LayoutParams getResizeLayoutParams(CloudMediaPlayActivity activity) {
        return activity.playLayoutParams;
    }

    public static RelativeLayout.LayoutParams getRatioLayoutParams(CloudMediaPlayActivity activity) {
        return activity.playLayoutParams;
    }

    public static RelativeLayout.LayoutParams getLandscapeLayoutParams(CloudMediaPlayActivity activity) {
        return activity.playLayoutParams;
    }

    public static RelativeLayout.LayoutParams getPortraitLayoutParams(CloudMediaPlayActivity activity) {
        return activity.playLayoutParams;
    }

    public static RelativeLayout.LayoutParams getVideoLayoutParams(CloudMediaPlayActivity activity) {
        return activity.playLayoutParams;
    }

    /**
     * Both width accessors return the inherited screen width.
     */
    public static int getScreenWidth(CloudMediaPlayActivity activity) {
        return activity.screenWidth;
    }

    public static int getPlayScreenWidth(CloudMediaPlayActivity activity) {
        return activity.screenWidth;
    }

    public static int getLastWidth(CloudMediaPlayActivity activity) {
        return activity.lastWidth2;
    }

    public static int getLastHeight(CloudMediaPlayActivity activity) {
        return activity.lastHeight2;
    }

    /**
     * These three accessors return the same inherited play layout, which also holds the recording
     * badge.
     */
    public static RelativeLayout getPlayLayout(CloudMediaPlayActivity activity) {
        return activity.playLayout;
    }

    public static RelativeLayout getPlayContainer(CloudMediaPlayActivity activity) {
        return activity.playLayout;
    }

    public static RelativeLayout getVideoLayout(CloudMediaPlayActivity activity) {
        return activity.playLayout;
    }

    public static ImageView getRealTimeCommImage(CloudMediaPlayActivity activity) {
        return activity.realTimeCommImage;
    }

    // Always resets the counter to zero.
    public static int resetFrameCount(CloudMediaPlayActivity activity, int count) {
        activity.frameCount = 0;
        return 0;
    }

    /**
     * The setters from here on store the value and return it, so a caller can assign and use it in
     * one expression.
     */
    public static ImageEncodeParamResp setVideoParams(CloudMediaPlayActivity activity, ImageEncodeParamResp videoParams) {
        activity.videoParams = videoParams;
        return videoParams;
    }

    public static GetUrlResp setUrlInfo(CloudMediaPlayActivity activity, GetUrlResp urlInfo) {
        activity.urlInfo = urlInfo;
        return urlInfo;
    }

    public static QualityItem setQualityItem(CloudMediaPlayActivity activity, QualityItem qualityItem) {
        activity.qualityItem = qualityItem;
        return qualityItem;
    }

    public static AudioRecord setAudioRecord(CloudMediaPlayActivity activity, AudioRecord audioRecord) {
        activity.audioRecord = audioRecord;
        return audioRecord;
    }

    public static AudioTrack setAudioTrack(CloudMediaPlayActivity activity, AudioTrack audioTrack) {
        activity.audioTrack = audioTrack;
        return audioTrack;
    }

    public static PlayerState setPlayerState(CloudMediaPlayActivity activity, PlayerState playerState) {
        activity.playerState = playerState;
        return playerState;
    }

    public static StVideoInfo getVideoInfo(CloudMediaPlayActivity activity) {
        return activity.videoInfo;
    }

    public static ConfirmDialog setDialog(CloudMediaPlayActivity activity, ConfirmDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static String setSelectedTime(CloudMediaPlayActivity activity, String selectedTime) {
        activity.selectedTime = selectedTime;
        return selectedTime;
    }

    public static ArrayList setTimeSegments(CloudMediaPlayActivity activity, ArrayList timeSegments) {
        activity.timeSegments = timeSegments;
        return timeSegments;
    }

    public static Date setStartDate(CloudMediaPlayActivity activity, Date startDate) {
        activity.startDate = startDate;
        return startDate;
    }

    /**
     * Setting true here is how isPlaying becomes true; display ignores frames and the back press
     * finishes while it is false.
     */
    public static boolean setPlaying(CloudMediaPlayActivity activity, boolean isPlaying) {
        activity.isPlaying = isPlaying;
        return isPlaying;
    }

    public static boolean isAudioOn(CloudMediaPlayActivity activity) {
        return activity.isAudioOn;
    }

    public static ArrayList getTimeSegments(CloudMediaPlayActivity activity) {
        return activity.timeSegments;
    }

    public static Date getStartDate(CloudMediaPlayActivity activity) {
        return activity.startDate;
    }

    public static Handler getMessageHandler(CloudMediaPlayActivity activity) {
        return activity.messageHandler;
    }

    public static LinearLayout getPreGuideLayout(CloudMediaPlayActivity activity) {
        return activity.preGuideLayout;
    }

    public static String getSelectedTime(CloudMediaPlayActivity activity) {
        return activity.selectedTime;
    }

    public static Handler getUiMessageHandler(CloudMediaPlayActivity activity) {
        return activity.messageHandler;
    }

    public static String getCurrentTime(CloudMediaPlayActivity activity) {
        return activity.currentTime;
    }

    /**
     * Reads the inherited finishRequested flag, as checkPlayerActive also does.
     */
    public static boolean isPlayerActive(CloudMediaPlayActivity activity) {
        return activity.finishRequested;
    }

    public static String getRecordPath(CloudMediaPlayActivity activity) {
        return activity.recordPath;
    }

    public static AudioRecord getAudioRecord(CloudMediaPlayActivity activity) {
        return activity.audioRecord;
    }

    public static String getDeviceCode(CloudMediaPlayActivity activity) {
        return activity.deviceCode;
    }

    public static String getDeviceName(CloudMediaPlayActivity activity) {
        return activity.deviceName;
    }

    public static String getDeviceAddress(CloudMediaPlayActivity activity) {
        return activity.deviceAddress;
    }

    public static AudioTrack getAudioTrack(CloudMediaPlayActivity activity) {
        return activity.audioTrack;
    }

    public static int getVoiceVolume(CloudMediaPlayActivity activity) {
        return activity.voiceVolume;
    }

    public static int getAudioMode(CloudMediaPlayActivity activity) {
        return activity.audioMode;
    }

    /**
     * Pre-increments and returns the new count: from 2 it returns 3, the value at which the camera
     * button can stop a recording.
     */
    public static int incrementRecordSeconds(CloudMediaPlayActivity activity, int seconds) {
        return ++activity.recordSeconds;
    }

    public static GetUrlResp getUrlInfo(CloudMediaPlayActivity activity) {
        return activity.urlInfo;
    }

    /**
     * Delegates to the static isBeforeYesterday check.
     */
    public static boolean checkBeforeYesterday(CloudMediaPlayActivity activity, String time) {
        return isBeforeYesterday(time);
    }

    /**
     * Always sets isLive to true and returns true, whatever value is passed.
     */
    public static boolean markLive(CloudMediaPlayActivity activity, boolean live) {
        activity.isLive = true;
        return true;
    }

    public static int getDefaultPort() {
        return defaultPort;
    }

    public static int setTimerSeconds(CloudMediaPlayActivity activity, int timerSeconds) {
        activity.timerSeconds = timerSeconds;
        return timerSeconds;
    }

    public static Handler getPlayerHandler(CloudMediaPlayActivity activity) {
        return activity.messageHandler;
    }

    public static void showToastOn(CloudMediaPlayActivity activity, String text) {
        activity.showCenterToast(text);
    }

    /**
     * Always sets isMenuShown to false and returns false, whatever value is passed.
     */
    public static boolean markMenuHidden(CloudMediaPlayActivity activity, boolean shown) {
        activity.isMenuShown = false;
        return false;
    }

    public static int getMaxConnectCount() {
        return maxConnectCount;
    }

    public static int setVoiceVolume(CloudMediaPlayActivity activity, int voiceVolume) {
        activity.voiceVolume = voiceVolume;
        return voiceVolume;
    }

    public static ImageEncodeParamResp getVideoParams(CloudMediaPlayActivity activity) {
        return activity.videoParams;
    }

    public static String setCloudToken(CloudMediaPlayActivity activity, String cloudToken) {
        activity.cloudToken = cloudToken;
        return cloudToken;
    }

    /**
     * Always sets isPausedByUser to true and returns true, whatever value is passed.
     */
    public static boolean markPausedByUser(CloudMediaPlayActivity activity, boolean paused) {
        activity.isPausedByUser = true;
        return true;
    }

    public static int getMaxRetryCount() {
        return maxRetryCount;
    }

    public static int getFrameCount(CloudMediaPlayActivity activity) {
        return activity.frameCount;
    }

    /**
     * Needs timeSegments set first; while it is null the check gives false.
     */
    public static boolean checkInRecordSegment(CloudMediaPlayActivity activity, String time) {
        return activity.isInRecordSegment(time);
    }

    public static boolean setAudioOn(CloudMediaPlayActivity activity, boolean isAudioOn) {
        activity.isAudioOn = isAudioOn;
        return isAudioOn;
    }

    public static String setDeviceCode(CloudMediaPlayActivity activity, String deviceCode) {
        activity.deviceCode = deviceCode;
        return deviceCode;
    }

    public static boolean isPlaying(CloudMediaPlayActivity activity) {
        return activity.isPlaying;
    }

    public static String setDeviceName(CloudMediaPlayActivity activity, String deviceName) {
        activity.deviceName = deviceName;
        return deviceName;
    }

    /**
     * Runs the same stop and exit marking as the first back press while playing.
     */
    public static void requestExit(CloudMediaPlayActivity activity) {
        activity.exitPlayback();
    }

    /**
     * Always sets canSwitchQuality to true; it is what lets the quality menu work again after
     * onItemClick disabled it.
     */
    public static boolean enableQualitySwitch(CloudMediaPlayActivity activity, boolean enabled) {
        activity.canSwitchQuality = true;
        return true;
    }

    public static String setDeviceAddress(CloudMediaPlayActivity activity, String deviceAddress) {
        activity.deviceAddress = deviceAddress;
        return deviceAddress;
    }

    public static boolean checkPlayerActive(CloudMediaPlayActivity activity) {
        return activity.finishRequested;
    }

    /**
     * Always marks a stop request, which the next notify_close consumes.
     */
    public static boolean markStopRequested(CloudMediaPlayActivity activity, boolean requested) {
        activity.isStopRequested = true;
        return true;
    }

    public static String setRecordPath(CloudMediaPlayActivity activity, String recordPath) {
        activity.recordPath = recordPath;
        return recordPath;
    }

    public static boolean isMenuShown(CloudMediaPlayActivity activity) {
        return activity.isMenuShown;
    }

    /**
     * Always clears the inherited isRecording flag and returns false, which lets exitPlayback stop
     * the stream again.
     */
    public static boolean clearPlayError(CloudMediaPlayActivity activity, boolean error) {
        activity.isRecording = false;
        return false;
    }

    public static String getCloudToken(CloudMediaPlayActivity activity) {
        return activity.cloudToken;
    }

    public static TextView getAfterButton(CloudMediaPlayActivity activity) {
        return activity.afterButton;
    }

    public static TextView getBeforeButton(CloudMediaPlayActivity activity) {
        return activity.beforeButton;
    }

    public static ScalePanel getScalePanel(CloudMediaPlayActivity activity) {
        return activity.scalePanel;
    }

    public static RelativeLayout getGuideLayout(CloudMediaPlayActivity activity) {
        return activity.guideLayout;
    }

    public static AnimationDrawable getGuideAnimation(CloudMediaPlayActivity activity) {
        return activity.guideAnimation;
    }

    public static TextView getSurplusTimeText(CloudMediaPlayActivity activity) {
        return activity.surplusTimeText;
    }

    public static int getRecordSeconds(CloudMediaPlayActivity activity) {
        return activity.recordSeconds;
    }

    public static TextView getRecordTimeText(CloudMediaPlayActivity activity) {
        return activity.recordTimeText;
    }

    /**
     * Reports the manual recording flag, not the inherited isRecording that notify_status sets.
     */
    public static boolean isRecordingVideo(CloudMediaPlayActivity activity) {
        return activity.isRecording2;
    }
}
