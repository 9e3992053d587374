/*
 * Holds the request code 131130, which DataRequestTask.TASK_CODE negates, for the task passed to
 * its private constructor.
 */
package unnamed;

public final class DataRequestKey extends ResultCodes {
    public static final int REQUEST_CODE = 131130;
    final DataRequestTask task;

    private DataRequestKey(DataRequestTask paramDataRequestTask) {
        this.task = paramDataRequestTask;
    }

    @Override
    public int getRequestCode() {
        return 131130;
    }
}
