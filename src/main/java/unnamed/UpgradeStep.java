/*
 * One schema migration applied to an open database, returning whether it succeeded.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface UpgradeStep {
    public boolean upgrade(TableProvider provider, SQLiteDatabase db);
}
