/*
 * Runnable that installs the callback on RequestDispatcher's static mpRecordOperRequest and then
 * executes it with the captured MpRecordOperParams; setting the listener first lets the shared
 * request report to this caller.
 */
package unnamed;

public final class MpRecordOperDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final MpRecordOperParams params;

    public MpRecordOperDispatchTask(RequestDispatcher owner, ResultCallback callback, MpRecordOperParams params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.mpRecordOperRequest.setListener(callback);
        RequestDispatcher.mpRecordOperRequest.execute(params);
    }
}
