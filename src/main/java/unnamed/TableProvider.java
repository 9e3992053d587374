/*
 * Each content uri goes through a UriMatcher whose codes are indexes into the tables list. The
 * call is handed to that table with a readable or writable database from the shared helper.
 * onCreate registers the six tables before making the helper. The helper's onCreate runs each
 * table's create, index and post-create steps in registration order, and upgrades go to
 * DatabaseUpgrader.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database (AppConstants.DB_NAME, version DB_VERSION), served to the DAOs as
 * content://AUTHORITY/eyes.TABLE under both authorities they use: AppConstants.PROVIDER_AUTHORITY
 * and the one in ProviderDao. Each uri goes to the ProviderTable that lists its path.
 */
public class TableProvider extends ContentProvider {

	/**
	 * Every path of each table is registered under both authorities, so either one reaches the
	 * same table.
	 */
	public static final String[] AUTHORITIES = { AppConstants.PROVIDER_AUTHORITY, "viewer.provider.example" };

	/**
	 * With NO_MATCH as the root code, an unknown uri matches as -1, which tableFor rejects.
	 */
	private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * A table's matcher code is its index here. Entries are only replaced in place, never removed,
	 * so codes stay valid.
	 */
	private final List<ProviderTable> tables = new ArrayList<ProviderTable>();
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		addTable(new UserTable(this));
		addTable(new WifiTable(this));
		addTable(new UserMapTable(this));
		addTable(new UserInterestTable(this));
		addTable(new BusinessCtntTable(this));
		addTable(new LinePlanTable(this));
		// The tables are added first because the helper's onCreate reads them through allTables.
		helper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Serves table under its paths; a table of the same name added before is replaced.
	 */
	public synchronized void addTable(ProviderTable table) {
		for (int i = 0; i < tables.size(); i++) {
			// Replacing in place keeps the old index and its matcher entries, and the new table's
			// own paths are not registered. Only the old paths route to it.
			if (tables.get(i).tableName.equals(table.tableName)) {
				tables.set(i, table);
				return;
			}
		}
		tables.add(table);
		// E.g. the first table added gets code 0 and the sixth gets code 5.
		int code = tables.size() - 1;
		for (String authority : AUTHORITIES) {
			for (String path : table.paths) {
				matcher.addURI(authority, path, code);
			}
		}
	}

	/**
	 * This is synchronized with addTable, so the size check and get see the same list. A -1 from
	 * an unmatched uri fails here.
	 */
	private synchronized ProviderTable tableFor(int code, Uri uri) {
		if (code < 0 || code >= tables.size()) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return tables.get(code);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int code = matcher.match(uri);
		// The matched code is passed on as well, so a table with several paths can tell which one
		// matched.
		return tableFor(code, uri).query(helper.getReadableDatabase(), getContext(), code, uri, projection, selection,
				selectionArgs, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		int code = matcher.match(uri);
		return tableFor(code, uri).getType(code);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int code = matcher.match(uri);
		return tableFor(code, uri).insert(helper.getWritableDatabase(), getContext(), code, uri, values);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int code = matcher.match(uri);
		return tableFor(code, uri).delete(helper.getWritableDatabase(), getContext(), code, uri, selection,
				selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int code = matcher.match(uri);
		return tableFor(code, uri).update(helper.getWritableDatabase(), getContext(), code, uri, values, selection,
				selectionArgs);
	}

	/**
	 * The snapshot is taken under the lock, so DatabaseHelper's loop is not disturbed by a
	 * concurrent addTable.
	 */
	private synchronized List<ProviderTable> allTables() {
		return new ArrayList<ProviderTable>(tables);
	}

	private final class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, AppConstants.DB_NAME, null, AppConstants.DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (ProviderTable table : allTables()) {
				table.createTable(db, getContext());
				table.createIndex(db, getContext());
				table.postCreate(db, getContext());
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			DatabaseUpgrader.upgradeDatabase(TableProvider.this, db, oldVersion, newVersion);
		}
	}
}
