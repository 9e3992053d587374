/*
 * Wraps a notice list with the reply status and message; the list stays null until assigned.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * getNoticeList reply.
 */
public final class NoticeListResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public List<NoticeItem> noticeList;
}
