package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;

final class ProgressListener implements ScrollStateListener
{
	final MediaSourcePage owner;
	
	ProgressListener(MediaSourcePage owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onPrepare()
	{
		// Acts only when mediaTag is 3, as CloudUploadFolderPage sets it. An existing dialog is reused.
		if (((BaseBusinessActivity) owner.activity).mediaTag == 3)
		{
			if (this.owner.progressDialog == null)
				this.owner.progressDialog = CustomProgressDialog.show(this.owner.context);
			this.owner.progressDialog.show();
			// AppState.cloudMode (the shared tab) selects which of the two messages follows.
			if (AppState.cloudMode)
				((BaseBusinessActivity) this.owner.activity).updateUIHandler.sendEmptyMessage(1235321);
			else
				((BaseBusinessActivity) this.owner.activity).updateUIHandler.sendEmptyMessage(1235322);
			}
	}

}
