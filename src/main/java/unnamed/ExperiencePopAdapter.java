/*
 * Adapts the activity's pinList of device groups to rows of a pop list. Each row shows the group
 * name and its type icon from the icon loader's cache. The row for the group equal to selectedPin
 * is highlighted, and a tap hands the group to ExperiencePopItemClickListener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.ExperienceBackActivity;
import com.ixvelor.android.surfingeyes.R;

public final class ExperiencePopAdapter extends BaseAdapter {

    final ExperienceBackActivity activity;

    public ExperiencePopAdapter(ExperienceBackActivity activity) {
        this.activity = activity;
    }

    private DeviceGroup getItemAt(int aPosition) {
        if (this.activity.pinList == null) {
            return null;
        }
        DeviceGroup info = (DeviceGroup) this.activity.pinList.get(aPosition);
        return info;
    }

    @Override
    public final int getCount() {
        // Returning 0 for a null list keeps getView, which reads pinList without a check, from
        // being called.
        return this.activity.pinList == null ? 0 : this.activity.pinList.size();
    }

    @Override
    public final Object getItem(int aPosition) {
        return this.activity.pinList == null ? null : (DeviceGroup) this.activity.pinList.get(aPosition);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ExperiencePopItemHolder holder;
        // New rows are inflated once and their views cached in a holder stored as the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ExperiencePopItemHolder(this.activity);

            convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(
                    R.layout.experience_pop_item, null);

            holder.title = (TextView) convertView.findViewById(R.id.experience_pop_txt);
            holder.icon = (ImageView) convertView.findViewById(R.id.experience_pop_img);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.experience_pop_layout);

            convertView.setTag(holder);

        } else {
            holder = (ExperiencePopItemHolder) convertView.getTag();
        }
        // The icon is resized to allPinImage on every bind, so recycled rows pick up its current
        // size.
        ViewGroup.LayoutParams para = holder.icon.getLayoutParams();
        para.height = this.activity.allPinImage.getHeight();
        para.width = this.activity.allPinImage.getWidth();
        holder.icon.setLayoutParams(para);
        DeviceGroup deviceGroupInfo = (DeviceGroup) this.activity.pinList.get(position);
        // The group is stored on the row so the click listener can tell which group was tapped.
        holder.layout.setTag(deviceGroupInfo);
        // String.valueOf lets a numeric selectedPin be compared with the string groupId, so
        // selectedPin 7 highlights the group with groupId "7".
        if (String.valueOf(this.activity.selectedPin).equals(deviceGroupInfo.groupId)) {
            holder.layout.setBackgroundResource(R.color.experience_pic_pressed);
        } else {
            holder.layout.setBackgroundResource(R.color.experience_pic_unpress);
        }
        holder.layout.setOnClickListener(new ExperiencePopItemClickListener(this));
        holder.title.setText(deviceGroupInfo.groupName);

        if (deviceGroupInfo.typeIconUrl != null && StringUtils.isNotEmpty(deviceGroupInfo.typeIconUrl)) {
            String key = deviceGroupInfo.typeIconUrl.replaceAll("[^\\w]", "");
            Bitmap bitmap = ExperienceBackActivity.getIconLoader(this.activity).getBitmap(key);
            // Until the icon is cached, or when there is no icon URL, the default drawable is set,
            // so a recycled row never keeps another group's image.
            if (bitmap != null) {
                LogUtil.log("zzh", deviceGroupInfo.groupName + "has");
                holder.icon.setImageBitmap(bitmap);
            } else {
                holder.icon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_default));
            }
        } else {
            holder.icon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_default));
        }

        return convertView;
    }
}
