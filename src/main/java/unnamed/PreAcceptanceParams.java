/*
 * Plain serializable holder of request content plus a user's name and phone number.
 */
package unnamed;

import java.io.Serializable;

/**
 * PreAcceptance input.
 */
public final class PreAcceptanceParams implements Serializable {
    private static final long serialVersionUID = 1L;
    public String content;
    public String userName;
    public String userPhone;
}
