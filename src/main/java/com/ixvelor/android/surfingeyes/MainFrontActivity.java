/*
 * Acts as the app's entry screen. On creation it sets up the cache, logging and working folders,
 * may start Baidu push, and registers an APK-update receiver. It then opens
 * SecondLeverPageActivity for the splash flow and waits for its result. Results from the splash,
 * login, QR scan, camera, gallery and crop screens all come back through onActivityResult. That
 * method either swaps the current page with changePage or passes a Bundle and a number code to
 * curPage.handleEvent. The static instance field gives other code the live activity, and onDestroy
 * clears it only while it still points at this object.
 */
package com.ixvelor.android.surfingeyes;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;

import java.io.File;

import unnamed.AdPage;
import unnamed.AppPrefs;
import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.CacheManager;
import unnamed.LogUtil;
import unnamed.MainFrontHandler;
import unnamed.MetaDataUtils;
import unnamed.PreLoginPage;
import unnamed.SplashLoginPage;
import unnamed.StringUtils;
import unnamed.CommonUtils;
import unnamed.UpdateApkReceiver;

public class MainFrontActivity extends BaseBusinessActivity {

	// 二维码扫描
	public static final int REQUEST_SCAN = 100;
	/**
	 * The second scan request reaches the page as event 7 rather than 6, so each scan result goes
	 * to its own handler code.
	 */
	public static final int REQUEST_SCAN_SECOND = 101;

	/**
	 * Each request code from 102 to 107 picks one branch in onActivityResult. A value must match
	 * the startActivityForResult call that used it, or the result falls through with no action.
	 */
	public static final int REQUEST_SPLASH = 102;
	public static final int REQUEST_LOGIN = 103;
	public static final int REQUEST_CAMERA = 104;
	public static final int REQUEST_PICK_IMAGE = 105;
	public static final int REQUEST_CROP = 106;
	public static final int REQUEST_CROP_RESULT = 107;

	private UpdateApkReceiver updateReceiver;// 注册广播接收器

	private SurfingBridge surfingBridge;
	/**
	 * Set in onCreate and reset in onDestroy. The reset happens only if the field still refers to
	 * this activity, so a newer instance made before the old one is destroyed keeps its reference.
	 */
	public static MainFrontActivity instance;

	// ///////////////////////////////////////////
	// START of Message Process
	// ///////////////////////////////////////////
	final MainFrontHandler uiHandler = new MainFrontHandler(this, this);

	@Override
	public Handler getUIHandler() {
		return uiHandler;
	}

	@Override
	public void sendCMD(int what, Bundle b) {

	}

	// ///////////////////////////////////////////
	// END of Message Process
	// ///////////////////////////////////////////

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LogUtil.debug("dzp", String.valueOf(requestCode));

		switch (requestCode) {
		case REQUEST_SCAN: {
			if (resultCode == RESULT_OK) {
				// The scanner returns its decoded text under the SCAN_RESULT extra. Empty text or
				// a missing page both lead to the failure toast and not to an event.
				String ret = data.getStringExtra("SCAN_RESULT");
				if (StringUtils.isNotEmpty(ret) && curPage != null) {
					Bundle b = new Bundle();
					b.putString("key", ret);

					// The page gets the scanned text under "key" as event 6.
					curPage.handleEvent(6, b);
				} else {
					CommonUtils.show(this, getResources().getString(R.string.scan_failed));
				}
			}
			break;
		}
		case REQUEST_SCAN_SECOND: {
			if (resultCode == RESULT_OK) {
				String ret = data.getStringExtra("SCAN_RESULT");
				if (StringUtils.isNotEmpty(ret) && curPage != null) {
					Bundle b = new Bundle();
					b.putString("key", ret);

					curPage.handleEvent(7, b);
				} else {
					CommonUtils.show(this, "扫描失败！");
				}
			}
			break;
		}
		case REQUEST_SPLASH: {
			// Unlike the scan branches, this branch does not check resultCode. Only a missing
			// Intent skips it, and the current page then stays unchanged.
			if (data != null) {
				boolean flag = data.getBooleanExtra("message", false);
				// True means the splash ended with the image downloaded or the ad page reached.
				// The splash and guide flags are cleared so later starts skip them, and AdPage is
				// shown. False goes to PreLoginPage instead.
				if (flag) {
					LogUtil.debug("zzh", "ACTIVITY_RESULT_SPLASH 图片下载成功或进入广告页");
					AppPrefs.getInstance(MainFrontActivity.this).setNeedSplash(false);
					AppPrefs.getInstance(MainFrontActivity.this).setNeedGuide(false);
					LogUtil.debug("hss", "ACTIVITY_RESULT_SPLASH");
					changePage(new AdPage(this), -1);
				} else {
					changePage(new PreLoginPage(this), -1);
				}
			}

			break;
		}
		case REQUEST_LOGIN: {

			if (data != null) {
				boolean flag = data.getBooleanExtra("message", false);

				// Only a true flag acts, and a false or missing flag leaves the page as it is. On
				// success the splash, login and guide flags are all cleared before AdPage is
				// shown.
				if (flag) {
				Log.d("hss", "ACTIVITY_RESULT_LOGIN");
					AppPrefs.getInstance(MainFrontActivity.this).setNeedSplash(false);
					AppPrefs.getInstance(MainFrontActivity.this).setNeedLogin(false);
					AppPrefs.getInstance(MainFrontActivity.this).setNeedGuide(false);
					changePage(new AdPage(this), -1);
				}
			}
			break;
		}
		case REQUEST_CAMERA:
			if (resultCode == RESULT_OK) {
				// 用户拍照完毕，裁剪照片
				Uri muri = Uri.fromFile(new File(AppPrefs.imageDir + "/imagetest.jpg"));
				// The photo saved to imagetest.jpg in imageDir goes to the system crop action with
				// a 4:3 aspect ratio. The cropped JPEG is written to imagetestcut.jpg in the same
				// folder, and the result comes back as REQUEST_CROP.
				Intent intent2 = new Intent("com.android.camera.action.CROP");
				intent2.setDataAndType(muri, "image/*");
				intent2.putExtra("crop", "true");
				intent2.putExtra("aspectX", 4);
				intent2.putExtra("aspectY", 3);
				intent2.putExtra("output", Uri.fromFile(new File(AppPrefs.imageDir + "/imagetestcut.jpg")));
				intent2.putExtra("outputFormat", "JPEG");
				startActivityForResult(intent2, REQUEST_CROP);
			}
			break;
		case REQUEST_PICK_IMAGE:
			if (resultCode == RESULT_OK) {
				Uri uri_gallery = data.getData();
				// The query has a null projection, so the columns come in the provider's default
				// order. Indices 0 to 3 are then read as number, path, size and name.
				Cursor cursor = getContentResolver().query(uri_gallery, null, null, null, null);

				if (cursor != null) {
					// An empty cursor is closed and the pick is dropped without telling the page.
					if (!cursor.moveToNext()) {
						cursor.close();
						break;
					}

					String imgNo = cursor.getString(0);
					String imgPath = cursor.getString(1);
					String imgSize = cursor.getString(2);
					String imgName = cursor.getString(3);

					// The cursor is closed before the page is notified, so the page receives only
					// the copied strings.
					cursor.close();

					Bundle b = new Bundle();
					b.putString("imgNo", imgNo);
					b.putString("imgPath", imgPath);
					b.putString("imgSize", imgSize);
					b.putString("imgName", imgName);
					curPage.handleEvent(10, b);
				} else {
					// A null cursor is reported as event 11, with fail set to "failure".
					Bundle b = new Bundle();
					b.putString("fail", "failure");
					curPage.handleEvent(11, b);
				}
			}
			break;
		case REQUEST_CROP:
			if (resultCode == RESULT_OK) {
				Bundle b = new Bundle();
				// Both crop results send an empty Bundle, so the page gets only the event code: 8
				// for REQUEST_CROP and 9 for REQUEST_CROP_RESULT.
				curPage.handleEvent(8, b);
			}
			break;
		case REQUEST_CROP_RESULT:
			if (resultCode == RESULT_OK) {
				Bundle b = new Bundle();
				curPage.handleEvent(9, b);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The page gets the first chance to handle back. The activity acts only when there is no
		// page or handleBack returns false. With an empty history it calls finish, and
		// onBackPressed0 still runs afterwards.
		if (curPage == null || !curPage.handleBack()) {
			if (history.isEmpty()) {
				finish();
			}

			onBackPressed0();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// instance is set before LogUtil.setActivity, which is passed that field.
		CacheManager.init();
		// CacheManager.init runs before attach binds the cache to this activity.
		CacheManager.attach(this);
		MainFrontActivity.instance = this;
		LogUtil.init(this);
		LogUtil.setActivity(MainFrontActivity.instance);
		AppPrefs.getInstance(this).setAppStarted(true);

		LogUtil.debug("zzh", "isfirstLogin=======>" + AppPrefs.getInstance(this).isFirstLogin());
		// isRunning is true only when the config file exists and isFirstLogin returns true. For
		// example, a fresh install with no config file gives false, whatever the login flag says.
		if (!new File(AppPrefs.configFilePath).exists() || !AppPrefs.getInstance(this).isFirstLogin()) {
			AppConstants.isRunning = false;

		} else {
			AppConstants.isRunning = true;
		}

		// rootDir is created first, then each working folder. The camera and crop steps later
		// write into imageDir.
		CommonUtils.createDir(AppPrefs.rootDir);

		CommonUtils.createDir(AppPrefs.cacheDir);
		CommonUtils.createDir(AppPrefs.logDir);
		CommonUtils.createDir(AppPrefs.downloadDir);
		CommonUtils.createDir(AppPrefs.videoDir);
		CommonUtils.createDir(AppPrefs.photoDir);
		CommonUtils.createDir(AppPrefs.recordDir);
		CommonUtils.createDir(AppPrefs.imageDir);

		// 初始化百度推送---------------------------------
		LogUtil.debug("zzh", "bduserID---------->" + AppPrefs.getInstance(this).getBaiduUserId());
		// Push starts only when the stored Baidu user id is null or empty. A stored id skips the
		// whole setup.
		if (AppPrefs.getInstance(this).getBaiduUserId() == null || AppPrefs.getInstance(this).getBaiduUserId().equals("")) {
			LogUtil.debug("zzh", "jinrukaiqiyun");
			initPushService();
		}

		// 初始化升级广播接受器
		registerUpdateReceiver();

		// The splash page is handed over by storing it in surfingApp.nextPage, not in the Intent.
		// The REQUEST_SPLASH result then decides between AdPage and PreLoginPage.
		SplashLoginPage sp = new SplashLoginPage(this);
		surfingApp.nextPage = sp;

		Intent intent2 = new Intent();
		intent2.setClass(MainFrontActivity.this, SecondLeverPageActivity.class);
		startActivityForResult(intent2, REQUEST_SPLASH);
	}

	@Override
	protected void onDestroy() {
		// Every UI action is released before the update receiver is unregistered and the log is
		// closed.
		initUIActions();

		// The null check and reset stop a second unregister, which would throw
		// IllegalArgumentException.
		if (updateReceiver != null) {
			unregisterReceiver(updateReceiver);
			updateReceiver = null;
		}
		LogUtil.close();
		if (MainFrontActivity.instance == this) {
			MainFrontActivity.instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppState.lastActiveTime = 0;
	}

	/**
	 * Calls release on each UI action field in turn. In this class onDestroy is its only caller.
	 */
	private void initUIActions() {
		loginUIAction.release();
		checkVersionUIAction.release();
		changePasswordUIAction.release();
		customAddUIAction.release();
		getAlarmInListUIAction.release();
		getAlarmListUIAction.release();
		getAreaInfoUIAction.release();
		getBusinessCtntUIAction.release();
		getCityListUIAction.release();
		getGroupListUIAction.release();
		getMpListByGroupIdUIAction.release();
		getMpListForAlarmUIAction.release();
		getMpListForMapUIAction.release();
		getMpListUIAction.release();
		getVauUrlUIAction.release();
		phoneAuthUIAction.release();
		preAcceptanceUIAction.release();
		puAddUIAction.release();
		resetPswdUIAction.release();
		searchMpListUIAction.release();
		setAlarmStatusUIAction.release();
		modifyMpNameUIAction.release();
		mediaSourceScannerAction.release();
		mediaSourceScannerDirAction.release();
		checkAuthCodeUIAction.release();
		getWifiInfoUIAction.release();
		setWifiInfoUIAction.release();
		setPuLogoutNoticeUIAction.release();
		setUserLoginNoticeUIAction.release();
		getUserSettingUIAction.release();
		getBillingAccountUIAction.release();
		addBillingAccountUIAction.release();
		editBillingAccountUIAction.release();
		delBillingAccountUIAction.release();
		delMPUIAction.release();
		setMpBillingStatUIAction.release();
		getAlarmTimeUIAction.release();
		setAlarmTimeUIAction.release();
		setAlarmNoticeUIAction.release();
		getSDCardInfoUIAcion.release();
		formatSDCardUIAction.release();
		getImageEncodeParamUIAction.release();
		setImageEncodeParamUIAction.release();
		feedBackUIAction.release();
		storeGroupAndMpUIAction.release();
		delGroupAndMpUIAction.release();
		mpRecordOperUIAction.release();
	}

	/**
	 * 初始化
	 */
	private void initLoginState() {
		// Repeats the isRunning decision and the folder creation that onCreate does.
		LogUtil.debug("zzh", "isfirstLogin=======>" + AppPrefs.getInstance(this).isFirstLogin());
		if (!new File(AppPrefs.configFilePath).exists() || !AppPrefs.getInstance(this).isFirstLogin()) {
			AppConstants.isRunning = false;
		} else {
			AppConstants.isRunning = true;
		}

		CommonUtils.createDir(AppPrefs.rootDir);
		CommonUtils.createDir(AppPrefs.cacheDir);
		CommonUtils.createDir(AppPrefs.logDir);
		CommonUtils.createDir(AppPrefs.downloadDir);
		CommonUtils.createDir(AppPrefs.videoDir);
		CommonUtils.createDir(AppPrefs.photoDir);
		CommonUtils.createDir(AppPrefs.recordDir);
		CommonUtils.createDir(AppPrefs.imageDir);
	}

	/**
	 * Builds the same 4:3 crop request as the camera branch, but for any source uri. The output is
	 * written to imagetestcut.jpg and comes back as REQUEST_CROP.
	 */
	private void cropImage(Uri uri){
		Intent intent2 = new Intent("com.android.camera.action.CROP");
		intent2.setDataAndType(uri, "image/*");
		intent2.putExtra("crop", "true");
		intent2.putExtra("aspectX", 4);
		intent2.putExtra("aspectY", 3);
		intent2.putExtra("output", Uri.fromFile(new File(AppPrefs.imageDir + "/imagetestcut.jpg")));
		intent2.putExtra("outputFormat", "JPEG");
		startActivityForResult(intent2, REQUEST_CROP);
	}

	/**
	 * 安装apk
	 * @param t
	 * @param file
	 */
	public static void installApk(MainFrontActivity t, File file) {

		// The static form takes the activity as an argument so callers with a reference to it can
		// start an install. The package-archive MIME type makes the system installer handle the
		// file.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		t.startActivity(i);
	}

	/**
	 * 安装apk
	 * @param file
	 */
	private void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 注册apk更新广播接收器
	 */
	private void registerUpdateReceiver() {
		// Listens for the custom action android.intent.action.updateapk. The receiver is kept in
		// updateReceiver so onDestroy can unregister it.
		updateReceiver = new UpdateApkReceiver(this);
		IntentFilter updateFilter = new IntentFilter("android.intent.action.updateapk");
		registerReceiver(updateReceiver, updateFilter);
	}

	/**
	 * 百度推送服务
	 */
	private void initPushService() {
		Resources resource = getResources(); 
		String pkgName = getPackageName();
		
		LogUtil.debug("zzh", "bindflag--------->" + AppPrefs.getInstance(this).getBindFlag());

		// Push starts with the api_key read from the manifest meta-data, and the push flag is set
		// to false right after.
		PushManager.startWork(getApplicationContext(), 0, MetaDataUtils.getMetaData(this, "api_key"));
		LogUtil.debug("zzh", "initPushReceiver");
		AppPrefs.getInstance(this).setPushFlag(false);
		// Layout and view ids are looked up by name at runtime. getIdentifier returns 0 for a
		// missing name, so these resources must exist under exactly these names in this package.
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				resource.getIdentifier("notification_custom_builder", "layout", pkgName),
				resource.getIdentifier("notification_icon", "id", pkgName),
				resource.getIdentifier("notification_title", "id", pkgName),
				resource.getIdentifier("notification_text", "id", pkgName)); 
		// Notifications clear when tapped and use the default sound and vibration. The builder is
		// registered under id 1.
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL); 
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE); 
		cBuilder.setStatusbarIcon(resource.getIdentifier("logo", "drawable", pkgName)); 
		PushManager.setNotificationBuilder(this, 1, cBuilder);
	}
}
