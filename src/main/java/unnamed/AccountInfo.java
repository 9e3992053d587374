/*
 * Serializable pair of an account string and its password, both public fields.
 */
package unnamed;

import java.io.Serializable;

public final class AccountInfo implements Serializable {
    private static final long serialVersionUID = -618259696560604543L;
    public String account;
    public String password;
}
