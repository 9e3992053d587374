/*
 * Holds the request code 131104, which UdpSendTask.TASK_CODE negates, for the task passed to its
 * private constructor.
 */
package unnamed;

public final class UdpSendKey extends ResultCodes {
    public static final int REQUEST_CODE = 131104;
    final UdpSendTask task;

    private UdpSendKey(UdpSendTask paramUdpSendTask) {
        this.task = paramUdpSendTask;
    }

    @Override
    public int getRequestCode() {
        return 131104;
    }
}
