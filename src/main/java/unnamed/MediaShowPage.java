/*
 * Shows a list of image and video items one at a time in a pager, with a title bar for going back,
 * deleting or saving the shown item, and a share control. A caller sets the starting item and
 * titles with setMediaList or another setter, createPageView builds the views, and onEnter asks
 * the host's scanner to scan the starting item's path. onProgress sorts, filters and numbers the
 * scanned items into mediaList and posts MOVE_TO_NEXT. handleMessage uses that message to choose
 * the shown item from currentIndex and the scroll flags that the pager callbacks set, then refills
 * the adapter. Delete, share and save open dialogs or start downloads, whose listeners read and
 * change this page's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivex.android.play.BasePlayerActivity;
import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.beans.MediaShowViewPage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class MediaShowPage extends BasePlayerActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, TaskCallback
{
    /**
     * Message codes handled in handleMessage. DeleteShownMediaConfirmListener and MediaSaveDownloadCallback send
     * them too.
     */
    protected static final int MOVE_TO_NEXT = 32;
    static final int SAVE_FILE_COMPLETE = 40;
    MediaShowViewPage viewPager;
    MediaShowPagerAdapter pagerAdapter;
    private DownloadManager downloader;
    String title;
    String defaultTitle;
    /**
     * The item the page was opened with. onEnter scans its path, a delete rescans it, and a save
     * uses its groupTitle as the folder name.
     */
    MediaItem currentMedia;
    /**
     * Selects the right button's delete or save label and whether sharing is offered;
     * setSingleMedia and setMediaList both set it to false.
     */
    boolean canDelete = true;
    RelativeLayout titleLayout;
    TextView titleLeftText;
    TextView titleCenterText;
    TextView titleRightText;
    TextView titleCenterDownText;
    LinearLayout shareView;
    TextView shareMediaText;
    CustomProgressDialog progressDialog;
    /**
     * Filter flags read by onProgress: only items of an included kind enter mediaList.
     */
    boolean includeImages = true;
    boolean includeVideos = true;
    /**
     * Position in mediaList of the item shown; -1 or any value outside the list makes
     * handleMessage use the pager's current position.
     */
    int currentIndex = -1;
    /**
     * Direction flags set by onPageScrolled while dragging; handleMessage reads them to move one
     * page and resets both after a move.
     */
    boolean scrollingRight = false;
    boolean scrollingLeft = false;
    boolean pageDragging = false;
    /**
     * positionOffsetPixels from the previous onPageScrolled call, starting at -1, used to tell the
     * drag direction.
     */
    int lastPageOffset = -1;
    boolean scrollingRight2 = true;
    /**
     * Raw list of MediaItem shared with DeleteShownMediaConfirmListener, which removes the deleted
     * item from it.
     */
    ArrayList mediaList = new ArrayList();
    Comparator dateComparator;
    /**
     * When true, the left and right buttons become cancel and confirm, and confirm hands the shown
     * item's path back through AppState instead of deleting or saving.
     */
    boolean selectMode = false;

    public MediaShowPage(BaseBusinessActivity mainActivity)
    {
        super(mainActivity);
        // The comparator holds a reference to this page, so it is built in the constructor.
        dateComparator = new MediaDateComparator(this);
    }

    /**
     * Inflates rootView and wires the title bar, share controls and pager. Must run before
     * onEnter or handleMessage, which dereference these views.
     */
    public View createView(Activity activity, int index)
    {
        rootView = LayoutInflater.from(hostActivity).inflate(R.layout.media_show_page, null);

        pagerAdapter = new MediaShowPagerAdapter(hostActivity);

        titleLayout = (RelativeLayout) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_rl", "id"));
        titleLeftText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_left_txt", "id"));
        titleCenterText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_center_txt", "id"));
        titleRightText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_right_txt", "id"));
        titleCenterDownText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_center_down_txt", "id"));
        // Visibility 0 is View.VISIBLE; the counter text is filled in later by handleMessage.
        titleCenterDownText.setVisibility(0);
        titleCenterDownText.setText("");

        shareView = (LinearLayout) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("share_view", "id"));
        titleRightText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("media_source_delete", "string")));
        titleRightText.setOnClickListener(this);

        viewPager = (MediaShowViewPage) rootView.findViewById(R.id.medial_view_page);
        viewPager.setOnPageChangeListener(this);
        shareMediaText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("share_media", "id"));

        viewPager.setAdapter(pagerAdapter);

        // onClick compares this label with fixed literals to choose between delete and save, so
        // the themed strings must equal those literals for the button to act.
        if (canDelete)
        {
            titleRightText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("media_source_delete", "string")));
        }
        else
        {
            titleRightText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("save", "string")));
        }
        titleLeftText.setOnClickListener(this);
        shareView.setOnClickListener(this);
        shareMediaText.setOnClickListener(this);
        downloader = new DownloadManager((BaseBusinessActivity) hostActivity);
        // Runs last, so select-mode labels override the delete or save label set above.
        if (selectMode)
        {
            titleLeftText.setBackgroundResource(android.R.color.transparent);
            titleLeftText.setText("取消");
            titleRightText.setText("确定");
        }

        return rootView;
    }

    private void setCurrentMedia(MediaItem mediaItem)
    {
        this.currentMedia = mediaItem;
    }

    private void setMediaInfo(MediaItem mediaItem, int originalDeviceIndex, String groupTitle, String defaultTitle)
    {
        this.currentMedia = mediaItem;
        this.currentIndex = originalDeviceIndex;
        this.defaultTitle = defaultTitle;
        this.title = groupTitle;
    }

    /**
     * Opens the share dialog for one file and sets its width to 90% of the screen width, for
     * example 972 px on a 1080 px screen. The width is set after show so that the dialog window
     * already exists.
     */
    private void showShareDialog(File mediaFile)
    {
        ShareDialog shareDialog;
        shareDialog = new ShareDialog(hostActivity, R.style.no_title_dialog);
        ShareDialog.setDefaultCancelable(false);
        shareDialog.setClickListener(new MediaShowShareDialogListener(this, mediaFile, shareDialog));
        shareDialog.show();

        WindowManager.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
        layoutParams.width = (int) (DisplayUtil.screenWidth * 0.9);
        shareDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Repeats createView's lookups and wiring on an rootView that is already inflated, including a
     * new DownloadManager and the same label rules.
     */
    private void bindViews()
    {
        titleLayout = (RelativeLayout) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_rl", "id"));
        titleLeftText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_left_txt", "id"));
        titleCenterText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_center_txt", "id"));
        titleRightText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_right_txt", "id"));
        titleCenterDownText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title_center_down_txt", "id"));
        titleCenterDownText.setVisibility(0);
        titleCenterDownText.setText("");

        shareView = (LinearLayout) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("share_view", "id"));
        titleRightText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("media_source_delete", "string")));
        titleRightText.setOnClickListener(this);

        viewPager = (MediaShowViewPage) rootView.findViewById(R.id.medial_view_page);
        viewPager.setOnPageChangeListener(this);
        shareMediaText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("share_media", "id"));

        viewPager.setAdapter(pagerAdapter);

        if (canDelete)
        {
            titleRightText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("media_source_delete", "string")));
        }
        else
        {
            titleRightText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("save", "string")));
        }
        titleLeftText.setOnClickListener(this);
        shareView.setOnClickListener(this);
        shareMediaText.setOnClickListener(this);
        downloader = new DownloadManager((BaseBusinessActivity) hostActivity);
        if (selectMode)
        {
            titleLeftText.setBackgroundResource(android.R.color.transparent);
            titleLeftText.setText("取消");
            titleRightText.setText("确定");
        }
    }

    @Override
    public final void onStart2()
    {

    }

    @Override
    protected final void onPlayerEvent(int event, int value)
    {

    }

    @Override
    protected final void onPlayerBitmap(int id, int pixels[], int width, int height, int x, int y, int stride, int flags)
    {

    }

    @Override
    @SuppressWarnings("unchecked")
	public final int onEnter(PageData vPlayerPara)
    {
        ((BaseBusinessActivity) hostActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设为竖屏
        if (StringUtils.isEmpty(title) || title == null)
        {
            titleCenterText.setText(defaultTitle);
        }
        else
        {
            titleCenterText.setText(title);
        }

        if (StringUtils.isNotEmpty(currentMedia.path))
        {
            ((BaseBusinessActivity) hostActivity).mediaSourceScannerAction.scan(this, currentMedia.path);
        }
        else
        {
            // With no path, no scan runs and the pager is refreshed from whatever mediaList
            // already holds.
            Message msg = Message.obtain();
            msg.what = MOVE_TO_NEXT;
            ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
        }
        return 0;
    }

    @Override
    public final View createPageView(Object obj, int index)
    {
        // createView builds everything from hostActivity, so passing null for a non-Activity
        // argument changes nothing.
        createView(obj instanceof Activity ? (Activity) obj : null, index);
        return rootView;
    }

    @Override
    public final void handleMessage(int what, Bundle bundle)
    {
        MediaItem mediaItemTmp = null;

        switch (what)
        {
            case MOVE_TO_NEXT:
                // With an empty list the pager is emptied and sharing is hidden, and nothing else
                // below runs.
                if (mediaList.isEmpty())
                {
                    pagerAdapter.clearItems();
                    pagerAdapter.notifyDataSetChanged();
                    shareView.setVisibility(View.GONE);
                    break;
                }
                // Index unknown or out of range: show the item under the pager and take its
                // position as the index.
                if (currentIndex < 0 || currentIndex >= mediaList.size())
                {
                    // Example: after the first item is deleted, currentIndex is -1, so the item
                    // under the pager becomes both the shown item and the new index.
                    mediaItemTmp = (MediaItem) mediaList.get(viewPager.getCurrentItem());
                    currentIndex = viewPager.getCurrentItem();
                }
                else
                {
                    // A right drag advances by one page, but not from the last index: with 5
                    // items, index 4 stays 4. Both flags are cleared so that one drag moves only
                    // one page.
                    if (scrollingRight && currentIndex < mediaList.size() - 1)
                    {
                        currentIndex++;
                        pagerAdapter.setSelectedPosition(currentIndex);
                        viewPager.setCurrentItem(currentIndex);
                        scrollingRight = false;
                        scrollingLeft = false;
                    }

                    // Left stops at the first item.
                    if (scrollingLeft && currentIndex > 0)
                    {
                        currentIndex--;
                        pagerAdapter.setSelectedPosition(currentIndex);
                        viewPager.setCurrentItem(currentIndex);
                        scrollingRight = false;
                        scrollingLeft = false;
                    }
                    if (currentIndex == mediaList.size())
                    {
                        mediaItemTmp = (MediaItem) mediaList.get(currentIndex - 1);
                    }
                    else if (currentIndex < 0)
                    {
                        mediaItemTmp = (MediaItem) mediaList.get(0);
                    }
                    else
                    {
                        mediaItemTmp = (MediaItem) mediaList.get(currentIndex);
                    }
                    // Keeps the pager on currentIndex even when no scroll flag was set.
                    viewPager.setCurrentItem(currentIndex);
                }

                if (currentIndex >= 0)
                {
                    pagerAdapter.setSelectedPosition(currentIndex);
                }
                // The counter reads "sequenceNumber/total", for example "3/7". The number comes
                // from onProgress, so it counts only items that passed the filters.
                titleCenterDownText.setText(mediaItemTmp.sequenceNumber + "/" + mediaList.size());

                // The adapter is rebuilt from mediaList on every message, so changes made to the
                // list elsewhere appear here.
                pagerAdapter.clearItems();

                pagerAdapter.addItems(mediaList);
                pagerAdapter.notifyDataSetChanged();

                // Only an image shown while canDelete is true offers sharing; videos and read-only
                // lists hide it.
                if (mediaItemTmp.isImage && canDelete)
                {
                    shareView.setVisibility(View.VISIBLE);
                }
                else
                {
                    shareView.setVisibility(View.GONE);
                }
                break;
            case SAVE_FILE_COMPLETE:
                // The dialog is set to null so that the next save in onClick creates a new one.
                if (progressDialog != null)
                {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                CommonUtils.showToast(hostActivity, "下载完成");  
                break;
        }
    }

    @Override
    public final void onFail(int resultCode, String file)
    {
        // A playable video gets a thumbnail beside it; a file without duration is removed
        nativeNoplayInit();
        // The thumbnail path is the file path without its last extension, for example "/v/a.mp4"
        // gives "/v/a"; a path with no "." makes substring throw.
        String imgPath = file.substring(0, file.lastIndexOf("."));
        // Every branch below calls nativeNoplayRelease to pair with the nativeNoplayInit call
        // above. A duration above 0 counts as playable.
        int duration = nativeDuration(0, "file:" + file);
        if (duration > 0)
        {
            // An existing thumbnail is kept as it is, and only a missing one is grabbed from the
            // video.
            if (new File(imgPath).exists())
            {
                nativeNoplayRelease();
                return;
            }
            else
            {
                nativeGrabImage(0, "file:" + file, "file:" + imgPath);
                nativeNoplayRelease();
                return;
            }
        }
        else
        {
            // A file with no positive duration is deleted, so a rescan will no longer list it.
            File file2 = new File(file);
            if (file2.exists())
            {
                file2.delete();
            }
            nativeNoplayRelease();
        }
    }

    /**
     * Only media is read. The three flags are fixed to no delete, images included and videos
     * excluded, and mediaList and currentIndex are left as they were.
     */
    public final void setSingleMedia(MediaItem media, boolean canDelete, boolean includeImages, boolean includeVideos)
    {
       currentMedia = media;
       this.canDelete = false;
       this.includeImages = true;
       this.includeVideos = false;
    }

    /**
     * Same as setMediaInfo but also sets selectMode, which createView reads, so it must be called
     * before the views are built.
     */
    public final void setMediaInfoWithMode(MediaItem mediaItem, int originalDeviceIndex, String groupTitle, String defaultTitle, boolean selectMode)
    {
        this.currentMedia = mediaItem;
        this.currentIndex = originalDeviceIndex;
        this.defaultTitle = defaultTitle;
        this.title = groupTitle;
        this.selectMode  = selectMode;
    }

    /**
     * Copies the given items into mediaList and sets the flags the same fixed way as
     * setSingleMedia. onEnter's scan will replace this list when onProgress receives results.
     */
    public final void setMediaList(MediaItem mediaItem, ArrayList mediaItemList, String groupTitle, String defaultTitle, boolean canDelete, boolean includeImages, boolean includeVideos, int originalDeviceIndex)
    {
        this.currentMedia = mediaItem;
        this.title = groupTitle;
        this.defaultTitle = defaultTitle;
        currentIndex = originalDeviceIndex;
        mediaList.clear();
        mediaList.addAll(mediaItemList);
        this.canDelete = false;
        this.includeImages = true;
        this.includeVideos = false;
    }

    @Override
    public final void onResult(Object obj)
    {

    }

    @Override
    @SuppressWarnings("unchecked")
	public final void onProgress(Object folders, int scanCount)
    {
        // A null result leaves the list and the screen unchanged.
        if (folders == null)
        {
            return;
        }
        mediaList.clear();
        ArrayList folders1 = (ArrayList) folders;

        // Sorts the passed list in place, in the order MediaDateComparator gives.
        Collections.sort(folders1, dateComparator);

        // Numbers are 1-based and count only the items kept: with sorted [image, video, image] and
        // videos excluded, the images get 1 and 2.
        int uniquePos = 0;
        MediaItem mediaItem2;
        for (Iterator iterator1 = folders1.iterator(); iterator1.hasNext();)
        {
            mediaItem2 = (MediaItem) iterator1.next();
            if (mediaItem2.isImage)
            {
                if (includeImages)
                {
                    uniquePos++;
                    mediaItem2.sequenceNumber = uniquePos;
                    mediaItem2.groupTitle = title;
                    mediaList.add(mediaItem2);
                }
            }
            else if(includeVideos)
            {
                uniquePos++;
                mediaItem2.sequenceNumber = uniquePos;
                mediaItem2.groupTitle = title;
                mediaList.add(mediaItem2);
            }
        }

        // The redraw is posted to the UI handler rather than run here directly.
        Message msg = Message.obtain();
        msg.what = MOVE_TO_NEXT;
        ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
    }

    @Override
    public final void onClick(View v)
    {
        MediaItem media = null;
        
        if(v == shareMediaText || v == shareView)
        {
            
            // The same index fallback as in handleMessage. mediaList must not be empty here, or
            // get throws IndexOutOfBoundsException.
            if (currentIndex >= 0 && currentIndex < mediaList.size())
            {
                media = (MediaItem)mediaList.get(currentIndex);
            }
            else
            {
                media = (MediaItem)mediaList.get(viewPager.getCurrentItem());
            }
            File mediaFile = null;
            // Matches the share visibility rule in handleMessage: only images, and only when
            // canDelete is true.
            if (media.isImage && canDelete)
            {
                mediaFile = new File(media.path);
                
                ShareDialog shareDialog; 
                shareDialog = new ShareDialog(hostActivity, R.style.no_title_dialog);
                ShareDialog.setDefaultCancelable(false);
                shareDialog.setClickListener(new MediaShowShareDialogListener(this,mediaFile,shareDialog));
                shareDialog.show();

                WindowManager.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
                layoutParams.width = (int) (DisplayUtil.screenWidth * 0.9);
                shareDialog.getWindow().setAttributes(layoutParams);
            }
        }
        
        if (v == titleLeftText)
        {
            ((BaseBusinessActivity) hostActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设为竖屏
            ((BaseBusinessActivity) hostActivity).onBackPressed();
        }
        if (v == titleRightText)
        {
            // Select mode records tag 3 and the chosen path in AppState, then runs the host's back
            // handling three times in a row.
            if (selectMode)
            {
                if (currentIndex >= 0 && currentIndex < mediaList.size())
                {
                    media = (MediaItem)mediaList.get(currentIndex);
                }
                else
                {
                    media = (MediaItem)mediaList.get(viewPager.getCurrentItem());
                }
                ((BaseBusinessActivity) hostActivity).mediaTag = 3;
                AppState.hasPendingMedia = true;
                AppState.pendingMediaPath = media.path;
                ((BaseBusinessActivity) hostActivity).onBackPressed();
                
                ((BaseBusinessActivity) hostActivity).onBackPressed();
                ((BaseBusinessActivity) hostActivity).onBackPressed();
            }
            else
            {
                // Compares the label text with fixed literals, so this works only if the themed
                // label equals them exactly; other text makes the click do nothing.
                if(titleRightText.getText().equals("删除"))
                {
                    String topInfo = null;
                    if (currentIndex >= 0 && currentIndex < mediaList.size())
                    {
                        media = (MediaItem)mediaList.get(currentIndex);
                    }
                    else
                    {
                        media = (MediaItem)mediaList.get(viewPager.getCurrentItem());
                    }
                    // The confirmation text differs for an image and a video, and the dialog is
                    // sized to 80% of the screen width after show.
                    topInfo = media.isImage ? "张图片" : "个视频";
                    ConfirmDialog confirmDialog = new ConfirmDialog(hostActivity, "是否删除这" + topInfo, R.style.no_title_dialog);
                    
                    confirmDialog.setButtonListener(new DeleteShownMediaConfirmListener(this,media,confirmDialog));
                    confirmDialog.show();

                    WindowManager.LayoutParams layoutParams = confirmDialog.getWindow().getAttributes();
                    layoutParams.width = (int) (DisplayUtil.screenWidth * 0.8);
                    confirmDialog.getWindow().setAttributes(layoutParams);
                  
                }
                else if(titleRightText.getText().equals("保存"))
                {

                    // The folder comes from the opened item's groupTitle, not the shown item's.
                    // Example: save dir "/s", user "u" and group "g" give "/s/u/g".
                    String saveDir = AppPrefs.saveDir + "/" + ServerConfig.username + "/" + currentMedia.groupTitle;
                    
                    CommonUtils.createDirectory(saveDir);
                    // Same range fallback as the other branches.
                    String filePath = ((MediaItem)mediaList.get(currentIndex >= 0 && currentIndex < mediaList.size() ? currentIndex : viewPager.getCurrentItem())).path;
                  
                    
                    // Keeps the last "/" and the name after it, so "/d/p.jpg" saved to "/s/u/g"
                    // becomes "/s/u/g/p.jpg".
                    String targetPath = saveDir+filePath.substring(filePath.lastIndexOf("/"));
                
                    // An existing target is never overwritten, and no download starts.
                    if(new File(targetPath).exists())
                    {
                        CommonUtils.showToast(hostActivity, "该文件已经存在");
                    }
                    else
                    {
                        if(NetworkUtil.isNetworkAvailable(hostActivity))
                        {
                            // The dialog is reused until handleMessage dismisses it and sets it to
                            // null when SAVE_FILE_COMPLETE arrives.
                            if(progressDialog == null)
                            {
                                progressDialog = CustomProgressDialog.show(context);
                            }
                            progressDialog.show();
                            downloader.download(filePath, targetPath, new MediaSaveDownloadCallback(this));
                        }
                        else
                        {
                            CommonUtils.showToast(hostActivity, "网络异常，请检查网络后重试");
                        }
                    }
                  
                }

            }
        }
    }

  

    @Override
    public final void onPageScrollStateChanged(int scrollState)
    {
        // Dragging turns on direction tracking in onPageScrolled. Settling turns it off and posts
        // MOVE_TO_NEXT, so one fling gives one redraw; idle only clears the flag.
        if (ViewPager.SCROLL_STATE_DRAGGING == scrollState)
        {
            pageDragging = true;
        }
        else
        {
            pageDragging = false;

            if (ViewPager.SCROLL_STATE_SETTLING == scrollState)
            {
                Message msg = Message.obtain();
                msg.what = MOVE_TO_NEXT;
                ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // Track the drag direction from the change in pixel offset
        if (pageDragging)
        {
            // A shrinking offset counts as a left drag and a growing one as a right drag, for
            // example 300 then 200 gives left.
            if (lastPageOffset > positionOffsetPixels)
            {
                scrollingLeft = true;
                scrollingRight = false;
            }
            else if (lastPageOffset < positionOffsetPixels)
            {
                scrollingLeft = false;
                scrollingRight = true;
            }

            else if (lastPageOffset == positionOffsetPixels)
            {
                scrollingLeft = false;
                scrollingRight = false;
            }

            // When the pager stays at page 0 with no offset while currentIndex points past the
            // first item, a left move is forced and posted so that the index catches up.
            if (position == 0 && lastPageOffset == 0 && positionOffsetPixels == 0 && currentIndex > 0)
            {
                scrollingLeft = true;
                scrollingRight = false;

                Message msg = Message.obtain();
                msg.what = MOVE_TO_NEXT;
                ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);

            }
        }
        // Updated on every call, even when not dragging, so the next drag compares against the
        // last settled offset.
        lastPageOffset = positionOffsetPixels;
    }

    @Override
    public final void onPageSelected(int position)
    {
    }

}
