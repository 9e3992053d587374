/*
 * Server text and status code returned once SetMpBillingStat has run.
 */
package unnamed;

import java.io.Serializable;

/**
 * SetMpBillingStat reply.
 */
public final class SetMpBillingStatResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String retMsg;
    public int status;
}
