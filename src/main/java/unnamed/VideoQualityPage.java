/*
 * Title-bar page for choosing video quality. Each createView call inflates the themed layout
 * afresh, replacing any earlier root view, and wires the title buttons. The left button goes back,
 * and the right button, given a fixed label, only writes a log line when pressed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class VideoQualityPage extends BaseTitlePage implements View.OnClickListener {
	public VideoQualityPage(BaseBusinessActivity activity) {
		super(activity);
	}

	@Override
	public final View createView(Activity activity, int index) {
		super.createView(activity, index);
		this.rootView = ((BaseBusinessActivity)this.context).changeTheme.inflateLayout(this.context, "device_quality_choose_page");
		this.initViews();
		return this.rootView;
	}

	@Override
	public final View createView(Object activity, int index) {
		return this.createView(((Activity)activity), index);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// The title is set from a resource id that the theme looks up by name and type.
		this.centerText.setText(((BaseBusinessActivity)this.context).changeTheme.getResId("device_video_quality", "string"));
		this.leftText.setOnClickListener(this);
		this.rightText.setText("\u63D0\u4EA4");
		this.rightText.setOnClickListener(this);
		return;
	}

	@Override
	public final void onClick(View view) {
		if(view == this.leftText) {
			((BaseBusinessActivity)this.context).onBackPressed();
		}

		if(view == this.rightText) {
			LogUtil.log("hss", "\u6E05\u6670\u5EA6\u63D0\u4EA4\u6309\u94AE");
		}

		return;
	}
}
