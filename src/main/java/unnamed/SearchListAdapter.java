/*
 * Backs a list of video results for the activity, each row showing the entry's mpName. Clicking a
 * name passes its entry, read from the view's tag, to focusVideo.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

import java.util.List;

public final class SearchListAdapter extends BaseAdapter 
{
	final RoadsPlanActivity activity;
	List items;
	Context context;
	
	private VideoInfo itemAt(int i)
	{
		return items != null ? (VideoInfo) items.get(i) : null;
	}
	
	public final void setItems(List list)
	{
		items = list;
	}
	public SearchListAdapter(RoadsPlanActivity activity2,Context context)
	{
		super();
		activity = activity2;
		this.context = context;
	}
	
	@Override
	public final int getCount()
	{
		// A null list reads as empty. setItems only swaps the reference, so the rows change only
		// after the adapter is next asked to redraw.
		return items != null ? items.size() : 0;
	}
	
	@Override
	public final Object getItem(int i)
	{
		return items != null ? (VideoInfo) items.get(i) : null;
	}
	
	@Override
	public final long getItemId(int i)
	{
		return i;
	}
	
	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		// Each call inflates a fresh row rather than reusing the given view.
		View rowView = LayoutInflater.from(context).inflate(R.layout.search_list_item, null);
		TextView textview = (TextView) rowView.findViewById(R.id.search_result_name);
		textview.setText(((VideoInfo) items.get(i)).mpName);
		textview.setTag(items.get(i));
		textview.setOnClickListener(new SearchItemClickListener(this));
		return rowView;
	}


}
