/*
 * Serializable pair of an integer code and a message string.
 */
package unnamed;

import java.io.Serializable;

public final class StatusInfo implements Serializable {
    private static final long serialVersionUID = 2581383384266632930L;
    public int code;
    public String message;
}
