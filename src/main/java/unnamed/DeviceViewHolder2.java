package unnamed;

import android.widget.TextView;

/**
 * 设备列表项布局图层容器
 */
final class DeviceViewHolder2
{
	final PlaybackQualityAdapter owner;
	
	/** 设备名称文字*/
	public TextView nameText;

	/**
	 * One holder per inflated row, stored in that row's tag.
	 */
	DeviceViewHolder2(PlaybackQualityAdapter paramDeviceListAdapter)
	{
		owner = paramDeviceListAdapter;
	}
}
