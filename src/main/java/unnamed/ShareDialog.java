package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixvelor.android.surfingeyes.R;

/**
 * The share dialog (layout share_item): WeChat friend, WeChat moments, Weibo and SMS buttons, all
 * handled by one ShareItemClickListener. Whether it may be cancelled, by Back or by a touch outside,
 * and whether the fourth button shows, are set for the dialogs shown after the static setters.
 */
public final class ShareDialog extends Dialog {
	private static boolean cancelable = true;
	private static boolean canceledOnTouchOutside = true;
	private static boolean showDelete = true;

	private static final int[] BUTTONS = {R.id.share_item1, R.id.share_item2, R.id.share_item3, R.id.share_item4};

	private ShareItemClickListener listener;

	public ShareDialog(Context context, int theme) {
		super(context, theme);
	}

	public static void setDefaultCancelable(boolean flag) {
		cancelable = flag;
	}

	public static void setDefaultCanceledOnTouchOutside(boolean flag) {
		canceledOnTouchOutside = flag;
	}

	/** false: the fourth button (SMS, which takes no picture) is hidden. */
	public static void setShowDelete(boolean flag) {
		showDelete = flag;
	}

	public void setClickListener(ShareItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_item);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(listener);
		}
		findViewById(R.id.share_item4).setVisibility(showDelete ? View.VISIBLE : View.GONE);
	}
}
