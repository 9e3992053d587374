/*
 * Pairs a device id with the billing state to set for it, as a serializable record.
 */
package unnamed;

import java.io.Serializable;

/**
 * SetMpBillingStat input.
 */
public final class MpBillingStatParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String billingStat;
    public String mpId;
}
