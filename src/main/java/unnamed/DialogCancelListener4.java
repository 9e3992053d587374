package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener4 implements DialogInterface.OnClickListener {
	 final MainPage page;
	 
	 DialogCancelListener4(MainPage p) {
		 page = p;
	 }

	@Override
	public final void onClick(DialogInterface dialog,
			int id) {
				dialog.cancel();
	}
}
