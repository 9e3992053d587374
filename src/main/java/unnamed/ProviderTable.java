package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * One table of the app's database, served by TableProvider under the uri paths in paths. The
 * provider hands each call the code its uri matched. By default rows are read and written in
 * tableName as they are given.
 */
public abstract class ProviderTable {

	protected final TableProvider provider;
	protected String tableName;
	protected String[] paths;

	public ProviderTable(TableProvider provider) {
		this.provider = provider;
	}

	public int update(SQLiteDatabase db, Context context, int code, Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {
		return db.update(tableName, values, selection, selectionArgs);
	}

	public int delete(SQLiteDatabase db, Context context, int code, Uri uri, String where,
			String[] selectionArgs) {
		return db.delete(tableName, where, selectionArgs);
	}

	public Cursor query(SQLiteDatabase db, Context context, int code, Uri uri, String[] columns,
			String where, String[] selectionArgs, String orderBy) {
		return db.query(tableName, columns, where, selectionArgs, null, null, orderBy);
	}

	public Uri insert(SQLiteDatabase db, Context context, int code, Uri uri, ContentValues values) {
		long rowId = db.insert(tableName, null, values);
		return Uri.parse(String.valueOf(rowId));
	}

	public String getType(int code) {
		return null;
	}

	public abstract boolean createTable(SQLiteDatabase db, Context context);

	public boolean createIndex(SQLiteDatabase db, Context context) {
		return true;
	}

	public boolean postCreate(SQLiteDatabase db, Context context) {
		return true;
	}
}
