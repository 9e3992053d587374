/*
 * Runnable that sets the captured callback on RequestDispatcher's static feedbackTask and then
 * hands it the captured FeedbackParam; the same object serves every run, so the listener is reset
 * each time.
 */
package unnamed;

public final class FeedbackDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final FeedbackParam params;

    public FeedbackDispatchTask(RequestDispatcher owner, ResultCallback callback, FeedbackParam params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.feedbackTask.setListener(callback);
        RequestDispatcher.feedbackTask.setFeedbackParams(params);
    }
}
