/*
 * Serializable holder for a single text string.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder implements Serializable {
    private static final long serialVersionUID = -445206113445016973L;
    public String text;
}
