/*
 * Abstract activity that the business screens inherit from. onCreate removes the title bar, picks
 * up the application and its service, applies the theme and builds one action object per server
 * operation, each bound to this activity. It then copies the display metrics into static
 * DisplayUtil fields that are shared across the app. Later, onActivityResult and
 * onWindowFocusChanged forward events to the current page, curPage. Subclasses must supply sendCMD
 * and getUIHandler.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;

import unnamed.ThemeChanger;
import unnamed.LogUtil;
import unnamed.DisplayUtil;
import unnamed.AppState;
import unnamed.ActivityContext;
import unnamed.UpdateUIHandler;
import unnamed.ConfigTask;
import unnamed.CloudFilesOperUIAction;
import unnamed.StringTask;
import unnamed.CheckAuthCodeUIAction;
import unnamed.CheckVersionUIAction;
import unnamed.CustomAddUIAction;
import unnamed.DelBillingAccountUIAction;
import unnamed.DelGroupAndMpUIAction;
import unnamed.DelMPUIAction;
import unnamed.EditBillingAccountUIAction;
import unnamed.FeedBackUIAction;
import unnamed.FormatSDCardUIAction;
import unnamed.GetAlarmInListUIAction;
import unnamed.GetAlarmListUIAction;
import unnamed.GetAlarmTimeUIAction;
import unnamed.GetAreaInfoUIAction;
import unnamed.GetBillingAccountUIAction;
import unnamed.GetBusinessCtntUIAction;
import unnamed.GetCityListUIAction;
import unnamed.GetCloudListUIAction;
import unnamed.GetGroupAndMpListUIAction;
import unnamed.GetGroupListUIAction;
import unnamed.GetImageEncodeParamUIAction;
import unnamed.GetMpListByGroupIdUIAction;
import unnamed.GetMpListForAlarmUIAction;
import unnamed.GetMpListForMapUIAction;
import unnamed.GetMpListUIAction;
import unnamed.GetMpPhoneNumListUIAction;
import unnamed.GetNoticeListUIAction;
import unnamed.GetSDCardInfoUIAction;
import unnamed.GetUserSettingUIAction;
import unnamed.GetVauUrlUIAction;
import unnamed.GetWifiInfoUIAction;
import unnamed.LoginRequester;
import unnamed.MediaSourceScannerAction;
import unnamed.MediaSourceScannerDirAction;
import unnamed.ModifyMpNameUIAction;
import unnamed.MpRecordOperUIAction;
import unnamed.PhoneAuthUIAction;
import unnamed.PreAcceptanceUIAction;
import unnamed.PuAddUIAction;
import unnamed.PuTestWifiUIAction;
import unnamed.QueryFlowUIAction;
import unnamed.QueryHandler;
import unnamed.SaveRecordHandler;
import unnamed.KeyHandler;
import unnamed.PlainHandler;
import unnamed.NamedHandler;
import unnamed.ConfigHandler;
import unnamed.SetAlarmTimeUIAction;
import unnamed.SearchHandler;
import unnamed.SyncHandler;
import unnamed.LookupHandler;
import unnamed.DeleteHandler;
import unnamed.LoginHandler;
import unnamed.DataRequestAction;
import unnamed.UdpSendAction;
import unnamed.ZjctMobileNumUIAction;

/**
 * Holds one public action object per request type, so pages reach an operation through the
 * activity that hosts them and do not create actions themselves.
 */
public abstract class BaseBusinessActivity extends ActivityContext {

	/**
	 * Every action field below is null until initAction runs inside onCreate, so they must not be
	 * used before super.onCreate has returned.
	 */
	public LoginRequester loginUIAction;// 登录请求
	public CheckVersionUIAction checkVersionUIAction;// 检测版本
	public StringTask changePasswordUIAction;// 修改密码
	public GetAreaInfoUIAction getAreaInfoUIAction;
	public GetAlarmInListUIAction getAlarmInListUIAction;// 告警入列
	public GetAlarmListUIAction getAlarmListUIAction;// 获取告警信息
	public GetNoticeListUIAction getNoticeListUIAction;// 获取服务器最新提示信息
	public GetBusinessCtntUIAction getBusinessCtntUIAction;// 获取业务信息正文
	public CustomAddUIAction customAddUIAction;
	public GetCityListUIAction getCityListUIAction;// 获取市(城市模块)
	public GetGroupListUIAction getGroupListUIAction;// 查询组树
	public GetMpListByGroupIdUIAction getMpListByGroupIdUIAction;// 查询分组用户
	public GetMpListForAlarmUIAction getMpListForAlarmUIAction;// 查询告警模块下信息
	public GetMpListForMapUIAction getMpListForMapUIAction;// 查询地图模块下信息
	public GetMpListUIAction getMpListUIAction;// 查询音视频列表
	public GetMpPhoneNumListUIAction getMpPhoneNumListUIAction;
	public GetGroupAndMpListUIAction getGroupAndMpListUIAction;// 查询组树和用户树
	public GetVauUrlUIAction getVauUrlUIAction;// 查询vau地址
	public QueryHandler qureyMpRecordUIAction;// 视频回放查询
	public PhoneAuthUIAction phoneAuthUIAction;
	public PreAcceptanceUIAction preAcceptanceUIAction;
	public PuAddUIAction puAddUIAction;
	public PuTestWifiUIAction puTestWifiUIAction;
	public SaveRecordHandler resetPswdUIAction;// 重置密码
	public KeyHandler searchMpListUIAction;// 搜索终端组和更新列表
	public ConfigHandler setAlarmStatusUIAction;
	public ModifyMpNameUIAction modifyMpNameUIAction;// 修改设备名称
	public MediaSourceScannerAction mediaSourceScannerAction;
	public MediaSourceScannerDirAction mediaSourceScannerDirAction;
	public UdpSendAction udpAction;// udp直连指令发送接口
	public QueryFlowUIAction queryFlowUIAction;

	public EditBillingAccountUIAction editBillingAccountUIAction;// 修改计费账户
	public CheckAuthCodeUIAction checkAuthCodeUIAction;// 校验手机授权码
	public GetSDCardInfoUIAction getSDCardInfoUIAcion;// 获取SD卡信息
	public FormatSDCardUIAction formatSDCardUIAction;// 格式化SD卡
	public GetAlarmTimeUIAction getAlarmTimeUIAction;// 获取告警时间段
	public SetAlarmTimeUIAction setAlarmTimeUIAction;// 设置告警时间段
	public NamedHandler setAlarmNoticeUIAction;// 设置告警通知
	public GetImageEncodeParamUIAction getImageEncodeParamUIAction;// 获取图片设置信息
	public SearchHandler setImageEncodeParamUIAction;// 设置图片设置信息
	public FeedBackUIAction feedBackUIAction;
	public DataRequestAction storeGroupAndMpUIAction;// 调整用户组
	public DelGroupAndMpUIAction delGroupAndMpUIAction;// 删除用户组
	public LookupHandler setPuLogoutNoticeUIAction;// 设置设备下线通知
	public DeleteHandler setUserLoginNoticeUIAction;// 设置用户登录通知
	public ConfigTask addBillingAccountUIAction;// 增加计费账号
	public DelBillingAccountUIAction delBillingAccountUIAction;// 删除计费账号
	public LoginHandler setWifiInfoUIAction;
	public SyncHandler setMpBillingStatUIAction;// 设置计费
	public GetWifiInfoUIAction getWifiInfoUIAction;// 获取连接手机WIFI信息
	public GetUserSettingUIAction getUserSettingUIAction;
	public GetBillingAccountUIAction getBillingAccountUIAction;
	public ThemeChanger changeTheme;// 换肤
	public ZjctMobileNumUIAction isZJCTMobileNumUIAction;
	public PlainHandler securityScanUIAction;
	public GetCloudListUIAction getCloudListUIAction;
	public CloudFilesOperUIAction addOrDelFilesUIAction;
	public MpRecordOperUIAction mpRecordOperUIAction;

	/**
	 * Set in onCreate by casting getApplication(), so the manifest must declare SurfingApp as the
	 * application class, or the cast throws ClassCastException.
	 */
	public SurfingApp surfingApp;
	/**
	 * Starts as an empty string rather than null, so reading it before it is assigned gives "".
	 */
	public String modifyDeviceName = "";
	public Resources themeResource;
	public int mediaTag = 1;
	/**
	 * Built when the object is created, before onCreate, and bound to this activity.
	 */
	public Handler updateUIHandler = new UpdateUIHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Calls super first so the inherited state is ready before the fields below are filled in.
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must come before the next line, because the service is fetched from this application
		// object.
		surfingApp = (SurfingApp) getApplication();
		mAService = surfingApp.getAService();
		changeTheme = new ThemeChanger(this);
		// Applies the theme before the actions are built and before any subclass layout is set,
		// which happens after super.onCreate returns.
		changeTheme.applyTheme();
		// Creates every action at once with this activity, so later code can use any action field
		// without a null check.
		initAction();
		if (this != null) {
			DisplayMetrics dm = new DisplayMetrics();

			// Replaces the new object with the application's own metrics, so the values follow the
			// application's current configuration.
			dm = getApplicationContext().getResources().getDisplayMetrics();

			// These are static fields, so each activity that inherits this class overwrites them
			// for the whole app on every onCreate.
			DisplayUtil.screenWidth = dm.widthPixels;
			DisplayUtil.screenHeight = dm.heightPixels;

			// Keeps the shorter side. Example: 1080 by 1920 pixels gives 1080, and after rotation
			// to 1920 by 1080 it still gives 1080, so this value does not change with orientation.
			DisplayUtil.screenMinSize = (DisplayUtil.screenWidth > DisplayUtil.screenHeight) ? DisplayUtil.screenHeight : DisplayUtil.screenWidth;

			DisplayUtil.density = dm.density;

			DisplayUtil.scaledDensity = dm.scaledDensity;
			DisplayUtil.xdpi = dm.xdpi;
			DisplayUtil.ydpi = dm.ydpi;
			DisplayUtil.densityDpi = dm.densityDpi;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.d("qrs", "requestCode " + requestCode + " resultCode " + resultCode);
		LogUtil.d("test", "SharedStatic.isDelBack----->"+AppState.isDelBack);
		// Refreshes the current page when the result code is 10086 or when AppState.isDelBack has
		// been set. The flag is cleared afterwards, so a single set causes only one refresh.
		if (resultCode == 10086||AppState.isDelBack) {
			LogUtil.d("test", "进入返回");
			// No page may be showing yet, so the refresh is skipped when curPage is null while the
			// flag is still cleared.
			if (curPage != null) {
				curPage.refresh(curPage);
			}
			AppState.isDelBack =false;
		}
	}

	/**
	 * Each action gets this activity as its constructor argument. Adding a new action needs both a
	 * field and a line here, or the field stays null.
	 */
	private void initAction() {
		loginUIAction = new LoginRequester(this);
		checkVersionUIAction = new CheckVersionUIAction(this);
		changePasswordUIAction = new StringTask((this));
		customAddUIAction = new CustomAddUIAction((this));
		getAlarmInListUIAction = new GetAlarmInListUIAction((this));
		getAlarmListUIAction = new GetAlarmListUIAction((this));
		getNoticeListUIAction = new GetNoticeListUIAction((this));
		getAreaInfoUIAction = new GetAreaInfoUIAction((this));
		getBusinessCtntUIAction = new GetBusinessCtntUIAction((this));
		getCityListUIAction = new GetCityListUIAction((this));
		getGroupListUIAction = new GetGroupListUIAction((this));
		getMpListByGroupIdUIAction = new GetMpListByGroupIdUIAction((this));
		getMpListForAlarmUIAction = new GetMpListForAlarmUIAction((this));
		getMpListForMapUIAction = new GetMpListForMapUIAction((this));
		getMpListUIAction = new GetMpListUIAction((this));
		getMpPhoneNumListUIAction = new GetMpPhoneNumListUIAction((this));
		getGroupAndMpListUIAction = new GetGroupAndMpListUIAction((this));
		getVauUrlUIAction = new GetVauUrlUIAction((this));
		qureyMpRecordUIAction = new QueryHandler(this);
		phoneAuthUIAction = new PhoneAuthUIAction(this);
		preAcceptanceUIAction = new PreAcceptanceUIAction((this));
		puAddUIAction = new PuAddUIAction((this));
		puTestWifiUIAction = new PuTestWifiUIAction((this));
		resetPswdUIAction = new SaveRecordHandler(this);
		searchMpListUIAction = new KeyHandler((this));
		setAlarmStatusUIAction = new ConfigHandler((this));
		modifyMpNameUIAction = new ModifyMpNameUIAction((this));
		mediaSourceScannerAction = new MediaSourceScannerAction(this);
		mediaSourceScannerDirAction = new MediaSourceScannerDirAction(this);
		udpAction = new UdpSendAction(this);
		checkAuthCodeUIAction = new CheckAuthCodeUIAction(this);
		getWifiInfoUIAction = new GetWifiInfoUIAction(this);
		setWifiInfoUIAction = new LoginHandler(this);
		setUserLoginNoticeUIAction = new DeleteHandler(this);
		setPuLogoutNoticeUIAction = new LookupHandler(this);
		getUserSettingUIAction = new GetUserSettingUIAction((this));
		getBillingAccountUIAction = new GetBillingAccountUIAction(this);
		addBillingAccountUIAction = new ConfigTask(this);
		editBillingAccountUIAction = new EditBillingAccountUIAction(this);
		delBillingAccountUIAction = new DelBillingAccountUIAction(this);
		delMPUIAction = new DelMPUIAction(this);
		setMpBillingStatUIAction = new SyncHandler(this);
		getAlarmTimeUIAction = new GetAlarmTimeUIAction(this);
		setAlarmTimeUIAction = new SetAlarmTimeUIAction(this);
		setAlarmNoticeUIAction=new NamedHandler(this);
		getSDCardInfoUIAcion=new GetSDCardInfoUIAction(this);
		formatSDCardUIAction=new FormatSDCardUIAction(this);
		getImageEncodeParamUIAction=new GetImageEncodeParamUIAction(this);
		setImageEncodeParamUIAction=new SearchHandler(this);
		feedBackUIAction=new FeedBackUIAction(this);
		storeGroupAndMpUIAction=new DataRequestAction(this);
		delGroupAndMpUIAction=new DelGroupAndMpUIAction(this);
		queryFlowUIAction = new QueryFlowUIAction(this);
		isZJCTMobileNumUIAction = new ZjctMobileNumUIAction(this);
		securityScanUIAction=new PlainHandler(this);
		getCloudListUIAction=new GetCloudListUIAction(this);
		addOrDelFilesUIAction=new CloudFilesOperUIAction(this);
		mpRecordOperUIAction=new MpRecordOperUIAction(this);
	}

	/**
	 * Assigned in initAction like the fields above, although it is declared below it.
	 */
	public DelMPUIAction delMPUIAction;

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Subclasses receive a command id plus an optional Bundle of arguments.
	 */
	public abstract void sendCMD(int cmdid, Bundle arg1);

	public abstract Handler getUIHandler();

	/**
	 * Does nothing when history is null, so it can be called before any history exists.
	 */
	public void clearHistory() {
		if (history != null) {
			history.clear();
		}
	}

	/**
	 * Sends event 110 to the current page each time focus changes. hasFocus is not checked, so the
	 * page gets the same event whether focus is gained or lost.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only msg.what is read, and it goes straight to onEvent, so the message is never
		// dispatched through a Handler.
		Message msg = Message.obtain();
		msg.what = 110;
		if (curPage != null) {
			curPage.onEvent(msg.what, null);
		}
		// The page is notified before the superclass handles the focus change.
		super.onWindowFocusChanged(hasFocus);
	}

}
