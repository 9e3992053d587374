package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * State shared by the screens while the app runs (not saved).
 */
public final class AppState {

	private AppState() {
	}

	/* Double Back to leave the ad and main pages: the time of the first press, and a pending
	 * request to turn push on again. */
	public static long lastBackTime;
	public static boolean exitPending;

	/** The current page is refreshed when the activity it opened returns (a delete was done). */
	public static boolean isDelBack;
	/** The account logged in is the trial ("experience") account. */
	public static boolean experienceUser;
	public static boolean experienceMode;
	/** The server configuration changed: pages reload it from AppPrefs. */
	public static boolean configChanged;
	/** The last time the user was active; 0 when the app is stopped. */
	public static long lastActiveTime;
	public static int lastPageId;
	public static boolean clickEnabled = true;
	public static boolean loggedIn;
	public static boolean isLoggedIn;
	public static boolean isForeground;
	public static boolean mainPageActive;

	/* Media */
	public static boolean cloudMode;
	public static boolean onlineMode;
	public static boolean hasPendingMedia;
	public static String pendingMediaPath = "";
	public static boolean returnFromMediaSelect;
	public static String selectedMediaPath;
	public static boolean refreshSkipped;
	public static boolean scanning;
	public static boolean skipScan;
	public static boolean hideDelete;
	public static boolean ready;
	public static HashMap iconCache = new HashMap();

	/* Players */
	public static boolean deleteDone;
	public static boolean liveStarted;
	public static boolean exitRequested;
	public static boolean returnToPlayback;
	public static boolean backToPlayback;
	public static boolean reopenPlayback;
	public static boolean isComeBack;
	public static boolean fromAlarm;
	public static boolean alarmPageOpened;

	/* Devices */
	public static int securityScore = -1;
	public static boolean refreshDeviceList;
	public static boolean refreshVideoList;
	public static boolean backFromSubPage;
	public static boolean voiceConfirmed;
	public static boolean monitorRedirect;
	public static boolean monitorFlag;
	public static boolean monitorReturn;
	public static boolean returnFlag;
	public static boolean pendingMonitorEntry;
	public static boolean pendingWifiReset;
	public static boolean exitedConfig;
	public static boolean configSucceeded;

	/* Traffic */
	public static boolean trafficPageOpened;
	public static boolean keepActivities = true;
	public static boolean followChanged;
	public static boolean isInterestDo;
	public static boolean isInterestIn;
	public static List cachedDevices;
	public static List cachedVideoList;
	public static List videoList;
}
