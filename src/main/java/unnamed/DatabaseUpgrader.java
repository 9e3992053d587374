/*
 * Runs schema upgrade steps chosen by the old version. Every block whose threshold is above oldv
 * runs, in ascending order, so a very old database goes through all of them. newv is only logged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseUpgrader {
    private static void logInfo(String msg) {
        LogUtil.log("hss",msg);
    }

    static boolean upgradeDatabase(TableProvider provider, SQLiteDatabase db,
            int oldv, int newv) {
        LogUtil.log("hss","数据库升级：oldv="+oldv + " newv="+newv);

        // Each block that runs overwrites this value, so only the last block's result is returned.
        // For example, oldv 2 runs all three blocks and returns the oldv < 9 result. With oldv 9
        // or more, false is returned.
        boolean return_value = false;

        if (oldv < 3) {
            UpgradeStep s = new UserMapTableUpgrade();
            return_value = s.upgrade(provider, db);
        }

        if (oldv < 4) {
            UpgradeStep s = new UserMapColumnUpgrade();
            return_value = s.upgrade(provider, db);

        }
        if ( oldv < 9 ) {
            LinePlanUpgrade lpu = new LinePlanUpgrade();
            return_value = lpu.upgrade(provider, db);
            // The interest upgrade is evaluated first, so it still runs after a failed line-plan
            // upgrade; the result is true only if both succeed.
            return_value = new UserInterestUpgrade().upgrade(provider, db) && return_value;
        }
        LogUtil.log("hss","数据库升级结果："+return_value);
        return return_value;
    }
    
}
