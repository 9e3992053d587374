/*
 * Relays the reply events of one SetAlarmStatusTask to that task's TaskCallback: completion
 * arrives there as onStart2, errors as onFail with the same code and message, and results pass on
 * unchanged.
 */
package unnamed;

final class ConfigCallback implements ServiceListener {
    final SetAlarmStatusTask task;

    ConfigCallback(SetAlarmStatusTask task)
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
        this.task.callback.onResult(result);
        return;
    }
}
