/*
 * Lists ListPage's unaddedList, with check boxes that mirror ListPage.checkedList, matched by
 * mpId. getView builds a fresh row each time and checks the box when its id is already in
 * checkedList. onCheckedChanged adds or removes id-only VideoInfo entries as the boxes change.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

final class GroupUnaddedDeviceAdapter extends BaseAdapter implements
		CompoundButton.OnCheckedChangeListener {
	Context context;
	/**
	 * Overwritten by each getView call, so it holds the last row drawn.
	 */
	VideoInfo currentItem;
	final ListPage owner;

	public GroupUnaddedDeviceAdapter(ListPage owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	private VideoInfo getItemAt(int position) {
		return owner.unaddedList == null ? null
				: (VideoInfo) owner.unaddedList.get(position);
	}

	@Override
	public final int getCount() {
		return owner.unaddedList == null ? 0 : owner.unaddedList.size();
	}

	@Override
	public final Object getItem(int i) {
		return getItemAt(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GroupUnaddedDeviceHolder holds = new GroupUnaddedDeviceHolder(this);
		
		convertView = LayoutInflater.from(owner.activity).inflate(
				R.layout.manage_group_device_item, null);
		holds.nameView = (TextView) convertView
				.findViewById(R.id.manage_group_device_item_tv);
		holds.checkBox = (CheckBox) convertView
				.findViewById(R.id.manage_group_device_item_cb);
		
		currentItem = getItemAt(position);

		// The tag carries the row's item so that onCheckedChanged can read its mpId.
		holds.checkBox.setTag(currentItem);

		holds.nameView.setText(currentItem.mpName);
		// The listener is attached before setChecked(true). Restoring a checked row therefore
		// calls onCheckedChanged, which finds the id already present and returns without adding a
		// duplicate.
		holds.checkBox.setOnCheckedChangeListener(this);
		for(int i = 0;i < owner.checkedList.size();i++){
			if(((VideoInfo)owner.checkedList.get(i)).mpId.equals(currentItem.mpId)){
				holds.checkBox.setChecked(true);
				break;
			}
		}
		
		return convertView;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			VideoInfo item = new VideoInfo();
			item.mpId = ((VideoInfo)buttonView.getTag()).mpId;
			for (int j = 0; j < owner.checkedList.size(); j++) {
				if (item.mpId.equals( ((VideoInfo)owner.checkedList.get(j)).mpId)) {
					return;
				}
			}
			owner.checkedList.add(item);
		} else {
			// Unchecking drops the matching id, so it is not sent when ListPage saves.
			for (int i = 0; i < owner.checkedList.size(); i++) {
				if ( ((VideoInfo)owner.checkedList.get(i)).mpId.equals(((VideoInfo)buttonView.getTag()).mpId) ) {					
					owner.checkedList.remove(i);
				}
			}
		}
	}
}
