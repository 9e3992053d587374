/*
 * Runnable that sets the captured callback on RequestDispatcher's static cloudFilesTask and then
 * passes it the captured CloudFilesRequest, so the shared task reports back to this caller.
 */
package unnamed;

public final class CloudFilesDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final CloudFilesRequest request;

    public CloudFilesDispatchTask(RequestDispatcher owner, ResultCallback callback, CloudFilesRequest request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher.cloudFilesTask.setListener(callback);
        RequestDispatcher.cloudFilesTask.setRequest(request);
    }
}
