package unnamed;

import java.io.File;
import java.util.ArrayList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Scans a local media directory (captures or alarm files of the user) on the activity's AService
 * worker: each folder in it holding images or videos becomes one MediaItem (path, title, photo and
 * video counts, a small cover), and the list goes to the callback's onProgress with its size.
 */
public final class MediaSourceScannerDirAction extends BaseUIAction {

    public MediaSourceScannerDirAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void scanDirectory(TaskCallback callback, String directory) {
        ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(callback, directory), this.taskKey);
    }

    /** The folder's cover: its first image, or the thumbnail of its first video. */
    static Bitmap cover(ArrayList<MediaItem> media) {
        for (MediaItem item : media) {
            String path = item.isImage ? item.path : MediaSourceScannerAction.thumbnailPath(item.path);
            if (new File(path).exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }
        return null;
    }

    static final class Worker extends BaseRequestTask {
        final TaskCallback callback;
        final String directory;

        Worker(TaskCallback callback, String directory) {
            super(0);
            this.callback = callback;
            this.directory = directory;
        }

        @Override
        public final void execute() {
            ArrayList<MediaItem> folders = new ArrayList<MediaItem>();
            File[] files = new File(directory).listFiles();
            if (files != null) {
                for (File file : files) {
                    ArrayList<MediaItem> media = file.isDirectory() ? MediaSourceScannerAction.listMedia(file) : null;
                    if (media == null || media.isEmpty()) {
                        continue;
                    }
                    MediaItem folder = new MediaItem();
                    folder.path = file.getAbsolutePath();
                    folder.fileName = file.getName();
                    folder.title = file.getName();
                    for (MediaItem item : media) {
                        if (item.isImage) {
                            folder.photoCount++;
                        } else {
                            folder.videoCount++;
                        }
                    }
                    folder.isImage = media.get(0).isImage;
                    folder.thumbnail = cover(media);
                    folder.local = true;
                    folders.add(folder);
                }
            }
            callback.onProgress(folders, folders.size());
        }
    }
}
