/*
 * Keeps route lines and their points for a user in the line-plan provider table, reusing PlaceInfo
 * so that name holds userid, address holds line_name, city holds mpid, phone holds mpname,
 * latitude and longitude hold the coordinates and zoom holds add_point. A row with mpid "-1" marks
 * the line itself and other rows are its points. getLineNames lists the markers and getLinePoints
 * lists the points. addPoint checks exists before inserting, and getLastAddPoint returns the
 * highest stored add_point for a line.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public final class LinePlanDao
  extends ProviderDao
{
  /**
   * Public and static, shared by every instance and set again to the same URI by each constructor.
   */
  public static Uri linePlanUri;
  /**
   * Created on the first getInstance call and reused for all later calls, whatever Context they
   * pass.
   */
  private static LinePlanDao instance;
  
  public LinePlanDao(Context paramContext)
  {
    super(paramContext);
    linePlanUri = Uri.parse("content://com.ixvelor.android.surfingeyes.PROVIDER_AUTHORITY2/eyes.line_plan");
  }
  
  private static LinePlanDao getInstance(Context paramContext)
  {
    if (instance == null) {
      instance = new LinePlanDao(paramContext);
    }
    return instance;
  }
  
  /**
   * Selects rows whose line_name equals paramString for the user in paramPlaceInfo.name and sets
   * line_name to the new address. When address has no text, no column is put into the values.
   * Returns the update count.
   */
  private int renameLine(String paramString, PlaceInfo paramPlaceInfo)
  {
    ContentValues localContentValues = new ContentValues();
    if (StringUtils.hasText(paramPlaceInfo.address)) {
      localContentValues.put("line_name", paramPlaceInfo.address);
    }
    String[] arrayOfString = { paramString, paramPlaceInfo.name };
    return update(linePlanUri, localContentValues, "line_name = ?  and userid = ?", arrayOfString);
  }
  
  /**
   * A point is identified by line_name, userid and mpid together. The result is true when at least
   * one such row exists, and the cursor is closed on both branches.
   */
  public final boolean exists(PlaceInfo paramPlaceInfo)
  {
    String[] arrayOfString = { paramPlaceInfo.address, paramPlaceInfo.name, paramPlaceInfo.city };
    Cursor localCursor = query(linePlanUri, null, "line_name = ?  and userid= ? and mpid=?", arrayOfString, null);
    if (localCursor.getCount() > 0)
    {
      closeCursor(localCursor);
      return true;
    }
    closeCursor(localCursor);
    return false;
  }
  
  /**
   * The insert is skipped when a row with the same line, user and mpid exists, so two calls with
   * the same PlaceInfo store one row.
   */
  public final void addPoint(PlaceInfo paramPlaceInfo)
  {
    if (!exists(paramPlaceInfo))
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("userid", paramPlaceInfo.name);
      localContentValues.put("line_name", paramPlaceInfo.address);
      localContentValues.put("mpid", paramPlaceInfo.city);
      localContentValues.put("mpname", paramPlaceInfo.phone);
      localContentValues.put("coordinate_x", Double.valueOf(paramPlaceInfo.latitude));
      localContentValues.put("coordinate_y", Double.valueOf(paramPlaceInfo.longitude));
      localContentValues.put("add_point", Integer.valueOf(paramPlaceInfo.zoom));
      insert(linePlanUri, localContentValues);
    }
  }
  
  /**
   * Uses the same three keys as exists, listed as mpid, line_name, userid in both the selection
   * and the argument array.
   */
  public final void deletePoint(PlaceInfo paramPlaceInfo)
  {
    String[] arrayOfString = { paramPlaceInfo.city, paramPlaceInfo.address, paramPlaceInfo.name };
    delete(linePlanUri, "mpid = ? and line_name=?  and userid= ?", arrayOfString);
  }
  
  /**
   * Changes only the coordinates and the add_point order of the matched point; mpname is left as
   * stored.
   */
  private void updatePoint(PlaceInfo paramPlaceInfo)
  {
    String[] arrayOfString = { paramPlaceInfo.address, paramPlaceInfo.name, paramPlaceInfo.city };
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("coordinate_x", Double.valueOf(paramPlaceInfo.latitude));
    localContentValues.put("coordinate_y", Double.valueOf(paramPlaceInfo.longitude));
    localContentValues.put("add_point", Integer.valueOf(paramPlaceInfo.zoom));
    update(linePlanUri, localContentValues, "line_name = ?  and userid= ? and mpid=?", arrayOfString);
  }
  
  /**
   * Matches on line_name and userid only, so the "-1" marker row and every point of the line are
   * removed together.
   */
  private void deleteLine(PlaceInfo paramPlaceInfo)
  {
    String[] arrayOfString = { paramPlaceInfo.address, paramPlaceInfo.name };
    delete(linePlanUri, "line_name = ?  and userid= ?", arrayOfString);
  }
  
  /**
   * A row whose mpid is "-1" stands for the line itself. Only those rows are listed, for the user
   * stored in AppPrefs.
   */
  public final ArrayList<String> getLineNames()
  {
    Cursor localCursor = null;
    String[] arrayOfString = { AppPrefs.getInstance(this.context).getUserId() };
    ArrayList localArrayList = new ArrayList();
    try
    {
      localCursor = query(linePlanUri, null, "userid=?", arrayOfString, null);
      while (localCursor.moveToNext()) {
        if (localCursor.getString(localCursor.getColumnIndex("mpid")).equals("-1")) {
          localArrayList.add(localCursor.getString(localCursor.getColumnIndex("line_name")));
        }
      }
    }
    catch (Exception localException)
    {
      // The names found so far are returned; the finally block still closes the cursor.
      localException.printStackTrace();
      return localArrayList;
    }
    finally
    {
      closeCursor(localCursor);
    }
    return localArrayList;
  }
  
  public final ArrayList<PlaceInfo> getLinePoints(PlaceInfo paramPlaceInfo)
  {
    Cursor localCursor = null;
    String[] arrayOfString = { paramPlaceInfo.address, paramPlaceInfo.name };
    ArrayList localArrayList = new ArrayList();
    try
    {
      PlaceInfo localPlaceInfo;
      // Rows are ordered by add_point ascending, so the points come back in the order they were
      // numbered.
      localCursor = query(linePlanUri, null, "line_name = ? and userid=?", arrayOfString, "add_point asc");
      while (localCursor.moveToNext())
      {
        localPlaceInfo = new PlaceInfo();
        localPlaceInfo.name = localCursor.getString(localCursor.getColumnIndex("userid"));
        localPlaceInfo.address = localCursor.getString(localCursor.getColumnIndex("line_name"));
        // name and address are already set, but the object is only added for point rows, so the
        // "-1" marker never appears in the result.
        if (!localCursor.getString(localCursor.getColumnIndex("mpid")).equals("-1"))
        {
          localPlaceInfo.city = localCursor.getString(localCursor.getColumnIndex("mpid"));
          localPlaceInfo.phone = localCursor.getString(localCursor.getColumnIndex("mpname"));
          localPlaceInfo.latitude = localCursor.getDouble(localCursor.getColumnIndex("coordinate_x"));
          localPlaceInfo.longitude = localCursor.getDouble(localCursor.getColumnIndex("coordinate_y"));
          localPlaceInfo.zoom = localCursor.getInt(localCursor.getColumnIndex("add_point"));
          localArrayList.add(localPlaceInfo);
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return localArrayList;
    }
    finally
    {
      closeCursor(localCursor);
    }
    return localArrayList;
  }
  
  // Highest add_point stored for the line, or -1 when the line has no rows.
  public final int getLastAddPoint(PlaceInfo paramPlaceInfo)
  {
    Cursor localCursor = null;
    String[] arrayOfString = { paramPlaceInfo.address, paramPlaceInfo.name };
    try
    {
      // Sorting ascending and moving to the last row yields the maximum; stored orders 1, 2 and 5
      // give 5. No filter excludes the "-1" marker row, so its add_point takes part in this
      // ordering too.
      localCursor = query(linePlanUri, null, "line_name = ? and userid=?", arrayOfString, "add_point asc");
      if (localCursor.getCount() <= 0) {
        return -1;
      }
      localCursor.moveToLast();
      int i = localCursor.getInt(localCursor.getColumnIndex("add_point"));
      return i;
    }
    catch (Exception localException)
    {
      // An exception also yields -1, the same value returned for a line with no rows.
      localException.printStackTrace();
      return -1;
    }
    finally
    {
      closeCursor(localCursor);
    }
  }
}
