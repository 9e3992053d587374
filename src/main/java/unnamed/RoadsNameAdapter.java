/*
 * Feeds a list view with road names from a list supplied through setNames, building each row from
 * names_list_item. Each row caches its two child views in a RoadsNameViewHolder kept as the row's
 * tag. The row's name and its more icon both carry the name string as their tag. A tap on the name
 * goes to the activity's popupClickListener and a tap on the icon to its itemClickListener, and
 * those listeners find the road by reading that tag. With no list set, the adapter reports zero
 * rows.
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
import com.ixvelor.android.surfingeyes.RoadsActivity;

import java.util.ArrayList;

public final class RoadsNameAdapter extends BaseAdapter {
    final RoadsActivity activity;
    /**
     * Kept as passed, with each entry cast to String when read.
     */
    private ArrayList names;
    private Context context;

    public RoadsNameAdapter(RoadsActivity paramRoadsActivity, Context paramContext) {
        this.activity = paramRoadsActivity;
        this.context = paramContext;
    }

    private String getName(int paramInt) {
        if (this.names == null)
            return null;
        return (String) this.names.get(paramInt);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getView is not
        // reached.
        if (this.names == null)
            return 0;
        return this.names.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        if (this.names == null)
            return null;
        return (String) this.names.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        // The position doubles as the id, so an id names whatever sits at that position after
        // setNames swaps the list.
        return paramInt;
    }

    /**
     * Only replaces the reference. The caller must call notifyDataSetChanged for the list view to
     * redraw.
     */
    public final void setNames(ArrayList paramArrayList) {
        this.names = paramArrayList;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        RoadsNameViewHolder localRoadsNameViewHolder;
        // Inflates and looks up the children only for a new row. A recycled row already carries
        // its holder as its tag.
        if (paramView == null) {
            localRoadsNameViewHolder = new RoadsNameViewHolder(this.activity);
            LayoutInflater layoutInflater = LayoutInflater.from(this.context);
            paramView = layoutInflater.inflate(R.layout.names_list_item, null);
            localRoadsNameViewHolder.nameView = ((TextView) paramView
                    .findViewById(R.id.names_list_item_name));
            localRoadsNameViewHolder.moreView = ((ImageView) paramView
                    .findViewById(R.id.names_list_item_more));
            paramView.setTag(localRoadsNameViewHolder);
        }
        // Read back from the tag in both branches, so new and recycled rows share the binding
        // below.
        localRoadsNameViewHolder = (RoadsNameViewHolder) paramView.getTag();
        localRoadsNameViewHolder.nameView.setText((CharSequence) this.names.get(paramInt));
        // A recycled row may have shown another name, so its text, tags and listeners are reset on
        // every bind.
        localRoadsNameViewHolder.nameView.setTag(this.names.get(paramInt));
        localRoadsNameViewHolder.nameView.setOnClickListener(this.activity.popupClickListener);
        localRoadsNameViewHolder.moreView.setTag(this.names.get(paramInt));
        localRoadsNameViewHolder.moreView.setOnClickListener(this.activity.itemClickListener);
        return paramView;
    }
}
