package unnamed;

import java.io.Serializable;

/**
 * The getCloudFiles query: paging and whether only the own files are listed.
 */
public final class CloudFilesRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public int pageCount;
    public int pageNum;
    public String isOwnFlag;
}
