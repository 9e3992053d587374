/*
 * Declares the wifi SQLite table, where ssid is required and password may be null, and gives the
 * provider its name and its one path, eyes.wifi.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * wifi: the Wi-Fi networks and passwords used to set up cameras (WifiDao).
 */
public final class WifiTable extends ProviderTable {
	public static final String TABLE_NAME = "wifi";

	public WifiTable(TableProvider provider) {
		super(provider);
		this.tableName = TABLE_NAME;
		this.paths = new String[] { "eyes." + TABLE_NAME };
	}

	@Override
	public boolean createTable(SQLiteDatabase db, Context context) {
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
					+ "ssid VARCHAR(100) NOT NULL,"
					+ "password VARCHAR(100));");
		} catch (Exception e) {
			// A failed statement is logged and returned as false, so callers learn of it only from
			// the result.
			LogUtil.log(TABLE_NAME, "Exception:", e);
			return false;
		}
		return true;
	}
}
