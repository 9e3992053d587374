/*
 * Feeds an ExpandableListView with device groups and their devices, both drawn with one raw
 * layout. setGroups swaps in the data, and each time a group row is bound its arrow and progress
 * views go to a LocationRefreshListener, which sets their state for that group position. Group and
 * child ids are all 0 and hasStableIds is false, so the list cannot tell rows apart by id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * Two-level list. Each group is a DeviceGroup and its children are the VideoInfo entries in
 * group.mpList. Group and child rows use the same location_list_item layout.
 */
public final class LocationExpandableAdapter extends BaseExpandableListAdapter {

    Context context;

    /**
     * Starts as an empty list so getGroupCount returns 0 before setGroups is called.
     */
    ArrayList groups = new ArrayList();

    /**
     * Called on every group bind; it decides the arrow and progress bar state of group rows.
     */
    LocationRefreshListener refreshListener;

    public LocationExpandableAdapter(Context context, LocationRefreshListener refreshListener) {
        this.context = context;
        this.refreshListener = refreshListener;
    }

    public void setGroups(ArrayList groups) {
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        DeviceGroup group = (DeviceGroup) groups.get(groupPosition);
        // Children are read live from group.mpList, so changes there appear on the next bind.
        return group.mpList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0; with hasStableIds false the list does not depend on ids.
        return 0L;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView,
            ViewGroup parent) {
        LocationListHolder holder = null;
        if (convertView == null) {
            convertView = RelativeLayout.inflate(context, R.layout.location_list_item, null);
            holder = new LocationListHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.right_img);
            convertView.setTag(holder);
        } else {
            holder = (LocationListHolder) convertView.getTag();
        }
        // INVISIBLE hides the arrow but keeps its layout space, unlike GONE.
        holder.arrowIcon.setVisibility(View.INVISIBLE);
        VideoInfo child = (VideoInfo) getChild(groupPosition, childPosition);
        // setTextSize(float) takes scaled pixels, so child names render at 12sp, reapplied on each
        // bind.
        holder.nameText.setTextSize(12);
        holder.nameText.setText(child.mpName);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        DeviceGroup group = (DeviceGroup) groups.get(groupPosition);
        return group.mpList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {

        LocationListHolder holder = null;
        if (convertView == null) {
            convertView = RelativeLayout.inflate(context, R.layout.location_list_item, null);
            holder = new LocationListHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.right_img);
            // Only group rows look up the progress bar; holders built for child rows leave it
            // null.
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_small_title);
            convertView.setTag(holder);
        } else {
            holder = (LocationListHolder) convertView.getTag();
        }

        // Runs on every bind, recycled or not, so the listener can restyle a reused row for its
        // new group before the name is set.
        refreshListener.refreshUI(groupPosition, holder.arrowIcon, holder.progressBar);

        DeviceGroup group = (DeviceGroup) getGroup(groupPosition);
        holder.nameText.setText(group.groupName);
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
