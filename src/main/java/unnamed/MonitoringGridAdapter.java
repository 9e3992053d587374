/*
 * Binds VideoInfo devices to grid cells inflated from the themed "mobile_monitoring_bigimg_item"
 * layout. Child views are resolved by name through the activity's changeTheme and cached in a
 * MonitoringGridHolder on the cell's tag. Callers supply the list through setItems. getView then
 * picks a thumbnail from the device's online state and a saved image file, sets the name, and tags
 * the picture area and the right-hand icon with the device for their two shared click listeners.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.ArrayList;

/**
 * 视频设备列表
 *
 */
public final class MonitoringGridAdapter extends BaseAdapter
{

    /**
     * Held by reference from setItems and null until then, which getCount reports as zero cells.
     */
    ArrayList items = null;
    Context context;

    MonitoringClickListener itemClickListener;
    MonitoringStatusListener rightClickListener;
    /**
     * Each getView call overwrites this field; clicks identify their device through view tags, not
     * through it.
     */
    VideoInfo currentItem;

    /**
     * Both listeners are single instances attached to every cell, and the context must be a
     * BaseBusinessActivity for the casts in getView.
     */
    public MonitoringGridAdapter(Context context)
    {
        this.context = context;
        itemClickListener = new MonitoringClickListener(this.context);
        rightClickListener = new MonitoringStatusListener(this.context);
    }

    private VideoInfo getItemAt(int i)
    {
        return items == null ? null : (VideoInfo)items.get(i);
    }

    public void setItems(ArrayList arraylist)
    {
        items = arraylist;
    }

    public final int getCount()
    {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int i)
    {
        return getItemAt(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        MonitoringGridHolder monitoringgridholder;
        // Inflation and the by-name identifier lookups run only for a fresh cell; recycled cells
        // reuse the holder stored in their tag.
        if(view == null)
        {
            monitoringgridholder = new MonitoringGridHolder(this);
            view = ((BaseBusinessActivity)context).changeTheme.inflate(context,"mobile_monitoring_bigimg_item");
            monitoringgridholder.pictureLayout = (RelativeLayout)view.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("monitoring_picture_layout_rl", "id"));
            monitoringgridholder.textLayout = (RelativeLayout)view.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("monitoring_text_layout", "id"));
            monitoringgridholder.thumbnail = (ImageView)view.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("monitoring_default_img", "id"));
            monitoringgridholder.rightIcon = (ImageView)view.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("media_source_right_img", "id"));
            monitoringgridholder.playIcon = (ImageView)view.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("monitoring_play_img", "id"));
            monitoringgridholder.nameText = (TextView)view.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("monitoring_name_txt", "id"));
            monitoringgridholder.statusIcon = (ImageView)view.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("monitoring_status_img", "id"));
            monitoringgridholder.shareIcon = (ImageView)view.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("monitoring_share_status_img", "id"));
            monitoringgridholder.alarmIcon = (ImageView)view.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("monitoring_alarm_status_img", "id"));
            view.setTag(monitoringgridholder);
        } else
        {
            monitoringgridholder = (MonitoringGridHolder)view.getTag();
        }

        this.currentItem = (VideoInfo)this.getItemAt(i);

        // The file path is the image directory string followed directly by mpId with nothing
        // inserted, so a directory "/img/" and mpId "42" give "/img/42".
        Bitmap bitmap = CommonUtils.loadBitmapFromFile(AppPrefs.getInstance(this.context).getImageDir() + this.currentItem.mpId);

        // The offline drawable is the default, and an online device replaces it with the cover,
        // then with the saved bitmap when one loaded, so a recycled cell never keeps the previous
        // device's picture.
        monitoringgridholder.thumbnail.setImageDrawable(((BaseBusinessActivity)this.context).changeTheme.getDrawable(((BaseBusinessActivity)this.context).changeTheme.getIdentifier("list_device_offline", "drawable")));

        if (this.currentItem.onlineFlag) {
            // Only online devices show the play icon; setting it on both branches resets whatever
            // a recycled cell showed.
            monitoringgridholder.playIcon.setVisibility(View.VISIBLE);
            monitoringgridholder.thumbnail.setImageDrawable(((BaseBusinessActivity)this.context).changeTheme.getDrawable(((BaseBusinessActivity)this.context).changeTheme.getIdentifier("pic_cover", "drawable")));

            if (bitmap != null) {
            	monitoringgridholder.thumbnail.setImageBitmap(bitmap);
            }
        } else {
            monitoringgridholder.playIcon.setVisibility(View.GONE);
        }

        monitoringgridholder.nameText.setText(this.currentItem.mpName);

        // Taps on the picture area open the device through itemClickListener, while the right-hand
        // icon goes to rightClickListener; both views carry the device as their tag.
        monitoringgridholder.pictureLayout.setTag(this.currentItem);
        monitoringgridholder.pictureLayout.setOnClickListener(this.itemClickListener);

        monitoringgridholder.rightIcon.setTag(this.currentItem);
        monitoringgridholder.rightIcon.setOnClickListener(this.rightClickListener);

        return view;
    }
}
