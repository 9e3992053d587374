/*
 * Plain serializable holder of one string field, puSn, used as request input.
 */
package unnamed;

import java.io.Serializable;

/**
 * TestPuNetwork input.
 */
public final class PuNetworkParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String puSn;
}
