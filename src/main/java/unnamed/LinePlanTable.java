/*
 * Serves the line_plan table to the provider by handing each request unchanged to SQLiteDatabase,
 * and owns that table's DDL. Construction registers the table name and the path "eyes.line_plan"
 * with ProviderTable. query, update and delete take the caller's selection as given and ignore
 * code, uri and context. Creation runs createTable, then createIndex, then postCreate;
 * LinePlanUpgrade stops if either of the first two returns false.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class LinePlanTable extends ProviderTable {
    public static final String TABLE_NAME = "line_plan";

    /**
     * The path must agree with ProviderDao.LINE_PLAN_URI, which ends in eyes.line_plan.
     */
    private static final String[] uriPaths = {
    		"eyes." + TABLE_NAME    
    };

    public LinePlanTable(TableProvider provider) {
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
        // No GROUP BY or HAVING is applied; the caller owns the returned cursor and must close it.
        Cursor ret = db.query(TABLE_NAME,columns,where,selectionArgs,null,null,orderBy);
        return ret;
	}

	@Override
	public final Uri insert(SQLiteDatabase db, Context context,
			int code, Uri uri, ContentValues values) {
        // On failure insert yields -1, which becomes the Uri "-1"; otherwise the Uri is the plain
        // row id.
        long rowId = db.insert(TABLE_NAME,null,values);
        Uri url = Uri.parse(String.valueOf(rowId));
        return url;
	}

	@Override
	public final String getType(int code) {
		// Returns null for every code, so the provider reports no MIME type for this table.
		return null;
	}
    
    @Override
    public final boolean createTable(SQLiteDatabase db, Context context) {
        try {
            StringBuilder sb = new StringBuilder();

            // IF NOT EXISTS makes this safe to repeat: a second call changes nothing and returns
            // true.
            sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(");
            // userid, line_name and mpid are NOT NULL, so a row missing any of them is rejected.
            sb.append(LinePlanColumns.USERID).append(" VARCHAR(50) NOT NULL,");
            sb.append(LinePlanColumns.LINE_NAME).append(" VARCHAR(50) NOT NULL,");
            sb.append(LinePlanColumns.MPID).append(" VARCHAR(50) NOT NULL,");
            sb.append(LinePlanColumns.MPNAME).append(" VARCHAR(50),");
            // Coordinates are stored as REAL-affinity doubles, unlike userinterest, which keeps
            // them as text.
            sb.append(LinePlanColumns.COORDINATE_X).append(" double ,");
            sb.append(LinePlanColumns.COORDINATE_Y).append(" double ,");
            // add_point is an INTEGER column used as a flag.
            sb.append(LinePlanColumns.ADD_POINT).append(" INTEGER ");
            
            sb.append(");");
            
            LogUtil.log(TABLE_NAME, sb.toString());
            db.execSQL(sb.toString());

        } catch (Exception e) {
            LogUtil.log(TABLE_NAME, "Exception:", e);
            return false;
        }

        return true;
    }
    /**
     * CREATE INDEX line_plan_line_name_index ON line_plan(line_name);
     */
    @Override
    public final boolean createIndex(SQLiteDatabase db, Context context) {
        try {
            StringBuilder sb = new StringBuilder();

            // Running this again throws because the index name is taken; the catch then returns
            // false.
            sb.append("CREATE INDEX ").append(LinePlanIndex.INDEX_NAME);
            // Indexes line_name alone, so selecting all points of one route can use it.
            sb.append(" ON ").append(TABLE_NAME).append("(")
            .append(LinePlanColumns.LINE_NAME);
            sb.append(");");
            LogUtil.log(TABLE_NAME, sb.toString());
            db.execSQL(sb.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        
    }

    @Override
    public final boolean postCreate(SQLiteDatabase db, Context context) {
        // No follow-up work is done; this always returns true.
        return true;
    }
}
