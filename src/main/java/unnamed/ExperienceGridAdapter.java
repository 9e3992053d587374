/*
 * Feeds the experience grid from a list of VideoInfo given through setItems, building each cell
 * from the experience_item layout. getView reuses recycled cells through an ExperienceGridHolder
 * kept in the view tag. It sizes the image to three tenths of DisplayUtil.screenMinSize and shows
 * a cached preview only for online items. The title and the image both carry the item as their
 * tag, and the click listeners read it back from there.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.ExperienceActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

//将数据放入gridview的adapter
public final class ExperienceGridAdapter extends BaseAdapter {
	/**
	 * Raw list of VideoInfo; it is null until setItems is called, and the count is 0 while it is
	 * null.
	 */
	ArrayList items;
	final ExperienceActivity activity;
	
	public ExperienceGridAdapter(final ExperienceActivity activity) {
		this.activity = activity;
	}
	
	private VideoInfo getVideoInfo(final int n) {
		return (VideoInfo)((this.items == null) ? null : this.items.get(n));
	}
	
	/**
	 * Keeps the caller's list object itself, so later changes to that list appear after
	 * notifyDataSetChanged.
	 */
	public final void setItems(final ArrayList items) {
		this.items = items;
	}
	@Override
	public final int getCount() {
		return (this.items == null) ? 0 : this.items.size();
	}
	
	@Override
	public final Object getItem(final int n) {
		return (this.items == null) ? null : this.items.get(n);
	}
	
	@Override
	public final long getItemId(final int n) {
		// The position doubles as the id, so an id changes whenever items shift.
		return n;
	}
	
	@Override
	public final View getView(final int n, final View view, final ViewGroup viewGroup) {
		ExperienceGridHolder holder;
		View inflate;
		if (view != null) {
			// A recycled view already holds its holder in the tag, so the lookups by id are not
			// repeated.
			holder = (ExperienceGridHolder)view.getTag();
			inflate = view;
		}
		else {
			inflate = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.experience_item, (ViewGroup)null);
			holder = new ExperienceGridHolder(this.activity);
			holder.titleView = (TextView)inflate.findViewById(R.id.experience_txt);
			holder.imageView = (ImageView)inflate.findViewById(R.id.experience_img);
			inflate.setTag(holder);
		}
		final ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
		// Example: with screenMinSize 720 the height is 720 * 3 / 10 = 216 pixels; integer
		// division drops any fraction.
		layoutParams.height = DisplayUtil.screenMinSize * 3 / 10;
		holder.imageView.setLayoutParams(layoutParams);
		// Reads items directly; getCount returns 0 while items is null, so no cell is requested
		// then.
		final VideoInfo videoInfo = (VideoInfo)this.items.get(n);
		holder.titleView.setText((CharSequence)videoInfo.mpName);
		holder.titleView.setTag((Object)videoInfo);
		holder.imageView.setTag((Object)videoInfo);
		if (videoInfo.onlineFlag) {
			final Bitmap cachedBitmap = ExperienceActivity.getImageLoader(this.activity).getCachedBitmap(videoInfo.previewImgUrl.replaceAll("[^\\w]", ""));
			if (cachedBitmap != null) {
				holder.imageView.setImageBitmap(cachedBitmap);
			}
			else {
				// A cache miss shows pic_cover until a finished download posts message 109 and the
				// grid is redrawn.
				holder.imageView.setImageDrawable(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.pic_cover));
			}
		}
		else {
			holder.imageView.setImageDrawable(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.pic_cover));
		}
		// New listeners are made on every bind; they find the item through the clicked view's tag.
		holder.titleView.setOnClickListener((View.OnClickListener)new GridItemClickListener(this));
		holder.imageView.setOnClickListener((View.OnClickListener)new GridImageClickListener(this));
		return inflate;
	}
}
