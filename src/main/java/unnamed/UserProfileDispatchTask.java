/*
 * Runnable that sets the captured callback on RequestDispatcher's static customAddTask and then
 * passes it the captured UserProfile through setCustomAddParams, so the shared task reports here.
 */
package unnamed;

public final class UserProfileDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final UserProfile profile;

    public UserProfileDispatchTask(RequestDispatcher owner, ResultCallback callback, UserProfile profile) {
        this.owner = owner;
        this.callback = callback;
        this.profile = profile;
    }

    @Override
    public final void run() {
        RequestDispatcher.customAddTask.setListener(callback);
        RequestDispatcher.customAddTask.setCustomAddParams(profile);
    }
}
