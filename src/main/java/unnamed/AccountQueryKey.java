package unnamed;

/**
 * Private constructor. REQUEST_CODE is the positive twin of ZjctMobileNumTask.TASK_CODE.
 */
public final class AccountQueryKey extends ResultCodes {
    public static final int REQUEST_CODE = 131134;
    final ZjctMobileNumTask task;

    private AccountQueryKey(ZjctMobileNumTask paramAccountQueryTask) {
        this.task = paramAccountQueryTask;
    }

    @Override
    public int getRequestCode() {
        return 131134;
    }
}
