/*
 * Binds VideoInfo devices to list rows in one of two layouts chosen by bigImageMode: a large row
 * with a thumbnail from "mobile_monitoring_bigimg_item", or a text-only row from
 * "mobile_monitoring_item". Each getView call inflates a fresh row instead of reusing the recycled
 * one. It resolves the child views by name through the activity's changeTheme and fills the status
 * dot, share and alarm markers and the name from the device. setBigImageMode only assigns the flag
 * and triggers no redraw, so a switch takes effect on the next getView calls. Each clickable view
 * is tagged with its device and wired to one of two listeners that all rows share.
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
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * 视频设备列表适配器
 */
public final class MonitoringListAdapter extends BaseAdapter {

    /**
     * Held by reference from setItems and null until then, which getCount reports as zero rows.
     */
    ArrayList items = null;
    /**
     * Starts true, so rows use the large layout until setBigImageMode(false) is called.
     */
    boolean bigImageMode = true;
    Context context;

    MonitoringClickListener itemClickListener;
    MonitoringStatusListener statusClickListener;
    /**
     * Each getView call overwrites this field; clicks find their device through the view tags.
     */
    VideoInfo currentItem;

    /**
     * The context must be a BaseBusinessActivity, because getView casts it for every inflation and
     * lookup.
     */
    public MonitoringListAdapter(Context context) {
        this.context = context;
        itemClickListener = new MonitoringClickListener(this.context);
        statusClickListener = new MonitoringStatusListener(this.context);
    }

    private VideoInfo getItemAt(int i) {
        return items == null ? null : (VideoInfo) items.get(i);
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * 用于设备列表，大图片和小图片的切换开关
     */
    public final void setBigImageMode(boolean flag) {
        bigImageMode = flag;
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int i) {
        return getItemAt(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        // Only the text-only branch fills this holder; the large branch builds its own holder
        // below.
        MonitoringListHolder monitoringListHolder = new MonitoringListHolder(this);
        // Both branches replace the recycled view passed in with a newly inflated row, so every
        // call inflates and resolves its child views anew.
        if (bigImageMode) {
            LogUtil.log("test22", "进入big");

            MonitoringListHolder monitoringListHolder1 = new MonitoringListHolder(this);
            view = ((BaseBusinessActivity) context).changeTheme.inflate(context, "mobile_monitoring_bigimg_item");
            LogUtil.log("test", "测试------>" + view.getTag());
            monitoringListHolder1.pictureLayout = (RelativeLayout) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_picture_layout_rl", "id"));
            monitoringListHolder1.textLayout = (RelativeLayout) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_text_layout", "id"));
            monitoringListHolder1.thumbnail = (ImageView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_default_img", "id"));
            monitoringListHolder1.statusPoint = (ImageView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("on_or_off_line_point", "id"));
            monitoringListHolder1.nameText = (TextView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_name_txt", "id"));
            monitoringListHolder1.shareStatus = (TextView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_share_status_img", "id"));
            monitoringListHolder1.alarmStatus = (TextView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_alarm_status_img", "id"));
            view.setTag(monitoringListHolder1);

            currentItem = (VideoInfo) getItemAt(i);

            // The saved image path is the image directory plus mpId with nothing in between. The
            // file is loaded before the online test but is shown only for online devices.
            Bitmap bitmap = CommonUtils.loadBitmapFromFile(AppPrefs.getInstance(context).getImageDir() + currentItem.mpId);

            // The cover drawable is the default thumbnail: offline devices keep it, and online
            // ones switch to the saved bitmap when it loaded.
            monitoringListHolder1.thumbnail.setImageDrawable(((BaseBusinessActivity) context).changeTheme.getDrawable(((BaseBusinessActivity) context).changeTheme.getIdentifier("pic_cover", "drawable")));


            if (currentItem.onlineFlag) {

                // The dot resource follows onlineFlag and is set on both branches, so each row
                // shows its own device's state.
                monitoringListHolder1.statusPoint.setImageResource(R.drawable.list_icon_online);
                monitoringListHolder1.thumbnail.setImageDrawable(((BaseBusinessActivity) context).changeTheme.getDrawable(((BaseBusinessActivity) context).changeTheme.getIdentifier("pic_cover", "drawable")));

                if (bitmap != null) {
                    monitoringListHolder1.thumbnail.setImageBitmap(bitmap);
                }

            } else {
                monitoringListHolder1.statusPoint.setImageResource(R.drawable.list_icon_offline);
            }

            // 分享判断
            if (!currentItem.shareFlag.equals("0") && currentItem.shareFlag.equals("1")) {
                // The share marker is visible only when shareFlag equals "1", and any other value,
                // "0" included, hides it; a null shareFlag or alarmStatus throws
                // NullPointerException on equals.
                monitoringListHolder1.shareStatus.setVisibility(View.VISIBLE);
            } else {
                monitoringListHolder1.shareStatus.setVisibility(View.GONE);
            }

            // 告警状态判断
            if (currentItem.alarmStatus.equals("1")) {
                // The alarm marker is visible only when alarmStatus equals "1".
                monitoringListHolder1.alarmStatus.setVisibility(View.VISIBLE);
            } else {
                monitoringListHolder1.alarmStatus.setVisibility(View.GONE);
            }

            monitoringListHolder1.nameText.setText(currentItem.mpName);

            // In the large row, taps on both the picture area and the status dot go to
            // itemClickListener, and each view carries the device as its tag.
            monitoringListHolder1.pictureLayout.setTag(currentItem);
            monitoringListHolder1.pictureLayout.setOnClickListener(itemClickListener);
            monitoringListHolder1.statusPoint.setTag(currentItem);
            monitoringListHolder1.statusPoint.setOnClickListener(itemClickListener);
        } else {
            // The text-only row has no thumbnail, so this branch loads no image file and leaves
            // thumbnail and pictureLayout unset in its holder.
            view = ((BaseBusinessActivity) context).changeTheme.inflate(context, "mobile_monitoring_item");
            monitoringListHolder.textLayout = (RelativeLayout) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_text_layout", "id"));
            monitoringListHolder.statusPoint = (ImageView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("on_or_off_line_point", "id"));
            monitoringListHolder.nameText = (TextView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_name_txt", "id"));
            monitoringListHolder.shareStatus = (TextView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_share_status_img", "id"));
            monitoringListHolder.alarmStatus = (TextView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("monitoring_alarm_status_img", "id"));
            view.setTag(monitoringListHolder);

            currentItem = (VideoInfo) getItemAt(i);
            if (currentItem.onlineFlag) {
                monitoringListHolder.statusPoint.setImageResource(R.drawable.list_icon_online);
            } else {
                monitoringListHolder.statusPoint.setImageResource(R.drawable.list_icon_offline);
            }
            // 分享判断
            if (!currentItem.shareFlag.equals("0") && currentItem.shareFlag.equals("1")) {
                monitoringListHolder.shareStatus.setVisibility(View.VISIBLE);
            } else {
                monitoringListHolder.shareStatus.setVisibility(View.GONE);
            }

            // 告警状态判断
            if (currentItem.alarmStatus.equals("1")) {
                monitoringListHolder.alarmStatus.setVisibility(View.VISIBLE);
            } else {
                monitoringListHolder.alarmStatus.setVisibility(View.GONE);
            }

            monitoringListHolder.nameText.setText(currentItem.mpName);
            // Taps on the name text and on the text area open the device through
            // itemClickListener.
            monitoringListHolder.nameText.setTag(currentItem);
            monitoringListHolder.nameText.setOnClickListener(itemClickListener);

            // Unlike the large row, the status dot here goes to statusClickListener.
            monitoringListHolder.statusPoint.setTag(currentItem);
            monitoringListHolder.statusPoint.setOnClickListener(statusClickListener);
            monitoringListHolder.textLayout.setTag(currentItem);
            monitoringListHolder.textLayout.setOnClickListener(itemClickListener);
        }

        return view;
    }
}
