package unnamed;

import java.io.File;
import java.util.ArrayList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Scans one local media folder (or the folder of a given file) on the activity's AService worker.
 * Each video whose thumbnail (its path without the extension) is missing goes to the callback's
 * onFail(0, videoPath) first, so the page can make one; then onProgress gets the list of
 * MediaItems (images and videos, each with its picture: the image, or the video's thumbnail) and
 * its size.
 */
public final class MediaSourceScannerAction extends BaseUIAction {

    public MediaSourceScannerAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    /**
     * path may be the folder itself or a file in it.
     */
    public final void scan(TaskCallback callback, String path) {
        ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(callback, path), this.taskKey);
    }

    static boolean isImage(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".bmp") || lower.endsWith(".gif");
    }

    static boolean isVideo(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".mov") || lower.endsWith(".3gp") || lower.endsWith(".mp4");
    }

    /** The thumbnail of a video lies beside it under its path without the extension. */
    static String thumbnailPath(String videoPath) {
        return videoPath.substring(0, videoPath.lastIndexOf("."));
    }

    /** The images and videos directly in folder; null when it is not a readable folder. */
    static ArrayList<MediaItem> listMedia(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        for (File file : files) {
            String name = file.getName();
            if (!file.isFile() || !(isImage(name) || isVideo(name))) {
                continue;
            }
            MediaItem item = new MediaItem();
            item.path = file.getAbsolutePath();
            item.fileName = name;
            item.displayName = name;
            item.name = name;
            item.title = name;
            item.isImage = isImage(name);
            item.local = true;
            items.add(item);
        }
        return items;
    }

    /** The picture in the file, reduced to at most 1024 pixels a side; null if it is none. */
    static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    static final class Worker extends BaseRequestTask {
        final TaskCallback callback;
        final String path;

        Worker(TaskCallback callback, String path) {
            super(0);
            this.callback = callback;
            this.path = path;
        }

        @Override
        public final void execute() {
            File file = new File(path);
            File folder = file.isDirectory() ? file : file.getParentFile();
            ArrayList<MediaItem> items = folder == null ? null : listMedia(folder);
            if (items == null) {
                items = new ArrayList<MediaItem>();
            }
            for (MediaItem item : items) {
                if (!item.isImage && !new File(thumbnailPath(item.path)).exists()) {
                    callback.onFail(0, item.path);
                }
            }
            // A video the page could not make a thumbnail for may have been deleted.
            for (int i = items.size() - 1; i >= 0; i--) {
                MediaItem item = items.get(i);
                if (!new File(item.path).exists()) {
                    items.remove(i);
                } else {
                    item.bitmap = decode(item.isImage ? item.path : thumbnailPath(item.path));
                }
            }
            callback.onProgress(items, items.size());
        }
    }
}
