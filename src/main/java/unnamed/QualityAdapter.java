/*
 * Feeds the cloud player's quality list: each row shows a QualityItem's paramName, blue when its
 * inUse is "1" and white otherwise, and carries the item as the name view's tag so a click handler
 * can read it. Rows are recycled through a QualityViewHolder kept in the row's tag.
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
import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.List;

/**
 * List adapter over QualityItem objects; a null list shows as empty.
 */
public final class QualityAdapter extends BaseAdapter {
	/**
	 * Item of the row last bound by getView; every call overwrites it, so it reflects only the
	 * most recent row.
	 */
	QualityItem currentItem;
	Context context;
	public List items;
	final CloudMediaPlayActivity activity;

	public QualityAdapter(final CloudMediaPlayActivity mediaPlayActivity, final Context context1) {
		this.activity = mediaPlayActivity;
		this.context = context1;
	}

	public final QualityItem getDeviceItem(final int n) {
		return (this.items == null) ? null : (QualityItem)this.items.get(n);
	}

	public final int getCount() {
		return (this.items == null) ? 0 : this.items.size();
	}

	public final Object getItem(final int n) {
		return this.getDeviceItem(n);
	}

	public final long getItemId(final int n) {
		return n;
	}

	public final View getView(final int n, final View view, final ViewGroup viewGroup) {
		QualityViewHolder holder = null;
		View inflate;
		if (view == null) {
			holder = new QualityViewHolder(this);
			inflate = LayoutInflater.from(this.context).inflate(R.layout.device_list_item, null);
			// The id is looked up by name through the activity's theme, so context must be a
			// BaseBusinessActivity or this cast fails.
			holder.nameText = (TextView)inflate.findViewById(((BaseBusinessActivity)this.context).changeTheme.getResId("device_name_txt", "id"));
			LogUtil.log("zzh", "name.w&h " + holder.nameText.getWidth() + " ," + holder.nameText.getHeight());
			inflate.setTag((Object)holder);
		}
		else {
			holder = (QualityViewHolder)view.getTag();
			inflate = view;
		}
		this.currentItem = this.getDeviceItem(n);
		// inUse must not be null here.
		if (this.currentItem.inUse.equals("1")) {
			holder.nameText.setTextColor(Color.rgb(86, 163, 234));
		}
		else {
			// -1 is the ARGB int 0xFFFFFFFF, opaque white.
			holder.nameText.setTextColor(-1);
		}
		holder.nameText.setText((CharSequence)this.currentItem.paramName);
		((View)holder.nameText).setTag((Object)this.currentItem);
		return inflate;
	}
}
