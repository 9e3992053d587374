/*
 * Stores per-account VideoInfo rows in the userinterest provider table, keyed by account and mpId,
 * with onlineFlag and ptzFlag written as 1 or 0 and read back as true only for "1". insertMpInfo
 * adds a row and deleteMpInfo removes one. queryMpInfo reads the first row for an mpId, and
 * getMpInfos lists every row of an account with followed set. Failures surface as false, as a
 * VideoInfo with unset fields or as a partial list.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public final class UserInterestDao
  extends ProviderDao
{
  /**
   * Static and shared by all instances; every constructor sets it again to the same URI.
   */
  private static Uri interestUri;
  
  public UserInterestDao(Context paramContext)
  {
    super(paramContext);
    interestUri = Uri.parse("content://com.ixvelor.android.surfingeyes.PROVIDER_AUTHORITY2/eyes.userinterest");
  }
  
  /**
   * Looks up by mpId alone, without the account, and reads only the first matching row. When
   * nothing matches or the query throws, a new VideoInfo with no columns filled comes back rather
   * than null; mpId itself is never set.
   */
  private VideoInfo queryMpInfo(String paramString)
  {
    VideoInfo localVideoInfo = new VideoInfo();
    Object localObject1 = null;
    try
    {
      String[] arrayOfString1 = { "alarmStatus", "latitude", "longitude", "mpName", "onlineFlag", "ptzFlag", "puSn" };
      String[] arrayOfString2 = { paramString };
      Cursor localCursor = query(interestUri, arrayOfString1, "mpId = ? ", arrayOfString2, null);
      localObject1 = localCursor;
      if (localObject1 != null)
      {
        boolean bool = ((Cursor)localObject1).moveToFirst();
        if (bool)
        {
          localVideoInfo.alarmStatus = ((Cursor)localObject1).getString(((Cursor)localObject1).getColumnIndex("alarmStatus"));
          localVideoInfo.latitude = ((Cursor)localObject1).getString(((Cursor)localObject1).getColumnIndex("latitude"));
          localVideoInfo.longitude = ((Cursor)localObject1).getString(((Cursor)localObject1).getColumnIndex("longitude"));
          localVideoInfo.mpName = ((Cursor)localObject1).getString(((Cursor)localObject1).getColumnIndex("mpName"));
          // insertMpInfo writes 1 or 0 here; a stored "1" reads as true and any other string reads
          // as false.
          if (((Cursor)localObject1).getString(((Cursor)localObject1).getColumnIndex("onlineFlag")).equals("1")) {
            localVideoInfo.onlineFlag = true;
          } else {
            localVideoInfo.onlineFlag = false;
          }
          if (((Cursor)localObject1).getString(((Cursor)localObject1).getColumnIndex("ptzFlag")).equals("1")) {
            localVideoInfo.ptzFlag = true;
          } else {
            localVideoInfo.ptzFlag = false;
          }
          localVideoInfo.puSn = ((Cursor)localObject1).getString(((Cursor)localObject1).getColumnIndex("puSn"));
        }
      }
    }
    catch (Exception localException)
    {
      logError(localException);
    }
    finally
    {
      closeCursor((Cursor)localObject1);
    }
    // Placed after the finally block, so it runs whether or not the lookup succeeded.
    LogUtil.log("hss", paramString + "=======");
    return localVideoInfo;
  }
  
  /**
   * Writes one row for the given account. Nothing here checks for an existing row with the same
   * account and mpId before inserting.
   */
  public final boolean insertMpInfo(VideoInfo paramVideoInfo, String paramString)
  {
    boolean bool = true;
    try
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("account", paramString);
      localContentValues.put("alarmStatus", paramVideoInfo.alarmStatus);
      localContentValues.put("latitude", paramVideoInfo.latitude);
      localContentValues.put("longitude", paramVideoInfo.longitude);
      localContentValues.put("mpId", paramVideoInfo.mpId);
      localContentValues.put("mpName", paramVideoInfo.mpName);
      localContentValues.put("onlineFlag", Integer.valueOf(paramVideoInfo.onlineFlag ? 1 : 0));
      localContentValues.put("ptzFlag", Integer.valueOf(paramVideoInfo.ptzFlag ? 1 : 0));
      localContentValues.put("puSn", paramVideoInfo.puSn);
      insert(interestUri, localContentValues);
    }
    catch (Exception localException)
    {
      logError(localException);
      bool = false;
    }
    return bool;
  }
  
  /**
   * paramString1 is the mpId and paramString2 the account; the argument array is built account
   * first to match the selection.
   */
  public final boolean deleteMpInfo(String paramString1, String paramString2)
  {
    boolean bool = true;
    try
    {
      String[] localObject = { paramString2, paramString1 };
      delete(interestUri, "account = ? and mpId = ?", (String[])localObject);
    }
    catch (Exception localException)
    {
      logError(localException);
      bool = false;
    }
    return bool;
  }
  
  /**
   * Reads every row of the account with no sort order given, so entries come back in whatever
   * order the provider returns.
   */
  public final ArrayList<VideoInfo> getMpInfos(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    Object localObject = null;
    try
    {
      String[] arrayOfString1 = { "mpId", "mpName", "latitude", "longitude", "onlineFlag", "ptzFlag", "puSn", "alarmStatus" };
      String[] arrayOfString2 = { paramString };
      Cursor localCursor = query(interestUri, arrayOfString1, "account = ? ", arrayOfString2, null);
      localObject = localCursor;
      if (localObject != null) {
        while (((Cursor)localObject).moveToNext())
        {
          VideoInfo localVideoInfo = new VideoInfo();
          localVideoInfo.mpId = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("mpId"));
          localVideoInfo.mpName = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("mpName"));
          localVideoInfo.alarmStatus = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("alarmStatus"));
          localVideoInfo.latitude = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("latitude"));
          if (((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("onlineFlag")).equals("1")) {
            localVideoInfo.onlineFlag = true;
          } else {
            localVideoInfo.onlineFlag = false;
          }
          if (((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("ptzFlag")).equals("1")) {
            localVideoInfo.ptzFlag = true;
          } else {
            localVideoInfo.ptzFlag = false;
          }
          localVideoInfo.puSn = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("puSn"));
          localVideoInfo.longitude = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("longitude"));
          // Marks each loaded entry as followed.
          localVideoInfo.followed = true;
          localArrayList.add(localVideoInfo);
        }
      }
    }
    catch (Exception localException)
    {
      // Returns the entries read so far without logging; the finally block still closes the
      // cursor.
      return localArrayList;
    }
    finally
    {
      closeCursor((Cursor)localObject);
    }
    return localArrayList;
  }
}
