/*
 * Serializable holder of puId and diskNumber, both null until a caller sets them.
 */
package unnamed;

import java.io.Serializable;

/**
 * The FormatSDCard target.
 */
public final class FormatSdCardParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String puId;
    public String diskNumber;
}
