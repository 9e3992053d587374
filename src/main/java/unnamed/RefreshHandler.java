/*
 * Redraws the page's alarm list on messages with what 109 and ignores every other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	RefreshHandler(PushPage pushPage) {
		this.page = pushPage;
	}

	final PushPage page;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 109:
			page.alarmAdapter.notifyDataSetChanged();
		}
	}
}
