/*
 * Serializable holder for the billing account reply: a status code, a return message, the account
 * and its status.
 */
package unnamed;

import java.io.Serializable;

/**
 * GetBillingAccount reply.
 */
public final class BillingAccountQueryResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String retMsg;
    public String billingAccount;
    public String billingAccountSts;
}
