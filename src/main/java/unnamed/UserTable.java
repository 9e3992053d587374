/*
 * Declares the user SQLite table and gives the provider its name and its one path, eyes.user. The
 * IF NOT EXISTS clause makes createTable harmless to repeat.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * user: the accounts saved on the phone and their passwords (UserDao).
 */
public final class UserTable extends ProviderTable {
	public static final String TABLE_NAME = "user";

	public UserTable(TableProvider provider) {
		super(provider);
		this.tableName = TABLE_NAME;
		this.paths = new String[] { "eyes." + TABLE_NAME };
	}

	@Override
	public boolean createTable(SQLiteDatabase db, Context context) {
		try {
			// Only account is NOT NULL. lasttime and createtime are plain INTEGER columns with no
			// default.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
					+ "account VARCHAR(50) NOT NULL,"
					+ "password VARCHAR(50),"
					+ "md5_password VARCHAR(50),"
					+ "lasttime INTEGER,"
					+ "createtime INTEGER);");
		} catch (Exception e) {
			// Failures are logged and returned as false, not thrown.
			LogUtil.log(TABLE_NAME, "Exception:", e);
			return false;
		}
		return true;
	}
}
