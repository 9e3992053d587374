/*
 * Queues a CredentialCheckTask carrying a user name, a password and a callback on the activity's
 * mAService under this action's serviceType, but only when checkNetwork accepts the callback. The
 * other hooks are empty, and checkAccess and canRetry both return false, so no access check or
 * retry is offered.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class CredentialCheckAction extends BaseUIAction {
    public CredentialCheckAction(BaseBusinessActivity paramBaseBusinessActivity) {
        super(paramBaseBusinessActivity);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Object paramObject) {
    }

    public void verifyCredentials(String paramString1, String paramString2, TaskCallback paramTaskCallback) {
        if (checkNetwork(paramTaskCallback))
            ((BaseBusinessActivity) this.activity).mAService.addTask(new CredentialCheckTask(this, paramString1, paramString2, paramTaskCallback), this.serviceType);
    }

    @Override
    public boolean checkAccess(PageData paramPageData, ResponseInfo paramResponseInfo) {
        return false;
    }

    @Override
    public boolean canRetry(PageData paramPageData, ResponseInfo paramResponseInfo) {
        return false;
    }
}
