package unnamed;

import android.graphics.Bitmap;

/**
 * One entry of the media pages: a local folder (path, title, photo and video counts, cover
 * thumbnail), a local file (path, file name, image or video, its picture) or a downloaded picture
 * or video (path is its address). Filled by the media scanners and the media pages.
 */
public class MediaItem {
    public String path;
    public String fileName;
    public String displayName;
    public String name;
    public String title;
    public String groupTitle;
    public String deviceId;
    public boolean isImage;
    public boolean isOnline;
    public boolean local;
    public boolean remote;
    public boolean selected;
    public boolean marked;
    public int index;
    public int number;
    public int position;
    public int sequenceNumber;
    public int photoCount;
    public int videoCount;
    /** The picture shown for it: the image itself, or a video's thumbnail. */
    public Bitmap bitmap;
    /** A folder's cover. */
    public Bitmap thumbnail;
}
