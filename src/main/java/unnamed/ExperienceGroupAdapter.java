/*
 * Lists the category groups held in the activity's categoryList, one row per DeviceGroup built
 * from the experience_pop_item layout. It reads that list from the activity on every call instead
 * of keeping a copy. Each icon is sized to match popAllImage, and the row whose groupId equals the
 * activity's selectedIndex as text is highlighted. A tap on a row goes to GroupClickListener,
 * which reads the DeviceGroup from the row's tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.ExperienceActivity;
import com.ixvelor.android.surfingeyes.R;

public final class ExperienceGroupAdapter extends BaseAdapter {
	final ExperienceActivity activity;
	
	public ExperienceGroupAdapter(final ExperienceActivity experienceActivity) {
		this.activity = experienceActivity;
	}
	
	private DeviceGroup getGroup(final int n) {
		return (DeviceGroup)((this.activity.categoryList == null) ? null : this.activity.categoryList.get(n));
	}
	
	@Override
	public final int getCount() {
		// Count and items follow categoryList directly, so changes there appear after
		// notifyDataSetChanged; a null list gives 0 rows.
		return (this.activity.categoryList == null) ? 0 : this.activity.categoryList.size();
	}
	
	@Override
	public final Object getItem(final int n) {
		return (this.activity.categoryList == null) ? null : this.activity.categoryList.get(n);
	}
	
	@Override
	public final long getItemId(final int n) {
		return n;
	}
	
	@Override
	public final View getView(final int n, final View view, final ViewGroup viewGroup) {
		ExperiencePopHolder holder;
		View inflate;
		if (view != null) {
			holder = (ExperiencePopHolder)view.getTag();
			inflate = view;
		}
		else {
			inflate = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.experience_pop_item, (ViewGroup)null);
			holder = new ExperiencePopHolder(this.activity);
			holder.titleView = (TextView)inflate.findViewById(R.id.experience_pop_txt);
			holder.imageView = (ImageView)inflate.findViewById(R.id.experience_pop_img);
			holder.layout = (RelativeLayout)inflate.findViewById(R.id.experience_pop_layout);
			inflate.setTag(holder);
		}
		final ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
		// Icons copy the current size of popAllImage; before that view has been laid out, both
		// dimensions read as 0.
		layoutParams.height = this.activity.popAllImage.getHeight();
		layoutParams.width = this.activity.popAllImage.getWidth();
		holder.imageView.setLayoutParams(layoutParams);
		final DeviceGroup deviceGroup = (DeviceGroup)this.activity.categoryList.get(n);
		holder.layout.setTag(deviceGroup);
		// Highlight the currently selected category
		if (String.valueOf(this.activity.selectedIndex).equals(deviceGroup.groupId)) {
			holder.layout.setBackgroundResource(R.color.experience_pic_pressed);
		}
		else {
			holder.layout.setBackgroundResource(R.color.experience_pic_unpress);
		}
		holder.layout.setOnClickListener((View.OnClickListener)new GroupClickListener(this));
		holder.titleView.setText((CharSequence)deviceGroup.groupName);
		// An icon URL that is null or empty, or one for which getBitmap returns null, shows
		// btn_default instead.
		if (deviceGroup.typeIconUrl != null && StringUtils.isNotEmpty(deviceGroup.typeIconUrl)) {
			// Uses getBitmap rather than the grid's getCachedBitmap; the key strips non-word
			// characters from the URL, as elsewhere.
			final Bitmap bitmap = ExperienceActivity.getImageLoader(this.activity).getBitmap(deviceGroup.typeIconUrl.replaceAll("[^\\w]", ""));
			if (bitmap != null) {
				LogUtil.log("zzh", deviceGroup.groupName + "has");
				holder.imageView.setImageBitmap(bitmap);
			}
			else {
				holder.imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_default));
			}
		}
		else {
			holder.imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_default));
		}
		return inflate;
	}
}
