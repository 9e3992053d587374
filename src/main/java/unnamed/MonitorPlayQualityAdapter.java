/*
 * List adapter that shows QualityItem entries in rows inflated from device_list_item, colouring
 * the entry in use blue and the rest white. The public items list is assigned from outside; until
 * then the adapter reports no rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.List;

public final class MonitorPlayQualityAdapter extends BaseAdapter
{
    /**
     * Must be a BaseBusinessActivity, because getView casts it to look up the text view id through
     * changeTheme.
     */
    Context context;
    public List items;
    /**
     * Holds only the entry of the most recent getView call.
     */
    QualityItem currentItem;
    final MonitorMediaPlayActivity owner;

    public MonitorPlayQualityAdapter(MonitorMediaPlayActivity activity, Context context)
    {
        super();
        owner = activity;
        this.context = context;
    }

    public final QualityItem getEntry(int position)
    {
        // A null list gives null; otherwise the position must be in range or get throws.
        return items == null ? null : (QualityItem)items.get(position);
    }

    @Override
    public final int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return getEntry(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Positions serve as ids, so an id changes when the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row stores a holder in its tag; recycled rows reuse that holder, so the id lookup
        // runs once per row view.
        if (convertView == null)
        {
            MonitorPlayQualityHolder holder = new MonitorPlayQualityHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.device_list_item, null);
            holder.nameText = (TextView)convertView.findViewById(((BaseBusinessActivity)context).changeTheme.getResourceId("device_name_txt", "id"));
            // A freshly inflated view has not been laid out yet, so this logs zero sizes.
            LogUtil.log("zzh", "name.w&h " + holder.nameText.getWidth() + " ," + holder.nameText.getHeight());
            convertView.setTag(holder);
        }
        MonitorPlayQualityHolder holder = (MonitorPlayQualityHolder)convertView.getTag();
        currentItem = getEntry(position);
        if (currentItem.inUse.equals("1"))
        {
            holder.nameText.setTextColor(Color.rgb(86, 163, 234));
        }
        else
        {
            // -1 is the colour int 0xFFFFFFFF, opaque white.
            holder.nameText.setTextColor(-1);
        }
        holder.nameText.setText(currentItem.paramName);
        // The entry is kept on the text view so a click handler can read it back from the view.
        holder.nameText.setTag(currentItem);
        return convertView;
    }
}
