/*
 * Column-name constants for the userinterest table that UserInterestTable creates. The table's own
 * key is id, and several names use camel case, such as mpId and puSn. The _ID and _COUNT names
 * also come from BaseColumns.
 */
package unnamed;

import android.provider.BaseColumns;

public final class UserInterestColumns implements BaseColumns {
	public static final String ID = "id";
	public static final String ACCOUNT = "account";
    /**
     * 监控点设备mpid
     */
	public static final String MPID = "mpId";
    /**
     * 设备的纬度
     */
	public static final String LATITUDE = "latitude";
    /**
     * 设备的经度
     */
	public static final String LONGITUDE = "longitude";
    /**
     * 监控点名称
     */
	public static final String MPNAME = "mpName";
    /**
     * 设备是否在线
     */
	public static final String ONLINE_FLAG = "onlineFlag";
    /**
     * 设备能否云台
     */
	public static final String PTZ_FLAG = "ptzFlag";
    /**
     * 视频警告标志位
     */
	public static final String ALARM_STATUS = "alarmStatus";
	public static final String PU_SN = "puSn";
    
}
