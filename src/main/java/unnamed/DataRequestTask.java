/*
 * Picks at run time between a new worker thread and the dispatcher's static
 * storeGroupAndMpRequest, with a DataRequestCallback relaying every outcome to the stored
 * TaskCallback.
 */
package unnamed;

/**
 * Sends a SerializableRecord through RequestDispatcher.storeGroupAndMpRequest. TASK_CODE is the
 * negation of DataRequestKey.REQUEST_CODE.
 */
public final class DataRequestTask extends BaseRequestTask {
    public static final int TASK_CODE = -131130;
    final DataRequestAction action;
    SerializableRecord data;
    TaskCallback callback;

    public DataRequestTask(DataRequestAction paramDataRequestAction, SerializableRecord paramSerializableRecord, TaskCallback paramTaskCallback) {
        super(0);
        this.action = paramDataRequestAction;
        this.data = paramSerializableRecord;
        this.callback = paramTaskCallback;
    }

    @Override
    public void execute() {
        // The dispatcher, record and adapter are captured in locals before branching, so both
        // paths use the same values.
        RequestDispatcher runner = BaseUIAction.taskRunner;
        SerializableRecord record = this.data;
        DataRequestCallback listener = new DataRequestCallback(this);
        // In async mode each call starts a new RecordDispatchTask thread and execute returns once
        // it starts; otherwise the listener is attached to the static request first and the record
        // is set after it.
        if (RequestDispatcher.async) {
            new Thread(new RecordDispatchTask(runner, listener, record)).start();
        } else {
            RequestDispatcher.storeGroupAndMpRequest.setListener(listener);
            RequestDispatcher.storeGroupAndMpRequest.setParam(record);
        }
    }

    @Override
    public void cancel() {
        // Marks the task cancelled before the base class cancel runs; this method does not
        // withdraw a request already handed to the dispatcher.
        this.cancelled = true;
        super.cancel();
    }

    @Override
    public int getTaskCode() {
        return -131130;
    }
}
