/*
 * Auto focus callback for the scanner activity. On every completion it posts the activity's auto
 * focus runnable to the activity's handler with a 1000 ms delay, so each finished focus leads to
 * another scheduled attempt.
 */
package unnamed;

import android.hardware.Camera;

import com.ixvelor.android.surfingeyes.zbar.scanner.ZBarScannerActivity;

public final class ScanAutoFocusCallback implements Camera.AutoFocusCallback {
    final ZBarScannerActivity activity;

    public ScanAutoFocusCallback(ZBarScannerActivity zBarScannerActivity) {
        this.activity = zBarScannerActivity;
    }

    /**
     * Neither success nor the camera argument is read. The handler and the runnable are fetched
     * from the activity on each call.
     */
    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        // Schedule the next focus attempt regardless of the result
        ZBarScannerActivity.getHandler(this.activity).postDelayed(ZBarScannerActivity.getAutoFocusRunnable(this.activity), 1000L);
    }
}
