/*
 * Serializable pair of an integer index and a label string.
 */
package unnamed;

import java.io.Serializable;

public final class TitledValue implements Serializable {
    private static final long serialVersionUID = 6975815736748293491L;
    public int index;
    public String label;
}
