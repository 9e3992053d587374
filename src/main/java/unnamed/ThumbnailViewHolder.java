/*
 * Caches a thumbnail cell's image, play icon and check icon views so recycled cells skip
 * findViewById.
 */
package unnamed;

import android.widget.ImageView;

final class ThumbnailViewHolder {
	public ImageView thumbView;
	public ImageView playView;
	public ImageView checkView;
	final ThumbnailAdapter adapter;

	ThumbnailViewHolder(ThumbnailAdapter thumbnailadapter) {
		adapter = thumbnailadapter;
	}
}
