/*
 * Saves the activity's snapshot bitmap as a JPEG named by the current time, in a folder under
 * rootDir built from the username and the media's mpId. The folder is created before the write.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SnapshotSaver implements Runnable {
    final CloudMediaPlayActivity activity;

    public SnapshotSaver(CloudMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String pathString = AppPrefs.rootDir + File.separator + ServerConfig.username + File.separator
                + CloudMediaPlayActivity.getMediaInfo(activity).mpId;
        CommonUtils.createDirectory(pathString);
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd_HHmmss");
        // Names have one-second resolution, so two saves within the same second produce the same
        // filename.
        String filename = formatter.format(new Date()) + ".jpg";

        CommonUtils.saveBitmapToFile(CloudMediaPlayActivity.getSnapshotBitmap(activity), pathString, filename);
    }
}
