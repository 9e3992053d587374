package unnamed;

/**
 * Private constructor. REQUEST_CODE is the positive twin of ZjctMobileNumTask.TASK_CODE.
 */
public final class ZjctMobileNumKey extends ResultCodes {
    public static final int REQUEST_CODE = 131134;
    final ZjctMobileNumTask task;

    private ZjctMobileNumKey(ZjctMobileNumTask task) {
        this.task = task;
    }

    @Override
    public int getRequestCode() {
        return 131134;
    }
}
