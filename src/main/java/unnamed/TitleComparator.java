/*
 * Orders MediaItem objects by fileName in descending String order, so "b.mp4" sorts before
 * "a.mp4". VideoThumbnailPage sorts its scan results with it. A null fileName throws.
 */
package unnamed;

import java.util.Comparator;

final class TitleComparator implements Comparator {
    final VideoThumbnailPage page;

    /**
     * 按文件名降序
     */
    private static int compareFileNamesDesc(MediaItem oj1, MediaItem oj2) {
        return oj2.fileName.compareTo(oj1.fileName);
    }

    TitleComparator(VideoThumbnailPage thumbnailPage) {
        page = thumbnailPage;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        MediaItem mediaItem1 = (MediaItem) obj1;
        MediaItem mediaItem2 = (MediaItem) obj2;
        return compareFileNamesDesc(mediaItem1, mediaItem2);
    }
}
