package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * The app's settings, kept in the shared preferences file "config", and the app's directories on
 * external storage. Callers also name it AppConfigManager. Several members are one setting under
 * the names different callers use: they read and write the same key.
 */
public final class AppPrefs {

	public static final String PREFS_NAME = "config";

	/** The app's root directory on external storage. */
	public static String rootDir = Environment.getExternalStorageDirectory().getPath() + "/SurfingEyes";
	public static String cacheDir = rootDir + "/cache";
	public static String dataDir = rootDir + "/data";
	public static String logDir = rootDir + "/log";
	public static String downloadDir = rootDir + "/download";
	public static String DOWNLOAD_DIR = downloadDir;
	/** Splash and ad pictures. */
	public static String SPLASH_IMAGE_DIR = rootDir + "/splash";
	public static String imageCachePath = SPLASH_IMAGE_DIR;
	/**
	 * Pictures: snapshots (under the user's name), camera and crop output (imagetest.jpg,
	 * imagetestcut.jpg, video.mp4).
	 */
	public static String imageDir = rootDir + "/image";
	public static String captureDir = imageDir;
	public static String localDir = imageDir;
	public static String tempDir = imageDir;
	public static String photoDir = imageDir;
	public static String photoDirectory = imageDir;
	public static String photoRootDir = imageDir;
	public static String pictureDir = imageDir;
	public static String rootPath = imageDir;
	public static String basePath = imageDir;
	/** Videos. */
	public static String videoDir = rootDir + "/video";
	public static String videoDirectory = videoDir;
	public static String videoRootDir = videoDir;
	/** Recordings: beside the snapshots, in the folders the media library's captures tab lists. */
	public static String recordDir = imageDir;
	public static String recordRootPath = recordDir;
	public static String mediaRootPath = recordDir;
	/** Alarm pictures and videos saved from the server. */
	public static String alarmDir = rootDir + "/alarm";
	public static String storagePath = alarmDir;
	public static String saveDir = alarmDir;
	public static String thumbnailDir = rootDir + "/thumbnail";
	public static String thumbnailDirectory = thumbnailDir;
	/** An earlier version's directory, moved into the root on the first login. */
	public static String assetDir = Environment.getExternalStorageDirectory().getPath() + "/Surfing";
	public static String targetDir = rootDir;
	/** The preferences file, known once getInstance has run. */
	public static String configFilePath = "";

	private static AppPrefs instance;

	private final Context context;
	private final SharedPreferences prefs;

	private AppPrefs(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		configFilePath = new File(context.getApplicationInfo().dataDir, "shared_prefs/" + PREFS_NAME + ".xml").getPath();
	}

	public static synchronized AppPrefs getInstance(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app) {
			instance = new AppPrefs(app);
		}
		return instance;
	}

	public SharedPreferences getPreferences() {
		return prefs;
	}

	private String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	private void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	private boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	private void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/* The account last logged in. */
	public String getUsername() {
		return getString("username", null);
	}

	public String getAccount() {
		return getString("username", null);
	}

	public String getHost() {
		return getString("username", null);
	}

	public String getDeviceAddress() {
		return getString("username", null);
	}

	public void setUsername(String value) {
		putString("username", value);
	}

	/* Its password, as ServerConfig.encryptedPassword holds it. */
	public String getEncryptedPassword() {
		return getString("password", null);
	}

	public String getPassword() {
		return getString("password", null);
	}

	public String getToken() {
		return getString("password", null);
	}

	public String getPort() {
		return getString("password", null);
	}

	public void setEncryptedPassword(String value) {
		putString("password", value);
	}

	/* The service address the login returned. */
	public String getServiceUrl() {
		return getString("service_url", null);
	}

	public String getServerUrl() {
		return getString("service_url", null);
	}

	public String getBaseUrl() {
		return getString("service_url", null);
	}

	public void setServiceUrl(String value) {
		putString("service_url", value);
	}

	/* The user id the login returned. */
	public String getUserId() {
		return getString("user_id", null);
	}

	public String getUser() {
		return getString("user_id", null);
	}

	public String getUserName() {
		return getString("user_id", null);
	}

	public void setUserId(String value) {
		putString("user_id", value);
	}

	/* The traffic (trial) account of the chosen city. */
	public String getTrialAccount() {
		return getString("trial_account", null);
	}

	public String getTrafficUsername() {
		return getString("trial_account", null);
	}

	public void setChannel(String value) {
		putString("trial_account", value);
	}

	public void setCityId(String value) {
		putString("trial_account", value);
	}

	/* Its password. */
	public String getTrialPassword() {
		return getString("trial_password", null);
	}

	public String getTrafficPassword() {
		return getString("trial_password", null);
	}

	public void setStartTime(String value) {
		putString("trial_password", value);
	}

	public void setCityCode(String value) {
		putString("trial_password", value);
	}

	/* Its service address. */
	public String getTrialHost() {
		return getString("trial_url", null);
	}

	public String getTrafficServiceUrl() {
		return getString("trial_url", null);
	}

	public void setEndTime(String value) {
		putString("trial_url", value);
	}

	public void setCityUrl(String value) {
		putString("trial_url", value);
	}

	/* The phone number whose data plan the main page shows. */
	public String getFlowPhone() {
		return getString("flow_phone", null);
	}

	public void setFlowPhone(String value) {
		putString("flow_phone", value);
	}

	public String getBindPhone() {
		return getString("bind_phone", "-1");
	}

	public void setBindPhone(String value) {
		putString("bind_phone", value);
	}

	/* "-1": none. */
	public String getSavedAccount() {
		return getString("mp_stat", "-1");
	}

	/* True while the push service is to be started (again). */
	public boolean getBindFlag() {
		return getBoolean("bind_flag", true);
	}

	public boolean isBindNeeded() {
		return getBoolean("bind_flag", true);
	}

	public void setBindFlag(boolean value) {
		putBoolean("bind_flag", value);
	}

	public void setPushFlag(boolean value) {
		putBoolean("bind_flag", value);
	}

	public void setBindNeeded(boolean value) {
		putBoolean("bind_flag", value);
	}

	public void setPushStopped(boolean value) {
		putBoolean("bind_flag", value);
	}

	/* Whether the push service reported a binding. */
	public void setPushBound(boolean value) {
		putBoolean("push_bound", value);
	}

	public String getBaiduUserId() {
		return getString("push_user_id", null);
	}

	public void setPushUserId(String value) {
		putString("push_user_id", value);
	}

	public String getPushChannelId() {
		return getString("push_channel_id", null);
	}

	public void setPushChannelId(String value) {
		putString("push_channel_id", value);
	}

	/* The push on/off setting. */
	public boolean isPushEnabled() {
		return getBoolean("push_enabled", true);
	}

	public boolean isKeepPushAlive() {
		return getBoolean("push_enabled", true);
	}

	public void setPushEnabled(boolean value) {
		putBoolean("push_enabled", value);
	}

	public void setKeepPushAlive(boolean value) {
		putBoolean("push_enabled", value);
	}

	/* Set by logging out, cleared when the login page has shown. */
	public boolean getLogoutStatus() {
		return getBoolean("logged_out", false);
	}

	public boolean isLoggedOut() {
		return getBoolean("logged_out", false);
	}

	public void setLoggedOut(boolean value) {
		putBoolean("logged_out", value);
	}

	/* Cleared by a login. */
	public void setNeedLogin(boolean value) {
		putBoolean("need_login", value);
	}

	/*
	 * The pre-login page's banner (the guide) is still to be shown: true until Login is tapped
	 * there, a login succeeds (setNeedGuide) or the user logs out. PreLoginPage reads it as
	 * isLoggedIn: while it is false, that page opens the login page by itself.
	 */
	public boolean isLoggedIn() {
		return getBoolean("need_guide", true);
	}

	public void setLoggedIn(boolean value) {
		putBoolean("need_guide", value);
	}

	/* The login page check box: remember the password and log in automatically. */
	public boolean isRememberPassword() {
		return getBoolean("remember_password", false);
	}

	public boolean getAutoLoginCheck() {
		return getBoolean("remember_password", false);
	}

	public void setRememberPassword(boolean value) {
		putBoolean("remember_password", value);
	}

	/* Set when the password was changed: the login page then leaves it blank. */
	public boolean isPasswordCleared() {
		return getBoolean("password_modified", false);
	}

	public void setPasswordModified(boolean value) {
		putBoolean("password_modified", value);
	}

	public boolean getLoginSkipped() {
		return getBoolean("login_skipped", false);
	}

	public boolean getLogoutFromUserExperience() {
		return getBoolean("logout_from_experience", false);
	}

	public boolean isLoginExpired() {
		return getBoolean("login_expired", false);
	}

	public boolean skipAdDownload() {
		return getBoolean("skip_ad_download", false);
	}

	public boolean isFirstLogin() {
		return getBoolean("first_login", true);
	}

	public void setAppStarted(boolean value) {
		putBoolean("app_started", value);
	}

	public void setNeedSplash(boolean value) {
		putBoolean("need_splash", value);
	}

	public void setNeedGuide(boolean value) {
		putBoolean("need_guide", value);
	}

	/* The skin package chosen, null for the app itself. */
	public String getThemePackage() {
		return getString("theme_package", null);
	}

	public void setThemePackage(String value) {
		putString("theme_package", value);
	}

	/* The PTZ speed level, "1" to "8". */
	public String getSpeedLevel() {
		return getString("speed_level", "3");
	}

	public void setSpeedLevel(String value) {
		putString("speed_level", value);
	}

	/* The account type: "0" limits what the user may do. */
	public void setUserType(String value) {
		putString("user_type", value);
	}

	public String getUserType() {
		return getString("user_type", "1");
	}

	public String getUserRole() {
		return getString("user_type", "1");
	}

	public String getRole() {
		return getString("user_type", "1");
	}

	public String getPermission() {
		return getString("user_type", "1");
	}

	public String getPermissionFlag() {
		return getString("user_type", "1");
	}

	public String getPermissionLevel() {
		return getString("user_type", "1");
	}

	public String getPermissionType() {
		return getString("user_type", "1");
	}

	public String getAccountType() {
		return getString("user_type", "1");
	}

	/* Set when a device changed: the device list reloads. */
	public boolean getNeedRefreshDevice() {
		return getBoolean("need_refresh_device", false);
	}

	public void setNeedRefreshDevice(boolean value) {
		putBoolean("need_refresh_device", value);
	}

	public void setNeedRefresh(boolean value) {
		putBoolean("need_refresh_device", value);
	}

	public void setRefreshNeeded(boolean value) {
		putBoolean("need_refresh_device", value);
	}

	public boolean getListMode() {
		return getBoolean("list_mode", true);
	}

	public void setListMode(boolean value) {
		putBoolean("list_mode", value);
	}

	public String getCloudId() {
		return getString("cloud_id", "");
	}

	public String getCloudServer() {
		return getString("cloud_server", "");
	}

	/* Whether the players show their guide; cleared once shown. */
	public boolean isGuideEnabled() {
		return getBoolean("show_guide", true);
	}

	public boolean isShowGuide() {
		return getBoolean("show_guide", true);
	}

	public boolean shouldShowGuide() {
		return getBoolean("show_guide", true);
	}

	public void setGuideEnabled(boolean value) {
		putBoolean("show_guide", value);
	}

	public void setShowGuide(boolean value) {
		putBoolean("show_guide", value);
	}

	public void setShowPlayGuide(boolean value) {
		putBoolean("show_guide", value);
	}

	public void setGuideShown(boolean value) {
		putBoolean("show_guide", value);
	}

	/* Sound on or off in the players. */
	public boolean isAudioEnabled() {
		return getBoolean("sound", true);
	}

	public boolean isDeviceAudioEnabled() {
		return getBoolean("sound", true);
	}

	public boolean isVoiceEnabled() {
		return getBoolean("sound", true);
	}

	public void setAudioEnabled(boolean value) {
		putBoolean("sound", value);
	}

	public void setVoiceEnabled(boolean value) {
		putBoolean("sound", value);
	}

	/* The device's own audio switch; off is mute. */
	public boolean isMuteMode() {
		return !getBoolean("voice_on", true);
	}

	public boolean isSilentMode() {
		return !getBoolean("voice_on", true);
	}

	public void setVoiceOn(boolean value) {
		putBoolean("voice_on", value);
	}

	/* Playback is limited in time. */
	public boolean isTimeLimited() {
		return getBoolean("time_limited", false);
	}

	public boolean isThreeMinuteSet() {
		return getBoolean("three_minute", false);
	}

	public void setTimeLimitReached(boolean value) {
		putBoolean("time_limit_reached", value);
	}

	public boolean isTimeTipShown() {
		return getBoolean("time_tip_shown", false);
	}

	public void setTimeTipShown(boolean value) {
		putBoolean("time_tip_shown", value);
	}

	public boolean isNotified() {
		return getBoolean("notified", false);
	}

	public void setNotified(boolean value) {
		putBoolean("notified", value);
	}

	public boolean shouldShowPopup() {
		return getBoolean("show_popup", true);
	}

	public void setPopupShown(boolean value) {
		putBoolean("show_popup", value);
	}

	public boolean isAnimationEnabled() {
		return getBoolean("animation", true);
	}

	public boolean isAutoPlayEnabled() {
		return getBoolean("auto_play", true);
	}

	public boolean isPlayerInitNeeded() {
		return getBoolean("player_init", true);
	}

	public void setPlayerInitNeeded(boolean value) {
		putBoolean("player_init", value);
	}

	public boolean isProtectEnabled() {
		return getBoolean("protect", false);
	}

	public void setProtectEnabled(boolean value) {
		putBoolean("protect", value);
	}

	public void setDeleteFlag(boolean value) {
		putBoolean("delete_flag", value);
	}

	public void setDeviceFromList(boolean value) {
		putBoolean("device_from_list", value);
	}

	public void setFromPlayer(boolean value) {
		putBoolean("from_player", value);
	}

	public void setMpDirty(boolean value) {
		putBoolean("mp_dirty", value);
	}

	public void setMpStat(String value) {
		putString("mp_stat", value);
	}

	public void setPendingFlag(boolean value) {
		putBoolean("pending_flag", value);
	}

	public void setPlayError(boolean value) {
		putBoolean("play_error", value);
	}

	public void setPlayExited(boolean value) {
		putBoolean("play_exited", value);
	}

	public void setPlaybackExited(boolean value) {
		putBoolean("play_exited", value);
	}

	public void setPlayFinished(boolean value) {
		putBoolean("play_finished", value);
	}

	public void setSetupDone(boolean value) {
		putBoolean("need_refresh_device", value);
	}

	public String getCachePath() {
		return cacheDir;
	}

	/* The covers saved by the players are read back as this path + mpId. */
	public String getImageDir() {
		return cacheDir + File.separator;
	}

	public String getImageRoot() {
		return cacheDir + File.separator;
	}

	public String getImageCachePath() {
		return cacheDir + File.separator;
	}

	public String getCapturePath() {
		return captureDir;
	}

	public String getSnapshotDir() {
		return captureDir;
	}
}
