/*
 * Upgrade step that registers a UserInterestTable with the provider and creates the table in an
 * existing database; success depends only on createTable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final public class UserInterestUpgrade extends DatabaseUpgrader implements
        UpgradeStep {
    @Override
    public final boolean upgrade(TableProvider provider, SQLiteDatabase db) {
        try {
            UserInterestTable table = new UserInterestTable(provider);
            provider.addTable(table);
            // A failed createTable, such as one where execSQL threw and was caught inside, ends
            // the step with false.
            if (!table.createTable(db,null)) {
                return false;
            }
            // Both calls return false in UserInterestTable; their results are ignored, so the step
            // still returns true.
            table.createIndex(db, null);
            table.postCreate(db, null);
        }  catch (Exception e) {
            try {
                LogUtil.log("hss",e.toString());
            } catch (Exception e1) {
                LogUtil.log("hss", "ERROR:" 
                        + e1.toString());
                return false;
            }
            return false;
        }
        return true;
    }
}
