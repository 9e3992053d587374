/*
 * List adapter for camera search results. Items is a list of VideoInfo that TrafficMonitorHandler
 * supplies through setItems. Each row shows the camera's mpName and passes its VideoInfo, as a
 * tag, to a map-locating click listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.TracfficMonitoringActivity;

import java.util.List;

public final class VideoListAdapter extends BaseAdapter {

    final TracfficMonitoringActivity activity;
    List items;
    Context context;

    public VideoListAdapter(TracfficMonitoringActivity activity, Context ctx) {
        this.activity = activity;
        this.context = ctx;
    }

    private VideoInfo getVideoAt(int position) {
        return items == null ? null : (VideoInfo) items.get(position);
    }

    /**
     * The list is stored as given, so later changes to it show up only after notifyDataSetChanged
     * is called.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A list that is still null counts as empty, so the view can bind before any search has
        // run.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items == null ? null : (VideoInfo) items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, final View convertView, final ViewGroup parent) {
        // A row is inflated afresh on every call, and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.search_list_item, null);
        TextView textView = (TextView) view.findViewById(R.id.search_result_name);
        textView.setText(((VideoInfo) items.get(position)).mpName);
        // The whole VideoInfo is tagged on the row, so the click listener can read the camera it
        // belongs to.
        textView.setTag(items.get(position));
        textView.setOnClickListener(new MapLocateClickListener(VideoListAdapter.this));
        return view;
    }
}
