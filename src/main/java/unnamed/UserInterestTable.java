/*
 * Serves the userinterest table to the provider by passing requests straight to SQLiteDatabase,
 * and defines its schema. Construction registers the name and the path "eyes.userinterest" with
 * ProviderTable, matching ProviderDao.USERINTEREST_URI. The CRUD methods ignore code, uri and
 * context. Unlike the other tables, creation here is only createTable; createIndex and postCreate
 * do nothing and return false, which UserInterestUpgrade does not act on.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class UserInterestTable extends ProviderTable {
    public static final String TABLE_NAME = "userinterest";

    private static final String[] uriPaths = {
    		"eyes." + TABLE_NAME    
    };

    public UserInterestTable(TableProvider provider) {
		super(provider);
		this.tableName = TABLE_NAME;
		this.paths = uriPaths;
	}

	@Override
	public final int update(SQLiteDatabase db, Context context,
			int code, Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {

        return db.update(TABLE_NAME, values,selection, selectionArgs);
	}

	@Override
	public final int delete(SQLiteDatabase db, Context context,
			int code, Uri uri, String where, String[] selectionArgs) {
        return db.delete(TABLE_NAME, where, selectionArgs);
	}

	@Override
	public final Cursor query(SQLiteDatabase db, Context context,
            int code, Uri uri, String[] columns, String where,
            String[] selectionArgs, String orderBy) {
        // The cursor goes to the caller unclosed, with no grouping applied.
        Cursor ret = db.query(TABLE_NAME,columns,where,selectionArgs,null,null,orderBy);
        return ret;
	}

	@Override
	public final Uri insert(SQLiteDatabase db, Context context,
			int code, Uri uri, ContentValues values) {
        // id is INTEGER PRIMARY KEY, the rowid alias, so the returned row id equals the new id. A
        // failure gives -1 and the Uri "-1".
        long rowId = db.insert(TABLE_NAME,null,values);
        Uri url = Uri.parse(String.valueOf(rowId));
        return url;
	}

	@Override
	public final String getType(int code) {
		return null;
	}
    
    @Override
    public final boolean createTable(SQLiteDatabase db, Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(");
            
            // With AUTOINCREMENT, ids only grow and are not reused after rows are deleted.
            sb.append(UserInterestColumns.ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            
            // account, mpId and mpName are NOT NULL, so an insert missing any of them fails.
            sb.append(UserInterestColumns.ACCOUNT)
			  .append(" VARCHAR(40)  NOT NULL,");
            
            sb.append(UserInterestColumns.MPID)
              .append(" VARCHAR(80) NOT NULL,");
            
            // Latitude and longitude are kept as text, not as numbers.
            sb.append(UserInterestColumns.LATITUDE)
              .append(" VARCHAR(50),");
            
            sb.append(UserInterestColumns.LONGITUDE)
              .append(" VARCHAR(50),");
            
            sb.append(UserInterestColumns.MPNAME)
              .append(" VARCHAR(100) NOT NULL,");
            
            // The three flags default to 0 when an insert omits them.
            sb.append(UserInterestColumns.ONLINE_FLAG)
              .append(" INTEGER DEFAULT 0,");
            
            sb.append(UserInterestColumns.PTZ_FLAG)
              .append(" INTEGER DEFAULT 0,");
            
            sb.append(UserInterestColumns.ALARM_STATUS)
              .append(" INTEGER DEFAULT 0,");
            
            sb.append(UserInterestColumns.PU_SN)
              .append(" VARCHAR(50)");
            
            sb.append(");");
            // TODO：此处没有实现创建索引。
            db.execSQL(sb.toString());

        } catch (Exception e) {
            // The SQL itself is not logged here, only the exception, and the method returns false.
            LogUtil.log(TABLE_NAME, "Exception:", e);
            return false;
        }


        return true;
    }

    @Override
    public final boolean createIndex(SQLiteDatabase db, Context context) {
        // Creates nothing and reports false.
        return false;
    }

    @Override
    public final boolean postCreate(SQLiteDatabase db, Context context) {
        // Also does nothing and reports false.
        return false;
    }
}
