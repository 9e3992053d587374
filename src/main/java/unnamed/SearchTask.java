/*
 * Carries one ImageEncodeParam from SearchHandler to the RequestDispatcher. execute wraps this
 * task in a SearchCallback so replies reach callback. Depending on RequestDispatcher.async, it
 * either sets the parameter on the shared static setImageEncodeParamRequest or runs an
 * ImageEncodeParamDispatchTask on a new thread.
 */
package unnamed;

public final class SearchTask extends BaseRequestTask {
    public static final int TASK_ID = -131127;
    final TaskCallback callback;
    final SearchHandler owner;
    final ImageEncodeParam request;

    public SearchTask(SearchHandler owner, ImageEncodeParam request, TaskCallback callback) {
        super(0);
        this.owner = owner;
        this.request = request;
        this.callback = callback;
        return;
    }

    @Override
    public final void cancel() {
        // The flag is set before the base cancel runs, so it already reads true during and after
        // that call.
        this.cancelled = true;
        super.cancel();
        return;
    }

    @Override
    public final void execute() {
        Runnable dispatchTask;
        RequestDispatcher dispatcher = BaseUIAction.taskRunner;
        SearchCallback listener = new SearchCallback(this);
        ImageEncodeParam param = this.request;
        // Without threads the shared setImageEncodeParamRequest gets this listener before the
        // request. With threads each run starts its own new thread.
        if (!RequestDispatcher.async) {
            RequestDispatcher.setImageEncodeParamRequest.setListener(listener);
            RequestDispatcher.setImageEncodeParamRequest.setParam(param);
        } else {
            dispatchTask = new ImageEncodeParamDispatchTask(dispatcher, listener, param);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of SearchTag.TAG_ID.
        return -131127;
    }
}
