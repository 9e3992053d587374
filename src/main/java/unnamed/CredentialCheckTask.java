/*
 * Runs the credential update directly inside execute, with no dispatcher or thread: it calls
 * onStart2, passes the user name and password to mpInfoDao.updateMpName, records the outcome and
 * hands a ModifyMpNameResult to onResult. This task never calls onFail.
 */
package unnamed;

public final class CredentialCheckTask extends BaseRequestTask {
    public static final int TASK_CODE = -131113;
    final CredentialCheckAction action;
    String userName;
    String password;
    TaskCallback callback;

    public CredentialCheckTask(CredentialCheckAction paramCredentialCheckAction, String paramString1, String paramString2, TaskCallback paramTaskCallback) {
        super(0);
        this.action = paramCredentialCheckAction;
        this.userName = paramString1;
        this.password = paramString2;
        this.callback = paramTaskCallback;
    }

    @Override
    public void execute() {
        this.callback.onStart2();
        boolean bool = BaseUIAction.mpInfoDao.updateMpName(this.userName, this.password);
        // resultCode is a static field of ModifyMpNameResult, so the object passed to onResult
        // carries no outcome of its own; readers must check ModifyMpNameResult.resultCode, which
        // every task writes.
        ModifyMpNameResult localCredentialCheckResult = new ModifyMpNameResult();
        // ModifyMpNameResult.resultCode is set to 1 when mpInfoDao.updateMpName passes and 0
        // otherwise, before onResult.
        if (bool) {
            ModifyMpNameResult.resultCode = 1;
        } else {
            ModifyMpNameResult.resultCode = 0;
        }
        this.callback.onResult(localCredentialCheckResult);
    }

    @Override
    public int getTaskCode() {
        return -131113;
    }
}
