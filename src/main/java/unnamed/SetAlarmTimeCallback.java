package unnamed;

/**
 * Passes SetAlarmTime events to the task's callback. Completion is reported as onStart2, and results
 * pass through unchanged.
 */
final class SetAlarmTimeCallback implements ServiceListener {
    final SetAlarmTimeTask task;

    SetAlarmTimeCallback(SetAlarmTimeTask setAlarmTimeTask)
    {
        this.task = setAlarmTimeTask;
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
        this.task.callback.onFail(87, msg);
        return;
    }

    @Override
    public final void onResult(Object object)
    {
        this.task.callback.onResult(object);
        return;
    }
}
