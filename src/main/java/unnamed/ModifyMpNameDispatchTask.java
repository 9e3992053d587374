/*
 * Runnable that sets the captured callback on RequestDispatcher's static modifyMpNameRequest and
 * then executes it with the captured ModifyMpNameParams, so that shared request reports to this
 * caller.
 */
package unnamed;

public final class ModifyMpNameDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final ModifyMpNameParams params;

    public ModifyMpNameDispatchTask(RequestDispatcher owner, ResultCallback callback, ModifyMpNameParams params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.modifyMpNameRequest.setListener(callback);
        RequestDispatcher.modifyMpNameRequest.execute(params);
    }
}
