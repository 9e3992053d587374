/*
 * Runnable that installs the captured callback on RequestDispatcher's static formatSdCardTask and
 * then passes it the captured FormatSdCardParam through setSdCardParams, so the shared task
 * reports here.
 */
package unnamed;

public final class FormatSdCardDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final FormatSdCardParam params;

    public FormatSdCardDispatchTask(RequestDispatcher owner, ResultCallback callback, FormatSdCardParam params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.formatSdCardTask.setListener(callback);
        RequestDispatcher.formatSdCardTask.setSdCardParams(params);
    }
}
