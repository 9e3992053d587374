/*
 * Binds each VideoInfo's mpName into a row of the user interest layout. It also tags the name view
 * with that VideoInfo so a click listener can read it back. Recycled rows reuse their
 * InterestViewHolder from the row tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * Adapter over VideoInfo rows; it uses the static interest layout, not themed lookups.
 */
public final class InterestAdapter extends BaseAdapter {
	Context context;
	/**
	 * Starts as an empty list so getCount is 0 before setItems; setItems may set null, which
	 * getCount also treats as 0.
	 */
	ArrayList items = new ArrayList();
	VideoInfo selectedItem = new VideoInfo();

	private InterestAdapter(Context cotext) {
		this.context = cotext;
	}


	private VideoInfo getItemAt(int i) {
		return items == null ? null : (VideoInfo) items.get(i);
	}

	private void setItems(ArrayList arraylist) {
		items = arraylist;
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int i) {
		return items == null ? null : (VideoInfo) items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		InterestViewHolder holder;
		// A recycled row already carries its holder as the tag, so the inflate and lookups are
		// skipped.
		if (view != null) {
			holder = (InterestViewHolder) view.getTag();
		} else {
			holder = new InterestViewHolder(this);
			// Inflating with a null parent leaves the root's layout params unset until the list
			// attaches the row.
			view = LinearLayout.inflate(context, R.layout.user_interest_item, null);
			holder.nameView = (TextView) view
					.findViewById(R.id.user_interest_name);
			view.setTag(holder);
		}

		// The bound row's item is read without changing the selection state.
		VideoInfo item = (VideoInfo) items.get(i);


		holder.nameView.setText(item.mpName);
		// The name view carries the tag, not the row; this tag is what a click listener reads back
		// as a VideoInfo.
		holder.nameView.setTag(item);
		return view;
	}
}
