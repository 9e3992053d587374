package unnamed;

import java.util.Date;

final class SaveRecordCallback implements ServiceListener {
    final SaveRecordTask task;

    SaveRecordCallback(SaveRecordTask task)
    {
        this.task = task;
        return;
    }

    @Override
    public final void onComplete()
    {
        this.task.callback.onStart2();
        return;
    }

    @Override
    public final void onError(int code, String msg)
    {
        this.task.callback.onFail(code, msg);
        return;
    }

    @Override
    public final void onResult(Object result)
    {
        TrafficRecord record;
        // On success, store a new local record or refresh the existing one
        if (((ResetPswdResult) result).code == 0) {
            // Records are keyed by "yy" plus mpid, so mpid 42 gives "yy42". Insert and update
            // build the same key.
            record = BaseTask2.recordDao.findByName(new StringBuilder("yy").append(this.task.request.mpid).toString());
            if (record == null) {
                TrafficRecord newRecord = new TrafficRecord();
                newRecord.mpid = new StringBuilder("yy").append(this.task.request.mpid).toString();
                newRecord.title = this.task.request.title;
                newRecord.address = Md5Util.md5(this.task.request.title);
                newRecord.bytesTotal = new Date().getTime();
                newRecord.bytesLast = new Date().getTime();
                BaseTask2.recordDao.insert(newRecord);
            } else {
                record.mpid = new StringBuilder("yy").append(this.task.request.mpid).toString();
                record.title = this.task.request.title;
                record.address = Md5Util.md5(this.task.request.title);
                record.bytesTotal = new Date().getTime();
                BaseTask2.recordDao.update(record);
            }
        }
        this.task.callback.onResult(result);
        return;
    }
}
