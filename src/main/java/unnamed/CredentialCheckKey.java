/*
 * Holds the request code 131113, the positive counterpart of CredentialCheckTask.TASK_CODE, for
 * the task passed to its private constructor.
 */
package unnamed;

public final class CredentialCheckKey extends ResultCodes {
    public static final int REQUEST_CODE = 131113;
    final CredentialCheckTask task;

    private CredentialCheckKey(CredentialCheckTask paramCredentialCheckTask) {
        this.task = paramCredentialCheckTask;
    }

    @Override
    public int getRequestCode() {
        return 131113;
    }
}
