/*
 * Names the device, by puId, whose SD card details getSDCardInfo returns.
 */
package unnamed;

import java.io.Serializable;

/**
 * getSDCardInfo input.
 */
public final class SdCardInfoParams implements Serializable {
    private static final long serialVersionUID = 1L;
    public String puId;
}
