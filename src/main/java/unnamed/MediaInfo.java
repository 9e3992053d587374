/*
 * Serializable media record with descriptive strings, two bitmaps and URL lists; buildMediaUrls
 * fills the picture, thumbnail and video lists from the comma-separated rawList and two base URLs.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public final class MediaInfo implements Serializable {
    private static final long serialVersionUID = 7375972187570011220L;
    public String category;
    public String name;
    public String director;
    public String actors;
    public String area;
    public String summary;
    public String time;
    public Bitmap thumbnail = null;
    public Bitmap picture = null;
    public ArrayList picUrls;
    public ArrayList vodUrls;
    public ArrayList vodItems;
    public ArrayList thumbUrls;
    public String rawList;

    /**
     * Empties picUrls and vodUrls and leaves both null; thumbUrls and vodItems are left as they
     * are.
     */
    private void clearLists() {
        if (picUrls != null) {
            picUrls.clear();
            picUrls = null;
        }
        if (vodUrls != null) {
            vodUrls.clear();
            vodUrls = null;
        }
    }

    /**
     * Every call replaces picUrls, thumbUrls and vodUrls with new empty lists, even when rawList
     * is null. Example: rawList "pic=a.jpg,vod=b.mp4" with baseUrl "B" and thumbUrlBase "T" gives
     * picUrls ["Ba.jpg"], thumbUrls ["Ta.jpg_100x100"] and vodUrls ["Bb.mp4"]; any other item is
     * skipped.
     */
    public final void buildMediaUrls(String baseUrl, String thumbUrlBase) {
        picUrls = new ArrayList();
        thumbUrls = new ArrayList();
        vodUrls = new ArrayList();
        StringBuilder sb = new StringBuilder();

        if (rawList != null) {
            sb.append(rawList);

            String[] parts = rawList.split(",");
            for (String part : parts) {
                if (part.startsWith("pic")) {
                    // Keeps the text after the first '='. An item with no '=' keeps its whole
                    // text, because indexOf returns -1 and the substring then starts at 0.
                    String thumbUrl = thumbUrlBase + part.substring(part.indexOf("=") + 1) + "_100x100";
                    this.thumbUrls.add(thumbUrl);

                    String picUrl = baseUrl + part.substring(part.indexOf("=") + 1);
                    this.picUrls.add(picUrl);
                } else if (part.startsWith("vod")) {
                    String vodUrl = baseUrl + part.substring(part.indexOf("=") + 1);
                    this.vodUrls.add(vodUrl);
                }
            }
        }
    }
}
