package unnamed;

/**
 * Private constructor. REQUEST_CODE is the positive twin of AccountQueryTask.TASK_CODE.
 */
public final class AccountQueryKey extends ResultCodes {
    public static final int REQUEST_CODE = 131134;
    final AccountQueryTask task;

    private AccountQueryKey(AccountQueryTask paramAccountQueryTask) {
        this.task = paramAccountQueryTask;
    }

    @Override
    public int getRequestCode() {
        return 131134;
    }
}
