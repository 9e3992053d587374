package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * GetAreaInfo reply, with the query it answers.
 */
public final class AreaInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public AreaInfoParam areaInfoParam;
    public int status;
    public ArrayList<SimpleRefInfo> areaInfoList;
}
