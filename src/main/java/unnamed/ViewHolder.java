/*
 * Holder for a row's tag object and its image and delete icons.
 */
package unnamed;

import android.widget.ImageView;

public final class ViewHolder
{

    public Object tag;	
    public ImageView imageIcon;
    public ImageView deleteIcon;
}
