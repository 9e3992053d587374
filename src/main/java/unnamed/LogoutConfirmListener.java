/*
 * Handles the two buttons of the logout confirmation dialog that MorePage opens. Confirm ends the
 * session and restarts at a fresh SplashLoginPage, while cancel only closes the dialog. Every
 * system and preference call goes through the owning page's activityContext.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.SecondLeverPageActivity;

final class LogoutConfirmListener implements DialogButtonListener {

    final MorePage page;
    final ConfirmDialog dialog;

    LogoutConfirmListener(MorePage page,
            ConfirmDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm(View v) {
        // Logout order: stop push and flag it stopped, reset the server config, mark the user
        // logged out, clear the trial flag, clear notifications, then restart at the login page.
        PushManager.stopWork(page.activityContext);
        AppPrefs.getInstance(page.activityContext).setPushStopped(true);
        PushManager.stopWork(page.activityContext);
        ServerConfig.resetConfig();
        AppPrefs.getInstance(page.activityContext).setLoggedOut(true);
        // AppState.experienceUser is static and outlives this page, and MorePage.onClick reads it
        // to refuse the password page, so it is cleared along with the rest of the session.
        if (AppState.experienceUser) {
            AppState.experienceUser = false;
        }
        AppPrefs.getInstance(page.activityContext).setLoggedIn(false);
        ((NotificationManager) page.activityContext.getSystemService(page.activityContext.NOTIFICATION_SERVICE)).cancelAll();
        SplashLoginPage splashLoginPage = new SplashLoginPage(page.activityContext);
        // nextPage is stored on the shared app object before the activity is started; 102 is the
        // request code for that launch.
        page.activityContext.surfingApp.nextPage = splashLoginPage;
        Intent intent = new Intent(page.activityContext, SecondLeverPageActivity.class);
        page.activityContext.startActivityForResult(intent, 102);
        dialog.cancel();
    }

    @Override
    public final void onCancel(View v) {
        dialog.cancel();
    }
}
