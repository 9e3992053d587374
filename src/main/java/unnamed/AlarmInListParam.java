/*
 * Two public int paging fields of one GetAlarmInList query; nothing checks their range.
 */
package unnamed;

import java.io.Serializable;

/**
 * Paging of GetAlarmInList.
 */
public final class AlarmInListParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public int pageCount;
    public int pageNum;
}
