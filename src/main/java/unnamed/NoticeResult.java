/*
 * Flattens one notice into the reply beside status and retMsg; noticeStatus is the notice's own
 * state, separate from the int reply status.
 */
package unnamed;

import java.io.Serializable;

/**
 * getNoticeInfo reply: one notice.
 */
public final class NoticeResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String retMsg;
    public int status;
    public String createdDate;
    public String creator;
    public String noticeContent;
    public String noticeId;
    public String noticeTitle;
    public String noticeStatus;
}
