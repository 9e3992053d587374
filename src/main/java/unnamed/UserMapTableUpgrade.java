/*
 * Upgrade step that registers a UserMapTable with the provider and runs its table, index and
 * post-create setup on an existing database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final public class UserMapTableUpgrade extends DatabaseUpgrader implements
        UpgradeStep {
    @Override
    public final boolean upgrade(TableProvider provider, SQLiteDatabase db) {
        try {
            UserMapTable table = new UserMapTable(provider);
            provider.addTable(table);
            // The three results are ignored; the step returns true unless an exception occurs and
            // its logging also throws.
            table.createTable(db,null);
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
        }
        return true;
    }
}
