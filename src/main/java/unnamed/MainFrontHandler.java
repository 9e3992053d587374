/*
 * Holds two activity references and overrides no handleMessage, so messages sent to it go to
 * Handler's default handling.
 */
package unnamed;

import android.os.Handler;

import com.ixvelor.android.surfingeyes.MainFrontActivity;

public final class MainFrontHandler extends Handler {
    final MainFrontActivity activity;

    @SuppressWarnings("unused")
    private MainFrontActivity mainActivity;

    public MainFrontHandler(MainFrontActivity activity, MainFrontActivity mainActivity) {
        this.activity = activity;
        this.mainActivity = mainActivity;
    }

}
