/*
 * Saves the snapshot bitmap as a JPEG in basePath/username/mpId for the selected record, creating
 * the directory before writing. Files are named by local time to the second, yyMMdd_HHmmss.jpg, so
 * saves in the same second share a name.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SnapshotSaveTask implements Runnable
{
    final MonitorMediaPlayBackActivity activity;

    public SnapshotSaveTask(MonitorMediaPlayBackActivity owner)
    {
        activity = owner;
    }

    @Override
    public final void run()
    {
        String filePath = AppPrefs.basePath + File.separator + ServerConfig.username + File.separator + MonitorMediaPlayBackActivity.getSelectedRecord(activity).mpId;
        CommonUtils.createDirectory(filePath);
        // Built per run, because SimpleDateFormat is not safe to share between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss");
        String fileName = dateFormat.format(new Date()) + ".jpg";
        CommonUtils.saveBitmapToFile(MonitorMediaPlayBackActivity.getSnapshotBitmap(activity), filePath, fileName);
    }
}
