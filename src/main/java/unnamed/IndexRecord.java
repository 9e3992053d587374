/*
 * Serializable holder for a single public integer offset.
 */
package unnamed;

import java.io.Serializable;

public final class IndexRecord implements Serializable {
    private static final long serialVersionUID = -4354180821079346641L;
    public int offset;
}
