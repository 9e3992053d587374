/*
 * Backs a list of places for the activity, each row showing the place's phone field. Clicking the
 * text focuses that place and clicking the delete icon removes it. Both listeners read the place
 * from the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

import java.util.List;

public final class RoadsListAdapter extends BaseAdapter
{
    final RoadsPlanActivity activity;
    List items;
    /**
     * This applies to rows built after it changes. Existing rows keep their icon until the list is
     * redrawn, e.g. after notifyDataSetChanged.
     */
    boolean deleteVisible = false;
    Context context;

    private PlaceInfo itemAt(int position)
    {
        return items == null ? null : (PlaceInfo) items.get(position);
    }

    public void setItems(List items)
    {
        this.items = items;
    }

    public void setDeleteVisible(boolean deleteVisible)
    {
        this.deleteVisible = deleteVisible;
    }

    public RoadsListAdapter(RoadsPlanActivity activity2, Context context)
    {
        super();
        activity = activity2;
        this.context = context;
    }

    @Override 
    public final int getCount()
    {
        // A null list reads as empty, so no rows are requested before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items == null ? null : (PlaceInfo)items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call, and convertView is not reused.
        View rowView = LayoutInflater.from(context).inflate(R.layout.roads_list_item, null);
        TextView name = (TextView)rowView.findViewById(R.id.roads_result_name);
        ImageView del = (ImageView)rowView.findViewById(R.id.roads_result_del);
        del.setTag(items.get(position));
        del.setOnClickListener(new RoadsDeleteClickListener(this));
        if (deleteVisible)
            del.setVisibility(View.VISIBLE);
        else
            del.setVisibility(View.GONE);
        name.setText(((PlaceInfo)items.get(position)).phone);
        name.setTag(items.get(position));
        name.setOnClickListener(new RoadsItemClickListener(this));
        return rowView;
    }
}
