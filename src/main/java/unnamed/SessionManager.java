package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Loads the accounts saved in the local database, newest first, for the splash page's auto login.
 */
public final class SessionManager {

	private final UserDao userDao;

	public SessionManager(BaseBusinessActivity activity) {
		userDao = new UserDao(activity);
	}

	/** Hands the saved accounts (a list of TrafficRecord) to the callback's onResult. */
	public void loadSavedAccounts(TaskCallback callback) {
		callback.onResult(userDao.findAll());
	}
}
