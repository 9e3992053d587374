/*
 * Shows a list of drawables as pages, one image per page. The list is the same object as
 * PreAcceptanceImages.drawables. instantiateItem inflates a page, sets its image and adds it to
 * the container. The page view itself is the key that isViewFromObject matches and destroyItem
 * removes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * 预验收图片适配器
 *
 */
public final class PreAcceptancePagerAdapter extends PagerAdapter {

    /**
     * Starts as the same list object as PreAcceptanceImages.drawables, so getCount reflects that
     * list's size.
     */
    public ArrayList images = PreAcceptanceImages.drawables;
    Context context;

    public PreAcceptancePagerAdapter(Context context) {
        this.context = context;
    }

    private View createPage(ViewGroup viewgroup, int i) {
        Drawable drawable = (Drawable) images.get(i);
        View view = LayoutInflater.from(context).inflate(R.layout.pre_acceptance_item,
                null);
        ((ImageView) view.findViewById(R.id.pre_acceptance_img_item)).setImageDrawable(drawable);
        viewgroup.addView(view, -1, -1);
        return view;
    }

    private void setImages(ArrayList arraylist) {
        images = arraylist;
    }

    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) obj);
    }

    public final int getCount() {
        return images == null ? 0 : images.size();
    }

    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        Drawable drawable = (Drawable) images.get(i);
        View view = LayoutInflater.from(context).inflate(R.layout.pre_acceptance_item,
                null);
        ((ImageView) view.findViewById(R.id.pre_acceptance_img_item)).setImageDrawable(drawable);
        // -1 for both width and height is ViewGroup.LayoutParams.MATCH_PARENT, so each page fills
        // the container.
        viewgroup.addView(view, -1, -1);
        return view;
    }

    /**
     * An identity comparison is enough because instantiateItem returns the page view itself as its
     * key.
     */
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
