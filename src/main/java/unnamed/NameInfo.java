/*
 * Serializable holder for a single nickname string.
 */
package unnamed;

import java.io.Serializable;

public final class NameInfo implements Serializable {
    private static final long serialVersionUID = -5703598143266511721L;
    public String nickname;
}
