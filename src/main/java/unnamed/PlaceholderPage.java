/*
 * A page whose constructor is private, so only this class can create it; every click and task
 * callback it implements does nothing, and view and state handling come unchanged from
 * BaseTitlePage.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * 占位页面，所有回调均为空实现
 */
public final class PlaceholderPage extends BaseTitlePage implements android.view.View.OnClickListener,TaskCallback {
    private PlaceholderPage(BaseBusinessActivity bActivity) {
        super(bActivity);
    }

    @Override
    public final void onClick(View view) {

    }

    @Override
    public final void onFail(int arg0, String arg1) {
    }

    @Override
    public final void onProgress(Object arg0, int arg1) {

    }

    @Override
    public final void onResult(Object arg0) {

    }

    @Override
    public final void onStart2() {

    }
}
