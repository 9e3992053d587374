/*
 * Supplies ViewPager pages for a list of MediaItem: images become zoomable PhotoView pages, and
 * videos become a cover with a play button that starts playback through VideoPlayClickListener.
 * addItems appends and clearItems empties the list, and getItemPosition returning POSITION_NONE
 * makes the pager rebuild every page after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public final class MediaShowPagerAdapter extends PagerAdapter {

    Context context;

    ArrayList items = new ArrayList();

    /**
     * Shared with VideoPlayClickListener, which reads it at click time; it is overwritten each
     * time a page is built.
     */
    MediaItem currentItem;

    /**
     * -1 means none; while it lies within items, every page is built from that item instead of its
     * own position.
     */
    int selectedPosition = -1;

    public MediaShowPagerAdapter(Context context) {
        super();
        this.context = context;
    }

    private View createPageView(ViewGroup container, int position) {
        View view = null;

        // Example: with 5 items and selectedPosition 2, instantiateItem(0) shows item 2; with
        // selectedPosition -1 or 7 it shows item 0.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            currentItem = (MediaItem) items.get(selectedPosition);
        } else {
            currentItem = (MediaItem) items.get(position);
        }

        if (currentItem.isImage) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setImageBitmap(currentItem.bitmap);
            view = photoView;
            // The page view is added to the container here and also returned as the page key.
            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.media_show_video_item, null);

            ImageView imageView = (ImageView) view.findViewById(R.id.media_show_video_icon);
            ImageView playBtn = (ImageView) view.findViewById(R.id.media_show_video_play);

            imageView.setImageBitmap(currentItem.bitmap);
            // The listener reads currentItem at click time, so it is set to this page's item first.
            final MediaItem pageItem = currentItem;
            final VideoPlayClickListener playListener = new VideoPlayClickListener(this);
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentItem = pageItem;
                    playListener.onClick(v);
                }
            });
            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        }

        return view;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void addItems(ArrayList list) {
        items.addAll(list);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so clearing, adding items and calling
        // notifyDataSetChanged redraws all pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return createPageView(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

}
