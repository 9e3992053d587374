/*
 * Relays the reply events of one PlainTask to its TaskCallback, reading the task's non-final
 * callback field at each event, so reassigning that field redirects later events.
 */
package unnamed;

final class PlainCallback implements ServiceListener {
    final PlainTask task;

    PlainCallback(PlainTask task)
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
