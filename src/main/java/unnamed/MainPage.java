/*
 * Builds and drives the home screen: a themed grid of entries that open other pages or activities,
 * a data-usage panel for a bound phone number, and the update prompt and push notification setup
 * made when the view is first built. createView inflates the layout once and caches it in
 * rootView, getView attaches the grid adapter, and getState refreshes directories, server settings
 * and the usage panel. Replies to network requests come back through onResult and onFail, which
 * post city-list and usage data to MainPageHandler as messages 44 and 112, so the views are
 * updated from that handler. The trafficLoggingIn flag, cityList and the usage views are state
 * shared by these callbacks and the handler.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.ExperienceActivity;
import com.ixvelor.android.surfingeyes.ExperienceBackActivity;
import com.ixvelor.android.surfingeyes.R;

import java.io.File;
import java.util.ArrayList;

public final class MainPage extends BaseTitlePage implements View.OnClickListener, AdapterView.OnItemClickListener, TaskCallback {
	RelativeLayout lowerFlowLayout;
	/**
	 * Set while a city list request is outstanding, so repeated taps on the traffic entry send
	 * only one request; onResult, onFail and a successful message 44 clear it.
	 */
	boolean trafficLoggingIn = false;
	/**
	 * Upgrade data that createView reads without a null check, so setUpdateInfo must run before
	 * the view of any MainPage is first built.
	 */
	static LoginResponse updateInfo;
	RelativeLayout pageBackground;
	private DownloadManager statusHelper;
	ProgressBar flow3gProgress;
	ProgressBar flow4gProgress;
	TextView flow3gText;
	TextView flow4gText;
	/**
	 * Static, so the grid most recently found by initViews is the one that every instance's
	 * getView configures.
	 */
	public static GridView gridView;
	MessageDialog updateDialog;
	String downloadDir = AppPrefs.downloadDir;
	String apkFileName; 
	ColorfulMenuAdapter gridAdapter;
	/**
	 * One task per page; each confirmed transfer runs it on a new Thread.
	 */
	TransferTask transferTask = new TransferTask(this);
	
	private LoginRequester pageLoader;
	ImageView logoView;
	ImageView liuliangLogo;
	private RelativeLayout flowLayout;
	ImageView flowLogo;
	/**
	 * The Handler is created on the thread that constructs the page and bound to that thread's
	 * looper, so messages posted from onResult are handled there.
	 */
	Handler messageHandler = new MainPageHandler(this);
	TextView experienceText;
	CustomProgressDialog progressDialog;
	/**
	 * Titles, icons and types are parallel arrays: index i of each describes the same grid cell.
	 * Index 3, for example, pairs main_layout_5 with main_traffic and type 5, which onItemClick
	 * turns into the city list request. These initializers read context, and field initializers
	 * only run after the BaseTitlePage constructor returns, so context has to be set by then.
	 */
	private int[] pageTitleIds = {
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_1", "string"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_2", "string"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_4", "string"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_5", "string"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_8", "string"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_7", "string"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("manage_divice_title_name", "string"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("pre_acceptance", "string"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_6", "string")
	};
	/**
	 * Drawable ids in the same order as pageTitleIds; reordering one array without the others
	 * gives cells mismatched labels, icons and actions.
	 */
	private int[] pageIconIds = {
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_mobile_watch", "drawable"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_message", "drawable"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_media_source", "drawable"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_traffic", "drawable"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_miaoyiyan", "drawable"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_setting", "drawable"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_alarm", "drawable"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_preacceptance", "drawable"),
			((BaseBusinessActivity) context).changeTheme.getResourceId("main_persional_manager", "drawable")
	};
	
	/**
	 * Latest city list reply; MainPageHandler reads its status, along with cityList, when message
	 * 44 arrives.
	 */
	CityListResult cityListResult;
	// grid item types, dispatched in onItemClick
	private int[] pageTypes = {
			1,
			2,
			4,
			5,
			7,
			8,
			6,
			3,
			9
	};
	/**
	 * Picks the flag passed to MessageDialog in showUpdateDialog and gates MainPageKeyListener's
	 * back-key step; createView clears it when pkNecessary is not 1.
	 */
	boolean cancelable = true;
	ArrayList cityList;

	public MainPage(BaseBusinessActivity activity) {
		super(activity);
	}
	
	public static void setUpdateInfo(LoginResponse response) {
		updateInfo = response;
	}
	
	/**
	 * Sends a usage request for the given number through the activity's query action, with this
	 * page as the callback; onResult handles a FlowUsageInfo reply.
	 */
	private void queryFlow(String number) {
		PhoneFlowRequest req = new PhoneFlowRequest();
        req.phoneNum = number;
        ((BaseBusinessActivity) context).queryFlowUIAction.execute(req, this);
	}
	
	/**
	 * Builds the upgrade prompt from updateInfo: the description is decoded as UTF-8, turned from
	 * HTML into text and followed by the download URL. The window width is set after show(), at 90
	 * percent of the screen, so a 1080-pixel-wide screen gives a 972-pixel dialog.
	 */
	private void showUpdateDialog() {
		String message;
		if(cancelable == true){
			 updateDialog = new MessageDialog(context, true, R.style.no_title_dialog);
		}else{
			 updateDialog = new MessageDialog(context, false, R.style.no_title_dialog);
		}
		// Key presses in the dialog go to MainPageKeyListener, which also reads cancelable.
		updateDialog.setOnKeyListener(new MainPageKeyListener(this));
		message = "新版本说明：" + Html.fromHtml(HttpUtils.decodeText(updateInfo.pkUpgradeDescription, "UTF-8")) + "下载地址"
				+ updateInfo.pkUpgradeUrl;
		updateDialog.setMessage(message);
		updateDialog.setCancelable(true);
		updateDialog.setClickListener(new MainPageUpdateDialogListener(this));
		updateDialog.show();
		WindowManager.LayoutParams params = updateDialog.getWindow()
				.getAttributes();
		params.width = (int) (DisplayUtil.screenWidth * 0.9);
		updateDialog.getWindow().setAttributes(params);
	}
	
	/**
	 * Asks whether to move old resources; confirming hands off to TransferDialogListener, which
	 * runs transferTask on a background thread. The width follows the same 90 percent rule as the
	 * update dialog.
	 */
	private void showTransferDialog() {
		ConfirmDialog dialog = new ConfirmDialog(context, 
				"检测到旧版资源文件，是否转移？点击确认转移", R.style.no_title_dialog);
		dialog.setButtonListener(new TransferDialogListener(this, dialog));
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		params.width = (int) (DisplayUtil.screenWidth * 0.9);
		dialog.getWindow().setAttributes(params);
	}
	
	/**
	 * Checked before each action that needs the network; false leads to showNetworkDialog instead.
	 */
	private boolean hasNetwork() {
		return NetworkUtil.isNetworkAvailable(context);
	}
	
	/**
	 * Shows the no-network alert with themed title, message and button texts; the positive button
	 * opens wireless settings through DialogConfirmListener, and the negative one goes to
	 * MainNoNetworkCancelListener.
	 */
	private void showNetworkDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                context);
		builder.setMessage(((BaseBusinessActivity) context).changeTheme.getResourceId("connent_mode_unavailable", "string"));
		builder.setTitle(((BaseBusinessActivity) context).changeTheme.getResourceId("net_is_null", "string"));
		builder.setPositiveButton(
	              ((BaseBusinessActivity) context).changeTheme.getResourceId("btn_text_sure", "string"),
	               new DialogConfirmListener(this))
	                   .setNegativeButton(
	                      ((BaseBusinessActivity) context).changeTheme.getResourceId("btn_text_cancel", "string"),
	                   new MainNoNetworkCancelListener(this));
	                   builder.create().show();
	}
	
	/**
	 * Calls startWork only while AppPrefs reports that a bind is needed, then clears that flag, so
	 * later calls skip startWork and only register the notification style again. createView runs
	 * these same steps inline.
	 */
	private void initPushService() {
		Resources res = context.getResources();
		String pkgName = context.getPackageName();
		LogUtil.log("dev", "bindflag--------->" + AppPrefs.getInstance(context).isBindNeeded()); 
			if(AppPrefs.getInstance(context).isBindNeeded() == true){
			PushManager.startWork(context.getApplicationContext(), 
					0, 
					MetaDataUtils.getMetaData(context, 
							"api_key"));
			LogUtil.log("dev3", "initPushReceiver");
			AppPrefs.getInstance(context).setBindNeeded(false);
			}
			// The layout and view ids are looked up by name in this package, so those resources
			// must exist under exactly these names; the builder is registered under id 1 with
			// auto-cancel, sound and vibration.
			CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
					res.getIdentifier("notification_custom_builder", "layout", pkgName), 
					res.getIdentifier("notification_icon", "id", pkgName), 
					res.getIdentifier("notification_title", "id", pkgName),
	                res.getIdentifier("notification_text", "id", pkgName));
			cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
			cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
			cBuilder.setStatusbarIcon(res.getIdentifier("logo", "drawable", pkgName));
			PushManager.setNotificationBuilder(context, 1, cBuilder);
	}
	
	/**
	 * Refreshes directories, server settings and the usage panel; it always returns 0.
	 */
	@Override
	public final int getState(PageData args) {
		LogUtil.log("dev", "isfirstLogin=======>" + AppPrefs.getInstance(context).isFirstLogin());
		// On first login the asset directory is copied into the target directory while the
		// progress indicator shows; the indicator is hidden on both paths.
		if(AppPrefs.getInstance(context).isFirstLogin() == true){
			CommonUtils.sendProgressMessage(context, true);
			CommonUtils.createDirectory(AppPrefs.targetDir);
			CommonUtils.copyDirectory(AppPrefs.assetDir, AppPrefs.targetDir, true);
		}
		CommonUtils.sendProgressMessage(context, false);
		// Per-user data and cache folders are named after the current ServerConfig.username.
		CommonUtils.createDirectory(AppPrefs.dataDir + File.separator + ServerConfig.username);
		CommonUtils.createDirectory(AppPrefs.cacheDir + File.separator + ServerConfig.username);
		// After a settings change the config is reset and the username, encrypted password and
		// service URL are reloaded from preferences; the flag is cleared first, so this happens
		// once per change.
		if (AppState.configChanged) {
            AppState.configChanged = false;
            ServerConfig.resetConfig();

            ServerConfig.username = AppPrefs.getInstance(context).getUsername();
            ServerConfig.encryptedPassword = AppPrefs.getInstance(context).getEncryptedPassword();
            ServerConfig.serviceUrl = AppPrefs.getInstance(context).getServiceUrl();
        }
		((BaseBusinessActivity) context).mediaTag = 1;
		// A null or empty number counts as unbound and shows the bind logo. A bound number shows
		// the panel with placeholder text until the reply replaces it through message 112.
		if (AppPrefs.getInstance(context).getFlowPhone()!=null && !AppPrefs.getInstance(context).getFlowPhone().equals("")) {
			flow3gText.setText("剩余0MB");
			flow4gText.setText("剩余0MB");
			flowLayout.setVisibility(View.VISIBLE);
			flowLogo.setVisibility(View.GONE);
			//get flow usage
			final String phone = AppPrefs.getInstance(context).getFlowPhone();
	    	PhoneFlowRequest req = new PhoneFlowRequest();
	        req.phoneNum = phone;
	        ((BaseBusinessActivity) context).queryFlowUIAction.execute(req, this);
		}else {
			flowLayout.setVisibility(View.GONE);
			flowLogo.setVisibility(View.VISIBLE);
		}
		return 0;
	}

	/**
	 * Builds the view only on the first call and returns the cached rootView afterwards, so push
	 * setup, the update prompt and the adapter are made once per page instance.
	 */
	@Override
	public final View createView(Activity activity, int param) {
		if (rootView == null) {
			Resources res = context.getResources();
			String pkgName = context.getPackageName();
			LogUtil.log("dev", "bindflag--------->" + AppPrefs.getInstance(context).isBindNeeded()); 
			if(AppPrefs.getInstance(context).isBindNeeded() == true){
			PushManager.startWork(context.getApplicationContext(), 
					0, 
					MetaDataUtils.getMetaData(context, 
							"api_key"));
			LogUtil.log("dev3", "initPushReceiver");
			AppPrefs.getInstance(context).setBindNeeded(false);
			}
			CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
					res.getIdentifier("notification_custom_builder", "layout", pkgName), 
					res.getIdentifier("notification_icon", "id", pkgName), 
					res.getIdentifier("notification_title", "id", pkgName),
	                res.getIdentifier("notification_text", "id", pkgName));
			cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
			cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
			cBuilder.setStatusbarIcon(res.getIdentifier("logo", "drawable", pkgName));
			PushManager.setNotificationBuilder(context, 1, cBuilder);
			AppState.lastPageId = -1;
			this.pageLoader = new LoginRequester((BaseBusinessActivity) context);
			rootView = ((BaseBusinessActivity) context).changeTheme.inflate(context, "main_page");
			// One IconInfo per index of the parallel arrays; its count field holds the page type
			// that onItemClick switches on, not a quantity.
			ArrayList items = new ArrayList();
			int len = pageTitleIds.length;
			for (int i = 0; i < len; i++) {
				IconInfo ii = new IconInfo();
				String string = ((BaseBusinessActivity) context).changeTheme.getString(pageTitleIds[i]);
				ii.label = string;
				Drawable drawable = ((BaseBusinessActivity) context).changeTheme.getDrawable(pageIconIds[i]);
				ii.icon = drawable;
				ii.count = pageTypes[i];
				items.add(ii);
			}
			pageBackground = (RelativeLayout) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("main_page_bg", "id"));
			pageBackground.setBackgroundDrawable(((BaseBusinessActivity) context).changeTheme.getDrawable(((BaseBusinessActivity) context).changeTheme.getResourceId("main_page_bg", "drawable")));
			logoView = (ImageView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("main_logo", "id"));
			liuliangLogo = (ImageView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("liuliang_logo", "id"));
			// The usage panel and its text and progress views use fixed R ids, unlike the themed
			// lookups around them.
			flowLayout = (RelativeLayout) rootView.findViewById(R.id.main_page_show_flow_layout);
			flowLayout.setOnClickListener(this);
			flowLogo = (ImageView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("flow_logo", "id"));
			flow3gText = (TextView) rootView.findViewById(R.id.main_page_show_flow_3g_state);
			flow4gText = (TextView) rootView.findViewById(R.id.main_page_show_flow_4g_state);
			lowerFlowLayout = (RelativeLayout) rootView.findViewById(R.id.main_page_show_flow_lower);
			// The second usage row stays hidden until message 112 brings directional data.
			lowerFlowLayout.setVisibility(View.GONE);
			flow3gProgress = (ProgressBar) rootView.findViewById(R.id.flow_3g_processbar);
			flow4gProgress = (ProgressBar) rootView.findViewById(R.id.flow_4g_processbar);
			liuliangLogo.setVisibility(View.GONE);
			experienceText = (TextView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("main_prience_tv", "id"));
			experienceText.setOnClickListener(this);
			liuliangLogo.setOnClickListener(this);
			flowLogo.setOnClickListener(this);
			logoView.setImageDrawable(((BaseBusinessActivity) context).changeTheme.getDrawable(((BaseBusinessActivity) context).changeTheme.getResourceId("main_logo", "drawable")));
			// A new version opens the update prompt; when pkNecessary is not 1, cancelable is
			// cleared first so that the dialog is built with false.
			if (updateInfo.newVersionFlag == 1) {
				LogUtil.log("test", "开始升级");
				if (updateInfo.pkNecessary == 1) {
					showUpdateDialog();
				} else {
					cancelable = false;
					showUpdateDialog();
				}
			}
			statusHelper = new DownloadManager((BaseBusinessActivity) context); 
			// The adapter is created here but attached in getView, so getView must only be called
			// after createView.
			gridAdapter = new ColorfulMenuAdapter(context, items);
			initViews();
		}
		return rootView;
	}


	/**
	 * Generic entry point; the input must be an Activity, or the cast throws ClassCastException.
	 */
	@Override
	public final View createView(Object input, int param) {
		return createView((Activity) input, param);
	}

	@Override
	public final void onStart2() {
		CommonUtils.sendProgressMessage(context, true);
	}
	/**
	 * Event 42 toggles the progress dialog from the bundle's progress flag: true builds the dialog
	 * if none exists and shows it, and false dismisses it and clears the field, so the next true
	 * builds a fresh one. Other event types are ignored.
	 */
	@Override
	public final void handleMessage(int eventType, Bundle Object) {
		Bundle bundle;
		switch (eventType) {
		case 42:
			bundle = Object;
			if (bundle.getBoolean("progress")) {
				if (null == progressDialog)
					progressDialog = CustomProgressDialog.show(hostActivity);
				progressDialog.show();
			} else {
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
			break;
		}
	}
	
	/**
	 * Any failed request clears the traffic flag, so the grid entry can send again, and hides the
	 * progress indicator.
	 */
	@Override
	public final void onFail(int eventType, String Object) {
		trafficLoggingIn = false;
		CommonUtils.sendProgressMessage(context, false);
	}

	/**
	 * Every reply, null included, clears the traffic flag and hides progress before its type is
	 * checked. Views are not touched here; the data goes to messageHandler, and MainPageHandler
	 * updates them.
	 */
	@Override
	public final void onResult(Object Object) {
		trafficLoggingIn = false;
		CommonUtils.sendProgressMessage(context, false);
		LogUtil.log("dev2", "看完交通视屏后再次登录成功");
		if (null == Object) {
			return;
		} else if (Object instanceof CityListResult) {
			cityListResult = (CityListResult) Object;
			cityList = cityListResult.cityList;
			// The handler reads the data from cityListResult and cityList, so only the code 44 is
			// sent.
			Message msg = Message.obtain();
			msg.what = 44;
			messageHandler.sendEmptyMessage(msg.what);
		} else if (Object instanceof FlowUsageInfo) {
			FlowUsageInfo result = (FlowUsageInfo) Object;
			Message msg = Message.obtain();
			// The status, the message text and the whole result travel under the keys key, message
			// and date, which MainPageHandler reads back by the same names.
			Bundle bundle = new Bundle();
        	bundle.putInt("key", result.status);
        	bundle.putString("message", result.retMsg);
        	bundle.putSerializable("date", result);
        	msg.setData(bundle);
			msg.what = 112;
			messageHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onProgress(Object data, int status) {
		CommonUtils.sendProgressMessage(context, false);
	}

	/**
	 * Looks up the grid in rootView; createView calls it after inflating, and rootView is null
	 * before that.
	 */
	@Override
	public final void initViews() {
		gridView = (GridView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("main_grid_view", "id"));
	}

	/**
	 * Attaches the adapter and the item listener on each call; this relies on createView having
	 * set gridAdapter and gridView.
	 */
	@Override
	public final View getView() {
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		return rootView;
	}

	// a second back press within 3 seconds leaves the page; the first one only shows a hint
	@Override
	public final boolean handleBack() {
		long currentTime = System.currentTimeMillis();
		LogUtil.log("dev", "main page handleback");
		// A pending exit request turns on push keep-alive and is consumed, so a quick second press
		// will not stop push work.
		if(AppState.exitPending == true){
			AppPrefs.getInstance(context).setKeepPushAlive(true);
			AppState.exitPending = false;
		}
		// No earlier press is recorded: show the hint, store the time and consume the key.
		if (AppState.lastBackTime == 0L) {
			AppState.exitPending = false;
			CommonUtils.showToast(context, ((BaseBusinessActivity) context).changeTheme.getString(((BaseBusinessActivity) context).changeTheme.getResourceId("repressed_to_background", "string")));
			AppState.lastBackTime = currentTime;
			return true;
		}
			
		// Example: presses at 10000 and 12500 ms are 2500 apart, within 3000, so false is returned
		// and the key is not consumed; a second press at 14000 instead shows the hint again and
		// restarts the window from 14000.
		if (currentTime - AppState.lastBackTime <= 3000L) {
			// Push work is stopped on this exit unless keep-alive is set.
			if(AppPrefs.getInstance(context).isKeepPushAlive() == false){
				LogUtil.log("dev", "退出停止推送");
				PushManager.stopWork(context);
			}
				return false;
		}else{ 
			CommonUtils.showToast(context, ((BaseBusinessActivity) context).changeTheme.getString(((BaseBusinessActivity) context).changeTheme.getResourceId("repressed_to_background", "string")));
			AppState.lastBackTime = currentTime;
			return true;
		}
	}

	/**
	 * Removes queued city-list messages 44, so one posted before leaving does not open another
	 * page afterwards; 112 messages stay queued.
	 */
	@Override
	public final int leave(PageData state) {
		messageHandler.removeMessages(44);
		return 0;
	}

	/**
	 * Routes taps on the phone logo, the usage panel, the usage logo and the experience text; the
	 * panel and its logo both open the usage-phone bind page.
	 */
	@Override
	public final void onClick(View v) {
		if (v == liuliangLogo) {
			BindPhonePage phonePage = new BindPhonePage((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(phonePage, 0);
		} else if(v == flowLogo){
			FlowPhoneBindPage bindPage = new FlowPhoneBindPage((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(bindPage, 0);
		} else if (v == flowLayout) {
			FlowPhoneBindPage bindPage = new FlowPhoneBindPage((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(bindPage, 0);
		} else if (v == experienceText) {
			// The experience activity needs the network; without it the alert from
			// showNetworkDialog is shown instead.
			if(!hasNetwork()){
				showNetworkDialog();
			}
			else{
			Intent intent = new Intent();
			intent.setClass(context, ExperienceActivity.class);
			((BaseBusinessActivity) context).startActivity(intent);
			}
		}
	}

	/**
	 * Switches on the tapped item's type rather than its position, so the grid order can change
	 * without touching these cases; unknown types do nothing.
	 */
	@Override
	public final void onItemClick(AdapterView view, View param, int position, long id) {
		switch (gridAdapter.getItemAt(position).count) {
		case 1: {
			MobileMonitorPage monitorPage = new MobileMonitorPage((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(monitorPage, 0);
		}
			break;
		case 4: {
			MediaSourcePage mediaSource = new MediaSourcePage((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(mediaSource, 0);
		}
			break;
		case 5: {
			LogUtil.log("dev", "isTrafficLogining " + trafficLoggingIn);
			// only one city list request at a time
			if(!trafficLoggingIn) {
				// The flag is cleared again by onResult, onFail or a message 44 with status 0; the
				// service URL is reset to the default before the request.
				trafficLoggingIn = true;
			ServerConfig.serviceUrl = ServerConfig.defaultServiceUrl();
			((BaseBusinessActivity) context).getCityListUIAction.request(0, this);
			}
		}
			break;
		case 7: {
			// Same network check as the experience text, but this one opens
			// ExperienceBackActivity.
			if(!hasNetwork()){
				showNetworkDialog();
			}
			else{
			Intent intent = new Intent();
			intent.setClass(context, ExperienceBackActivity.class);
			((BaseBusinessActivity) context).startActivity(intent);
			}
		}
			break;
		case 3: {
			PreAcceptanceImages images = new PreAcceptanceImages((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(images, 0);
		}
			break;

		case 6: {
			AlarmManagePage alarmPage = new AlarmManagePage((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(alarmPage, 0);
		}
			break;
		case 8: {
			MorePage more = new MorePage((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(more, 0);
		}
		    break;
		case 9: {
			AccountManagerPage accountPage = new AccountManagerPage((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(accountPage, 0);
		}
			break;
		case 2: {
			PushPage push = new PushPage((BaseBusinessActivity) context);
			((BaseBusinessActivity) context).changePage(push, 0);
		}
			break;

		default: {

		}
			break;
		}
	}

}
