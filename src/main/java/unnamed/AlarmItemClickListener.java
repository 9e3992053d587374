/*
 * Opens ShowMediaFromNotify for the tapped alarm row. It passes the alarm's summary as the title,
 * its category as the alarm id and a true isFromNotify flag, and shifts the position by one to
 * index page.alarms.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

final class AlarmItemClickListener implements AdapterView.OnItemClickListener {
	AlarmItemClickListener(PushPage pushPage) {
		this.page = pushPage;
	}

	final PushPage page;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position 0 is the list header
		MediaInfo mediaInfo = (MediaInfo) page.alarms.get(position - 1);
		Intent intent = new Intent(page.activity, ShowMediaFromNotify.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", mediaInfo.summary);
		bundle.putString("alarmId", mediaInfo.category);
		bundle.putBoolean("isFromNotify", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);

		page.activity.startActivity(intent);
	}
}
