/*
 * Feeds the notice list from page.notices. It reads the field on every call, so a replaced list
 * shows after notifyDataSetChanged, and a null list counts as empty. Each row is inflated fresh
 * and shows the notice's createdDate and noticeTitle.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

final class NoticeAdapter extends BaseAdapter {
	NoticeAdapter(PushPage pushPage) {
		this.page = pushPage;
	}

	final PushPage page;

	private NoticeItem getNotice(int position) {
		// Uses position as the index directly, as the notice click listener does.
		return page.notices == null ? null : (NoticeItem) page.notices.get(position);
	}

	@Override
	public final int getCount() {
		return page.notices == null ? 0 : page.notices.size();
	}

	@Override
	public final Object getItem(int position) {
		return getNotice(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(page.context).inflate(R.layout.baidu_push_notice_item, null);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView title = (TextView) view.findViewById(R.id.notice_title);

		NoticeItem noticeItem = getNotice(position);
		time.setText(noticeItem.createdDate);
		title.setText(noticeItem.noticeTitle);
		return view;
	}
}
