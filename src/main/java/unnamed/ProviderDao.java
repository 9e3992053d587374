package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * sqlite数据库操作接口, 所有数据库方法基类.
 */
public class ProviderDao {
    private static final String TAG = "ECPDao";
    
    long timestamp;
    protected Context context;
    protected ContentResolver resolver; 

    
    /**
     * The "eyes." prefix matches the path strings each ProviderTable registers; for example,
     * LINE_PLAN_URI ends in eyes.line_plan.
     */
    private static final String BASE_URI = "content://viewer.provider.example/eyes.";
    public static final String USER_URI = BASE_URI + "user";
    public static final String BUSINESS_CTNT_URI = BASE_URI + BusinessCtntTable.TABLE_NAME;
    public static final String USERMAPINFO_URI = BASE_URI + "usermapinfo";
    public static final String USERINTEREST_URI = BASE_URI + UserInterestTable.TABLE_NAME;
    public static final String LINE_PLAN_URI = BASE_URI + LinePlanTable.TABLE_NAME;
    public static final String WIFI_URI = BASE_URI + "wifi";
    
    /**
     * context must not be null, because getContentResolver is called on it immediately.
     */
    public ProviderDao(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Looks up a string resource and passes it through StringUtils.normalize before returning it.
     */
    private String getString2(int resId) {
        return StringUtils.normalize(context.getResources().getString(resId));
    }

    /**
     * Accepts null, so finally blocks can call it even when the query threw before returning a
     * cursor.
     */
    public static void closeCursor(Cursor c) {
        if (c != null) {
            c.close();
        }
    }

    /**
     * Writes the trace both to standard error and to the log under the ECPDao tag.
     */
    public static void logError(Throwable t) {
        t.printStackTrace();
        LogUtil.log(TAG, "[SQL]:", t);
    }

    public final int update(Uri url, ContentValues values, String where, String[] selectionArgs){
        return resolver.update(url, values, where, selectionArgs);
    }
    
    public final int delete(Uri url, String where, String[] selectionArgs){
        return resolver.delete(url, where, selectionArgs);
    }

    public final Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder){
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
    
    public final Uri insert(Uri uri, ContentValues values){
        return resolver.insert(uri, values);
    }
    
    public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException, RemoteException{
        // This authority must equal the host in BASE_URI for batches to reach the same provider as
        // the single-row calls.
        return resolver.applyBatch("viewer.provider.example", operations);
    }
    
}
