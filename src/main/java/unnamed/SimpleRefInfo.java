/*
 * Serializable record of three strings: label, value and code.
 */
package unnamed;

import java.io.Serializable;

public final class SimpleRefInfo implements Serializable {
    private static final long serialVersionUID = 3219128035161025640L;
    public String label;
    public String value;
    public String code;
}
