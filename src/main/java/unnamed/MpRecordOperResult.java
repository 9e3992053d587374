/*
 * Holds the cloud recording reply's status, message and validity date as plain public fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * MpRecordOper reply.
 */
public final class MpRecordOperResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public String crValidityDate;
}
