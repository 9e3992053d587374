/*
 * Opens ShowMessageFromNotify for the tapped notice, passing the whole item under "noticeinfo"
 * with isFromNotify false. Unlike the alarm list, the position is used unshifted.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvelor.android.surfingeyes.ShowMessageFromNotify;

import java.io.Serializable;

final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	NoticeItemClickListener(PushPage pushPage) {
		this.page = pushPage;
	}

	final PushPage page;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(page.activity, ShowMessageFromNotify.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFromNotify", false);
		// The element must be Serializable or the cast throws.
		bundle.putSerializable("noticeinfo", (Serializable) page.notices.get(position));
		intent.putExtras(bundle);
		page.activity.startActivity(intent);
	}
}
