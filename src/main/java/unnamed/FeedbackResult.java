/*
 * Serializable holder whose public code and message stay zero and null until set.
 */
package unnamed;

import java.io.Serializable;

/**
 * Feedback reply.
 */
public final class FeedbackResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int code;
    public String message;
}
