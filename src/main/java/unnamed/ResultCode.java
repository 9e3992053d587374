/*
 * Serializable pair of an integer rank and a message string.
 */
package unnamed;

import java.io.Serializable;

public final class ResultCode implements Serializable {
    private static final long serialVersionUID = -6117288668750540076L;
    public int rank;
    public String message;
}
