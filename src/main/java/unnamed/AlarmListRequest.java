package unnamed;

import java.io.Serializable;

/**
 * Paging of getMpList: pageCount is the page size, pageNum the page number.
 */
public final class AlarmListRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public int pageCount;
    public int pageNum;
}
