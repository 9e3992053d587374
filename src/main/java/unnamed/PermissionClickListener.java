/*
 * For a view tagged with a TypedEntry, checks the permission stored in AppPrefs. With "0", it
 * records the entry's kind as AlarmManagePage's selected index and runs onItemAction on the
 * entry's channel and kind. Otherwise a toast is shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class PermissionClickListener implements OnClickListener {

	private Context context;
	private static PermissionClickListener instance;
	private AlarmManagePage deviceManager;
	private ContentInfo pendingItem;
	private int pendingIndex;

	public PermissionClickListener(Context context) {
		this.context = context;
		// One AlarmManagePage is built per listener, and the context must be a
		// BaseBusinessActivity.
		deviceManager = new AlarmManagePage((BaseBusinessActivity)context);
	}

	@Override
	public final void onClick(View v) {
		if(v.getTag() instanceof TypedEntry){
			// Only a permission value of "0" may run the action.
			if(AppPrefs.getInstance(context).getPermission().equals("0")){
				TypedEntry fileItem = (TypedEntry)v.getTag();
				AlarmManagePage.setSelectedIndex(fileItem.kind);
				deviceManager.onItemAction(fileItem.channel,fileItem.kind);
			}else{
				// Any other permission value shows this toast and changes nothing.
				CommonUtils.showToast(context, "您没有权限操作哦");
			}
		}
	}
}
