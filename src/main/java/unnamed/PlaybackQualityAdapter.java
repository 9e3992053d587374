/*
 * Shows a raw list of QualityItem entries as rows of device_list_item. Each row shows its
 * paramName, in blue when inUse is "1" and white otherwise. Rows reuse a PlaybackQualityHolder
 * kept in the recycled view's tag.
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
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.List;

/**
 * 设备列表的适配器
 */
public final class PlaybackQualityAdapter extends BaseAdapter
{
	final MonitorMediaPlayBackActivity activity;
	/**
	 * Must be a BaseBusinessActivity, since getView casts it to look up the name view's ID through
	 * changeTheme.
	 */
	Context context;
	/**
	 * Raw list of QualityItem. getQualityItem casts each element.
	 */
	public List items;
	/**
	 * Overwritten on each getView call, so it only holds the item of the row drawn last.
	 */
	QualityItem currentItem;
	
	public PlaybackQualityAdapter(MonitorMediaPlayBackActivity activity, Context context)
	{
		super();
		this.activity = activity;
		this.context = context;
	}
	
	public final QualityItem getQualityItem(int position)
	{
		// Returns null while items is unset; an index outside the list throws from List.get.
		return items == null ? null : (QualityItem) items.get(position);
	}
	
	@Override
	public final int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return getQualityItem(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		PlaybackQualityHolder holder = null;
		
		if(convertView == null)
		{
			holder = new PlaybackQualityHolder(this);
			
			convertView = LayoutInflater.from(this.context).inflate(R.layout.device_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(((BaseBusinessActivity)(this.context)).changeTheme.getResourceId("device_name_txt", "id"));
			
			// A freshly inflated view has not been laid out yet, so both sizes are 0 here.
			LogUtil.log("kmw", "name.w&h " + holder.nameText.getWidth() + " ," + holder.nameText.getHeight());
			
			convertView.setTag(holder);
		}else
		{
			holder = (PlaybackQualityHolder) convertView.getTag();
		}
		
		// inUse must not be null, since equals is called on it below.
		currentItem = getQualityItem(position);
		
		// 状态为1时高亮显示
		if(currentItem.inUse.equals("1"))	
			holder.nameText.setTextColor(Color.rgb(86, 163, 234));
		else
			holder.nameText.setTextColor(Color.WHITE);
		
		holder.nameText.setText(currentItem.paramName);
		// The tag carries the QualityItem shown in this row.
		holder.nameText.setTag(currentItem);
	
		return convertView;
	}
}
