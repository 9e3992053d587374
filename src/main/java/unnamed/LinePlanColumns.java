/*
 * Column-name constants for the line_plan table that LinePlanTable creates, with each point of a
 * named route stored as one row. The _ID and _COUNT names are inherited from BaseColumns.
 */
package unnamed;

import android.provider.BaseColumns;

public final class LinePlanColumns implements BaseColumns {  
    /**
     * 用户ID
     */
    public static final String USERID = "userid";
    /**
     * 路线名称
     */
    public static final String LINE_NAME = "line_name";
    /**
     * 监控点设备mpid
     */
    public static final String MPID = "mpid";
    /**
     * 监控点名称
     */
    public static final String MPNAME = "mpname";
    /**
     * 经度
     */
    public static final String COORDINATE_X = "coordinate_x";
    /**
     * 纬度
     */
    public static final String COORDINATE_Y = "coordinate_y";
    /**
     * 是否线路推荐
     */
    public static final String ADD_POINT = "add_point";
    
}
