/*
 * Forwards any click to XListView's static onChildViewClick with the stored list; the clicked view
 * itself is not passed on.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.ui.XListView.XListView;

public final class XListViewClickListener implements android.view.View.OnClickListener {
	final XListView listView;
	public XListViewClickListener(XListView xListView){
		listView = xListView;
	}

	@Override
	public final void onClick(View view)
	{
		XListView.onChildViewClick(listView);
	}
}
