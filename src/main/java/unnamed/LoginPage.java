/*
 * Runs the login screen: createView inflates and wires the controls, onEnter refills saved
 * credentials, and onClick validates input before asking LoginRequester to log in with this page
 * as callback. Results reach onResult or onFail, which post numbered messages on the host's
 * updateUIHandler whose codes match the cases of handleTaskMessage. After a login (2) the page
 * either finishes at once or fetches a picture list (100). It then reuses the image cache or
 * downloads each picture through ImageDownloadCallback, counting pictureCount down on each 40 or
 * 101. Code 18888888 stores the session and picture map and finishes the host with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.SecondLeverPageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoginPage extends BaseResultTask implements View.OnClickListener, TaskCallback {
	TextView titleText;
	TextView leftTitle;
	EditText accountEdit;
	EditText passwordEdit;
	Button loginButton;
	TextView forgetPasswordText;
	CheckBox rememberCheckBox;
	TextView registerText;
	TextView userExperienceText;
	ImageView logoImage;
	ImageView clearAccountButton;
	ImageView clearPasswordButton;

	/**
	 * Sends both the typed login and the experience-account login; results return to this page
	 * through onResult or onFail.
	 */
	private LoginRequester loginTask;
	/**
	 * Set from the LoginResponse in onResult before code 2 is posted; cases 2 and 18888888 read
	 * its userId, so they rely on a login having succeeded first.
	 */
	LoginResponse session;
	/**
	 * Used only by onEnter, which asks it for saved accounts when no account is stored in
	 * AppPrefs.
	 */
	private SessionManager registerTask;
	/**
	 * Experience account, copied from the channel of the first city-list item; null until a
	 * non-empty list arrives.
	 */
	String account;
	String pin;
	/**
	 * Created in createView, so every use checks for null in case the view was never built.
	 */
	private LoadingDialog loadingDialog = null;
	private DownloadManager downloader;
	/**
	 * Only its size matters: case 101 adds one null per cancelled download and compares the count
	 * with the picture total.
	 */
	private ArrayList<DownloadTask> downloadedList = new ArrayList();
	/**
	 * Maps a picture's index in pictures to its cached FileEntry; rebuilt from the directory on
	 * each 40 message and handed to AdPage when login finishes.
	 */
	private Map downloadedMap = new HashMap();
	/**
	 * OrderInfo items from the business-content result; the last path segment of each url names
	 * the picture's cache file.
	 */
	ArrayList pictures;
	/**
	 * Starts at the list's total, or at one on the cache-hit path, and drops by one for every 40
	 * or 101 message.
	 */
	int pictureCount;
	private File[] imageFiles;
	/**
	 * Created lazily in case 100 from AppPrefs.imageCachePath and reused by the 40 handler.
	 */
	File imageDir;
	Comparator fileComparator = new LoginPageFileNameComparator(this);
	private TrafficRecord userInfo;
	/**
	 * Shown and dismissed by case 42; set back to null on dismiss so the next show builds a new
	 * dialog.
	 */
	CustomProgressDialog progressDialog;
	/**
	 * Last list result from onResult; its first element also fills userInfo.
	 */
	public ArrayList items;

	public LoginPage(BaseBusinessActivity activity) {
		super(activity);
	}

	/**
	 * Builds the same view as createView: the rootView check makes inflation, dialog and helper
	 * creation and listener wiring happen only once, and later calls return the cached view.
	 */
	private View buildView(Activity activity, int level) {
		if (rootView == null) {
			rootView = ((BaseBusinessActivity) hostActivity).changeTheme.inflateView(hostActivity, "login_page");
			loadingDialog = new LoadingDialog(hostActivity, R.style.animation2_dialog);
			loadingDialog.setCancelable(true);
			loginTask = new LoginRequester((BaseBusinessActivity) hostActivity);
			registerTask = new SessionManager((BaseBusinessActivity) hostActivity);
			downloader = new DownloadManager((BaseBusinessActivity) hostActivity);
			leftTitle = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"common_title_left_txt", "id"));
			titleText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"common_title_center_txt", "id")));
			logoImage = ((ImageView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"login_log_img", "id")));
			logoImage.setImageDrawable(((BaseBusinessActivity) hostActivity).changeTheme
					.getDrawable(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("logo", "drawable")));

			accountEdit = ((EditText) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"login_account_edt", "id")));
			passwordEdit = ((EditText) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"login_password_edt", "id")));
			loginButton = ((Button) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"login_txt", "id")));
			forgetPasswordText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
					.getIdentifier("login_forget_password_txt", "id")));

			clearPasswordButton = ((ImageView) rootView.findViewById(R.id.login_password_delete));
			rememberCheckBox = ((CheckBox) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
					.getIdentifier("check_item", "id")));
			registerText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"register_txt", "id")));
			userExperienceText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
					.getIdentifier("user_experience_txt", "id")));
			clearAccountButton = ((ImageView) rootView.findViewById(R.id.login_account_delete));

			clearAccountButton.setOnClickListener(this);
			clearPasswordButton.setOnClickListener(this);
			loginButton.setOnClickListener(this);
			registerText.setOnClickListener(this);
			userExperienceText.setOnClickListener(this);
			rememberCheckBox.setOnClickListener(this);
			leftTitle.setOnClickListener(this);
			titleText.setText("用户登录");
			accountEdit.addTextChangedListener(new FirstFieldWatcher(this));
			passwordEdit.addTextChangedListener(new SecondFieldWatcher(this));
			forgetPasswordText.setOnClickListener(this);
		}
		return rootView;
	}

	/**
	 * Inflates the themed login_page layout on the first call and returns the cached rootView
	 * afterwards. It also creates the loading dialog and the login, session and download helpers,
	 * so onClick, onEnter and handleTaskMessage depend on it having run.
	 */
	@Override
	public final View createView(Object param, int level) {
		if (rootView == null) {
			rootView = ((BaseBusinessActivity) hostActivity).changeTheme.inflateView(hostActivity, "login_page");
			loadingDialog = new LoadingDialog(hostActivity, R.style.animation2_dialog);
			loadingDialog.setCancelable(true);
			loginTask = new LoginRequester((BaseBusinessActivity) hostActivity);
			registerTask = new SessionManager((BaseBusinessActivity) hostActivity);
			downloader = new DownloadManager((BaseBusinessActivity) hostActivity);
			leftTitle = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"common_title_left_txt", "id"));
			titleText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"common_title_center_txt", "id")));
			logoImage = ((ImageView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"login_log_img", "id")));
			logoImage.setImageDrawable(((BaseBusinessActivity) hostActivity).changeTheme
					.getDrawable(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("logo", "drawable")));

			accountEdit = ((EditText) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"login_account_edt", "id")));
			passwordEdit = ((EditText) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"login_password_edt", "id")));
			loginButton = ((Button) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"login_txt", "id")));
			forgetPasswordText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
					.getIdentifier("login_forget_password_txt", "id")));

			// The two delete buttons are looked up by generated R.id, while the other controls go
			// through changeTheme.getIdentifier by name.
			clearPasswordButton = ((ImageView) rootView.findViewById(R.id.login_password_delete));
			rememberCheckBox = ((CheckBox) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
					.getIdentifier("check_item", "id")));
			registerText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
					"register_txt", "id")));
			userExperienceText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
					.getIdentifier("user_experience_txt", "id")));
			clearAccountButton = ((ImageView) rootView.findViewById(R.id.login_account_delete));

			clearAccountButton.setOnClickListener(this);
			clearPasswordButton.setOnClickListener(this);
			loginButton.setOnClickListener(this);
			registerText.setOnClickListener(this);
			userExperienceText.setOnClickListener(this);
			rememberCheckBox.setOnClickListener(this);
			leftTitle.setOnClickListener(this);
			titleText.setText("用户登录");
			accountEdit.addTextChangedListener(new FirstFieldWatcher(this));
			passwordEdit.addTextChangedListener(new SecondFieldWatcher(this));
			forgetPasswordText.setOnClickListener(this);
		}
		return rootView;
	}

	/**
	 * Dispatches on which registered control was clicked, compared by identity.
	 */
	@Override
	public final void onClick(View v) {
		if (v == rememberCheckBox) {
			// The checkbox writes the remember-password preference as soon as it changes; onEnter
			// reads it back.
			if (rememberCheckBox.isChecked())
				AppPrefs.getInstance(hostActivity).setRememberPassword(true);
			else
				AppPrefs.getInstance(hostActivity).setRememberPassword(false);
		} else {
			if (v == loginButton) {
				// Checks run in order: empty account, empty password, then network. The first that
				// fails shows its message and returns before the loading dialog or any request.
				// For example, a blank account with a typed password only shows the empty-account
				// toast.
				String s = accountEdit.getText().toString();
				String s1 = passwordEdit.getText().toString();
				if (StringUtils.isEmpty(s)) {
					CommonUtils.showLongToast(hostActivity, "帐号不能为空，请重新输入");
					return;
				}
				if (StringUtils.isEmpty(s1)) {
					CommonUtils.showLongToast(hostActivity, "密码不能为空，请重新输入");
					return;
				}
				if (!isNetworkAvailable()) {
					showNetworkErrorDialog();
					return;
				}
				if (loadingDialog != null)
					loadingDialog.show();
				// The subscriber id is read fresh on each attempt; the reply arrives in onResult
				// as a LoginResponse or in onFail.
				loginTask.login(null, s, CommonUtils.getSubscriberId2(hostActivity), s1, this);
			} else if (v == forgetPasswordText) {
				// The intent carries no extras; the page to show is handed over through
				// surfingApp.nextPage, which is assigned first.
				ResetPasswordPage resetPasswordPage = new ResetPasswordPage((BaseBusinessActivity) hostActivity);
				((BaseBusinessActivity) hostActivity).surfingApp.nextPage = resetPasswordPage;
				Intent intent = new Intent();
				intent.setClass(hostActivity, SecondLeverPageActivity.class);
				((BaseBusinessActivity) hostActivity).startActivity(intent);
			} else if (v == clearAccountButton) {
				accountEdit.setText("");
				// Clearing a field also hides its own delete button.
				clearAccountButton.setVisibility(View.GONE);
			} else if (v == clearPasswordButton) {
				passwordEdit.setText("");
				clearPasswordButton.setVisibility(View.GONE);
			} else if (v == registerText) {
				// Same nextPage handoff as the reset-password branch, with a RegisterPage.
				RegisterPage regPage = new RegisterPage((BaseBusinessActivity) hostActivity);
				((BaseBusinessActivity) hostActivity).surfingApp.nextPage = regPage;
				Intent intent = new Intent();
				intent.setClass(hostActivity, SecondLeverPageActivity.class);
				((BaseBusinessActivity) hostActivity).startActivity(intent);
			} else if (v == userExperienceText) {
				// The experience entry needs the network too; the city-list request returns a
				// CityListResult to onResult, which leads to case 43.
				if (!isNetworkAvailable()) {
					showNetworkErrorDialog();
					return;
				}
				((BaseBusinessActivity) hostActivity).getCityListUIAction.request(1, this);
			} else if (v == leftTitle) {
				((BaseBusinessActivity) hostActivity).onBackPressed();
			}
		}
	}

	@Override
	public final void onAttach(BaseBusinessActivity activity) {
	}

	/**
	 * Turns the shared progress indicator on when a task starts; onProgress, onFail and the later
	 * message cases turn it off.
	 */
	@Override
	public final void onStart2() {
		CommonUtils.sendProgressMessage(hostActivity, true);
	}

	/**
	 * Hides progress and forwards the error text under the key message as code 1, where case 1
	 * shows it as a toast.
	 */
	@Override
	public final void onFail(int errorId, String errorMessage) {
		CommonUtils.sendProgressMessage(hostActivity, false);
		Message message = Message.obtain();
		message.what = 1;
		Bundle bundle = new Bundle();
		bundle.putString("message", errorMessage);
		message.setData(bundle);
		((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(message);
	}

	/**
	 * Binds the controls again from an already inflated rootView, so rootView must be set first;
	 * each call adds another pair of text watchers to the two edits.
	 */
	protected void initViews() {
		leftTitle = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
				"common_title_left_txt", "id"));
		titleText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
				"common_title_center_txt", "id")));
		logoImage = ((ImageView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
				"login_log_img", "id")));
		logoImage.setImageDrawable(((BaseBusinessActivity) hostActivity).changeTheme
				.getDrawable(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("logo", "drawable")));
		accountEdit = ((EditText) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
				"login_account_edt", "id")));
		passwordEdit = ((EditText) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
				"login_password_edt", "id")));

		loginButton = ((Button) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
				"login_txt", "id")));
		forgetPasswordText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
				.getIdentifier("login_forget_password_txt", "id")));
		clearPasswordButton = ((ImageView) rootView.findViewById(R.id.login_password_delete));
		rememberCheckBox = ((CheckBox) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
				.getIdentifier("check_item", "id")));
		registerText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier(
				"register_txt", "id")));
		userExperienceText = ((TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
				.getIdentifier("user_experience_txt", "id")));
		clearAccountButton = ((ImageView) rootView.findViewById(R.id.login_account_delete));

		clearAccountButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		userExperienceText.setOnClickListener(this);
		rememberCheckBox.setOnClickListener(this);
		leftTitle.setOnClickListener(this);
		titleText.setText("用户登录");
		accountEdit.addTextChangedListener(new FirstFieldWatcher(this));
		passwordEdit.addTextChangedListener(new SecondFieldWatcher(this));
		forgetPasswordText.setOnClickListener(this);
	}

	/**
	 * Restores the screen each time the page is entered; returns 0 in every case.
	 */
	@Override
	public final int onEnter(PageData arg0) {
		if (AppPrefs.getInstance(hostActivity).isRememberPassword())
			rememberCheckBox.setChecked(true);
		else
			rememberCheckBox.setChecked(false);
		((BaseBusinessActivity) hostActivity).getWindow().setSoftInputMode(32);
		// With no saved account the session helper is asked for saved accounts instead, and the
		// fields stay as they are.
		if (StringUtils.isEmpty(AppPrefs.getInstance(hostActivity).getAccount())) {
			registerTask.loadSavedAccounts(this);
		} else {
			String s = AppPrefs.getInstance(hostActivity).getAccount();
			String s1 = AppPrefs.getInstance(hostActivity).getPassword();
			accountEdit.setText(s);
			if (!AppPrefs.getInstance(hostActivity).isPasswordCleared())
				passwordEdit.setText(s1);
			boolean flag = AppPrefs.getInstance(hostActivity).isLoginExpired();
			// The password is blanked when the login has expired, it was cleared, remembering is
			// off, or the user logged out. For example, with remembering turned off the account
			// stays filled and the password field is emptied. The logged-out flag is reset so it
			// blanks the password only on this entry.
			if (flag || AppPrefs.getInstance(hostActivity).isPasswordCleared()
					|| !AppPrefs.getInstance(hostActivity).isRememberPassword()
					|| AppPrefs.getInstance(hostActivity).isLoggedOut()) {
				if (AppPrefs.getInstance(hostActivity).isLoggedOut())
					AppPrefs.getInstance(hostActivity).setLoggedOut(false);
				accountEdit.setText(s);
				passwordEdit.setText("");
			}
		}
		return 0;
	}

	/**
	 * Progress reports only hide the indicator.
	 */
	@Override
	public final void onProgress(Object arg0, int arg1) {
		CommonUtils.sendProgressMessage(hostActivity, false);
	}

	/**
	 * Sorts each result by its runtime type into a message code: ArrayList 34, LoginResponse 2,
	 * CityListResult 43 and BusinessCtntResult 100. The checks are separate ifs, and the first
	 * Message object serves only the first two branches; the others obtain their own.
	 */
	@Override
	public final void onResult(Object arg0) {
		Message message = Message.obtain();
		if (arg0 instanceof ArrayList) {
			items = (ArrayList) arg0;
			if (items.size() > 0) {
				// userInfo keeps its previous value when the list is empty.
				userInfo = (TrafficRecord) items.get(0);
			}
			message.what = 34;
			((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(message);
		}
		if (arg0 instanceof LoginResponse) {
			session = (LoginResponse) arg0;
			message.what = 2;
			((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(message);
		}
		if (arg0 instanceof CityListResult) {
			CityListResult cityListResult = (CityListResult) arg0;
			Message msg = Message.obtain();
			msg.what = 43;
			Bundle bundle = new Bundle();
			bundle.putInt("key", cityListResult.status);
			msg.setData(bundle);
			// The account and pin are set only when the list has items. Case 43 logs in when the
			// result code is 0 and an account has been set.
			if (cityListResult.cityList != null && cityListResult.cityList.size() != 0) {
				account = ((ProgramInfo) cityListResult.cityList.get(0)).channel;
				pin = "1234";
			}
			((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
		}
		if (arg0 instanceof BusinessCtntResult) {
			BusinessCtntResult list = (BusinessCtntResult) arg0;
			Message msg = Message.obtain();
			msg.what = 100;
			Bundle bd = new Bundle();
			bd.putInt("key", list.status);
			// pictures and pictureCount are stored before 100 is posted, so the handler sees them;
			// the count comes from ctntNum, not from the list's size.
			pictures = list.ctntList;
			pictureCount = list.ctntNum;
			((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
		}
	}

	@Override
	public final boolean handleBack() {
		return super.handleBack();
	}

	@Override
	public final View updateView(int arg0, PageData arg1) {
		return null;
	}

	@Override
	public final void setStatus(int arg0) {
	}

	@Override
	public final int leave(PageData arg0) {
		return 0;
	}

	/**
	 * The builder receives string resource ids that changeTheme looks up by name, not the strings
	 * themselves.
	 */
	private void showNetworkErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setMessage(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("connent_mode_unavailable",
				"string"));
		builder.setTitle(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("net_is_null", "string"));
		builder.setPositiveButton(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("btn_text_sure", "string"),
				new DismissAndOpenListener(this)).setNegativeButton(
				((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("btn_text_cancel", "string"),
				new LoginNoNetworkCancelListener(this));
		builder.create().show();
	}

	private boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkAvailable(hostActivity);
	}

	private void dismissLoading() {
		if (loadingDialog != null)
			loadingDialog.dismissDialog();
	}

	private void showLoading() {
		if (loadingDialog != null)
			loadingDialog.show();
	}

	/**
	 * Starts the push service with the api_key meta-data value, clears the bind flag, and
	 * registers a notification builder under id 1 whose layout, views and icon are found by name
	 * in the app's own package. Case 2 runs the same steps inline.
	 */
	private void initPushReceiver() {
		Resources resources = ((BaseBusinessActivity) hostActivity).getResources();
		String s3 = ((BaseBusinessActivity) hostActivity).getPackageName();
		LogUtil.d("zzh", (new StringBuilder("bindflag--------->")).append(AppPrefs.getInstance(hostActivity).getBindFlag())
				.toString());
		PushManager.startWork(((BaseBusinessActivity) hostActivity).getApplicationContext(), 0,
				MetaDataUtils.getMetaValue(hostActivity, "api_key"));
		LogUtil.d("zzh", "initPushReceiver");
		AppPrefs.getInstance(hostActivity).setBindFlag(false);
		CustomPushNotificationBuilder custompushnotificationbuilder = new CustomPushNotificationBuilder(
				resources.getIdentifier("notification_custom_builder", "layout", s3),
				resources.getIdentifier("notification_icon", "id", s3),
				resources.getIdentifier("notification_title", "id", s3),
				resources.getIdentifier("notification_text", "id", s3));
		custompushnotificationbuilder.setNotificationFlags(16);
		custompushnotificationbuilder.setNotificationDefaults(3);
		custompushnotificationbuilder.setStatusbarIcon(resources.getIdentifier("logo", "drawable", s3));
		PushManager.setNotificationBuilder(hostActivity, 1, custompushnotificationbuilder);
	}

	/**
	 * Each case reacts to one message code, and a code without a case does nothing here. Login
	 * ends either in case 2 directly or in case 18888888 after the picture steps.
	 */
	@Override
	public final void handleTaskMessage(int what, Bundle bundle) {
		switch (what) {
		case 2:
			// Push registration runs only when it is enabled in AppPrefs and repeats
			// initPushReceiver's steps.
			if (AppPrefs.getInstance(hostActivity).isPushEnabled()) {
				Resources resources = ((BaseBusinessActivity) hostActivity).getResources();
				String s3 = ((BaseBusinessActivity) hostActivity).getPackageName();
				LogUtil.d("zzh", (new StringBuilder("bindflag--------->")).append(
						AppPrefs.getInstance(hostActivity).getBindFlag()).toString());
				PushManager.startWork(((BaseBusinessActivity) hostActivity).getApplicationContext(), 0,
						MetaDataUtils.getMetaValue(hostActivity, "api_key"));
				LogUtil.d("zzh", "initPushReceiver");
				AppPrefs.getInstance(hostActivity).setBindFlag(false);
				CustomPushNotificationBuilder custompushnotificationbuilder = new CustomPushNotificationBuilder(
						resources.getIdentifier("notification_custom_builder", "layout", s3),
						resources.getIdentifier("notification_icon", "id", s3),
						resources.getIdentifier("notification_title", "id", s3),
						resources.getIdentifier("notification_text", "id", s3));
				custompushnotificationbuilder.setNotificationFlags(16);
				custompushnotificationbuilder.setNotificationDefaults(3);
				custompushnotificationbuilder.setStatusbarIcon(resources.getIdentifier("logo", "drawable", s3));
				PushManager.setNotificationBuilder(hostActivity, 1, custompushnotificationbuilder);
			}
			// When ad download is skipped, the login finishes here without touching the picture
			// cache or AdPage. Otherwise the business content for account is requested and comes
			// back as code 100.
			if (AppPrefs.getInstance(hostActivity).skipAdDownload()) {
				CommonUtils.sendProgressMessage(hostActivity, false);
				dismissLoading();
				AppPrefs.getInstance(hostActivity).setUsername(ServerConfig.username);
				AppPrefs.getInstance(hostActivity).setEncryptedPassword(ServerConfig.encryptedPassword);
				AppPrefs.getInstance(hostActivity).setServiceUrl(ServerConfig.serviceUrl);
				AppPrefs.getInstance(hostActivity).setUserId(session.userId);
				MainPage.setUpdateInfo(session);
				Intent intent = new Intent();
				intent.putExtra("message", true);
				((BaseBusinessActivity) hostActivity).setResult(((BaseBusinessActivity) hostActivity).RESULT_OK, intent);
				((BaseBusinessActivity) hostActivity).finish();
			} else {
				((BaseBusinessActivity) hostActivity).getBusinessCtntUIAction.request("account", this);
			}
			break;

		case 1:
			if (bundle != null) {
				dismissLoading();
				LogUtil.d("hss", bundle.get("message").toString());
				// One exact server message for bad credentials is replaced by a prompt to re-enter
				// the account or password; any other text is shown unchanged.
				if (bundle.get("message").equals("非法的用户名和密码"))
					CommonUtils.showToast(hostActivity, "您输入的帐号或密码错误，请重新输入");
				else
					CommonUtils.showToast(hostActivity, bundle.get("message").toString());
			}
			break;

		case 43:
			int key = bundle.getInt("key");
			// Only result code 0 with an account starts the experience login. The flag is set
			// before login.
			if (key == 0) {
				CommonUtils.sendProgressMessage(hostActivity, false);
				if (account == null)
					break;
				AppState.experienceUser = true;
				loginTask.login(null, account, CommonUtils.getSubscriberId2(hostActivity), pin, this);
			}
			break;
		case 100:
			LogUtil.d("hss", "获取图片地址成功");
			// No pictures means nothing to cache, so login finishes at once.
			if (pictures == null || pictures.size() <= 0) {
				Message msg = Message.obtain();
				msg.what = 18888888;
				((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
			} else {
				if (imageDir == null) {
					imageDir = new File(AppPrefs.imageCachePath);
				}
				boolean imageFileChanged = false;
				if (imageDir != null && imageDir.exists()) {
					if (imageDir.listFiles() != null) {
						File[] files = imageDir.listFiles();
						String[] strs = new String[files.length];
						for (int i = 0; i < files.length; ++i) {
							// File.getName never contains a separator, so lastIndexOf gives -1 and
							// the whole name is kept; for example b.jpg stays b.jpg.
							strs[i] = files[i].getName().substring(files[i].getName().lastIndexOf("/") + 1);
						}
						// The name check runs only when the directory holds at least as many files
						// as there are pictures. With 3 pictures and 2 files the flag stays false,
						// but the count test below still fails, so every picture is downloaded.
						if (imageDir.listFiles().length >= pictures.size()) {
							for (int x = 0; x < pictures.size(); x++) {
								// The URL's last segment is the cache file name; for example
								// ".../ad/b.jpg" gives "b.jpg". The flag becomes true as soon as
								// any picture's name is missing from the directory.
								if (!Arrays.asList(strs).contains(((OrderInfo) pictures.get(x)).url.substring(
										((OrderInfo) pictures.get(x)).url.lastIndexOf("/") + 1))) {
									imageFileChanged = true;
								}
							}
						}
					}
				}
				// The cache is used only when the file count equals the picture count and every
				// picture's file was found above. Otherwise every picture is downloaded again.
				if (imageDir.exists() && imageDir.listFiles() != null && imageDir.listFiles().length != 0
						&& imageDir.listFiles().length == pictures.size() && imageFileChanged == false) {
					// Set to 1 so the single 40 posted below brings it to zero and finishes the
					// login.
					pictureCount = 1;
					Message msg = Message.obtain();
					msg.what = 40;
					((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
				} else {
					// Each picture is saved under imageCachePath plus its last url segment, and
					// each download gets its own ImageDownloadCallback, which posts 40 or 101 when
					// it ends.
					imageDir.mkdir();
					String[] urls = new String[pictures.size()];
					for (int i = 0; i < pictures.size(); ++i) {
						urls[i] = ((OrderInfo) pictures.get(i)).url;
					}

					if (NetworkUtil.isNetworkAvailable(hostActivity)) {
						for (int i = 0; i < pictures.size(); ++i) {
							String imageName = ((OrderInfo) pictures.get(i)).url.substring(((OrderInfo) pictures
									.get(i)).url.lastIndexOf("/") + 1);
							downloader.download(((OrderInfo) pictures.get(i)).url, AppPrefs.imageCachePath + "/"
									+ imageName, new ImageDownloadCallback(this));
						}
					} else {
						// Without a network nothing is downloaded and login finishes without the
						// pictures.
						CommonUtils.showToast(hostActivity, "网络异常，请检查网络后重试");
						Message msg = Message.obtain();
						msg.what = 18888888;
						((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
					}
				}
			}
			break;
		case 40:
			LogUtil.d("hss", "图片下载成功");
			// Decrement first: the count says how many downloads are still expected after this
			// one.
			pictureCount--;
			imageFiles = imageDir.listFiles();
			// A null listing with downloads still pending waits for the next message.
			if (imageFiles == null && pictureCount > 0) {
				break;
			}
			// Nothing on disk means no pictures to show, so login finishes without them.
			if (imageFiles == null || imageFiles.length == 0) {
				Message msg = Message.obtain();
				msg.what = 18888888;
				((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
			} else {
				List list = new ArrayList();
				for (File imageFile : imageFiles) {
					list.add(imageFile);
				}
				// Sorted by name so the map is filled in a fixed file order.
				Collections.sort(list, fileComparator);
				// Once every picture index has an entry while downloads are still pending, the
				// update is signalled and this pass stops here.
				if (downloadedMap.size() == pictures.size() && pictureCount > 0) {
					Message msg = Message.obtain();
					msg.what = 10000000;
					((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
					break;
				}
				// Rebuilt from scratch: each sorted file is matched to the first picture whose url
				// ends in its name and stored under that picture's index, with the picture's count
				// as the entry type. Files matching no picture are left out. For example, files
				// a.jpg and b.jpg with pictures .../b.jpg and .../a.jpg give {0: b.jpg, 1: a.jpg}.
				downloadedMap.clear();
				for (int i = 0; i < list.size(); ++i) {
					for (int j = 0; j < pictures.size(); j++) {
						if (((File) list.get(i)).getName().equals(
								((OrderInfo) pictures.get(j)).url.substring(((OrderInfo) pictures.get(j)).url
										.lastIndexOf("/") + 1))) {
							FileEntry entry = new FileEntry();
							entry.file = ((File) list.get(i));
							entry.type = ((OrderInfo) pictures.get(j)).count;
							downloadedMap.put(j, entry);
							break;
						}
					}
				}
				// Only the 40 message that brings the countdown to zero posts 18888888 and
				// finishes the login.
				if (pictureCount <= 0) {
					Message msg = Message.obtain();
					msg.what = 18888888;
					((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
				}
			}
			break;
		case 101:
			// The null entry only counts the cancellation.
			downloadedList.add(null);
			pictureCount--;
			CommonUtils.sendProgressMessage(hostActivity, false);
			// Finishes once the number of cancellations reaches the number of pictures, or once
			// every download has reported.
			if (downloadedList.size() >= pictures.size() || pictureCount <= 0) {
				Message msg = Message.obtain();
				msg.what = 18888888;
				((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
			}
			break;
		case 18888888:
			// Final step of a successful login: saves the ServerConfig user name, encrypted
			// password and service url and the session's user id. It then passes the session to
			// MainPage and the picture map to AdPage, and closes the host with RESULT_OK and the
			// extra message set to true.
			CommonUtils.sendProgressMessage(hostActivity, false);
			dismissLoading();
			AppPrefs.getInstance(hostActivity).setUsername(ServerConfig.username);
			AppPrefs.getInstance(hostActivity).setEncryptedPassword(ServerConfig.encryptedPassword);
			AppPrefs.getInstance(hostActivity).setServiceUrl(ServerConfig.serviceUrl);
			AppPrefs.getInstance(hostActivity).setUserId(session.userId);
			MainPage.setUpdateInfo(session);
			AdPage.setAdItems(downloadedMap);
			Intent intent = new Intent();
			intent.putExtra("message", true);
			((BaseBusinessActivity) hostActivity).setResult(((BaseBusinessActivity) hostActivity).RESULT_OK, intent);
			((BaseBusinessActivity) hostActivity).finish();
			break;
		case 42:
			// The progress flag shows the dialog, creating it from context if needed, or dismisses
			// and drops it.
			Boolean flag = bundle.getBoolean("progress");
			if (flag) {
				if (progressDialog == null)
					progressDialog = CustomProgressDialog.createDialog(context);
				progressDialog.show();
			} else if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

		}
	}
}
