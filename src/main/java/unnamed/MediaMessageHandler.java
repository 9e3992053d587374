/*
 * Turns coded messages into changes to the activity's media list, pager, page counter and dialogs.
 * Code 1 appends one picture, decoded from the activity's shared byte field, and after the last
 * picture it appends the videos. Code 5 builds a video-only list, 32 resyncs the page after a
 * swipe or delete, and 3 sets the initial counter. Code 40 ends a download, while 2 and 4 give up
 * and leave. The list and current index live on the activity and are also changed by the delete
 * listener.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

import java.util.ArrayList;

public final class MediaMessageHandler 
	implements Handler.Callback
{
	final ShowMediaFromNotify activity;
	
	public MediaMessageHandler(ShowMediaFromNotify showmediafromnotify)
	{
		super();
		activity = showmediafromnotify;
	}
	
	@Override
	public final boolean handleMessage(Message message)
	{
		// Only case 3 uses this, and it stays 0 when the video list is null.
		int mediaCount = 0;
		switch (message.what) {
		default:
			break;
			
		case 1: // '\001'
			Bundle bundle = message.getData();
			int mediaSize = bundle.getInt("media_size");
				
			MediaItem mediaItem1 = new MediaItem();
			mediaItem1.selected = false;
			mediaItem1.isImage = true;
			mediaItem1.title = "";
			mediaItem1.position = bundle.getInt("media_count");
			mediaItem1.path = bundle.getString("path");
			
			// With no bytes for this picture the item is not added, so the list cannot reach
			// media_size and the video append below does not run for this load.
			if (ShowMediaFromNotify.getMediaBytes(activity) == null) {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
					activity.progressDialog = null;
				}
				// A timeout on the first picture shows a toast and leaves the flag set. On any
				// later picture it clears the flag without a toast. Every other missing-bytes case
				// shows a toast.
				if (ShowMediaFromNotify.socketTimedOut) {
					if (mediaItem1.position == 1) {
						CommonUtils.showToast(activity, "\u8FDE\u63A5\u8D85\u65F6\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5");
					} else {
						ShowMediaFromNotify.socketTimedOut = false;
					}
				} else {
					CommonUtils.showToast(activity, "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5");
				}
			} else {
				mediaItem1.bitmap = BitmapFactory.decodeByteArray(ShowMediaFromNotify.getMediaBytes(activity), 0,
						ShowMediaFromNotify.getMediaBytes(activity).length);
				activity.mediaList.add(mediaItem1);
				// Once all pictures are in, append the videos using the first picture as cover
				if (activity.mediaList.size() == mediaSize) {
					if (activity.progressDialog != null) {
						activity.progressDialog.dismiss();
						activity.progressDialog = null;
					}
					if (ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls != null
							&& ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls.size() > 0) {
						for (int index = 0; index < ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls.size(); index++) {
							MediaItem mediaItem3 = new MediaItem();
							mediaItem3.selected = false;
							mediaItem3.isImage = false;
							mediaItem3.path = (String)ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls.get(index);
							mediaItem3.title = ShowMediaFromNotify.getPageTitle(activity);
							// Video positions continue after the pictures, e.g. with 3 pictures
							// the videos get 4, 5 and so on, and each reuses the first picture's
							// bitmap as its cover.
							mediaItem3.position = activity.mediaList.size() + 1;
							mediaItem3.bitmap = ((MediaItem)activity.mediaList.get(0)).bitmap;
							mediaItem3.bitmap = ((MediaItem)activity.mediaList.get(0)).bitmap;
							activity.mediaList.add(mediaItem3);
						}
					}
					// The adapter receives items only here, once after the last picture, not once
					// per picture.
					activity.pagerAdapter.addItems(activity.mediaList);
					activity.pagerAdapter.notifyDataSetChanged();
				}
			}
			break;
			
		case 5: // '\005'
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			// The list is replaced, not appended to, so only videos remain. Their positions start
			// at 1 and each gets the bundled cover drawable.
			activity.mediaList = new ArrayList();
			if (ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls != null
					&& ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls.size() > 0) {
				for (int index = 0; index < ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls.size(); index++) {
					MediaItem mediaItem2 = new MediaItem();
					mediaItem2.selected = false;
					mediaItem2.isImage = false;
					mediaItem2.path = (String)ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls.get(index);
					mediaItem2.title = ShowMediaFromNotify.getPageTitle(activity);
					mediaItem2.position = activity.mediaList.size() + 1;
					mediaItem2.bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pic_cover);
					activity.mediaList.add(mediaItem2);
				}
			}
			activity.pagerAdapter.addItems(activity.mediaList);
			activity.pagerAdapter.notifyDataSetChanged();
			break;
			
		case 2: // '\002'
		case 4: // '\004'
			CommonUtils.showToast(activity, "\u52A0\u8F7D\u5931\u8D25");
			// Both load-error codes close the screen after the toast.
			activity.onBackPressed();
			break;
			
		case 32: // ' '
			// Sync the pager and counter with the current index after a swipe or deletion
			MediaItem mediaItem;
			// With an out-of-range index, the item comes from the pager's current page, and the
			// index takes its position.
			if (activity.currentIndex < 0 || activity.currentIndex >= activity.mediaList.size()) {
				mediaItem = (MediaItem)activity.mediaList.get(activity.viewPager.getCurrentItem());
				activity.currentIndex = activity.viewPager.getCurrentItem();
			} else {
				// A left scroll moves forward one page unless already on the last. A right scroll
				// moves back one unless already on the first. Either move clears both flags.
				if (activity.scrollingLeft && activity.currentIndex < activity.mediaList.size() - 1) {
					activity.currentIndex++;
					activity.pagerAdapter.setSelectedPosition(activity.currentIndex);
					activity.viewPager.setCurrentItem(activity.currentIndex);
					activity.scrollingRight = activity.scrollingLeft = false;
				}
				if (activity.scrollingRight && activity.currentIndex > 0) {
					activity.currentIndex--;
					activity.pagerAdapter.setSelectedPosition(activity.currentIndex);
					activity.viewPager.setCurrentItem(activity.currentIndex);
					activity.scrollingRight = activity.scrollingLeft = false;
				}
				if (activity.currentIndex == activity.mediaList.size()) {
					mediaItem = (MediaItem)activity.mediaList.get(activity.currentIndex - 1);
				} else {
					if (activity.currentIndex < 0) {
						mediaItem = (MediaItem)activity.mediaList.get(0);
					} else {
						mediaItem = (MediaItem)activity.mediaList.get(activity.currentIndex);
					}
				}
				activity.viewPager.setCurrentItem(activity.currentIndex);
			}			
			if (activity.currentIndex >= 0) {
				activity.pagerAdapter.setSelectedPosition(activity.currentIndex);
			}
			// The counter shows the chosen item's stored position over the list size, e.g.
			// position 2 with 5 items gives 2/5.
			activity.pageCounterText.setText((new StringBuilder()).append(mediaItem.position).append("/")
					.append(activity.mediaList.size()).toString());
			// The adapter is emptied and refilled from the activity's list so it picks up removals
			// made by the delete listener.
			activity.pagerAdapter.clearItems();
			activity.pagerAdapter.addItems(activity.mediaList);
			activity.pagerAdapter.notifyDataSetChanged();
			LogUtil.d("test", (new StringBuilder()).append("isPic------>").append(mediaItem.isImage).toString());
			LogUtil.d("test",
					(new StringBuilder()).append("showDlete------>").append(activity.canDelete).toString());
			// The save control is shown for pictures only.
			if (mediaItem.isImage) {
				LogUtil.d("test", "\u663E\u793A");
				activity.saveText.setVisibility(View.VISIBLE);
			} else {
				LogUtil.d("test", "\u9690\u85CF");
				activity.saveText.setVisibility(View.GONE);
			}
			break;
			
		case 3: // '\003'
			// Null URL lists count as zero, so 4 pictures and no video list give 1/4.
			int picCount = ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.picUrls != null ? ShowMediaFromNotify
					.getMediaResponse(activity).mediaInfo.picUrls.size() : 0;
			if (ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls != null) {
				mediaCount = ShowMediaFromNotify.getMediaResponse(activity).mediaInfo.vodUrls.size();
			}
			int totalCount = mediaCount + picCount;
			activity.pageCounterText.setText((new StringBuilder()).append("1").append("/").append(totalCount).toString());
			break;
			
		case 40: // '('
			// Sent by the download listeners when a download finishes. It closes the progress
			// dialog if one is showing, then shows a toast.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			CommonUtils.showToast(activity, "\u4E0B\u8F7D\u5B8C\u6210");
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback for every
		// message, including codes not matched here such as 35.
		return false;
	}
}
