/*
 * Shows a grid of thumbnails for one folder, with a manage mode for picking and deleting items.
 * onEnter shows a progress dialog and asks the host's mediaSourceScannerAction to scan
 * folder.path, with this page as the callback. onProgress sorts the result and numbers it, then
 * posts 32. On 32, handleMessage either scans again or restores the check marks and gives the list
 * to the adapter. The static selectedItems is shared with DeleteConfirmListener. The right title
 * text, "管理" or "取消", is what tells browse mode from manage mode.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore.Images;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivex.android.play.BasePlayerActivity;
import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class VideoThumbnailPage extends BasePlayerActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TaskCallback {
    RelativeLayout titleLayout;
    TextView titleLeftText;// 标题左侧文本
    TextView titleCenterText;// 标题居中文本
    TextView titleRightText;// 标题右侧文本
    GridView gridView;
    /**
     * The current scan result in display order. onProgress replaces it as a whole, and onItemClick
     * indexes it by grid position.
     */
    ArrayList items = new ArrayList();
    ThumbnailAdapter adapter;
    /**
     * The folder whose path is scanned. setFolder or setFolderFromYun must set it before onEnter
     * runs a scan.
     */
    MediaItem folder;
    /**
     * The title shown in browse mode, restored whenever manage mode ends.
     */
    String defaultTitle;
    /**
     * When true, the manage button is hidden once the view is built, so selection and deletion
     * cannot be reached.
     */
    boolean fromYun = false;
    LinearLayout deleteLayout;
    ImageView deleteImage;
    TextView deleteText;
    /**
     * Static, so the selection outlives any single page instance and is shared with
     * DeleteConfirmListener. handleMessage(32) matches it against each new scan by fileName.
     */
    static ArrayList selectedItems = new ArrayList();
    /**
     * Set when a video yields no frame and is deleted. The next 32 then scans again instead of
     * showing the list.
     */
    boolean needRescan = false;
    /**
     * Created lazily in onEnter and set to null on each dismiss, so the next onEnter fetches the
     * instance again.
     */
    CustomProgressDialog progressDialog;

    public VideoThumbnailPage(BaseBusinessActivity mContext) {
        super(mContext);
    }

    /**
     * 初始化View
     */
    private View initView(Activity activity, int transitionType) {
        // Does the same one-time build as createView(Object, int). It loads thumbnail_page, locks
        // the screen to portrait, finds the title and delete views and routes their clicks to this
        // page.
        if (rootView == null) {
            rootView = ((BaseBusinessActivity) hostActivity).changeTheme.loadLayout(hostActivity, "thumbnail_page");
            ((BaseBusinessActivity) hostActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            titleLayout = (RelativeLayout) rootView
                    .findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title", "id"));
            titleLeftText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "common_title_left_txt", "id"));
            titleCenterText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "common_title_center_txt", "id"));
            titleRightText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "common_title_right_txt", "id"));
            titleCenterText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "show_res", "string")));
            titleRightText.setText("管理");

            deleteLayout = (LinearLayout) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "thumbnail_bottom_delete_layout", "id"));
            deleteImage = (ImageView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "thumbnail_bottom_delete_img", "id"));
            deleteText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "thumbnail_bottom_delete_txt", "id"));


            gridView = (GridView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("thumbnail_grid", "id"));
            adapter = new ThumbnailAdapter(hostActivity);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            titleLeftText.setOnClickListener(this);
            titleRightText.setOnClickListener(this);
            deleteImage.setOnClickListener(this);
            deleteText.setOnClickListener(this);

            // Folders marked fromYun get no manage button.
            if (fromYun) {
                titleRightText.setVisibility(View.GONE);
            } else {
                titleRightText.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }


    /**
     * 保存Video缩略图
     */
    private void saveVideoThumbnail(String videoPath, String savePath) {
        // A frame is grabbed at MINI_KIND size, then scaled and cropped to 720x540. savePath must
        // contain '/': "/a/b/c.jpg" splits into dir "/a/b" and fileName "c.jpg".
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, Images.Thumbnails.MINI_KIND);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 720,
                540);
        if (bitmap != null) {
            String fileName = savePath.substring(savePath.lastIndexOf("/") + 1);
            String dir = savePath.substring(0, savePath.lastIndexOf("/"));
            LogUtil.log("test", "dir------->" + dir + "        fileName--------->" + fileName);
            CommonUtils.saveBitmapToFile(bitmap, dir, fileName);
        } else {
            // No frame could be made, so the video file itself is deleted and needRescan is set.
            LogUtil.log("test", "删除的video地址--------->" + videoPath);
            File file = new File(videoPath);
            if (file.exists()) {
                LogUtil.log("test", "存在");
                file.delete();
                needRescan = true;
            }

        }
    }

    /**
     * Finds every view again on the existing rootView and builds a new ThumbnailAdapter, so
     * rootView must already be loaded. The new adapter gets items only at the next 32.
     */
    protected void initViews() {
        titleLayout = (RelativeLayout) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title", "id"));
        titleLeftText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "common_title_left_txt", "id"));
        titleCenterText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "common_title_center_txt", "id"));
        titleRightText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "common_title_right_txt", "id"));
        titleCenterText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "show_res", "string")));
        titleRightText.setText("管理");

        deleteLayout = (LinearLayout) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "thumbnail_bottom_delete_layout", "id"));
        deleteImage = (ImageView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "thumbnail_bottom_delete_img", "id"));
        deleteText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "thumbnail_bottom_delete_txt", "id"));


        gridView = (GridView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("thumbnail_grid", "id"));
        adapter = new ThumbnailAdapter(hostActivity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        titleLeftText.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        if (fromYun) {
            titleRightText.setVisibility(View.GONE);
        } else {
            titleRightText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart2() {

    }

    @Override
    public int onEnter(PageData transitionArg) {
        if (titleLeftText.getText().toString().equals("管理")) {
            titleCenterText.setText(defaultTitle);
        }
        // With AppState.skipScan set, the last list is kept. Otherwise the dialog stays up until
        // handleMessage dismisses it on 32 without a rescan, on 35 or on 65.
        if (!AppState.skipScan) {

            LogUtil.log("test", "isFromYun------>" + fromYun);
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog
                        .getInstance(context);
            }

            // The dialog is shown before the scan starts; results come back through onProgress and
            // onFail.
            progressDialog.show();

            ((BaseBusinessActivity) hostActivity).mediaSourceScannerAction.scan(VideoThumbnailPage.this,
                    folder.path);
        }
        // Always returns 0.
        return 0;
    }

    @Override
    public View createView(Object transactionTransition, int stageIndex) {
        // The tree is built only on the first call, so later calls keep the fields, the adapter
        // and its listeners.
        if (rootView == null) {
            rootView = ((BaseBusinessActivity) hostActivity).changeTheme.loadLayout(hostActivity, "thumbnail_page");
            ((BaseBusinessActivity) hostActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            titleLayout = (RelativeLayout) rootView
                    .findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("common_title", "id"));
            titleLeftText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "common_title_left_txt", "id"));
            titleCenterText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "common_title_center_txt", "id"));
            titleRightText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "common_title_right_txt", "id"));
            titleCenterText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "show_res", "string")));
            titleRightText.setText("管理");

            deleteLayout = (LinearLayout) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "thumbnail_bottom_delete_layout", "id"));
            deleteImage = (ImageView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "thumbnail_bottom_delete_img", "id"));
            deleteText = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                    "thumbnail_bottom_delete_txt", "id"));


            gridView = (GridView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("thumbnail_grid", "id"));
            adapter = new ThumbnailAdapter(hostActivity);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            titleLeftText.setOnClickListener(this);
            titleRightText.setOnClickListener(this);
            deleteImage.setOnClickListener(this);
            deleteText.setOnClickListener(this);

            if (fromYun) {
                titleRightText.setVisibility(View.GONE);
            } else {
                titleRightText.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }


    @Override
    public void onPlayerEvent(int msg, int errorIndex) {

    }

    @Override
    public void handleMessage(int what, Bundle b) {
        switch (what) {
            // 32 is posted by onProgress once a scan result has been stored in items.
            case 32:

                // onFail deleted a video during that scan, so the list is out of date: the page
                // scans again and leaves the dialog up.
                if (needRescan) {
                    ((BaseBusinessActivity) hostActivity).mediaSourceScannerAction.scan(VideoThumbnailPage.this,
                            folder.path);
                    needRescan = false;
                } else {

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    // Restores check marks, since the scan result may hold other objects than
                    // those in selectedItems. A selected "a.mp4" marks any new item named "a.mp4".
                    if (selectedItems.size() != 0 || selectedItems != null) {
                        LogUtil.log("hss", selectedItems.size() + "thumbnailPage.size()====enter-----");
                        MediaItem bean2 = null;
                        for (Iterator j = selectedItems.iterator(); j.hasNext(); ) {
                            bean2 = (MediaItem) j.next();
                            LogUtil.log("hss", bean2.fileName + "bean1.fileName");
                            for (Iterator i = items.iterator(); i.hasNext(); ) {
                                MediaItem bean1 = null;
                                bean1 = (MediaItem) i.next();
                                LogUtil.log("hss", bean1.fileName + "bean2.fileName");
                                if (bean2.fileName.equals(bean1.fileName)) {

                                    bean1.selected = true;
                                }
                            }


                        }

                    }
                    // The adapter gets the list that onProgress last built.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();

                }

                break;
            // 35 closes the dialog and leaves the page. 68 posts it after a delete.
            case 35:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                ((BaseBusinessActivity) hostActivity).onBackPressed();
                break;
            // 65 closes the dialog and redraws without rebuilding the list. It is posted after the
            // selection has been cleared.
            case 65:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                adapter.notifyDataSetChanged();
                break;
            // 67 follows a tap in manage mode. It redraws and shows the count, for example "已选择3个"
            // with three selected.
            case 67:
                adapter.notifyDataSetChanged();
                if (titleRightText.getText().toString().equals("管理")) {
                    titleCenterText.setText(defaultTitle);
                } else {
                    titleCenterText.setText("已选择" + selectedItems.size() + "个");
                }
                break;
            // 68 follows a confirmed delete. It does the same refresh as 67 and then posts 35,
            // which leaves the page.
            case 68:
                adapter.notifyDataSetChanged();
                if (titleRightText.getText().toString().equals("管理")) {
                    titleCenterText.setText(defaultTitle);
                } else {
                    titleCenterText.setText("已选择" + selectedItems.size() + "个");
                }
                ((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(35);
                break;

            default:

                break;
        }

    }

    @Override
    public void onFail(int id, String path) {
        // Drops the last extension: "/d/x.mp4" gives thumbPath "/d/x", saved as file "x" in dir
        // "/d". path must contain '.' and thumbPath must contain '/'. Nothing is done when a file
        // already exists at thumbPath.
        String thumbPath = path.substring(0, path.lastIndexOf("."));
        if (!new File(thumbPath).exists()) {
            final String string = path;

            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(string, Images.Thumbnails.MINI_KIND);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 720,
                    540);
            if (bitmap != null) {
                // 保存缩略图
                String fileName = thumbPath.substring(thumbPath.lastIndexOf("/") + 1);
                String dir = thumbPath.substring(0, thumbPath.lastIndexOf("/"));
                LogUtil.log("test", "dir------->" + dir + "        fileName--------->" + fileName);
                CommonUtils.saveBitmapToFile(bitmap, dir, fileName);
            } else {
                // No frame could be made: the video is deleted, and needRescan makes the next 32
                // scan again.
                LogUtil.log("test", "删除的video地址--------->" + string);
                File file = new File(string);
                if (file.exists()) {
                    LogUtil.log("test", "存在");
                    file.delete();
                    needRescan = true;
                }

            }
        }
    }

    @Override
    public void onProgress(Object result, int progress) {
        // A null result posts nothing, so the list and the dialog stay as they are.
        if (result != null) {
            // Built aside and swapped in whole: the adapter keeps drawing the old list until 32.
            ArrayList scanned = new ArrayList();
            ArrayList list = (ArrayList) result;
            // Sorts the scanner's list in place, by file name in descending order.
            Collections.sort(list, comparator);
            MediaItem bean = null;
            // index is the 1-based display order, so the third sorted item gets 3. Marked and
            // unmarked items are numbered alike.
            int position = 0;
            for (Object item : list) {
                bean = (MediaItem) item;
                if (bean.marked) {
                    position = position + 1;
                    bean.index = position;
                    scanned.add(bean);
                } else {
                    position = position + 1;
                    bean.index = position;
                    scanned.add(bean);
                }
            }
            // Stored before 32 is posted, so handleMessage finds the new list.
            items = scanned;
            Message message = Message.obtain();
            message.what = 32;
            ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(message);
        }
    }

    /**
     * Set when the page is constructed; onProgress sorts with it.
     */
    Comparator comparator = new TitleComparator(this);


    /**
     * Back clears every selection flag and the shared list and posts 65, all before the base back
     * handling. A later visit therefore starts with nothing selected.
     */
    @Override
    public boolean handleBack() {
        if (selectedItems.size() != 0 || selectedItems != null) {
            for (Iterator i = selectedItems.iterator(); i.hasNext(); ) {
                MediaItem bean = null;
                bean = (MediaItem) i.next();
                bean.selected = false;
            }
            selectedItems.clear();
            ((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(65);
        }

        return super.handleBack();
    }

    /**
     * Scan results arrive through onProgress, so this callback does nothing.
     */
    @Override
    public void onResult(Object result) {

    }

    @Override
    public void onClick(View v) {
        if (v == titleLeftText) {
            // Left button: clears the selection the way handleBack does, posts 65, then leaves the
            // page.
            if (selectedItems.size() != 0 || selectedItems != null) {

                for (Iterator i = selectedItems.iterator(); i.hasNext(); ) {
                    MediaItem bean = null;
                    bean = (MediaItem) i.next();
                    bean.selected = false;
                }
                selectedItems.clear();
                ((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(65);
            }
            ((BaseBusinessActivity) hostActivity).onBackPressed();
        } else if (v == titleRightText) {
            // The button's text acts as the mode flag. "管理" enters manage mode, showing the delete
            // bar with zero selected; any other text leaves manage mode. 65 is posted either way.
            if (titleRightText.getText().equals("管理")) {
                titleCenterText.setText("已选择0个");
                titleRightText.setText("取消");
                adapter.selectionMode = true;
                deleteLayout.setVisibility(View.VISIBLE);
            } else {
                titleRightText.setText("管理");
                titleCenterText.setText(defaultTitle);
                // Leaving manage mode drops every selection flag and posts 51 before the shared
                // list is cleared.
                if (selectedItems.size() != 0 || selectedItems != null) {

                    for (Iterator i = selectedItems.iterator(); i.hasNext(); ) {
                        MediaItem bean = null;
                        bean = (MediaItem) i.next();
                        bean.selected = false;
                    }
                    ((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(51);
                    selectedItems.clear();
                }

                adapter.selectionMode = false;
                deleteLayout.setVisibility(View.GONE);
            }
            ((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(65);
        } else if (v == deleteImage || v == deleteText) {
            LogUtil.log("hss", selectedItems.size() + "hashmpList");
            // With nothing selected only a toast is shown. Otherwise a confirm dialog 0.8 of the
            // screen width hands the work to DeleteConfirmListener.
            if (selectedItems.size() == 0) {
                CommonUtils.showToast(hostActivity, "请选择要删除的内容！");
            } else {
                final ConfirmDialog dialog = new ConfirmDialog(hostActivity, "是否删除选中的媒体资源",R.style.no_title_dialog);
                dialog.setButtonListener(new DeleteConfirmListener(this, dialog));
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow()
                        .getAttributes();
                layoutParams.width = (int) (DisplayUtil.screenWidth * 0.8);
                dialog.getWindow().setAttributes(layoutParams);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.log("hss", titleRightText.getText().toString() + "thumbnailPgae:mTitleRight");
        // Browse mode opens MediaShowPage at the tapped position with that item's title. Manage
        // mode toggles the item in or out of selectedItems and posts 67 so the count updates.
        if (titleRightText.getText().toString().equals("管理")) {
            MediaShowPage showPage = new MediaShowPage((BaseBusinessActivity) hostActivity);
            showPage.setMediaInfoWithMode(folder, position, defaultTitle,
                    ((MediaItem) items.get(position)).title, fromYun);

            ((BaseBusinessActivity) hostActivity).changePage(showPage, 0);
        } else {
            if (((MediaItem) items.get(position)).selected) {
                ((MediaItem) items.get(position)).selected = false;
                selectedItems.remove(items.get(position));
            } else {
                ((MediaItem) items.get(position)).selected = true;
                selectedItems.add(items.get(position));

            }
            ((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(67);
        }

    }

    /**
     * 设定Folder
     */
    public void setFolder(MediaItem folder, String moduleName) {
        this.folder = folder;
        defaultTitle = moduleName;
    }

    /**
     * 设定Folder
     */
    public void setFolderFromYun(MediaItem folder, String moduleName, boolean yun) {
        this.folder = folder;
        defaultTitle = moduleName;
        // fromYun becomes true whatever yun is passed. It hides the manage button only if this
        // runs before the view is first built.
        fromYun = true;
    }

    @Override
    protected void onPlayerBitmap(int info, int[] media_info, int n, int azimuth, int width,
                                  int height, int time, int state) {

    }
}
