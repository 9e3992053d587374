/*
 * Binds a list of CloudFile entries to rows inflated from the themed "cloud_bigimg_item" layout,
 * and reuses recycled rows through a CloudViewHolder stored as the row's tag. Callers pass the
 * list in with setItems, and the list view then calls getCount and getView; until a list is set
 * the adapter reports zero rows. For each row, getView uses the file URL to decide whether the
 * entry is a picture or a playable file, tags the clickable views with the entry, and fills in the
 * thumbnail, title, creator and time. The constructor creates the three click listeners and the
 * image loader once, and every row shares them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * 视频云列表适配器
 */
public final class CloudListAdapter extends BaseAdapter {

    /**
     * Raw list of CloudFile objects, held by reference as passed to setItems and null until then.
     */
    ArrayList items = null;
    Context context;

    ImageClickListener imageClickListener;
    DeleteClickListener deleteClickListener;
    PlayClickListener playClickListener;
    /**
     * Last entry bound by getView; every call overwrites it, so only the view tags tell which
     * entry a clicked row belongs to.
     */
    CloudFile currentItem;

    private ImageLoader imageCache;

    /**
     * getView casts the context to BaseBusinessActivity, so any other kind of Context makes that
     * cast throw ClassCastException.
     */
    public CloudListAdapter(Context context) {
        this.context = context;
        imageClickListener = new ImageClickListener(this.context);
        deleteClickListener = new DeleteClickListener(this.context);
        playClickListener = new PlayClickListener(this.context);
        imageCache = new ImageLoader(this.context);
    }

    /**
     * Returns null only when no list has been set; an index outside the list throws from
     * ArrayList.get.
     */
    private CloudFile getItemAt(int i) {
        return items == null ? null : (CloudFile) this.items.get(i);
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * The position doubles as the row id, so ids follow the list order rather than the entries.
     */
    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        CloudViewHolder cloudviewholder;

        // A row is inflated only when the list view has none to recycle; the holder keeps the
        // looked-up child views so later binds skip findViewById.
        if (view == null) {
            cloudviewholder = new CloudViewHolder(this);
            view = ((BaseBusinessActivity) context).changeTheme.inflate(context, "cloud_bigimg_item");
            cloudviewholder.thumbnail = (ImageView) view.findViewById(R.id.monitoring_default_img);
            cloudviewholder.playImage = (ImageView) view.findViewById(R.id.play_img);
            cloudviewholder.nameText = (TextView) view.findViewById(R.id.monitoring_name_txt);
            cloudviewholder.cloudNameText = (TextView) view.findViewById(R.id.yun_name);
            cloudviewholder.timeText = (TextView) view.findViewById(R.id.yun_time);
            cloudviewholder.deleteImage = (TextView) view.findViewById(R.id.del_img);
            view.setTag(cloudviewholder);
        } else {
            cloudviewholder = (CloudViewHolder) view.getTag();
        }

        // Every property below is set on both branches because a recycled row still carries the
        // previous entry's visibility, tag, listener and image.
        currentItem = (CloudFile) this.getItemAt(i);
        LogUtil.log("test", "fileUrl-------->" + currentItem.fileUrl);

        // 判断是否是图片文件
        if (currentItem.fileUrl.toLowerCase().contains(".jpg")
                || currentItem.fileUrl.toLowerCase().contains(".jpeg")
                || currentItem.fileUrl.toLowerCase().contains(".bmp")
                || currentItem.fileUrl.toLowerCase().contains(".gif")
                || currentItem.fileUrl.toLowerCase().contains(".png")) {
            // The test is a case-insensitive substring match anywhere in the URL: "Photo.PNG"
            // lowercases to "photo.png" and contains ".png", so the row hides the play overlay and
            // taps go to imageClickListener.
            cloudviewholder.playImage.setVisibility(View.GONE);
            cloudviewholder.thumbnail.setTag(currentItem);
            cloudviewholder.thumbnail.setOnClickListener(imageClickListener);
        } else {
            // Any other URL, such as "clip.mp4", shows the play overlay, and taps on both the
            // overlay and the thumbnail go to playClickListener.
            cloudviewholder.playImage.setVisibility(View.VISIBLE);
            cloudviewholder.playImage.setTag(currentItem);
            cloudviewholder.playImage.setOnClickListener(playClickListener);
            cloudviewholder.thumbnail.setTag(currentItem);
            cloudviewholder.thumbnail.setOnClickListener(playClickListener);
        }

        if (!"".equals(currentItem.thumbnailUrl)) {
            // The lookup key is the thumbnail URL with every non-word character removed, so
            // "a/b-c.jpg" becomes "abcjpg"; a null result, like an empty URL, falls back to the
            // cover drawable.
            Bitmap bitmap = imageCache.getBitmap(currentItem.thumbnailUrl.replaceAll("[^\\w]", ""));
            LogUtil.log("test", "itemBean.thumbnailUrl--------->" + currentItem.thumbnailUrl.replaceAll("[^\\w]", ""));
            if (bitmap != null) {
                cloudviewholder.thumbnail.setImageBitmap(bitmap);
            } else {
                cloudviewholder.thumbnail.setImageResource(R.drawable.pic_cover);
            }
        } else {
            cloudviewholder.thumbnail.setImageResource(R.drawable.pic_cover);
        }
        cloudviewholder.nameText.setText(currentItem.title);
        // The time text below keeps only what precedes the last ".", so "12:30:45.0" becomes
        // "12:30:45"; a value with no "." makes lastIndexOf return -1 and substring throw
        // StringIndexOutOfBoundsException.
        cloudviewholder.cloudNameText.setText(currentItem.creator);
        // 去掉时间中最后一个"."及其之后的部分
        cloudviewholder.timeText.setText(currentItem.createdDate.substring(0, currentItem.createdDate.lastIndexOf(".")));

        // The delete view is tagged and wired on every bind, and its visibility is read from
        // AppState.hideDelete each time, so a change to that flag shows as rows are rebound.
        cloudviewholder.deleteImage.setTag(currentItem);
        cloudviewholder.deleteImage.setOnClickListener(deleteClickListener);
        // 根据全局状态隐藏删除按钮
        if (AppState.hideDelete) {
            cloudviewholder.deleteImage.setVisibility(View.GONE);
        } else {
            cloudviewholder.deleteImage.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
