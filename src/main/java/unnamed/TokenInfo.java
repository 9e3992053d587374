/*
 * Serializable holder for a single token string.
 */
package unnamed;

import java.io.Serializable;

public final class TokenInfo implements Serializable {
    private static final long serialVersionUID = 2492387856011777683L;
    public String token;
}
