package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * GetCityList reply, with the region type asked for.
 */
public final class CityListResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int regionType;
    public int cityCount;
    public int status;
    public ArrayList<ProgramInfo> cityList;
}
