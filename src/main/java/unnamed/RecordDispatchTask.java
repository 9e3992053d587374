/*
 * Runnable that sets the callback on RequestDispatcher's static storeGroupAndMpRequest and then
 * passes it the captured SerializableRecord through setParam, so that shared request reports to
 * this caller.
 */
package unnamed;

public final class RecordDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final SerializableRecord record;

    public RecordDispatchTask(RequestDispatcher owner, ResultCallback callback, SerializableRecord record) {
        this.owner = owner;
        this.callback = callback;
        this.record = record;
    }

    @Override
    public final void run() {
        RequestDispatcher.storeGroupAndMpRequest.setListener(callback);
        RequestDispatcher.storeGroupAndMpRequest.setParam(record);
    }
}
