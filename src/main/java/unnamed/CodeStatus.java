/*
 * Serializable pair of a string key and an integer status.
 */
package unnamed;

import java.io.Serializable;

public final class CodeStatus implements Serializable {
    private static final long serialVersionUID = -19898997477256407L;
    public String key;
    public int status;
}
