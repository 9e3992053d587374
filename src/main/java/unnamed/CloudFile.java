/*
 * Serializable holder for one cloud file entry: its id, title, content, creation details, owner
 * and the file and thumbnail URLs.
 */
package unnamed;

import java.io.Serializable;

/**
 * One file of the getCloudFiles list.
 */
public final class CloudFile implements Serializable {
    private static final long serialVersionUID = 1L;
    public String content;
    public String createdDate;
    public String creator;
    public String fileId;
    public String fileUrl;
    public String thumbnailUrl;
    public String title;
    public String userName;
}
