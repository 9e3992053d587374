/*
 * Runs the experience screen's loading steps on the activity's handler. Message 2 requests the
 * group and device lists, and 43 logs in when its key is 0. Message 107 starts icon downloads for
 * each category, fills itemsByCategory, merges every category's devices into itemList and posts 4.
 * Message 4 starts preview downloads, closes the progress dialog and hands itemList to the grid,
 * then falls into 109, which only refreshes the grid; GridRefreshCallback posts 109 again as each
 * preview finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixvelor.android.surfingeyes.ExperienceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ExperienceHandlerCallback implements Handler.Callback {
	final ExperienceActivity activity;
	
	public ExperienceHandlerCallback(final ExperienceActivity experienceActivity) {
		this.activity = experienceActivity;
	}
	
	public final boolean handleMessage(final Message message) {
		switch (message.what) {
			default:
				break;
			case 2:
				this.activity.getGroupAndMpListUIAction.request(this.activity);
				break;
			case 43:
				if (message.getData().getInt("key") == 0) {
					// The logged-in flag is set before the login call is made.
					AppState.isLoggedIn = true;
					this.activity.loginUIAction.login(this.activity.deviceUrlPath, this.activity.deviceAddress, CommonUtils.getSubscriberId2(this.activity), this.activity.devicePassword, this.activity);
				}
				break;
			case 107:
				if (this.activity.categoryList != null) {
					// A fresh array with one slot per category is installed before any map icon
					// load, so PinIconCallback can write into it by the category's index.
					ExperienceActivity.setPinBitmaps(new Bitmap[this.activity.categoryList.size()]);
					for (final DeviceGroup deviceGroup : (ArrayList<DeviceGroup>)this.activity.categoryList) {
						if (deviceGroup.typeIconUrl != null && StringUtils.isNotEmpty(deviceGroup.typeIconUrl)) {
							// Type icons load with no listener; map icons get PinIconCallback, and
							// only they pass true as the last argument.
							ExperienceActivity.getImageLoader(this.activity).load(deviceGroup.typeIconUrl, null, false);
						}
						LogUtil.log("zzh", "info.typeIconUrl " + deviceGroup.typeIconUrl);
						if (deviceGroup.mapIconUrl != null && StringUtils.isNotEmpty(deviceGroup.mapIconUrl)) {
							ExperienceActivity.getImageLoader(this.activity).load(deviceGroup.mapIconUrl, new PinIconCallback(this), true);
						}
						// A repeated groupId replaces the list stored earlier under it.
						this.activity.itemsByCategory.put(deviceGroup.groupId, deviceGroup.mpList);
					}
					this.activity.itemList.clear();
					// Merge the items of all categories, one per device id
					final HashMap<String, VideoInfo> hashMap = new HashMap<String, VideoInfo>();
					final Iterator<DeviceGroup> iterator2 = ((ArrayList<DeviceGroup>)this.activity.categoryList).iterator();
					while (iterator2.hasNext()) {
						final Iterator<VideoInfo> iterator3 = ((ArrayList<VideoInfo>)this.activity.itemsByCategory.get(iterator2.next().groupId)).iterator();
						while (iterator3.hasNext()) {
							final VideoInfo videoInfo = iterator3.next();
							hashMap.put(videoInfo.mpId, videoInfo);
						}
					}
					for (final Map.Entry<String, VideoInfo> entry : hashMap.entrySet()) {
						this.activity.itemList.add(entry.getValue());
					}
					
					// Posting 4 as its own message lets the grid update run after this message has
					// been handled.
					final Message message2 = Message.obtain();
					message2.what = 4;
					this.activity.handler.sendMessage(message2);
				}
				break;
			case 4:
				for (final VideoInfo videoInfo2 : (ArrayList<VideoInfo>)this.activity.itemList) {
					if (videoInfo2.previewImgUrl != null && StringUtils.isNotEmpty(videoInfo2.previewImgUrl)) {
						LogUtil.log("zzh", "downLoad previewImgUrl : " + videoInfo2.previewImgUrl);
						ExperienceActivity.getImageLoader(this.activity).load(videoInfo2.previewImgUrl, new GridRefreshCallback(this), false);
					}
				}
				if (this.activity.progressDialog != null) {
					LogUtil.log("tests", "----------4-------------");
					this.activity.progressDialog.dismiss();
					this.activity.progressDialog = null;
				}
				ExperienceActivity.getIconAdapter(this.activity).notifyDataSetChanged();
				// The grid adapter receives the activity's own itemList, so the two share one
				// list.
				this.activity.gridAdapter.setItems(this.activity.itemList);
				// falls through to refresh the grid
			case 109:
				this.activity.gridAdapter.notifyDataSetChanged();
				break;
		}
		// Returning false lets the Handler also run its own handleMessage for each message.
		return false;
	}
}
