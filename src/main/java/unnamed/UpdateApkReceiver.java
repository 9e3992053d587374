/*
 * Reacts only to the updateapk action; broadcasts with any other action are ignored.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvelor.android.surfingeyes.MainFrontActivity;

import java.io.File;

// 接收 updateapk 广播: 取消对应通知并安装 apk
public final class UpdateApkReceiver extends BroadcastReceiver {

    final MainFrontActivity activity;

    public UpdateApkReceiver(MainFrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.updateapk")) {
            // A missing id defaults to 0, so notification 0 is the one cancelled.
            int id = intent.getIntExtra("updateApkId", 0);
            // The file arrives as a Serializable extra and is passed to installApk as null when
            // the extra is absent.
            File apkFile = (File) intent.getSerializableExtra("updateApkFile");

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is removed before the install starts.
            notificationManager.cancel(id);
            MainFrontActivity.installApk(this.activity, apkFile);
        }
    }
}
