/*
 * Saves the activity's current frame bitmap as a JPEG in rootPath/username/mpId, creating that
 * folder first. The name is the current time as yyMMdd_HHmmss, so two saves within one second get
 * the same file name.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class MonitorSnapshotSaver implements Runnable {
   final MonitorMediaPlayActivity activity;

   public MonitorSnapshotSaver(MonitorMediaPlayActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      String imagePathTemp = AppPrefs.rootPath + File.separator + ServerConfig.username + File.separator + MonitorMediaPlayActivity.getMediaInfo(this.activity).mpId;
      CommonUtils.createDirectory(imagePathTemp);
      SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmmss");
      String fileName = format.format(new Date()) + ".jpg";
      CommonUtils.saveBitmapToFile(MonitorMediaPlayActivity.getFrameBitmap3(this.activity), imagePathTemp, fileName);
   }
}
