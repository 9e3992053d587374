/*
 * Keeps VideoInfo rows for an account in the usermapinfo provider table, with the same columns and
 * 1/0 flag encoding used for userinterest. Rows are written in bulk through one batch, one at a
 * time, or patched by mpId through updateMpInfo and updateMpName. The two update methods put text
 * columns into the values only when they hold text. Reads go by mpId for a single entry or by
 * account for a list. Each method turns exceptions into false, a VideoInfo with unset fields or a
 * partial list.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

public final class UserMpInfoDao
  extends ProviderDao
{
  /**
   * Static and shared by every instance; each constructor sets it again to the same URI.
   */
  private static Uri userMpInfoUri;
  
  public UserMpInfoDao(Context paramContext)
  {
    super(paramContext);
    userMpInfoUri = Uri.parse("content://com.ixvelor.android.surfingeyes.PROVIDER_AUTHORITY2/eyes.usermapinfo");
  }
  
  /**
   * Builds one insert operation per VideoInfo, then sends them all in a single applyBatch after
   * the iterator runs out. An exception while building means no batch is sent and false is
   * returned. Existing rows for the account are not removed first.
   */
  private boolean insertMpInfoList(ArrayList<VideoInfo> paramArrayList, String paramString)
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
        VideoInfo localVideoInfo = (VideoInfo)localIterator.next();
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("account", paramString);
        localContentValues.put("alarmStatus", localVideoInfo.alarmStatus);
        localContentValues.put("latitude", localVideoInfo.latitude);
        localContentValues.put("longitude", localVideoInfo.longitude);
        localContentValues.put("mpId", localVideoInfo.mpId);
        localContentValues.put("mpName", localVideoInfo.mpName);
        localContentValues.put("onlineFlag", Integer.valueOf(localVideoInfo.onlineFlag ? 1 : 0));
        localContentValues.put("ptzFlag", Integer.valueOf(localVideoInfo.ptzFlag ? 1 : 0));
        localContentValues.put("puSn", localVideoInfo.puSn);
        // Runs once per item, so a list of n entries logs the URI n times.
        LogUtil.log("hss", "UserMpInfo:URI-----------" + userMpInfoUri);
        localArrayList.add(ContentProviderOperation.newInsert(userMpInfoUri).withValues(localContentValues).build());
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
   * Reads the first row with this mpId from any account. If none matches or the query throws, the
   * returned VideoInfo keeps its unset fields, and mpId is never filled in.
   */
  public final VideoInfo getMpInfo(String paramString)
  {
    VideoInfo localVideoInfo = new VideoInfo();
    Object localObject1 = null;
    try
    {
      String[] arrayOfString1 = { "alarmStatus", "latitude", "longitude", "mpName", "onlineFlag", "ptzFlag", "puSn" };
      String[] arrayOfString2 = { paramString };
      Cursor localCursor = query(userMpInfoUri, arrayOfString1, "mpId = ? ", arrayOfString2, null);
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
          // A stored "1" reads as true; 0 or any other string reads as false.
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
    LogUtil.log("hss", paramString + "=======");
    return localVideoInfo;
  }
  
  /**
   * Updates every row with this mpId, whatever the account. Both flags are always written, while
   * the text columns are written only when they hold text, so an empty field keeps the stored
   * value instead of clearing it.
   */
  public final boolean updateMpInfo(VideoInfo paramVideoInfo)
  {
    boolean bool = true;
    try
    {
      ContentValues localContentValues = new ContentValues();
      if (StringUtils.hasText(paramVideoInfo.alarmStatus)) {
        // alarmStatus is parsed with Integer.valueOf, so "2" is stored as the number 2. A
        // non-numeric value throws NumberFormatException, which the catch turns into false with
        // nothing updated.
        localContentValues.put("alarmStatus", Integer.valueOf(paramVideoInfo.alarmStatus));
      }
      if (paramVideoInfo.onlineFlag) {
        localContentValues.put("onlineFlag", Integer.valueOf(1));
      } else {
        localContentValues.put("onlineFlag", Integer.valueOf(0));
      }
      if (paramVideoInfo.ptzFlag) {
        localContentValues.put("ptzFlag", Integer.valueOf(1));
      } else {
        localContentValues.put("ptzFlag", Integer.valueOf(0));
      }
      if (StringUtils.hasText(paramVideoInfo.latitude)) {
        localContentValues.put("latitude", paramVideoInfo.latitude);
      }
      if (StringUtils.hasText(paramVideoInfo.longitude)) {
        localContentValues.put("longitude", paramVideoInfo.longitude);
      }
      if (StringUtils.hasText(paramVideoInfo.mpName)) {
        localContentValues.put("mpName", paramVideoInfo.mpName);
      }
      if (StringUtils.hasText(paramVideoInfo.puSn)) {
        localContentValues.put("puSn", paramVideoInfo.puSn);
      }
      String[] localObject = { paramVideoInfo.mpId };
      update(userMpInfoUri, localContentValues, "mpId = ? ", (String[])localObject);
    }
    catch (Exception localException)
    {
      // Here the exception is printed with printStackTrace instead of being passed to logError.
      localException.printStackTrace();
      bool = false;
    }
    return bool;
  }
  
  /**
   * Single-row form of insertMpInfoList with the same column mapping. alarmStatus is stored as the
   * string given, while updateMpInfo stores it as a parsed number.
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
      insert(userMpInfoUri, localContentValues);
    }
    catch (Exception localException)
    {
      logError(localException);
      bool = false;
    }
    return bool;
  }
  
  /**
   * paramString1 is the mpId and paramString2 the new name. A name without text puts nothing into
   * the values, and the update call is still made.
   */
  public final boolean updateMpName(String paramString1, String paramString2)
  {
    boolean bool = true;
    try
    {
      ContentValues localContentValues = new ContentValues();
      if (StringUtils.hasText(paramString2)) {
        localContentValues.put("mpName", paramString2);
      }
      String[] localObject = { paramString1 };
      update(userMpInfoUri, localContentValues, "mpId = ? ", (String[])localObject);
    }
    catch (Exception localException)
    {
      logError(localException);
      bool = false;
    }
    return bool;
  }
  
  /**
   * Lists every row stored for the account, in provider order. Unlike the userinterest listing, it
   * does not set followed on the returned entries.
   */
  public final ArrayList<VideoInfo> getMpInfos(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    Object localObject = null;
    try
    {
      String[] arrayOfString1 = { "mpId", "mpName", "latitude", "longitude", "onlineFlag", "ptzFlag", "puSn", "alarmStatus" };
      String[] arrayOfString2 = { paramString };
      Cursor localCursor = query(userMpInfoUri, arrayOfString1, "account = ? ", arrayOfString2, null);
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
          localArrayList.add(localVideoInfo);
        }
      }
    }
    catch (Exception localException)
    {
      // Returns the rows read so far without logging; the finally block still closes the cursor.
      return localArrayList;
    }
    finally
    {
      closeCursor((Cursor)localObject);
    }
    return localArrayList;
  }
}
