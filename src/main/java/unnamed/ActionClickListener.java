/*
 * Handles a click on a view tagged with a TypedEntry by passing the entry's kind to
 * AlarmManagePage's static selected index; views with any other tag are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class  ActionClickListener implements OnClickListener{
	
	private Context context;
	private AlarmManagePage deviceManager;
	
	private ActionClickListener(Context context){
		this.context = context;
		// The cast requires the context to be a BaseBusinessActivity, so any other context throws
		// ClassCastException here.
		deviceManager = new AlarmManagePage((BaseBusinessActivity)context);
	}
	@Override
	public final void onClick(View v) {
		// Only records the TypedEntry's kind as the selected index; no action runs here.
		if(v.getTag() instanceof TypedEntry){
			TypedEntry fileItem = (TypedEntry)v.getTag();
			AlarmManagePage.setSelectedIndex(fileItem.kind);
		}
	}
}
