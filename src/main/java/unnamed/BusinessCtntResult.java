/*
 * Serializable holder for the content reply: a content count, a status and the list of OrderInfo
 * pages.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * GetBusinessCtnt reply (the ad pages).
 */
public final class BusinessCtntResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int ctntNum;
    public int status;
    public ArrayList<OrderInfo> ctntList;
}
