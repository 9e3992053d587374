package unnamed;

import java.io.Serializable;

/**
 * MpRecordOper input (open or close cloud recording).
 */
public final class MpRecordOperParams implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mpId;
    public String crSn;
    public String password;
    public String operType;
}
