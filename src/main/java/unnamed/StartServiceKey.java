/*
 * Carries the request code 131108, the positive form of StartServiceTask.TASK_CODE, for a task
 * passed to its private constructor.
 */
package unnamed;

public final class StartServiceKey extends ResultCodes {
    public static final int REQUEST_CODE = 131108;
    final StartServiceTask task;

    private StartServiceKey(StartServiceTask paramStartServiceTask) {
        this.task = paramStartServiceTask;
    }

    @Override
    public int getRequestCode() {
        return 131108;
    }
}
