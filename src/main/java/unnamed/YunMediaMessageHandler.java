/*
 * Runs the cloud media viewer's states from message codes. 0x01 adds a downloaded image, 0x05
 * builds the list from the video URLs, and 0x20 moves the page and redraws the counter. 0x03 sets
 * the first counter and 0x28 reports a download done. 0x02 and 0x04 show a failure and post 0x06,
 * which leaves the page. The activity's mediaList, currentIndex and scroll flags are shared with
 * DeleteMediaListener, which posts 0x20 after a delete. Returning false lets the Handler's own
 * handleMessage also run.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ShowMediaFromYun;

import java.util.ArrayList;

// 处理来自MediaLoadTask和ShowMediaFromYun的消息
public final class YunMediaMessageHandler implements Handler.Callback {
    final ShowMediaFromYun activity;

    public YunMediaMessageHandler(ShowMediaFromYun activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0x1: { // 单个图片下载完成
                Bundle bundle = msg.getData();
                // The size is how many images are expected in all, and the count becomes this
                // item's page number.
                int totalSize = bundle.getInt("media_size");
                int count = bundle.getInt("media_count");
                String path = bundle.getString("path");
                MediaItem item = new MediaItem();
                item.selected = false;
                item.isImage = true;
                item.title = "";
                item.number = count;
                item.path = path;
                // Null stored bytes mean the download gave nothing, so no item is added and the
                // error path runs.
                if (ShowMediaFromYun.getMediaBytes(activity) != null) {
                    item.bitmap = BitmapFactory.decodeByteArray(ShowMediaFromYun.getMediaBytes(activity), 0,
                            ShowMediaFromYun.getMediaBytes(activity).length);
                    activity.mediaList.add(item);

                    // The pager is filled only once the list reaches the expected total. With
                    // MediaLoadTask's size of 1, the first image completes it.
                    if (activity.mediaList.size() == totalSize) {
                        if (activity.progressDialog != null) {
                            activity.progressDialog.dismiss();
                            activity.progressDialog = null;
                        }
                        activity.pagerAdapter.addItems(activity.mediaList);
                        activity.pagerAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                        activity.progressDialog = null;
                    }
                    // On a timeout, the toast shows only for item number 1. For later items the
                    // flag is reset without a toast, so a single timeout is reported once.
                    if (ShowMediaFromYun.socketTimedOut) {
                        if(item.number == 1) {
                            CommonUtils.showToast(activity, "连接超时，请检查网络后重试");
                        }else{
                            ShowMediaFromYun.socketTimedOut = false;
                        }
                    } else {
                        CommonUtils.showToast(activity, "网络异常，请检查网络后重试");
                    }
                }
                break;
            }
            case 0x02: // 加载失败
            case 0x04: // 异常
                CommonUtils.showToast(activity, "加载失败");
                // The exit is delayed one second so the toast is seen before the page closes.
                activity.handler.sendEmptyMessageDelayed(0x06, 1000);
                break;
            case 0x05: // 获取数据成功
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                }
                // A new list replaces any earlier one, so a repeated 0x05 does not stack items.
                activity.mediaList = new ArrayList<MediaItem>();
                // 获取到文件列表，添加到界面上去
                if (ShowMediaFromYun.getMediaResponse(activity).mediaInfo.vodUrls != null && ShowMediaFromYun.getMediaResponse(activity).mediaInfo.vodUrls.size() > 0) {
                    for (int i = 0; i < ShowMediaFromYun.getMediaResponse(activity).mediaInfo.vodUrls.size(); i++) {
                        MediaItem item = new MediaItem();
                        item.selected = false;
                        item.isImage = false;
                        item.path = (String) ShowMediaFromYun.getMediaResponse(activity).mediaInfo.vodUrls.get(i);
                        item.title = ShowMediaFromYun.getPageTitle(activity);
                        item.number = activity.mediaList.size() + 1;
                        item.bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pic_cover);
                        activity.mediaList.add(item);
                    }
                }
                // The pager is given the list even when it is empty.
                activity.pagerAdapter.addItems(activity.mediaList);
                activity.pagerAdapter.notifyDataSetChanged();
                break;
            case 0x06: // 退出当前页
                activity.onBackPressed();
                break;
            case 0x20: // 滑动图片，更新底部的页码
                final MediaItem item;
                // Inside this branch currentIndex is a valid index, so at most one step is taken
                // forward or back.
                if (activity.currentIndex >= 0 && activity.currentIndex < activity.mediaList.size()) {
                    // Scrolling left moves forward one page unless already on the last. With 3
                    // items, index 1 goes to 2, while index 2 stays where it is.
                    if (activity.scrollingLeft) {
                        if (activity.currentIndex < activity.mediaList.size() - 1) {
                            activity.currentIndex++;
                            activity.pagerAdapter.setSelectedPosition(activity.currentIndex);
                            activity.viewPager.setCurrentItem(activity.currentIndex);
                            // Both flags are cleared after a move, so the right-scroll check below
                            // cannot undo it in the same message.
                            activity.scrollingLeft = activity.scrollingRight = false;
                        }
                    }
                    // Scrolling right moves back one page unless already on the first.
                    if (activity.scrollingRight && activity.currentIndex > 0) {
                        activity.currentIndex--;
                        activity.pagerAdapter.setSelectedPosition(activity.currentIndex);
                        activity.viewPager.setCurrentItem(activity.currentIndex);
                        activity.scrollingLeft = activity.scrollingRight = false;
                    }
                    if (activity.currentIndex == activity.mediaList.size()) {
                        item = (MediaItem) activity.mediaList.get(activity.currentIndex - 1);
                    } else if (activity.currentIndex < 0) {
                        item = (MediaItem) activity.mediaList.get(0);
                    } else {
                        item = (MediaItem) activity.mediaList.get(activity.currentIndex);
                    }
                    activity.viewPager.setCurrentItem(activity.currentIndex);
                } else {
                    // When currentIndex lies outside the list, the counter and the index follow the
                    // pager's own current page.
                    item = (MediaItem) activity.mediaList.get(activity.viewPager.getCurrentItem());
                    activity.currentIndex = activity.viewPager.getCurrentItem();
                }
                // setSelectedPosition is only ever given a non-negative index.
                if (activity.currentIndex >= 0) {
                    activity.pagerAdapter.setSelectedPosition(activity.currentIndex);
                }
                // The counter shows the item's own number over the list size, for example "2/5".
                activity.pageCounterText.setText(item.number + "/" + activity.mediaList.size());
                // The pager's items are cleared and re-added from mediaList, so it matches the
                // list after moves or deletes.
                activity.pagerAdapter.clearItems();
                activity.pagerAdapter.addItems(activity.mediaList);
                activity.pagerAdapter.notifyDataSetChanged();
                break;
            case 0x03: // 填充页码
                // The total counts both image and video URLs, with a null list counting 0. For
                // example, 3 images and 2 videos give "1/5".
                int size = 0;
                size += ShowMediaFromYun.getMediaResponse(activity).mediaInfo.picUrls == null ? 0 : ShowMediaFromYun.getMediaResponse(activity).mediaInfo.picUrls.size();
                size += ShowMediaFromYun.getMediaResponse(activity).mediaInfo.vodUrls == null ? 0 : ShowMediaFromYun.getMediaResponse(activity).mediaInfo.vodUrls.size();
                activity.pageCounterText.setText("1/" + size);
                break;
            case 0x28: // 下载完成
                // Closes any open progress dialog before reporting that the download finished.
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                }
                CommonUtils.showToast(activity, "下载完成");
                break;
        }
        return false;
    }
}
