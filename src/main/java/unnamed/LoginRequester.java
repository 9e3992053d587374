package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Logs in: getServerAddr with the account's credentials (which also moves ServerConfig.serviceUrl
 * to the address the server gives), then login, which sends the push bind ids and, answered, saves
 * the account (UserDao). The page's TaskCallback gets the LoginResponse, or the failure of either step.
 */
public final class LoginRequester extends BaseUIAction {

    public LoginRequester(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    /**
     * serviceUrl, when not null, replaces ServerConfig.serviceUrl before the first request.
     */
    public final void login(String serviceUrl, String username, String imsi, String password, TaskCallback callback) {
        if (checkNetwork(callback)) {
            AppPrefs prefs = AppPrefs.getInstance(this.activity);
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(serviceUrl, username, imsi, password,
                    prefs.getBaiduUserId(), prefs.getPushChannelId(), callback, prefs), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final String serviceUrl;
        final String username;
        final String imsi;
        final String password;
        final String pushUserId;
        final String pushChannelId;
        final TaskCallback callback;
        final AppPrefs prefs;

        Worker(String serviceUrl, String username, String imsi, String password, String pushUserId,
                String pushChannelId, TaskCallback callback, AppPrefs prefs) {
            super(0);
            this.serviceUrl = serviceUrl;
            this.username = username;
            this.imsi = imsi;
            this.password = password;
            this.pushUserId = pushUserId;
            this.pushChannelId = pushChannelId;
            this.callback = callback;
            this.prefs = prefs;
        }

        @Override
        public final void execute() {
            ServerAddrStep listener = new ServerAddrStep(this);
            // The password is kept both as typed (ServerConfig.password, which the change
            // password page compares) and as the one LoginPage saves (encryptedPassword).
            BaseUIAction.taskRunner.serverAddr(listener, serviceUrl, username, imsi, password, password);
        }

        /** The second step: login with the client version and the push bind ids. */
        final void login() {
            LoginStep listener = new LoginStep(this);
            BaseUIAction.taskRunner.login2(listener, AppConstants.APP_VERSION, 0, pushUserId, pushChannelId);
        }
    }

    /**
     * login's listener: a reply saves the account and its password in the local user table (the
     * newest first is the one the splash page logs in with), then goes on to the page.
     */
    static final class LoginStep extends UIActionCallback {
        final Worker worker;

        LoginStep(Worker worker) {
            super(worker.callback);
            this.worker = worker;
        }

        @Override
        public final void onSuccess(Object result) {
            if (result instanceof LoginResponse) {
                TrafficRecord record = new TrafficRecord();
                record.mpid = worker.username;
                record.title = worker.password;
                record.address = Md5Util.md5(worker.password);
                record.bytesTotal = record.bytesLast = new java.util.Date().getTime();
                if (BaseUIAction.userDao.findByAccount(worker.username) == null) {
                    BaseUIAction.userDao.insertUser(record);
                } else {
                    BaseUIAction.userDao.updateByAccount(record);
                }
                // The pages' permission checks read the user type the login reply gives.
                worker.prefs.setUserType(((LoginResponse) result).userType);
            }
            worker.callback.onResult(result);
        }
    }

    /**
     * getServerAddr's listener: status 0 goes on to login; any other reply or a failure ends the
     * login at the page's onFail.
     */
    static final class ServerAddrStep extends UIActionCallback {
        final Worker worker;

        ServerAddrStep(Worker worker) {
            super(worker.callback);
            this.worker = worker;
        }

        @Override
        public final void onSuccess(Object result) {
            if (result instanceof ServerAddrResult && ((ServerAddrResult) result).status == 0) {
                worker.login();
            } else {
                int status = result instanceof ServerAddrResult ? ((ServerAddrResult) result).status : -1;
                worker.callback.onFail(status, "登录失败，请重试！");
            }
        }
    }
}
