/*
 * Declares the usermapinfo SQLite table. The constructor gives the provider the table name and one
 * path, eyes.usermapinfo, and createTable runs CREATE TABLE IF NOT EXISTS, so calling it again
 * leaves an existing table unchanged.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * usermapinfo: the cameras of each account, kept for the device list (UserMpInfoDao).
 */
public final class UserMapTable extends ProviderTable {
	public static final String TABLE_NAME = "usermapinfo";

	public UserMapTable(TableProvider provider) {
		super(provider);
		this.tableName = TABLE_NAME;
		this.paths = new String[] { "eyes." + TABLE_NAME };
	}

	@Override
	public boolean createTable(SQLiteDatabase db, Context context) {
		try {
			// Only mpId is NOT NULL. The three flag columns default to 0 when an insert leaves
			// them out.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
					+ "id INTEGER,"
					+ "account VARCHAR(40),"
					+ "mpId VARCHAR(80) NOT NULL,"
					+ "mpName VARCHAR(100),"
					+ "latitude VARCHAR(50),"
					+ "longitude VARCHAR(50),"
					+ "onlineFlag INTEGER DEFAULT 0,"
					+ "ptzFlag INTEGER DEFAULT 0,"
					+ "alarmStatus INTEGER DEFAULT 0,"
					+ "puSn VARCHAR(50));");
		} catch (Exception e) {
			// A failing statement is logged and reported as false rather than thrown.
			LogUtil.log(TABLE_NAME, "Exception:", e);
			return false;
		}
		return true;
	}
}
