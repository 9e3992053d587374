/*
 * Holds one notice's id, title, body, creator, creation date and status, all as strings.
 */
package unnamed;

import java.io.Serializable;

/**
 * One notice of getNoticeList.
 */
public final class NoticeItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String createdDate;
    public String creator;
    public String noticeContent;
    public String noticeId;
    public String noticeTitle;
    public String status;
}
