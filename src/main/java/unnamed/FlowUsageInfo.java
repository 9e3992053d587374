package unnamed;

import java.io.Serializable;

/**
 * QueryFlow reply: the data plan of a phone number, in KB and as text.
 */
public final class FlowUsageInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public String phoneNum;
    public String retMsg;
    public String flowInfo;
    public float total3gFlow;
    public float used3gFlow;
    public float remaining3gFlow;
    public String total3gFlowText;
    public String used3gFlowText;
    public String remaining3gFlowText;
    public float directionalTotalFlow;
    public float directionalUsedFlow;
    public float directionalRemainingFlow;
    public String directionalTotalFlowText;
    public String directionalUsedFlowText;
    public String directionalRemainingFlowText;
    /** The reply's status, 0 when the plan was found. */
    public int status;
    /** Page-only: the camera whose SIM this is. */
    public String mpName;

    /** A field-by-field copy (the fields are values and strings). */
    public FlowUsageInfo copy() {
        try {
            return (FlowUsageInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
