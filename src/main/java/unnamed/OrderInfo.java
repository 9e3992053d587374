/*
 * Serializable record with integer count and type, plus title, url and date strings.
 */
package unnamed;

import java.io.Serializable;

public final class OrderInfo implements Serializable {
    private static final long serialVersionUID = -737421504894166901L;
    public int count;
    public int type;
    public String title;
    public String url;
    public String date;
}
