/*
 * Holds one row's name TextView so PlaybackQualityAdapter.getView can reuse it from the recycled
 * view's tag.
 */
package unnamed;

import android.widget.TextView;

/**
 * 设备列表项布局图层容器
 */
final class PlaybackQualityHolder
{
	final PlaybackQualityAdapter owner;
	
	/** 设备名称文字*/
	public TextView nameText;

	PlaybackQualityHolder(PlaybackQualityAdapter paramDeviceListAdapter)
	{
		owner = paramDeviceListAdapter;
	}
}
