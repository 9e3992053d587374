/*
 * Reads and writes the provider's wifi rows keyed by ssid, using TrafficRecord as the carrier:
 * ssid goes to mpid and password to title. Each public method catches and logs exceptions through
 * logError and returns null or false instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class WifiDao extends ProviderDao {
    
    /**
     * The field is static, so all instances share it, and each constructor reassigns the same
     * parsed WIFI_URI.
     */
    private static Uri wifiUri;
    

    public WifiDao(Context context) {
        super(context);
        wifiUri = Uri.parse(WIFI_URI);
    }
    
    /**
     * 按ssid查询记录
     */
    public final TrafficRecord findBySsid(String account) {
        // Stays null when no row matches, the cursor is null, or the query throws.
        TrafficRecord trafficRecord = null;
        Cursor c = null;
        try {
            String[] columns = new String[]{
                    "ssid",
                    "password"};
            // The parameter holds the ssid being looked up and is bound through the placeholder;
            // only the first matching row is read.
            String[] arg = new String[] { account };
            c = query(wifiUri, columns, "ssid = ? ", arg, null);
            if(c != null) {
                // SSID,PASSWORD
                int i_mpid = c.getColumnIndex("ssid");
                int i_title = c.getColumnIndex("password");
                if (c.moveToFirst()) {
                    trafficRecord = new TrafficRecord();
                    trafficRecord.mpid = c.getString(i_mpid);
                    trafficRecord.title = c.getString(i_title);
                }
            }
        } catch (Exception e) {
            logError(e);
        } finally {
            // Runs on every path, so the cursor is closed even after an exception.
            closeCursor(c);
        }
        return trafficRecord;
    }
    
    /**
     * 按ssid删除记录
     */
    private boolean deleteBySsid(String ssid){
        try {
            String[] arg = new String[] { ssid };
            // The deleted-row count is not checked, so a missing ssid still returns true.
            delete(wifiUri, "ssid = ? ", arg);
        } catch (Exception e) {
            logError(e);
            return false;
        }
        return true;
    }
    
    /**
     * 按ssid更新
     */
    public final boolean updateBySsid(TrafficRecord trafficRecord){
        try {
            ContentValues values = new ContentValues();

            // Only password is written, and only when non-empty; otherwise the values stay empty.
            if (StringUtils.isNotEmpty(trafficRecord.title)) {
                values.put("password", trafficRecord.title);
            }

            // mpid carries the ssid to match, and the updated-row count is ignored.
            String[] arg = new String[] { trafficRecord.mpid };
            update(wifiUri, values, "ssid = ? ", arg);
        } catch (Exception e) {
            logError(e);
            return false;
        }
        return true;
    }

    /**
     * 插入一条记录
     */
    public final boolean insertWifi(TrafficRecord trafficRecord){
        try {
            ContentValues values = new ContentValues();
            // Both columns are stored as given, including nulls; the returned Uri is not checked.
            values.put("ssid", trafficRecord.mpid);
            values.put("password", trafficRecord.title);
            insert(wifiUri, values);
        } catch (Exception e) {
            logError(e);
            return false;
        }
        return true;
    }

}
