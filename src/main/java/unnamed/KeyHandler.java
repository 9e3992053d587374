/*
 * Wraps a key string and callback in a KeyTask and submits it to the activity's mAService under
 * taskKey. Because the submitting method is private, requests can only start from inside this
 * class. onStart and onResult do nothing, and both checks return false.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class KeyHandler extends BaseUIAction {
    public KeyHandler(BaseBusinessActivity base) {
        super(base);
    }

    @Override
    public final void onStart() {
        return;
    }

    private void requestByName(String name, TaskCallback callback)
    {
        // No task is built or submitted when checkNetwork returns false.
        if (this.checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new KeyTask(this, name, callback), this.taskKey);
        }
        return;
    }

    @Override
    public final void onResult(Object result) {
        return;
    }

    @Override
    public final boolean isAllowed(PageData page, ResponseInfo info) {
        return false;
    }

    @Override
    public final boolean isBlocked(PageData page, ResponseInfo info) {
        return false;
    }
}
