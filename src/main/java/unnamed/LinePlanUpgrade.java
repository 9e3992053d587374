/*
 * Upgrade step that registers a LinePlanTable with the provider and creates its table and index in
 * an existing database, reporting the outcome as a boolean.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final public class LinePlanUpgrade extends DatabaseUpgrader implements
        UpgradeStep {
    @Override
    public final boolean upgrade(TableProvider provider, SQLiteDatabase db) {
        try {
            LinePlanTable table = new LinePlanTable(provider);
            provider.addTable(table);
            // Short-circuit evaluation means createIndex runs only after createTable succeeds, and
            // either failure returns false. The null context is never read by these methods.
            if (!table.createTable(db,null) || !table.createIndex(db, null)) {
                return false;
            }
            // The result is ignored; LinePlanTable.postCreate always returns true.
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
