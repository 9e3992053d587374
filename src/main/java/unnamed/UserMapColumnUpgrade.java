/*
 * Upgrade step that adds account and id columns to the existing usermapinfo table with ALTER
 * TABLE.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final public class UserMapColumnUpgrade extends DatabaseUpgrader implements
        UpgradeStep {
    @Override
    public final boolean upgrade(TableProvider provider, SQLiteDatabase db) {
        try {
            String sql = "ALTER TABLE usermapinfo ADD account VARCHAR(40) ;";
            // If this first ALTER throws, the second is skipped.
            db.execSQL(sql);
            sql = "ALTER TABLE usermapinfo ADD id INTEGER ;";
            db.execSQL(sql);
            LogUtil.log("hss","添加字段：usermapinfo >> account");
            LogUtil.log("hss","添加字段：usermapinfo >> id");

        }  catch (Exception e) {
            try {
                LogUtil.log("hss",e.toString());
            } catch (Exception e1) {
                LogUtil.log("hss", "ERROR:" 
                        + e1.toString());
                return false;
            }
        }
        return true;
    }
}
