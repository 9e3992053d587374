/*
 * Serializable holder whose public code and message stay zero and null until set.
 */
package unnamed;

import java.io.Serializable;

/**
 * FormatSDCard reply.
 */
public final class FormatSdCardResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int code;
    public String message;
}
