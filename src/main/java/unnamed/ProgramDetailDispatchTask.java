/*
 * Runnable that sets the callback on RequestDispatcher's static cloudFilesOperTask and then passes
 * the captured ProgramDetail through setFileParams, so that shared task reports to this caller.
 */
package unnamed;

public final class ProgramDetailDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final ProgramDetail detail;

    public ProgramDetailDispatchTask(RequestDispatcher owner, ResultCallback callback, ProgramDetail detail) {
        this.owner = owner;
        this.callback = callback;
        this.detail = detail;
    }

    @Override
    public final void run() {
        RequestDispatcher.cloudFilesOperTask.setListener(callback);
        RequestDispatcher.cloudFilesOperTask.setFileParams(detail);
    }
}
