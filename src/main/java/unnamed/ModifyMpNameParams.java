/*
 * Holds the id of the camera to rename and the new name to give it.
 */
package unnamed;

import java.io.Serializable;

/**
 * ModifyMpName input.
 */
public final class ModifyMpNameParams implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mpId;
    public String mpName;
}
