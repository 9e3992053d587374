/*
 * Holds the device id, audio flag and parameter id sent to set a device's image encoding.
 */
package unnamed;

import java.io.Serializable;

/**
 * SetImageEncodeParam input.
 */
public final class ImageEncodeParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String audioFlag;
    public String mpId;
    public String paramId;
}
