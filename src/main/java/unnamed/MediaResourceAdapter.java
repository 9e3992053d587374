/*
 * Lists media folders as theme-inflated rows with a cover, display name and video and photo
 * counts, plus an optional delete mode. Online items take their name from loadedNames, filled
 * through NameLoader and MediaLoadCallback, and their cover from a path cached in
 * AppState.iconCache; offline items use their own title and thumbnail. In delete mode a row's
 * delete text opens a ConfirmDialog whose DeleteMediaFolderConfirmListener uses this adapter's
 * context, items and progressDialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.MainFrontActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class MediaResourceAdapter extends BaseAdapter implements View.OnClickListener {

    Context context;

    /**
     * Starts empty so getCount is 0 before setItems; DeleteMediaFolderConfirmListener removes
     * entries from it directly.
     */
    ArrayList items = new ArrayList();

    public boolean deleteMode = false;

    MediaItem currentItem;

    /**
     * Parallel to items by index: getView reads loadedNames.get(position) for online items, so it
     * needs at least as many entries as items, and a null entry falls back to fileName.
     */
    public ArrayList loadedNames;

    /**
     * Shared with DeleteMediaFolderConfirmListener, which creates it on demand and clears it when
     * done.
     */
    CustomProgressDialog progressDialog;

    NameLoader nameLoader;

    public MediaResourceAdapter(Context context) {
        super();
        this.context = context;
        nameLoader = new NameLoader((BaseBusinessActivity) context);
    }

    private void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public MediaItem getItemAt(int position) {
        return items == null ? null : (MediaItem) items.get(position);
    }

    /**
     * Hands the current items to NameLoader; results come back through MediaLoadCallback, which
     * stores them in loadedNames and sends the refresh message.
     */
    public void loadNames() {
        nameLoader.load(items, new MediaLoadCallback(this));
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MediaResourceHolder holder = null;
        if (convertView == null) {

            holder = new MediaResourceHolder(this);
            convertView = ((BaseBusinessActivity) context).changeTheme.inflateView(context, "media_resource_item");
            holder.coverIcon = (ImageView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("media_source_default_img", "id"));
            holder.playIcon = (ImageView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("media_source_play_img", "id"));
            holder.nameText = (TextView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("media_source_name_txt", "id"));
            holder.deleteText = (TextView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("media_source_delete_txt", "id"));
            holder.countText = (TextView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("media_count_txt", "id"));
            holder.deleteText.setText(((BaseBusinessActivity) context).changeTheme
                    .getString(((BaseBusinessActivity) context).changeTheme.getResourceId("media_source_delete", "string")));
            holder.rightIcon = (ImageView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("media_source_right_img", "id"));

            convertView.setTag(holder);
        } else {
            holder = (MediaResourceHolder) convertView.getTag();
        }

        currentItem = getItemAt(position);

        // A zero photo count shows only videos, a zero video count only photos, otherwise both.
        // Example: 3 videos and 0 photos gives the video-only text with 3; 0 and 0 also takes the
        // first branch and shows 0 videos.
        if (currentItem.photoCount == 0) {
            holder.countText.setText(currentItem.videoCount + "个视频 ");
        } else if (currentItem.videoCount == 0) {
            holder.countText.setText(currentItem.photoCount + "张图片");
        } else {
            holder.countText
                    .setText(currentItem.videoCount + "个视频  " + currentItem.photoCount + "张图片");
        }

        if (currentItem.isOnline) {
            if (loadedNames.get(position) == null) {
                holder.nameText.setText(currentItem.fileName);
            } else {
                holder.nameText.setText((CharSequence) loadedNames.get(position));
            }
            holder.playIcon.setVisibility(View.VISIBLE);
            // Online covers are decoded from a file path cached under fileName + "icon". If there
            // is no entry, the placeholder cover is shown.
            if (AppState.iconCache.containsKey(currentItem.fileName + "icon")) {
                // A decode that runs out of memory is logged, and the cover keeps whatever image
                // the row had before.
                try {
                    holder.coverIcon.setImageBitmap(CommonUtils.loadBitmapFromFile((String) AppState.iconCache
                            .get(currentItem.fileName + "icon")));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {
                holder.coverIcon.setImageResource(R.drawable.pic_cover);
            }
        } else {
            // Offline rows use the thumbnail bitmap already held by the item.
            holder.coverIcon.setImageBitmap(currentItem.thumbnail);
            holder.nameText.setText(currentItem.title);
            boolean isImage = currentItem.isImage;
            holder.playIcon.setVisibility(View.GONE);
        }

        // Both branches set focusability and visibility, since a recycled row may have been drawn
        // in the other mode.
        if (deleteMode) {
            holder.coverIcon.setFocusable(true);
            holder.nameText.setFocusable(true);
            holder.playIcon.setFocusable(true);
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.rightIcon.setVisibility(View.GONE);
            // The item rides on the delete view's tag; onClick reads it back to know which folder
            // to delete.
            holder.deleteText.setTag(currentItem);
            holder.deleteText.setOnClickListener(this);
        } else {
            holder.coverIcon.setFocusable(false);
            holder.nameText.setFocusable(false);
            holder.playIcon.setFocusable(false);
            holder.deleteText.setVisibility(View.GONE);
            holder.rightIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

        // Only the delete text is handled here; clicks on other views are ignored.
        if (v.getId() == R.id.media_source_delete_txt) {

            final MediaItem item = (MediaItem) v.getTag();
            final ConfirmDialog dialog = new ConfirmDialog((MainFrontActivity) context, "是否删除这个媒体资源",
                    R.style.no_title_dialog);

            dialog.setButtonListener(new DeleteMediaFolderConfirmListener(this, item, dialog));
            dialog.show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Widens the dialog to 80% of the screen, for example 864 px on a 1080 px screen; the
            // cast drops any fraction.
            layoutParams.width = (int) (DisplayUtil.screenWidth * 0.8);

            dialog.getWindow().setAttributes(layoutParams);
        }
    }
}
