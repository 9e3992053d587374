/*
 * Stores and reads per-account content rows in the business content table of a content provider.
 * Each row maps to an OrderInfo: type holds ctnt_index, title holds ctnt, url holds ctnt_url and
 * date holds localpath. Every method catches exceptions, passes them to logError and reports
 * failure as false or as a partial list.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContentDao
  extends ProviderDao
{
  /**
   * Static, so every ContentDao shares it; each constructor call sets it again to the same parsed
   * URI.
   */
  private static Uri contentUri;
  
  public ContentDao(Context paramContext)
  {
    super(paramContext);
    contentUri = Uri.parse("content://com.ixvelor.android.surfingeyes.PROVIDER_AUTHORITY2/eyes.business_ctnt");
  }
  
  /**
   * Rows come back in ascending ctnt_index order. An exception stops the loop and returns the
   * entries added so far, never null.
   */
  private ArrayList<OrderInfo> queryContentsByAccount(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    Object localObject = null;
    try
    {
      String[] arrayOfString1 = { "ctnt_index", "ctnt", "ctnt_url", "localpath" };
      String[] arrayOfString2 = { paramString };
      Cursor localCursor = query(contentUri, arrayOfString1, "account = ? ", arrayOfString2, "ctnt_index asc ");
      localObject = localCursor;
      if (localObject != null)
      {
        int i = ((Cursor)localObject).getColumnIndex("ctnt_index");
        int j = ((Cursor)localObject).getColumnIndex("ctnt");
        int k = ((Cursor)localObject).getColumnIndex("ctnt_url");
        int m = ((Cursor)localObject).getColumnIndex("localpath");
        while (((Cursor)localObject).moveToNext())
        {
          OrderInfo localOrderInfo = new OrderInfo();
          localOrderInfo.type = ((Cursor)localObject).getInt(i);
          localOrderInfo.title = ((Cursor)localObject).getString(j);
          localOrderInfo.url = ((Cursor)localObject).getString(k);
          // The localpath column is carried in the date field, and saveContents writes date back
          // to localpath, so the pairing holds both ways.
          localOrderInfo.date = ((Cursor)localObject).getString(m);
          localArrayList.add(localOrderInfo);
        }
      }
    }
    catch (Exception localException)
    {
      logError(localException);
    }
    finally
    {
      closeCursor((Cursor)localObject);
    }
    return localArrayList;
  }
  
  /**
   * Only localpath changes, on the row picked by account plus ctnt_index; the int index is turned
   * into a string to fit the selection args. The result is true even when no row matched, since
   * the update count is ignored.
   */
  private boolean updateLocalPath(String paramString1, int paramInt, String paramString2)
  {
    boolean bool = true;
    try
    {
      String[] localObject = { paramString1, String.valueOf(paramInt) };
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("localpath", paramString2);
      update(contentUri, localContentValues, "account = ? and ctnt_index = ? ", (String[])localObject);
    }
    catch (Exception localException)
    {
      logError(localException);
      bool = false;
    }
    return bool;
  }
  
  /**
   * Inserts are collected first and sent in one applyBatch call once the iterator is exhausted. If
   * building any value throws, no batch is sent. Existing rows are not removed here;
   * deleteByAccount does that.
   */
  private boolean saveContents(String paramString, ArrayList<OrderInfo> paramArrayList)
  {
    boolean bool = true;
    try
    {
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = paramArrayList.iterator();
      while (true)
      {
        if (!localIterator.hasNext())
        {
          applyBatch(localArrayList);
          break;
        }
        OrderInfo localOrderInfo = (OrderInfo)localIterator.next();
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("account", paramString);
        localContentValues.put("ctnt_index", Integer.valueOf(localOrderInfo.type));
        localContentValues.put("ctnt", localOrderInfo.title);
        localContentValues.put("ctnt_url", localOrderInfo.url);
        localContentValues.put("localpath", localOrderInfo.date);
        localArrayList.add(ContentProviderOperation.newInsert(contentUri).withValues(localContentValues).build());
      }
    }
    catch (Exception localException)
    {
      logError(localException);
      bool = false;
    }
    return bool;
  }
  
  /**
   * Removes all rows for the account; true only means no exception was thrown.
   */
  private boolean deleteByAccount(String paramString)
  {
    boolean bool = true;
    try
    {
      String[] localObject = { paramString };
      delete(contentUri, "account = ? ", (String[])localObject);
    }
    catch (Exception localException)
    {
      logError(localException);
      bool = false;
    }
    return bool;
  }
}
