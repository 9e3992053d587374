/*
 * Grid adapter over MediaItem entries, with each cell a themed thumbnail_item view sized from
 * DisplayUtil.screenWidth. Each cell shows a scaled thumbnail of the item's bitmap and a play icon
 * for non-images. In selectionMode it also shows a check icon whose drawable follows the item's
 * selected flag. Building the adapter forces the activity to portrait. Both the image and check
 * views are tagged with the MediaItem; the adapter's own onClick does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter implements
		OnClickListener {
	private static ArrayList sharedItems = new ArrayList();
	/**
	 * When true, getView shows the check icon on every cell; visible cells only change after the
	 * list rebinds them, for example after notifyDataSetChanged.
	 */
	public boolean selectionMode;
	Context context;
	ArrayList items = new ArrayList();

	/**
	 * The context must be a BaseBusinessActivity; the cast in the next statement throws for any
	 * other context.
	 */
	public ThumbnailAdapter(Context context) {
		this.context = context;
		((BaseBusinessActivity) this.context)
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private MediaItem getItemAt(int position) {
		return items == null ? null : (MediaItem) items.get(position);
	}

	public final void setItems(ArrayList arraylist) {
		items = arraylist;
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int i) {
		return getItemAt(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final void onClick(View view) {
		return;
	}

	/**
	 * Shared across getView calls and reassigned at the start of each one, so it only holds the
	 * holder of the row being bound.
	 */
	ThumbnailViewHolder holder = null;

	public final View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			holder = new ThumbnailViewHolder(this);
			view = ((BaseBusinessActivity) context).changeTheme.a(context,
					"thumbnail_item");
			holder.thumbView = (ImageView) view
					.findViewById(((BaseBusinessActivity) context).changeTheme
							.a("thumbnai_item_image", "id"));
			holder.playView = (ImageView) view
					.findViewById(((BaseBusinessActivity) context).changeTheme
							.a("thumbnai_item_video_play_img", "id"));
			holder.checkView = (ImageView) view
					.findViewById(((BaseBusinessActivity) context).changeTheme
							.a("thumbnail_item_check_img", "id"));
			view.setTag(holder);
		} else {
			holder = (ThumbnailViewHolder) view.getTag();
		}

		// No null check on items here: a null list makes getCount 0, so no row is requested.
		MediaItem mediaitem = getItemAt(i);
		// Cell size is derived from the screen width.
		AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(
				(int) (DisplayUtil.screenWidth * 0.3),
				(int) (DisplayUtil.screenWidth * 0.225));
		// With screenWidth 1080 the cell is 324 by 243 pixels, the same size the thumbnail is cut
		// to below.
		view.setLayoutParams(layoutparams);

		Bitmap bitmap = null;

		if (mediaitem.isImage) {
			holder.playView.setVisibility(View.GONE);
			// extractThumbnail scales and centre-crops the bitmap to the cell size; the image and
			// video branches differ only in the play icon's visibility.
			bitmap = ThumbnailUtils.extractThumbnail(mediaitem.bitmap,
					(int) (DisplayUtil.screenWidth * 0.3),
					(int) (DisplayUtil.screenWidth * 0.225));
		} else {
			holder.playView.setVisibility(View.VISIBLE);
			bitmap = ThumbnailUtils.extractThumbnail(mediaitem.bitmap,
					(int) (DisplayUtil.screenWidth * 0.3),
					(int) (DisplayUtil.screenWidth * 0.225));
		}

		if (selectionMode) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.GONE);
		}

		holder.thumbView.setImageBitmap(bitmap);
		holder.thumbView.setTag(mediaitem);
		holder.checkView.setTag(mediaitem);
		// The check drawable is set on every bind, so a recycled cell never keeps the previous
		// item's check state.
		if (mediaitem.selected) {
			holder.checkView.setBackgroundResource(R.drawable.thumbnailchecked);
		} else {
			holder.checkView.setBackgroundResource(R.drawable.thumbnail_uncheck);
		}
		return view;
	}
}
