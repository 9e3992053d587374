/*
 * Names the device and stream type whose image encode parameters are requested.
 */
package unnamed;

import java.io.Serializable;

/**
 * GetImageEncodeParam input.
 */
public final class ImageEncodeRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mpId;
    public String streamType;
}
