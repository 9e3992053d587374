/*
 * Saves a TrafficRecord through the shared wifiDao inside execute, without the dispatcher. It
 * reports through the callback: onStart2 first, then a CounterRecord.
 */
package unnamed;

public final class RecordWorker extends BaseRequestTask
{

    public RecordWorker(RecordTask recordtask, TrafficRecord trafficrecord, TaskCallback taskcallback)
    {
        super(0);
        owner = recordtask;
        record = trafficrecord;
        callback = taskcallback;
    }

    @Override
    public final void execute()
    {
        callback.onStart2();
        boolean saved;
        // A record whose mpid is already in wifiDao is updated. Otherwise it is inserted.
        if (BaseUIAction.wifiDao.findBySsid(record.mpid) == null)
            saved = BaseUIAction.wifiDao.insertWifi(record);
        else
            saved = BaseUIAction.wifiDao.updateBySsid(record);
        CounterRecord counterrecord = new CounterRecord();
        // count is 1 when the insert or update returned true, and 0 otherwise.
        counterrecord.count = saved ? 1 : 0;
        callback.onResult(counterrecord);
    }

    @Override
    public final void stop()
    {
        stopped = true;
        super.stop();
    }

    @Override
    public final int getTaskId()
    {
        // This is the negation of RecordTaskCode's 0x20041.
        return -131137;
    }

    public static final int CODE_MINUS_131137 = -131137;
    final RecordTask owner;
    TrafficRecord record;
    TaskCallback callback;
}
