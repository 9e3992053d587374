/*
 * Reads and writes rows of the user table through the provider, keyed by the account column. Rows
 * travel in TrafficRecord objects with a fixed mapping: account to mpid, password to title,
 * md5_password to address, lasttime to bytesTotal and createtime to bytesLast. Each public method
 * catches exceptions and logs them through logError. Failure is signalled by returning null, false
 * or a list that is empty or partial, never by throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public final class UserDao extends ProviderDao {
    
    /**
     * The field is static, so all instances share it, and each constructor reassigns the same
     * parsed USER_URI.
     */
    private static Uri userUri; 
    

    public UserDao(Context context) {
        super(context);
        userUri = Uri.parse(USER_URI);
    }

    /**
     * 按账户查询记录
     */
    public final TrafficRecord findByAccount(String account) {
        // Stays null when no row matches, the cursor is null, or the query throws.
        TrafficRecord trafficRecord = null;
        Cursor c = null;
        try {
            String[] columns = new String[]{
                    "account",
                    "password", 
                    "md5_password", 
                    "lasttime", 
                    "createtime"};
            String[] arg = new String[] { account };
            // The placeholder binds account as an argument rather than SQL text; only the first
            // matching row is read.
            c = query(userUri, columns, "account = ? ", arg, null);
            if(c != null) {
                // ACCOUNT,PASSWORD,MD5_PASSWORD,LASTTIME,CREATETIME
                int i_mpid = c.getColumnIndex("account");
                int i_title = c.getColumnIndex("password");
                int i_address = c.getColumnIndex("md5_password");
                int i_bytestotal = c.getColumnIndex("lasttime");
                int i_bytesLast = c.getColumnIndex("createtime");
                if (c.moveToFirst()) {
                    trafficRecord = new TrafficRecord();
                    trafficRecord.mpid = c.getString(i_mpid);
                    trafficRecord.title = c.getString(i_title);
                    trafficRecord.address = c.getString(i_address);
                    trafficRecord.bytesTotal = c.getLong(i_bytestotal);
                    trafficRecord.bytesLast = c.getLong(i_bytesLast);
                }
            }
        } catch (Exception e) {
            logError(e);
        } finally {
            // Runs on every path, including after an exception, so the cursor is closed whatever
            // happens.
            closeCursor(c);
        }
        return trafficRecord;
    }
    
    /**
     * 按账户删除记录
     */
    private boolean deleteByAccount(String account){
        try {
            String[] arg = new String[] { account };
            // The deleted-row count is ignored, so true comes back even when no row had this
            // account.
            delete(userUri, "account = ? ", arg);
        } catch (Exception e) {
            logError(e);
            return false;
        }
        return true;
    }
    
    /**
     * 按账户更新
     */
    public final boolean updateByAccount(TrafficRecord trafficRecord){
        try {
            ContentValues values = new ContentValues();

            // Only fields with content are written: an empty string, or a bytesTotal of zero or
            // less, leaves the stored value alone, and createtime is never touched here. For
            // example, title "x" with an empty address and bytesTotal 0 updates only password.
            if (StringUtils.isNotEmpty(trafficRecord.title)) {
                values.put("password", trafficRecord.title);
            }
            if (StringUtils.isNotEmpty(trafficRecord.address)) {
                values.put("md5_password", trafficRecord.address);
            }
            if (trafficRecord.bytesTotal > 0) {
                values.put("lasttime", trafficRecord.bytesTotal);
            }
            // mpid holds the account to match on, and the matched-row count is ignored.
            String[] arg = new String[] { trafficRecord.mpid };
            update(userUri, values, "account = ? ", arg);
        } catch (Exception e) {
            logError(e);
            return false;
        }
        return true;
    }
    
    /**
     * 插入一条记录
     */
    public final boolean insertUser(TrafficRecord trafficRecord){
        try {
            ContentValues values = new ContentValues();
            // All five columns are written as given, null strings included. The returned Uri is
            // not checked, so an insert that fails without throwing still yields true.
            values.put("account", trafficRecord.mpid);
            values.put("password", trafficRecord.title);
            values.put("md5_password", trafficRecord.address);
            values.put("lasttime", trafficRecord.bytesTotal);
            values.put("createtime", trafficRecord.bytesLast);
            insert(userUri, values);
        } catch (Exception e) {
            logError(e);
            return false;
        }
        return true;
    }
    
    /**
     * 查询用户表全部内容
     */
    public final ArrayList findAll(){
        ArrayList alr = new ArrayList();
        Cursor c = null;
        try {
            String[] columns = new String[]{
                    "account",
                    "password", 
                    "md5_password", 
                    "lasttime", 
                    "createtime"};
            // No selection is used, so every row comes back, ordered newest lasttime first.
            c = query(userUri, columns, null, null, "lasttime desc ");
            if (c != null) {
                // ACCOUNT,PASSWORD,MD5_PASSWORD,LASTTIME,CREATETIME 
                int i_account = c.getColumnIndex("account");
                int i_password = c.getColumnIndex("password");
                int i_md5_password = c.getColumnIndex("md5_password");
                int i_lasttime = c.getColumnIndex("lasttime");
                int i_createtime = c.getColumnIndex("createtime");
                TrafficRecord trafficRecord = null;
                // moveToNext from the initial position visits each row once; an empty table leaves
                // the list empty.
                while (c.moveToNext()) {
                    trafficRecord = new TrafficRecord();
                    trafficRecord.mpid = c.getString(i_account);
                    trafficRecord.title = c.getString(i_password);
                    trafficRecord.address = c.getString(i_md5_password);
                    trafficRecord.bytesTotal = c.getLong(i_lasttime);
                    trafficRecord.bytesLast = c.getLong(i_createtime);
                    alr.add(trafficRecord);
                }
            }
        } catch (Exception e) {
            // Records added before an exception stay in the returned list, so a failure can
            // produce a partial result.
            logError(e);
        } finally {
            closeCursor(c);
        }
        return alr;
    }

}
