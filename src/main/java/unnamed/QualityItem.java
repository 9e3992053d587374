/*
 * Serializable holder of a setting's id, name and inUse flag; adapters highlight "1".
 */
package unnamed;

import java.io.Serializable;

/**
 * One quality setting of GetImageEncodeParam.
 */
public final class QualityItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String inUse;
    public String paramId;
    public String paramName;
}
