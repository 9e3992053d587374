/*
 * Requests one auto focus from the scanner activity's camera, and the activity's autoFocusCallback
 * receives the result.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.zbar.scanner.ZBarScannerActivity;

public final class AutoFocusTask implements Runnable {
    final ZBarScannerActivity activity;

    public AutoFocusTask(ZBarScannerActivity zBarScannerActivity) {
        this.activity = zBarScannerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null camera or a stopped preview ends the run without a focus request, so that
        // callback is not triggered by this run.
        if (ZBarScannerActivity.getCamera(this.activity) == null || !ZBarScannerActivity.isPreviewing(this.activity)) {
            return;
        }
        ZBarScannerActivity.getCamera(this.activity).autoFocus(this.activity.autoFocusCallback);
    }
}
