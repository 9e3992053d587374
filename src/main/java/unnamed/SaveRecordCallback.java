/*
 * Relays a SaveRecordTask's replies to its TaskCallback. On a result whose status is 0, it first
 * writes the request into the local store through BaseUIAction.userDao. The result is cast to
 * ResetPswdResult, so a result of any other type throws before the callback is reached. Completion
 * and errors go straight to onStart2 and onFail and leave the store untouched.
 */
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
        if (((ResetPswdResult) result).status == 0) {
            // Records are keyed by "yy" plus the phone number, so 42 gives "yy42". Insert and
            // update build the same key.
            record = BaseUIAction.userDao.findByAccount(new StringBuilder("yy").append(this.task.request.phoneNum).toString());
            // With no stored record for the key, a new one is inserted. Its bytesTotal and
            // bytesLast both take the current time in milliseconds.
            if (record == null) {
                TrafficRecord newRecord = new TrafficRecord();
                newRecord.mpid = new StringBuilder("yy").append(this.task.request.phoneNum).toString();
                newRecord.title = this.task.request.newPassword;
                newRecord.address = Md5Util.md5(this.task.request.newPassword);
                newRecord.bytesTotal = new Date().getTime();
                newRecord.bytesLast = new Date().getTime();
                BaseUIAction.userDao.insertUser(newRecord);
            } else {
                record.mpid = new StringBuilder("yy").append(this.task.request.phoneNum).toString();
                record.title = this.task.request.newPassword;
                record.address = Md5Util.md5(this.task.request.newPassword);
                // An update refreshes only bytesTotal, so bytesLast keeps the value it was
                // inserted with.
                record.bytesTotal = new Date().getTime();
                BaseUIAction.userDao.updateByAccount(record);
            }
        }
        // This runs for every result, so the callback also hears non-zero statuses, and hears them
        // after any store write.
        this.task.callback.onResult(result);
        return;
    }
}
