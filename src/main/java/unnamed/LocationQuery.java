package unnamed;

import java.io.Serializable;

/**
 * GetMpListForMap input: the centre and the range around it.
 */
public final class LocationQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    public String latitude;
    public String longitude;
    public int range;
}
