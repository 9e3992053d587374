/*
 * Plays a remote media file through the inherited player and lets the user save a copy locally.
 * onCreate reads the file path, folder name and player name from the launching intent, fills
 * videoInfo, starts the stream with VideoStart and then calls PlayerInit. The base class then
 * reports back through display and notify_status, which record sizes, ratios and the session and
 * post numbered messages to uiHandler. The title's right button downloads the file with
 * DownloadManager, and the back key and left button act only while pendingStop or pendingStart is
 * set. The static accessors at the end let the helper objects built with this activity read and
 * write its private fields.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.beans.StVideoInfo;
import com.ixvelor.android.surfingeyes.ui.playvedio.TestSurface;

import java.io.File;

import unnamed.MediaPlayActivity;
import unnamed.PlaybackListener;
import unnamed.CommonUtils;
import unnamed.LogUtil;
import unnamed.StorageUtil;
import unnamed.NetworkUtil;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import unnamed.ServerConfig;
import unnamed.TitleUpdater;
import unnamed.PlayerHandler;
import unnamed.SeekBarListener;
import unnamed.OnlineMediaDownloadListener;
import unnamed.ConfirmDialog;
import unnamed.DownloadManager;
import unnamed.VideoInfoLoader;

/**
 * 在线媒体的播放页面
 */
public class OnlineMediaPlayActivity extends MediaPlayActivity implements PlaybackListener, View.OnClickListener {

    /**
     * Request handed to every VideoStart call; onCreate fills the filename, its length, mode and
     * yuv2rgb_status once, and the restart in onClick reuses it unchanged.
     */
    private StVideoInfo videoInfo = new StVideoInfo();
    /**
     * Session number taken from display(); handlePlayError passes it to CommonUtils.updateRecord,
     * so it stays 0 if display never ran while playing.
     */
    int sessionId = 0;
    private int playPosition = 0;
    TextView rightButton;
    TextView leftButton;
    public TextView centerTitle;
    RelativeLayout titleLayout;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private ImageView playStopButton;
    private SeekBar seekBar;
    private CustomProgressDialog progressDialog;
    private RelativeLayout trafficLayout;
    private TextView trafficSpeedText;
    private TextView trafficCountText;
    private boolean hasPendingPlay = false;
    private ConfirmDialog confirmDialog;
    private RelativeLayout guideLayoutParamsHolder;
    private ImageView guideHintImage;
    private TextView guideHintText;
    private RelativeLayout.LayoutParams guideLayoutParams;
    private DownloadManager downloadManager;
    // 是否可以返回
    private boolean canGoBack = true;
    private RelativeLayout guideContainer;
    private ImageView guideImage;
    private AnimationDrawable guideAnimation;
    //设备分组名
    private String folderName;
    // 媒体播放器名
    private String mediaPlayerName;
    /**
     * Starts true; changed and read only through isFirst and setFirst.
     */
    private boolean isPlayable = true;
    private int videoWidth;
    private int videoHeight;
    /**
     * Set together with maxRatio in display(); setPlayProgress also overwrites it, and
     * getCurrentPosition returns whichever value was written last.
     */
    private float maxRatio;
    private float minRatio;
    /**
     * Written through setPlaying; it unlocks the back key and left button, and it decides whether
     * handlePlayError calls VideoStop.
     */
    private boolean pendingStop = false;
    /**
     * While true, a tap on the play button starts the stream again instead of toggling pause; that
     * branch clears it.
     */
    private boolean pendingStart = false;

    /**
     * Holds the value given to setSeekTarget, which getSeekTarget reads back.
     */
    private int retryCount = 0;
    int playerState = 0;
    int errorCode = 0;
    private ImageView animationView;
    
    /**
     * Built during field initialisation, so it receives this activity before onCreate has bound
     * any views.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);
    boolean isNeedShutdown = false;
    public int playCode=0;
    private View playerView;

    @Override
    public void sendCMD(int arg1, Bundle arg2) {
    }

    @Override
    public void singleTouch() {
    }

    /**
     * Dispatches by comparing the clicked view with the stored views.
     */
    @Override
    public void onClick(View view) {
        if (view == rightButton) {
            // The target is rootPath/username/folderName plus the name's tail from the last slash,
            // slash included; "dir/clip.mp4" gives ".../folder//clip.mp4".
            String savePath=AppPrefs.rootPath + "/" +ServerConfig.username+"/"+folderName;
            CommonUtils.createDirectory(savePath);
            String fileName=videoInfo.filename;
            savePath=savePath+"/"+fileName.substring(fileName.lastIndexOf("/"));
            File file=new File(savePath);
            // An existing file ends the save with a toast and no download.
            if(file.exists()){
            	CommonUtils.showToast(this, "该文件已经存在");
                return;
            }
            if (NetworkUtil.isNetworkAvailable(this)) {
                // The dialog is created on first use and reused, and it is shown before the
                // download begins.
                if (progressDialog == null) {
                    progressDialog = CustomProgressDialog.show(this);
                }
                progressDialog.show();
                downloadManager.download(videoInfo.filename, savePath, new OnlineMediaDownloadListener(OnlineMediaPlayActivity.this));
            }else{
            	CommonUtils.showToast(this, "网络异常，请检查网络后重试");
            }
        } else if (view == leftButton) {
            // The left button does nothing unless a stop or a restart is pending.
            if (pendingStop || pendingStart) {
                handlePlayError();
            }
        } else if (view == playStopButton) {
            // Restart path: the surface is hidden behind the progress layout, and the start code
            // goes to messageHandler the same way as the first start in onCreate.
            if (pendingStart) {
                surface.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                int startCode = VideoStart(videoInfo);
                messageHandler.sendEmptyMessage(startCode);
                playStopButton.setImageResource(R.drawable.local_pause_btn);
                playStopButton.setTag("stop");
                pendingStart = false;
                seekBar.setEnabled(true);
            } else {
                // isFullScreen true means paused, so this branch resumes; the tag names the state
                // the icon now stands for.
                if (isFullScreen) {
                    isFullScreen = false;
                    playStopButton.setImageResource(R.drawable.local_pause_btn);
                    playStopButton.setTag("stop");
                    // VideoPlay and VideoPause run inside the log string, so deleting these log
                    // lines would also stop the player calls.
                    LogUtil.debug("dzp", "---视屏播放"+VideoPlay());

                } else {
                    isFullScreen = true;
                    playStopButton.setImageResource(R.drawable.local_play_btn);
                    playStopButton.setTag("play");
                    LogUtil.debug("dzp", "---视屏暂停"+VideoPause());
                }
            }
        }else if(view==guideContainer){
	    	// A tap on the guide overlay clears the guide flag, stops its animation and hides it.
	    	AppPrefs.getInstance(OnlineMediaPlayActivity.this).setGuideShown(false);
	    	guideAnimation.stop();
	    	guideContainer.setVisibility(View.GONE);
	    }
    }
    
    /**
     * PlayerHandler built with this activity; here it receives the codes 1000, 1001, 1003, 1006
     * and 1011, and finish removes code 1010 from its queue.
     */
    public Handler uiHandler = new PlayerHandler(this);
    
    /**
     * Posts code 1001 with the boolean boxed in obj, one second later; it posts nothing while
     * uiHandler is null.
     */
    private void sendUpdateMessage(boolean result) {
        Message msg = Message.obtain();
        msg.what = 1001;
        msg.obj = result;
        if (uiHandler != null) {
            uiHandler.sendMessageDelayed(msg, 1000);
        }
    }
    
    /**
     * Same steps as the pause toggle in onClick, but chosen by the argument: true resumes and
     * false pauses.
     */
    private void updatePlayState(boolean isPlaying){
    		if (isPlaying ) {
                isFullScreen = false;
                playStopButton.setImageResource(R.drawable.local_pause_btn);
                playStopButton.setTag("stop");
                LogUtil.debug("dzp", "---视屏播放"+VideoPlay());

            } else {
                isFullScreen = true;
                playStopButton.setImageResource(R.drawable.local_play_btn);
                playStopButton.setTag("play");
                LogUtil.debug("dzp", "---视屏暂停"+VideoPause());
            }
    }
    
    // 绑定控件
    private void bindViews(){
    	titleLayout = (RelativeLayout) rootView.findViewById(changeTheme.a("common_title_rl", "id"));
        leftButton = (TextView) rootView.findViewById(changeTheme.a("common_title_left_txt", "id"));
        centerTitle = (TextView) rootView.findViewById(changeTheme.a("common_title_center_txt", "id"));
        rightButton = (TextView) rootView.findViewById(changeTheme.a("common_title_right_txt", "id"));
        currentTimeText = (TextView) rootView.findViewById(changeTheme.a("current_time", "id"));
        totalTimeText = (TextView) rootView.findViewById(changeTheme.a("total_time", "id"));
        playStopButton = (ImageView) rootView.findViewById(R.id.play_stop);
        playStopButton.setTag("stop");
        seekBar = (SeekBar) rootView.findViewById(R.id.local_play_seek);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        guideImage = (ImageView) findViewById(R.id.play_guide_image);
        guideContainer = (RelativeLayout) findViewById(R.id.guide_layout);
        guideContainer.setOnClickListener(this);
        guideContainer.setVisibility(View.GONE);
        // The guide image's background must be an animation drawable, or this cast throws.
        guideAnimation = (AnimationDrawable) guideImage.getBackground();
        playStopButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("保存 ");
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        surface.setTouch(this);
        // Saving stays disabled until display() makes the button clickable.
        rightButton.setClickable(false);
        downloadManager = new DownloadManager(this);
        // Inflated without a parent and not attached here; the orientation callbacks only change
        // its visibility.
        trafficLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.play_traffic_state, null);
        trafficSpeedText = (TextView) trafficLayout.findViewById(R.id.traffic_state_speed);
        trafficCountText = (TextView) trafficLayout.findViewById(R.id.traffic_state_count);
        trafficSpeedText.setText("");
        trafficCountText.setText("");
    }
    
    // 返回时的处理：播放未出错时记录状态，并在需要时停止播放
    private void handlePlayError(){
    	// Skips everything while isRecording is true, which notify_status sets for any non-zero
    	// status; the activity is never closed here.
    	LogUtil.debug("dzp", "-----playHasError-----"+isRecording);
        if (!isRecording) {
            AppPrefs.getInstance(OnlineMediaPlayActivity.this).setPlayError(true);
        	StorageUtil.prepare();
            // StorageUtil.forContext is called twice, once for the null check and once for the
            // record update.
            if ( StorageUtil.forContext(OnlineMediaPlayActivity.this) != null) {   
                CommonUtils.setAppContext(OnlineMediaPlayActivity.this);
                CommonUtils.updateRecord(sessionId, StorageUtil.forContext(this));
            }
                // The stream is stopped, and its code sent to messageHandler, only when a stop is
                // pending.
                if (pendingStop) {
                    int errorCode = VideoStop();
                    messageHandler.sendEmptyMessage(errorCode);
                } 
        }
    }
    
    /**
     * Repeats the save steps of the right-button branch in onClick.
     */
    private void saveMediaFile(){
    	    String savePath=AppPrefs.rootPath + "/" +ServerConfig.username+"/"+folderName;
            CommonUtils.createDirectory(savePath);
            String fileName=videoInfo.filename;
            savePath=savePath+"/"+fileName.substring(fileName.lastIndexOf("/"));
            File file=new File(savePath);
            if(file.exists()){
            	CommonUtils.showToast(this, "该文件已经存在");
                return;
            }
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (progressDialog == null) {
                    progressDialog = CustomProgressDialog.show(this);
                }
                progressDialog.show();
                downloadManager.download(videoInfo.filename, savePath, new OnlineMediaDownloadListener(OnlineMediaPlayActivity.this));
            }else{
            	CommonUtils.showToast(this, "网络异常，请检查网络后重试");
            }
    }
    
    /**
     * Places the guide hint 10dp in from the left edge of the centred video and 30dp above its
     * bottom. When isActive is set, the screen sides are swapped and linearLayoutParams is used.
     * Example: screenHeight 1920, height 600, status bar 60 gives (1920-600-60)/2+600 = 1230px,
     * minus 30dp.
     */
    private void updateGuidePosition(){
    	if(isActive){
    		guideLayoutParams.leftMargin = (screenHeight - linearLayoutParams.width) / 2 + DisplayUtil.dipToPx(10f);
        	guideLayoutParams.topMargin =  (screenWidth - linearLayoutParams.height) / 2
                    + linearLayoutParams.height - DisplayUtil.dipToPx(30f);
    	}else{
    		guideLayoutParams.leftMargin = (screenWidth - playLayoutParams.width) / 2 + DisplayUtil.dipToPx(10f);
            // With little margin, the top is measured up from the screen bottom using the bottom
            // margin rather than from the centred position.
            if(isScreenShort()){
            	guideLayoutParams.topMargin =  screenHeight - playLayoutParams.bottomMargin-CommonUtils.getStatusBarHeight(OnlineMediaPlayActivity.this) 
            			- DisplayUtil.dipToPx(30f);
            }else{
            	guideLayoutParams.topMargin =  (screenHeight - playLayoutParams.height-CommonUtils.getStatusBarHeight(OnlineMediaPlayActivity.this)) / 2
                        + playLayoutParams.height - DisplayUtil.dipToPx(30f);
            }
    	}
    	guideLayoutParamsHolder.setLayoutParams(guideLayoutParams);
    }
    
    /**
     * Example: (1920-1500-60)/2 = 180px, while 160dp is 480px at 3x density, so the screen counts
     * as short.
     */
    private boolean isScreenShort(){
    	// 播放区域上下留白（除去状态栏）是否小于160dp
    	return (screenHeight - playLayoutParams.height-CommonUtils.getStatusBarHeight(OnlineMediaPlayActivity.this)) / 2 < DisplayUtil.dipToPx(160f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: extras are read first, the content view is set, the layout is inflated
        // into playerLayout and the views are bound, and only then is the stream started.
        super.onCreate(savedInstanceState);
        // 获取在线媒体播放页面数据信息
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // A missing extra leaves filename null, and the length call on the next line then throws.
        videoInfo.filename = (String) intent.getSerializableExtra("local_media_play_path");
        // The length counts Java chars, not encoded bytes.
        videoInfo.filename_length = videoInfo.filename.length();
        folderName =(String) intent.getSerializableExtra("local_media_play_filename");
        mediaPlayerName = (String) intent.getSerializableExtra("mpName");
        videoInfo.mode = 2;
        videoInfo.yuv2rgb_status = 0;
        playerView=createPlayerView();
        this.setContentView(playerView);
        // Locks the activity to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	// 加载布局
        rootView = LinearLayout.inflate(this, R.layout.online_player_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The controls layer is stacked over the player content and fills it.
        playerLayout.addView(rootView,params);
        animationView=(ImageView) rootView.findViewById(R.id.animation_view);
        animationView.setVisibility(View.GONE);
        bindViews();
        // VideoStart runs before PlayerInit; its result is only queued, so messageHandler handles
        // it after onCreate returns.
        int error = VideoStart(videoInfo);
        PlayerInit();
        messageHandler.sendEmptyMessage(error);
        LogUtil.debug("test", "onlinemedia");
        VideoInfoLoader videoInfoLoader=new VideoInfoLoader(OnlineMediaPlayActivity.this);
        // Loads info for folderName; TitleUpdater receives this activity.
        videoInfoLoader.load(folderName, new TitleUpdater(OnlineMediaPlayActivity.this));
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();  
    }
    
    @Override
    protected void onDestroy() {
       // The player is destroyed before the activity's own teardown.
       PlayerDestroy();
       super.onDestroy();
    }

    @Override
    protected final void onPortraitMode() {
        // The play area becomes the shorter screen side wide and the longer side tall, whatever
        // values screenWidth and screenHeight hold; the title and traffic views are shown and code
        // 1003 is posted.
        trafficLayout.setVisibility(View.VISIBLE);
        playLayoutParams.width = Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
        playLayoutParams.height = Math.max(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
        playLayout.setLayoutParams(playLayoutParams);
        rootView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        Message msgs = Message.obtain();
        msgs.what = 1003;
        if (uiHandler != null) {
            uiHandler.sendMessage(msgs);
        }

    }

    @Override
    protected final void onLandscapeMode() {
        // The mirror of portrait: the longer side becomes the width, and the title and traffic
        // views are hidden.
        trafficLayout.setVisibility(View.GONE);
        playLayoutParams.width = Math.max(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
        playLayoutParams.height = Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
        playLayout.setLayoutParams(playLayoutParams);
        rootView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        Message msgs = Message.obtain();
        msgs.what = 1003;
        if (uiHandler != null) {
            uiHandler.sendMessage(msgs);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no stop or restart pending, back is consumed and nothing happens; otherwise
        // handlePlayError runs and false is returned, without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!pendingStop && !pendingStart) {
                return true;
            }
            handlePlayError();
        }

        return false;
    }

  
    /**
     * 播放主线程Handler
     */
    @Override
    public Handler getUIHandler() {
        return null;
    }

    
    @Override
    public void display(int videowidth, int videoheight, float minratio, float maxratio, final int session) {
        // Ignored while paused. It stores the ratios, enables saving, stores the session and posts
        // code 1006.
        if (isFullScreen == false) {
            super.display(videowidth, videoheight, minratio, maxratio, session);
            maxRatio = maxratio;
            minRatio = minratio;
            rightButton.setClickable(true);
            LogUtil.debug("zzh", "= = " + minRatio + "= = " + maxRatio + "= = " + session);
            // A small range drops touch handling: 0.2 to 0.6 differ by 0.4, so the surface's touch
            // listener is removed.
            if (maxRatio - minRatio < 0.5) {
                surface.setOnTouchListener(null);
            }
            sessionId=session;
            Message msg = Message.obtain();
            msg.what = 1006;
            if (uiHandler != null) {
                uiHandler.sendMessage(msg);
            }

        }
    }
    
    @Override
    protected void notify_close() {
        LogUtil.debug("zzh", "===>notify_close");
        Message msg = Message.obtain();
        msg.what = 1011;
        // Code 1011 is posted after 500ms, and unlike the other posts it has no null check.
        uiHandler.sendMessageDelayed(msg, 500);
    }

    @Override
    public void finish() {
    	// super.finish runs first, and the cleanup follows.
    	super.finish();
        uiHandler.removeMessages(1010);
        // The frame bitmap is recycled once and set to null, so the cover and thumb accessors
        // return null afterwards.
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        playStopButton.setImageResource(R.drawable.local_play_btn);
        playStopButton.setTag("play");
        surface.release();
        // Anything touching rootView after finish sees null.
        rootView=null;
    }

    /**
     * 接收播放状态
     */
    @Override
    protected void notify_status(int status, int width, int height) {
        // Status 0 clears isRecording, which lets handlePlayError work again.
        super.notify_status(status, width, height);
        LogUtil.debug("dzp", "------status------->" + status);
        switch (status) {
            case 0:

                // 视频播放成功
                isRecording = false;
                // Sizes are kept only when both are positive; the play area is set to portrait
                // size and code 1000 is posted.
                if (width > 0 && height > 0) {
                    videoWidth = width;
                    videoHeight = height;
                    playLayoutParams.width = Math.min(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
                    playLayoutParams.height = Math.max(DisplayUtil.screenWidth, DisplayUtil.screenHeight);
                    Message msgs = Message.obtain();
                    msgs.what = 1000;
                    if (uiHandler != null) {
                        uiHandler.sendMessage(msgs);
                    }

                }
                break;
            default:
                // Any other status blocks handlePlayError and is forwarded as the message code to
                // messageHandler.
                isRecording = true;
                messageHandler.sendEmptyMessage(status);
                break;
        }
    }

    // Static accessors for PlayerHandler, SeekBarListener and TitleUpdater.

    /** Set when the stream has closed; the handler drops its messages then. */
    public static boolean isFinished(OnlineMediaPlayActivity activity) {
        return activity.isNeedShutdown;
    }

    public static boolean setFinished(OnlineMediaPlayActivity activity, boolean finished) {
        activity.isNeedShutdown = finished;
        return finished;
    }

    public static boolean isFirst(OnlineMediaPlayActivity activity) {
        return activity.isPlayable;
    }

    /**
     * Writes the same flag that isFirst reads.
     */
    public static boolean setFirst(OnlineMediaPlayActivity activity, boolean first) {
        activity.isPlayable = first;
        return first;
    }

    public static TestSurface getControllerLayout(OnlineMediaPlayActivity activity) {
        return activity.surface;
    }

    public static RelativeLayout getVideoLayout(OnlineMediaPlayActivity activity) {
        return activity.playLayout;
    }

    public static RelativeLayout.LayoutParams getVideoLayoutParams(OnlineMediaPlayActivity activity) {
        return activity.playLayoutParams;
    }

    /** Playing: back and the title's left button stop the stream. */
    public static boolean setPlaying(OnlineMediaPlayActivity activity, boolean playing) {
        activity.pendingStop = playing;
        return playing;
    }

    public static RelativeLayout getTipView(OnlineMediaPlayActivity activity) {
        return activity.guideContainer;
    }

    public static AnimationDrawable getTipAnimation(OnlineMediaPlayActivity activity) {
        return activity.guideAnimation;
    }

    public static ImageView getPlayButton(OnlineMediaPlayActivity activity) {
        return activity.playStopButton;
    }

    public static SeekBar getSeekBar(OnlineMediaPlayActivity activity) {
        return activity.seekBar;
    }

    /**
     * Overwrites minRatio until display() stores a new one.
     */
    public static float setPlayProgress(OnlineMediaPlayActivity activity, float position) {
        activity.minRatio = position;
        return position;
    }

    public static int setState(OnlineMediaPlayActivity activity, int state) {
        activity.playerState = state;
        return state;
    }

    public static int getPlayTime(OnlineMediaPlayActivity activity) {
        return activity.playPosition;
    }

    public static TextView getTimeView(OnlineMediaPlayActivity activity) {
        return activity.currentTimeText;
    }

    /**
     * The cover and thumb getters all return the same frameBitmap or surface.
     */
    public static Bitmap getCoverSource(OnlineMediaPlayActivity activity) {
        return activity.frameBitmap;
    }

    public static Bitmap getCoverBitmap(OnlineMediaPlayActivity activity) {
        return activity.frameBitmap;
    }

    public static TestSurface getCoverView(OnlineMediaPlayActivity activity) {
        return activity.surface;
    }

    public static Bitmap getThumbSource(OnlineMediaPlayActivity activity) {
        return activity.frameBitmap;
    }

    public static Bitmap getThumbBitmap(OnlineMediaPlayActivity activity) {
        return activity.frameBitmap;
    }

    public static TestSurface getThumbView(OnlineMediaPlayActivity activity) {
        return activity.surface;
    }

    /** The length in seconds, from display(). */
    public static float getDuration(OnlineMediaPlayActivity activity) {
        return activity.maxRatio;
    }

    /** The position in seconds, from display(). */
    public static float getCurrentPosition(OnlineMediaPlayActivity activity) {
        return activity.minRatio;
    }

    public static TextView getCurrentTimeView(OnlineMediaPlayActivity activity) {
        return activity.currentTimeText;
    }

    public static TextView getTotalTimeView(OnlineMediaPlayActivity activity) {
        return activity.totalTimeText;
    }

    public static CustomProgressDialog getProgressDialog(OnlineMediaPlayActivity activity) {
        return activity.progressDialog;
    }

    public static CustomProgressDialog setProgressDialog(OnlineMediaPlayActivity activity, CustomProgressDialog dialog) {
        activity.progressDialog = dialog;
        return dialog;
    }

    /** isFullScreen is the paused flag here: true while paused. */
    public static boolean isDragging(OnlineMediaPlayActivity activity) {
        // Returns the flag that the play button toggles, so helpers and the button share one
        // state.
        return activity.isFullScreen;
    }

    public static boolean setDragging(OnlineMediaPlayActivity activity, boolean paused) {
        activity.isFullScreen = paused;
        return paused;
    }

    /**
     * The pause and seek getters return the same messageHandler, so both kinds of message share
     * one queue.
     */
    public static Handler getPauseHandler(OnlineMediaPlayActivity activity) {
        return activity.messageHandler;
    }

    public static Handler getSeekHandler(OnlineMediaPlayActivity activity) {
        return activity.messageHandler;
    }

    /**
     * Stores into retryCount, the field getSeekTarget returns.
     */
    public static int setSeekTarget(OnlineMediaPlayActivity activity, int seconds) {
        activity.retryCount = seconds;
        return seconds;
    }

    public static int getSeekTarget(OnlineMediaPlayActivity activity) {
        return activity.retryCount;
    }

    public static boolean setPendingSeek(OnlineMediaPlayActivity activity, boolean pending) {
        activity.hasPendingPlay = pending;
        return pending;
    }

    /**
     * Returns the intent's "mpName" extra, which is null if the launcher omitted it.
     */
    public static String getSavedTitle(OnlineMediaPlayActivity activity) {
        return activity.mediaPlayerName;
    }

    /**
     * Returns the intent's "local_media_play_filename" extra, the same folder name used for save
     * paths.
     */
    public static String getDefaultTitle(OnlineMediaPlayActivity activity) {
        return activity.folderName;
    }
}
