/*
 * Serializable pair of an integer error code and its message text.
 */
package unnamed;

import java.io.Serializable;

public final class ErrorInfo implements Serializable {
    private static final long serialVersionUID = 780868093884967844L;
    public int errorCode;
    public String errorMessage;
}
