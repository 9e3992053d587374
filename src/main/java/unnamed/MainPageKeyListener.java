package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MainPageKeyListener implements DialogInterface.OnKeyListener {
	final MainPage page;
	
	MainPageKeyListener(MainPage p) {
		page = p;
	}

	// consumes every key; a pressed back key also runs the cache manager when the dialog is cancelable
	@Override
	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		if(keyCode==4&&event.getAction()==0 && page.cancelable) {
			CacheManager.instance.clear();
		}
		return true;
	}
}
