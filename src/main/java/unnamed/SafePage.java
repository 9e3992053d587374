/*
 * Drives the security screen: it shows the stored security score on an arc, lets the user toggle
 * login, device-offline and alarm SMS notices and a local protect flag, and runs a security scan
 * whose findings appear in a full-screen popup. Requests start from onClick, getState or the
 * confirm listeners with this page as callback. onResult posts each answer as a message code to
 * the activity's updateUIHandler, onFail posts 113 for a failed scan, and handleMessage applies
 * the codes to the views. The score countdown runs on a Timer whose ScoreTask posts 114 every 50
 * ms, so leave must cancel the timer and drop queued 114 messages.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ui.circleProgress.ArcProgress;

import java.util.ArrayList;
import java.util.Timer;

public final class SafePage extends BasePage implements View.OnClickListener, TaskCallback
{
    // 登录
    public static String loginNoticeState = "1";
    // 下线
    public static String offNoticeState = "1";
    // 告警
    public static String alarmNoticeState = "1";

    /**
     * Starts a scan; its text and clickability also show the scan state: waiting, finished with
     * results, or idle.
     */
    private TextView testButton;
    ArcProgress arcProgress;
    private RelativeLayout checkLayout;
    /**
     * Cached copy of the AppPrefs protect flag, re-read before each use in getState and onClick,
     * so the preference stays the source of truth.
     */
    private boolean protectEnabled;
    LoginResponse safeRequest;
    Dialog dialog;
    private RelativeLayout loginLayout, offLayout, alarmLayout, protectLayout, dataLayout, monLayout, changePsdLayout, changeLoginLayout, changeAlarmLayout, changeBucheLayout;
    private ImageView backButton, loginIcon, offIcon, alarmIcon, protectIcon, closeButton, checkingIcon;
    private TextView scoreText, changePsdText, changeLoginText, changeAlarmText, changeBucheText;
    private PopupWindow popupWindow;
    private Animation checkAnimation;
    /**
     * True from a scan tap until the popup is closed or a failed scan ends. While true, a finished
     * countdown or a return to this page through getState shows the result popup.
     */
    private boolean scanning = false;
    /**
     * Set while a scan answer is awaited and cleared only by code 113, so testButton taps are
     * ignored meanwhile; onFail also uses it to know that a scan must be ended.
     */
    private boolean scanBusy = false;
    /**
     * Message code (56, 57 or 85) of the notice request sent from onClick or a confirm listener
     * and not yet answered, or 0.
     */
    int pendingNotice = 0;
    /**
     * Non-null only while a countdown runs. ScoreTask nulls it when it is done and leave cancels
     * it, and getState starts a new one only when it is null.
     */
    Timer scoreTimer;
    /**
     * Holds the mpList of the fifth scan item when that item is not 20, for SafeDeviceListPage;
     * each successful scan resets it.
     */
    private ArrayList bucheList;
    /**
     * Created lazily on code 42 and dropped on dismiss, so each show after a dismiss builds a
     * fresh instance.
     */
    private CustomProgressDialog progressDialog;


    public SafePage(BaseBusinessActivity activity)
    {
        super(activity);
    }

    /**
     * 执行分数动画：从100开始递减到目标分数
     * @param score
     *      目标分数
     */
    private void startScoreAnimation(int score)
    {
        // Item clicks stay off until code 114 reaches the score. The arc starts at 100 and
        // ScoreTask counts down one step per 50 ms tick, so a target of 70 takes 30 ticks, about
        // 1.5 s.
        setItemClickListeners(false);
        arcProgress.setProgress(100);
        scoreText.setText("100");
        scoreTimer = new Timer();
        scoreTimer.schedule(new ScoreTask(this, score), 0, 50);
    }

    /**
     * 创建检测结果弹窗
     */
    private void initPopupWindow()
    {
        // Inflates safe_page_pop and wires the close button and the four finding rows to onClick;
        // the row texts are kept so case 113 and the notice codes can change them.
        View view = LayoutInflater.from(activity).inflate(R.layout.safe_page_pop, null);
        closeButton = (ImageView)view.findViewById(R.id.safe_page_pop_close);
        closeButton.setOnClickListener(this);
        changePsdLayout = (RelativeLayout) view.findViewById(R.id.safe_page_pop_change_psd);
        changePsdText = (TextView) view.findViewById(R.id.safe_page_pop_change_psd_text);
        changePsdLayout.setOnClickListener(this);
        changeLoginLayout = (RelativeLayout) view.findViewById(R.id.safe_page_pop_change_login);
        changeLoginText = (TextView) view.findViewById(R.id.safe_page_pop_change_login_text);
        changeLoginLayout.setOnClickListener(this);
        changeAlarmLayout = (RelativeLayout) view.findViewById(R.id.safe_page_pop_change_alarm);
        changeAlarmText = (TextView) view.findViewById(R.id.safe_page_pop_change_alarm_text);
        changeAlarmLayout.setOnClickListener(this);
        changeBucheLayout = (RelativeLayout) view.findViewById(R.id.safe_page_pop_change_buche);
        changeBucheText = (TextView) view.findViewById(R.id.safe_page_pop_change_buche_text);
        changeBucheLayout.setOnClickListener(this);

        popupWindow = new PopupWindow(view, -1, -1, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    @Override
    public int getState(PageData nowState)
    {
        // scoreText is null until createView has run initViews. A score of -1, as set by the
        // failed-scan branch of case 113, is shown as "?".
        if(scoreText != null)
        {
            scoreText.setText(AppState.securityScore == -1 ? "?" : ""+AppState.securityScore);        }

        // A countdown stopped by leave continues from where the arc stopped.
        if(arcProgress != null && scoreTimer == null && AppState.securityScore != -1
                && arcProgress.getProgress() > AppState.securityScore)
        {
            scoreTimer = new Timer();
            scoreTimer.schedule(new ScoreTask(this, AppState.securityScore), 0, 50);
        }

        // A page left for the password or device-list screen comes back with scanning true, so the
        // popup is shown again. A score of 100 never reopens it.
        if(scanning && AppState.securityScore < 100)
        {
            popupWindow.showAtLocation(
                    (View) ((BaseBusinessActivity) activity).getWindow().findViewById(android.R.id.content), Gravity.CENTER_HORIZONTAL, 0, 0);
            testButton.setText("检测完成");
            testButton.setClickable(true);
        }else {

            // Otherwise the protect icon is refreshed from preferences and the user settings are
            // fetched. That answer comes back through onResult as a SettingsResult, and code 61
            // redraws the three notice icons.
            protectEnabled = AppPrefs.getInstance(activity).isProtectEnabled();
            if(protectEnabled)
            {
                protectIcon.setImageResource(R.drawable.tick_on);
            }else
            {
                protectIcon.setImageResource(R.drawable.tick_off);
            }
            CommonUtils.sendProgressMessage(this.activity, true);
            ((BaseBusinessActivity)activity).getUserSettingUIAction.requestUserSettings(this);
        }
        return 0;
    }

    @Override
    public View createView(Object object, int bun)
    {
        // Delegates to the Activity overload; a non-Activity argument fails the cast with a
        // ClassCastException.
        return this.createView((Activity)object, bun);
    }

   @Override
    public View createView(Activity activity, int bun)
    {
        // The view is inflated and wired only once; later calls return the same rootView, so the
        // field references set by initViews stay valid. The activity argument is not used, because
        // the page's own activity does the inflating.
        if (rootView == null)
        {
            rootView = LayoutInflater.from(this.activity).inflate(R.layout.safe_page, null);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onStart2()
    {

    }


    /**
     * UI Handler消息处理方法
     * @param what
     *      消息标识
     * @param data
     *         更新UI需要的数据，按消息的code类型解析
     */
    @Override
    public void handleMessage(int what, Bundle data)
    {
        // Codes 56, 57, 61, 85 and 113 come from onResult or onFail and 114 from ScoreTask, while
        // 42 carries a "progress" flag. The notice codes share one rule: "0" in a state draws
        // tick_off, any other value tick_on.
        switch (what)
        {
            //显示/关闭进度
            case 42:
                // A show while a dialog already exists reuses it, and a hide with no dialog does
                // nothing.
                if (data.getBoolean("progress"))
                {
                    if (progressDialog == null)
                    {

                        progressDialog = CustomProgressDialog.getInstance(progressMessage);
                    }

                    progressDialog.show();
                } else
                {
                    if (progressDialog != null)
                    {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                break;

            case 56:

                // "message" holds the response status. 0 is success; any other value keeps the old
                // icon and only shows a toast.
                int loginResult = data.getInt("message");

                if (loginResult == 0)
                {
                    // The icon follows loginNoticeState, which onClick or
                    // LoginNoticeConfirmListener has already changed. With "0" the popup row is
                    // dark and clickable, so the confirm dialog can set it back to "1"; any other
                    // value greys the row out and removes its listener.
                    if(loginNoticeState.equals("0")) {
                        loginIcon.setImageResource(R.drawable.tick_off);
                        if (changeLoginText != null) {
                            changeLoginText.setTextColor(Color.rgb(61, 61, 61));
                        }
                        changeLoginLayout.setOnClickListener(this);
                    }else{
                        loginIcon.setImageResource(R.drawable.tick_on);
                        if (changeLoginText != null) {
                            changeLoginText.setTextColor(Color.rgb(200, 200, 200));
                        }
                        changeLoginLayout.setOnClickListener(null);
                    }
                } else
                {
                    CommonUtils.showToast(activity, "登录短信提醒设置失败！");
                }
                break;

            case 57:

                // The offline notice has no popup row, so only the icon changes.
                int offResult = data.getInt("message");

                if (offResult == 0)
                {
                    if(offNoticeState.equals("0")) {
                        offIcon.setImageResource(R.drawable.tick_off);
                    }else{
                        offIcon.setImageResource(R.drawable.tick_on);
                    }
                } else
                {
                    CommonUtils.showToast(activity, "设备下线短信提醒设置失败！");
                }
                break;

            case 61:

                // Code 61 reads "key", not "message". onResult has already replaced the statics
                // from the SettingsResult, so all three icons are redrawn from them.
                int settingResult = data.getInt("key");

                if (settingResult == 0)
                {
                    if(offNoticeState.equals("0")) {
                        offIcon.setImageResource(R.drawable.tick_off);
                    }else{
                        offIcon.setImageResource(R.drawable.tick_on);
                    }
                    if(loginNoticeState.equals("0")) {
                        loginIcon.setImageResource(R.drawable.tick_off);
                    }else{
                        loginIcon.setImageResource(R.drawable.tick_on);
                    }
                    if(alarmNoticeState.equals("0")) {
                        alarmIcon.setImageResource(R.drawable.tick_off);
                    }else{
                        alarmIcon.setImageResource(R.drawable.tick_on);
                    }
                } else
                {
                    CommonUtils.showToast(activity, "获取用户设置信息失败");
                }
                break;

            case 85:

                // Same handling as code 56, for the alarm icon and the alarm row of the popup.
                int alarmResult = data.getInt("message");

                if (alarmResult == 0)
                {
                    if(alarmNoticeState.equals("0")) {
                        alarmIcon.setImageResource(R.drawable.tick_off);
                        if (changeAlarmText != null) {
                            changeAlarmText.setTextColor(Color.rgb(61, 61, 61));
                        }
                        changeAlarmLayout.setOnClickListener(this);
                    }else{
                        alarmIcon.setImageResource(R.drawable.tick_on);
                        if (changeAlarmText != null) {
                            changeAlarmText.setTextColor(Color.rgb(200, 200, 200));
                        }
                        changeAlarmLayout.setOnClickListener(null);
                    }
                } else
                {
                    CommonUtils.showToast(activity, "告警短信提醒设置失败！");
                }
                break;
            case 113:

                // Code 113 ends every scan, whether it comes from onResult with a result or from
                // onFail with an empty message, so the spinner stops and scanBusy is cleared
                // before any branch.
                scanBusy = false;                               // 安全扫描完毕，可进行下次扫描
                checkingIcon.clearAnimation();                  // 停止动画
                checkingIcon.setVisibility(View.GONE);

                // With no data or no "key" result, as after onFail, the page goes back to idle
                // through restoreAfterScan.
                if(data != null) {
                    SecurityScanResult result = (SecurityScanResult) data.getSerializable("key");

                    if(result != null) {

                        if (result.status == 0) {

                            // Each row is hidden first and shown only when its check fails, so
                            // rows from an earlier scan do not linger. scanResultList is read at
                            // indices 0 to 4, so a status-0 result must hold at least five items.
                            bucheList = new ArrayList();
                            changePsdLayout.setVisibility(View.GONE);
                            // The password row appears when items 0 and 1 together score below 40.
                            // Item 1 is checked last, so its text wins when both apply: values 10
                            // and 10 show the initial-password text, while 10 and 20 (sum 30) show
                            // the long-unchanged text.
                            if(result.scanResultList.get(0).scanValue + result.scanResultList.get(1).scanValue < 40)
                            {
                                if(result.scanResultList.get(0).scanValue != 20){
                                    changePsdText.setText("您的密码长时间未修改");
                                }
                                if(result.scanResultList.get(1).scanValue != 20)
                                {
                                    changePsdText.setText("您的密码是初始密码");
                                }
                                changePsdLayout.setVisibility(View.VISIBLE);
                            }

                            changeLoginLayout.setVisibility(View.GONE);
                            if(result.scanResultList.get(2).scanValue != 20)
                            {
                                changeLoginLayout.setVisibility(View.VISIBLE);
                            }

                            changeAlarmLayout.setVisibility(View.GONE);
                            if (result.scanResultList.get(3).scanValue != 20) {
                                changeAlarmLayout.setVisibility(View.VISIBLE);
                            }

                            changeBucheLayout.setVisibility(View.GONE);
                            if (result.scanResultList.get(4).scanValue != 20) {
                                changeBucheLayout.setVisibility(View.VISIBLE);

                                // bucheList is replaced by the item's mpList only when item 4
                                // fails; otherwise it stays the empty list made above.
                                bucheList = (ArrayList) result.scanResultList.get(4).mpList;
                            }


                            // Same countdown as startScoreAnimation: the items are disabled and
                            // the arc restarts at 100 for ScoreTask to count down to the score.
                            int score = result.scanScore;
                            // 执行分数动画
                            setItemClickListeners(false);
                            arcProgress.setProgress(100);
                            scoreText.setText("100");
                            // 计时器
                            scoreTimer = new Timer();
                            scoreTimer.schedule(new ScoreTask(this, score), 0, 50);

                            // A score of 100 needs this branch. ScoreTask sees progress 100, which
                            // is not above target 100, so it cancels at once and never posts 114,
                            // and the items, color and button would stay locked. The popup is not
                            // shown, because neither getState nor 114 opens it at 100.
                            if(result.scanScore == 100)
                            {
                                checkLayout.setBackgroundResource(R.color.safe_page_up);

                                setItemClickListeners(true);
                                testButton.setText("检测完成");
                                testButton.setClickable(true);
                            }

                        } else
                        {
                            // A failed scan marks the score unknown, so getState shows "?" and
                            // resumes no countdown.
                            AppState.securityScore = -1;
                            CommonUtils.showToast(activity, result.retMsg);
                            restoreAfterScan();
                        }
                    } else {
                        restoreAfterScan();
                    }
                } else {
                    restoreAfterScan();
                }

                break;
            case 114:
                // Lowers the arc by one per tick, never below 0.
                int score = arcProgress.getProgress() - 1 < 0 ? 0 : arcProgress.getProgress() - 1;
                arcProgress.setProgress(score);
                scoreText.setText(""+ arcProgress.getProgress());
                // Compared with AppState.securityScore, not the task's target; both come from the
                // same SecurityScanResult. For example, a score of 75 is reached after 25 ticks and gets
                // the low color.
                if (arcProgress.getProgress() == AppState.securityScore)
                {
                    setItemClickListeners(true);

                    // Scores of 80 and up use safe_page_up, 60 to 79 use safe_page_low, and
                    // anything below 60 uses safe_page_lower.
                    if(AppState.securityScore >= 60)
                    {
                        if(AppState.securityScore >= 80)
                        {
                            checkLayout.setBackgroundResource(R.color.safe_page_up);
                        }else {
                            checkLayout.setBackgroundResource(R.color.safe_page_low);
                        }
                    }else {
                        checkLayout.setBackgroundResource(R.color.safe_page_lower);
                    }

                    // After a scan, the finished countdown opens the popup with the findings. A
                    // countdown resumed by getState without a scan shows no popup.
                    if(scanning) {
                        popupWindow.showAtLocation(
                                (View) ((BaseBusinessActivity) activity).getWindow().findViewById(android.R.id.content), Gravity.CENTER_HORIZONTAL, 0, 0);
                        testButton.setText("检测完成");
                        testButton.setClickable(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void initViews()
    {
        // The popup is built before the page views, so case 113 and the notice codes can change
        // its rows before it is first shown.
        View view = LayoutInflater.from(activity).inflate(R.layout.safe_page_pop, null);
        closeButton = (ImageView)view.findViewById(R.id.safe_page_pop_close);
        closeButton.setOnClickListener(this);
        changePsdLayout = (RelativeLayout) view.findViewById(R.id.safe_page_pop_change_psd);
        changePsdText = (TextView) view.findViewById(R.id.safe_page_pop_change_psd_text);
        changePsdLayout.setOnClickListener(this);
        changeLoginLayout = (RelativeLayout) view.findViewById(R.id.safe_page_pop_change_login);
        changeLoginText = (TextView) view.findViewById(R.id.safe_page_pop_change_login_text);
        changeLoginLayout.setOnClickListener(this);
        changeAlarmLayout = (RelativeLayout) view.findViewById(R.id.safe_page_pop_change_alarm);
        changeAlarmText = (TextView) view.findViewById(R.id.safe_page_pop_change_alarm_text);
        changeAlarmLayout.setOnClickListener(this);
        changeBucheLayout = (RelativeLayout) view.findViewById(R.id.safe_page_pop_change_buche);
        changeBucheText = (TextView) view.findViewById(R.id.safe_page_pop_change_buche_text);
        changeBucheLayout.setOnClickListener(this);

        // -1 is MATCH_PARENT for both width and height, so the popup fills the window.
        popupWindow = new PopupWindow(view, -1, -1, true);      // 创建PopupWindow实例
        popupWindow.setOutsideTouchable(true);                  // 允许点击弹窗外部
        popupWindow.setFocusable(true);                         // 设置PopupWindow可获得焦点

        // The spinner stays hidden until a scan starts.
        checkingIcon = (ImageView)rootView.findViewById(R.id.safe_checking);
        checkingIcon.setVisibility(View.GONE);         // 隐藏检测动画图标
        loginLayout = (RelativeLayout)rootView.findViewById(R.id.safe_page_login);
        loginIcon = (ImageView)rootView.findViewById(R.id.safe_page_login_icon);
        offLayout = (RelativeLayout)rootView.findViewById(R.id.safe_page_off);
        offIcon = (ImageView)rootView.findViewById(R.id.safe_page_off_icon);
        alarmLayout = (RelativeLayout)rootView.findViewById(R.id.safe_page_alarm);
        alarmIcon = (ImageView)rootView.findViewById(R.id.safe_page_alarm_icon);
        protectLayout = (RelativeLayout)rootView.findViewById(R.id.safe_page_protect);
        protectIcon = (ImageView)rootView.findViewById(R.id.safe_page_protect_icon);
        dataLayout = (RelativeLayout)rootView.findViewById(R.id.safe_page_data);
        monLayout = (RelativeLayout)rootView.findViewById(R.id.safe_page_mon);
        backButton = (ImageView)rootView.findViewById(R.id.safe_page_back);
        testButton = (TextView)rootView.findViewById(R.id.safe_page_test);
        // setItemClickListeners needs the seven views found above, so it must run after them.
        setItemClickListeners(true);
        testButton.setOnClickListener(this);
        scoreText = (TextView)rootView.findViewById(R.id.safe_page_score);
        arcProgress = (ArcProgress)rootView.findViewById(R.id.arc_progress);
        checkLayout = (RelativeLayout)rootView.findViewById(R.id.safe_page_check);
        // safe_page_up stays as the background when no score is known (-1). A known score is drawn
        // at once without a countdown; for example, 59 sets the arc to 59 and picks
        // safe_page_lower.
        checkLayout.setBackgroundResource(R.color.safe_page_up);
        if (AppState.securityScore!= -1)
        {
            arcProgress.setProgress(AppState.securityScore);
            scoreText.setText(""+ AppState.securityScore);
            if(AppState.securityScore >= 60)
            {
                if(AppState.securityScore >= 80)
                {
                    checkLayout.setBackgroundResource(R.color.safe_page_up);
                }else {
                    checkLayout.setBackgroundResource(R.color.safe_page_low);
                }
            }else {
                checkLayout.setBackgroundResource(R.color.safe_page_lower);
            }
        }
    }

    /**
     * 为各模块按钮设置点击事件
     * @param flag
     *      true 设置点击监听，false 移除点击监听
     */
    private void setItemClickListeners(boolean flag)
    {
        // A null listener detaches clicks, which keeps the back button and the six item rows inert
        // during a scan or countdown. The popup rows and testButton are not touched here.
        View.OnClickListener listener = null;
        if (flag)
        {
            listener = this;
        }

        loginLayout.setOnClickListener(listener);
        offLayout.setOnClickListener(listener);
        alarmLayout.setOnClickListener(listener);
        protectLayout.setOnClickListener(listener);
        dataLayout.setOnClickListener(listener);
        monLayout.setOnClickListener(listener);
        backButton.setOnClickListener(listener);
    }

    private void restoreAfterScan()
    {
        // Returns to idle after a failed or empty scan answer. No popup is shown, and a new scan
        // may start because case 113 has already cleared scanBusy.
        scanning = false;
        setItemClickListeners(true);
        testButton.setText("安全检测");
        testButton.setClickable(true);
    }

    @Override
    public int leave(PageData nextState)
    {
        //应该作取消处理
        if(scoreTimer!=null){
            // Cancelling stops new ticks, but 114 messages already queued would still lower the
            // arc while the page is away, so they are removed too.
            scoreTimer.cancel();
            scoreTimer=null;
        }
        //清空
        ((BaseBusinessActivity)this.activity).updateUIHandler.removeMessages(114);
        return 0;
    }

    @Override
    public void onClick(View view)
    {
        // Each notice toggle is allowed only for user role "0"; other roles get a toast and
        // nothing changes.
        if (view == backButton)
        {
            ((BaseBusinessActivity)activity).onBackPressed();
        } else if (view == loginLayout)
        {
            if(AppPrefs.getInstance(this.activity).getUserRole().equals("0"))
            {
                // The static state is flipped before the request, so "1" becomes "0" and "0" is
                // sent. pendingNotice lets onFail flip it back, and case 56 draws it on success. A
                // value other than "1" or "0" is left as it is, and "1" is sent.
                String notice = "1";
                if (loginNoticeState.equals("1"))
                {
                    loginNoticeState = "0";
                    notice = loginNoticeState;
                } else if (loginNoticeState.equals("0"))
                {
                    loginNoticeState = "1";
                    notice = loginNoticeState;
                }

                CommonUtils.sendProgressMessage(this.activity, true);
                pendingNotice = 56;
                ((BaseBusinessActivity)this.activity).setUserLoginNoticeUIAction.request(notice, this);
            }else{
                CommonUtils.showToast(activity, "您没有权限操作哦");
            }
        } else if (view == alarmLayout)
        {
            if(AppPrefs.getInstance(this.activity).getUserRole().equals("0"))
            {
                // Same flip-and-request pattern as the login row, with code 85 and the alarm
                // request.
                String notice = "1";
                if (alarmNoticeState.equals("1"))
                {
                    alarmNoticeState = "0";
                    notice = alarmNoticeState;
                } else if (alarmNoticeState.equals("0"))
                {
                    alarmNoticeState = "1";
                    notice = alarmNoticeState;
                }

                CommonUtils.sendProgressMessage(this.activity, true);
                pendingNotice = 85;
                ((BaseBusinessActivity)this.activity).setAlarmNoticeUIAction.request(notice, this);
            }else {
                CommonUtils.showToast(activity, "您没有权限操作哦");
            }
        } else if (view == offLayout)
        {
            if(AppPrefs.getInstance(this.activity).getUserRole().equals("0"))
            {
                // Same flip-and-request pattern, with code 57 and the device-offline request.
                String state = "1";
                if (offNoticeState.equals("1"))
                {
                    offNoticeState = "0";
                    state = offNoticeState;
                } else if (offNoticeState.equals("0"))
                {
                    offNoticeState = "1";
                    state = offNoticeState;
                }

                CommonUtils.sendProgressMessage(this.activity, true);
                pendingNotice = 57;
                ((BaseBusinessActivity)this.activity).setPuLogoutNoticeUIAction.request(state, this);
            }else {
                CommonUtils.showToast(activity, "您没有权限操作哦");
            }
        } else if (view == protectLayout)
        {
            // The protect flag is only a local preference; no request is sent, so the icon changes
            // at once.
            protectEnabled = AppPrefs.getInstance(this.activity).isProtectEnabled();

            if (protectEnabled)
            {
                AppPrefs.getInstance(this.activity).setProtectEnabled(false);
                protectIcon.setImageResource(R.drawable.tick_off);
            } else
            {
                AppPrefs.getInstance(this.activity).setProtectEnabled(true);
                protectIcon.setImageResource(R.drawable.tick_on);
            }
        } else if (view == dataLayout)
        {
            TrafficStatPage nextPage = new TrafficStatPage((BaseBusinessActivity)this.activity);
            ((BaseBusinessActivity)this.activity).changePage(nextPage, 0);
        } else if (view == monLayout){
            FlowPhoneBindPage nextPage = new FlowPhoneBindPage((BaseBusinessActivity)this.activity);
            ((BaseBusinessActivity)this.activity).changePage(nextPage, 0);
        } else if (view == testButton)
        {
            // scanBusy blocks a second scan until case 113 clears it. The result arrives in
            // onResult as a SecurityScanResult.
            if(!scanBusy)
            {
                // Starting a scan locks the item rows and the button, spins checkingIcon and
                // zeroes the arc until the score arrives.
                setItemClickListeners(false);
                scanBusy = true;
                scanning = true;
                checkingIcon.setVisibility(View.VISIBLE);           // 开启动画
                checkAnimation = AnimationUtils.loadAnimation(activity, R.anim.safe_check);
                // 使动画匀速平滑进行
                LinearInterpolator lin = new LinearInterpolator();
                checkAnimation.setInterpolator(lin);
                checkingIcon.startAnimation(checkAnimation);
                arcProgress.setProgress(0);
                scoreText.setText("0");
                ((BaseBusinessActivity)activity).securityScanUIAction.addListener(this);
                testButton.setText("检测中...");
                testButton.setClickable(false);
            }
        } else if (view == closeButton)
        {
            // Closing the popup ends the scanning display but sets scanBusy and registers for
            // another scan answer with the spinner running. testButton taps are therefore ignored
            // until case 113 clears the flag.
            scanning = false;
            scanBusy = true;
            popupWindow.dismiss();                                  // 关闭弹窗
            checkingIcon.setVisibility(View.VISIBLE);               // 开启动画
            testButton.setText("安全检测");
            testButton.setClickable(true);
            // 设置加载动画
            checkAnimation = AnimationUtils.loadAnimation(activity, R.anim.safe_check);
            // 使动画匀速平滑进行
            LinearInterpolator lin = new LinearInterpolator();
            checkAnimation.setInterpolator(lin);
            checkingIcon.startAnimation(checkAnimation);
            arcProgress.setProgress(0);
            scoreText.setText("0");
            ((BaseBusinessActivity)activity).securityScanUIAction.addListener(this);
        } else if (view == changePsdLayout) {
            // The trial account (AppState.experienceUser) may not change the password.
            if(AppState.experienceUser)
            {
                CommonUtils.showToast(activity, "您没有权限操作哦！");
            }else {
                // scanning stays true while the password page is open, so getState reopens the
                // popup on return when the score is below 100.
                popupWindow.dismiss();                                  // 关闭弹窗
                scanning = true;
                testButton.setText("安全检测");
                testButton.setClickable(true);
                ModifyPasswordPage nextPage = new ModifyPasswordPage((BaseBusinessActivity) this.activity);
                ((BaseBusinessActivity) this.activity).changePage(nextPage, 0);
            }
        } else if (view == changeLoginLayout)
        {
            if(AppPrefs.getInstance(this.activity).getUserRole().equals("0"))
            {
                // Changing the notice from the popup needs confirmation;
                // LoginNoticeConfirmListener sends the request and closes the dialog.
                final ConfirmDialog dialogQuit = new ConfirmDialog(activity, "您确定要开启登录短信提醒吗？", R.style.no_title_dialog);
                dialogQuit.setButtonListener(new LoginNoticeConfirmListener(this, dialogQuit));
                dialogQuit.show();
                // The width is set after show() to 90% of DisplayUtil.screenWidth; for example,
                // 1080 px gives 972.
                WindowManager.LayoutParams p = dialogQuit.getWindow().getAttributes();
                p.width = (int) (DisplayUtil.screenWidth * 0.9);
                dialogQuit.getWindow().setAttributes(p);
            }else{
                CommonUtils.showToast(activity, "您没有权限操作哦");
            }
        } else if (view == changeAlarmLayout)
        {
            if(AppPrefs.getInstance(this.activity).getUserRole().equals("0"))
            {
                // Same confirm flow as the login row, through AlarmNoticeConfirmListener and code
                // 85.
                final ConfirmDialog dialogQuit = new ConfirmDialog(activity, "您确定要开启告警短信提醒吗？", R.style.no_title_dialog);
                dialogQuit.setButtonListener(new AlarmNoticeConfirmListener(this, dialogQuit));
                dialogQuit.show();
                WindowManager.LayoutParams p = dialogQuit.getWindow().getAttributes();
                p.width = (int) (DisplayUtil.screenWidth * 0.9);
                dialogQuit.getWindow().setAttributes(p);
            }else{
                CommonUtils.showToast(activity, "您没有权限操作哦");
            }
        } else if (view == changeBucheLayout)
        {
            // As with the password row, scanning stays true so the popup returns; the device list
            // page gets the bucheList from the last scan.
            popupWindow.dismiss();                                  // 关闭弹窗
            scanning = true;
            testButton.setText("安全检测");
            testButton.setClickable(true);
            SafeDeviceListPage nextPage = new SafeDeviceListPage((BaseBusinessActivity) activity, bucheList);
            ((BaseBusinessActivity) this.activity).changePage(nextPage, 0);
        }
    }


    @Override
    public void onResult(Object results)
    {
        // Every answer hides the progress dialog and clears pendingNotice, so a later onFail does
        // not flip a notice that already succeeded. Each result type is posted to updateUIHandler
        // under its own code, and handleMessage does the view work.
        CommonUtils.sendProgressMessage(this.activity, false);
        pendingNotice = 0;
        if (results != null) {

            if (results instanceof LoginNoticeResult)
            {
                LoginNoticeResult response = (LoginNoticeResult) results;
                Message message = Message.obtain();
                message.what = 56;
                Bundle bundle = new Bundle();
                bundle.putInt("message", response.status);
                message.setData(bundle);
                ((BaseBusinessActivity)this.activity).updateUIHandler.sendMessage(message);
            }

            if (results instanceof OffNoticeResult)
            {
                OffNoticeResult response = (OffNoticeResult) results;
                Message message = Message.obtain();
                message.what = 57;
                Bundle bundle = new Bundle();
                bundle.putInt("message", response.status);
                message.setData(bundle);
                ((BaseBusinessActivity)this.activity).updateUIHandler.sendMessage(message);
            }

            if (results instanceof AlarmNoticeResult)
            {
                AlarmNoticeResult response = (AlarmNoticeResult) results;
                Message message = Message.obtain();
                message.what = 85;
                Bundle bundle = new Bundle();
                bundle.putInt("message", response.status);
                message.setData(bundle);
                ((BaseBusinessActivity)this.activity).updateUIHandler.sendMessage(message);
            }

            if (results instanceof SettingsResult)
            {
                SettingsResult response = (SettingsResult) results;
                // The statics are replaced before code 61 is posted, so handleMessage reads the
                // flags from this response.
                offNoticeState = response.puLogoutNoticeFlag;
                loginNoticeState = response.userLoginNoticeFlag;
                alarmNoticeState = response.alarmNoticeFlag;
                Message message = Message.obtain();
                message.what = 61;
                Bundle bundle = new Bundle();
                bundle.putInt("key", response.status);
                message.setData(bundle);
                ((BaseBusinessActivity)this.activity).updateUIHandler.sendMessage(message);
            }

            if (results instanceof SecurityScanResult)
            {
                // 将安全分数保存到全局变量
                SecurityScanResult response = (SecurityScanResult) results;
                // The score is stored before 113 is posted, because case 114 and getState compare
                // against AppState.securityScore.
                AppState.securityScore = response.scanScore;

                // 将获取到的安全检测数据返回主线程进行UI更新
                Message message = Message.obtain();
                message.what = 113;
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", response);
                message.setData(bundle);
                ((BaseBusinessActivity)this.activity).updateUIHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onFail(int resultCode, String errorMessage)
    {
        // Hides progress, ends a pending scan and undoes a notice state changed in onClick. No
        // toast is shown.
        CommonUtils.sendProgressMessage(this.activity, false);
        // An empty 113 carries no result, so handleMessage stops the spinner, clears scanBusy and
        // restores the idle button.
        if (scanBusy)
        {
            ((BaseBusinessActivity)this.activity).updateUIHandler.sendEmptyMessage(113);
        }
        // Only the notice named by pendingNotice is undone; 0 means no notice request is pending.
        if (pendingNotice == 56)
        {
            loginNoticeState = CommonUtils.flipSwitchState(loginNoticeState);
        } else if (pendingNotice == 85)
        {
            alarmNoticeState = CommonUtils.flipSwitchState(alarmNoticeState);
        } else if (pendingNotice == 57)
        {
            offNoticeState = CommonUtils.flipSwitchState(offNoticeState);
        }
        pendingNotice = 0;
    }


    @Override
    public void onProgress(Object progress, int total)
    {
        // Progress updates only hide the progress dialog.
        CommonUtils.sendProgressMessage(this.activity, false);
    }
}
