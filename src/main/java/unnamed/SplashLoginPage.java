/*
 * Runs the splash-screen sequence. It loads saved accounts, logs in silently with the first one
 * when the auto-login settings allow, fetches a list of splash images, downloads any that are not
 * stored locally, and then finishes the activity with a boolean "message" extra. Each step posts a
 * what code to the activity's updateUIHandler, and the matching case in handleMessage carries the
 * flow on in the order 34, 28, 100, then 40 or 101, then 10000000. A refusal, a failure or a
 * skipped step finishes early with "message" false. currentAccount, imageItems, pendingCount,
 * imageDir and resultMap are the state these callbacks share.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SplashLoginPage extends BaseResultTask implements TaskCallback {
    private DownloadManager imageDownloader;
    /**
     * Because the field is static, the chosen account outlives this page and is shared by every
     * instance. onResult sets it to the first saved account, and case 34 and checkLoginAndProceed
     * read it.
     */
    public static TrafficRecord currentAccount = null;
    /**
     * Holds one null for each message 101. Only its size is read, as the count of cancelled
     * downloads.
     */
    private ArrayList placeholders = new ArrayList();
    /**
     * Keys are Integer positions in imageItems and values are FileEntry objects for the matching
     * local files. The map is handed to AdPage when the flow finishes.
     */
    private Map resultMap = new HashMap();
    long downloadStartTime;
    File imageDir;
    /**
     * Set from the image list's count and lowered by one on each message 40 or 101.
     */
    int pendingCount;
    public ArrayList accountList;
    private File[] downloadedFiles;
    private LoginRequester loginRequester;
    private LoginResponse userProfile;

    public SplashLoginPage(BaseBusinessActivity paramBaseBusinessActivity) {
        super(paramBaseBusinessActivity);
    }

    private RelativeLayout splashLayout;
    private SessionManager sessionManager;
    /**
     * Holds the OrderInfo items from the latest BusinessCtntResult. The part of each url after its
     * last '/' is also the file's local name under SPLASH_IMAGE_DIR.
     */
    ArrayList imageItems;

    Comparator fileNameComparator = new FileNameComparator(this);

    /**
     * Inflates the layout only when pageView is null, but on every call it rebinds the background
     * and replaces the login, session and download helpers with new instances.
     */
    private View initSplashView(Activity paramActivity, int paramInt) {

        if (pageView == null) {
            pageView = (((BaseBusinessActivity) activityContext).changeTheme.inflateLayout(activityContext,
                    "splash_page"));
        }
        splashLayout = ((RelativeLayout) pageView.findViewById(((BaseBusinessActivity) activityContext).changeTheme.getResourceId(
                "splash_page_rl", "id")));
        splashLayout.setBackgroundDrawable(((BaseBusinessActivity) activityContext).changeTheme.getDrawable(((BaseBusinessActivity) activityContext).changeTheme
                .getResourceId("direct_login_1", "drawable")));
        loginRequester = new LoginRequester((BaseBusinessActivity) activityContext);
        sessionManager = new SessionManager((BaseBusinessActivity) activityContext);
        imageDownloader = new DownloadManager((BaseBusinessActivity) activityContext);
        return pageView;
    }

    /**
     * Makes the same decision as case 34. Auto-login needs a saved account, no logout flag,
     * auto-login enabled and no logout from the user-experience setting; if any of these fails,
     * the activity finishes with "message" false.
     */
    private void checkLoginAndProceed() {
        LogUtil.log("SplashLogin",
                "  getLogoutStatus()===>" + AppPrefs.getInstance(activityContext).getLogoutStatus() + "  !getAutoLoginCheck()==>"
                        + !AppPrefs.getInstance(activityContext).getAutoLoginCheck() + "  getLogoutFromUserExperience()===>" + AppPrefs.getInstance(activityContext).getLogoutFromUserExperience());
        if (currentAccount != null
                && !AppPrefs.getInstance(activityContext).getLogoutStatus()
                && AppPrefs.getInstance(activityContext).getAutoLoginCheck()
                && !AppPrefs.getInstance(activityContext).getLogoutFromUserExperience()) {
            String account = currentAccount.mpid;
            String password = currentAccount.title;
            String telNum = CommonUtils.getSubscriberId2(activityContext);
            loginRequester.login(null, account, telNum, password, this);

        } else {
            Intent intent = new Intent();
            intent.putExtra("message", false);
            ((BaseBusinessActivity) activityContext).setResult(Activity.RESULT_OK, intent);
            ((BaseBusinessActivity) activityContext).finish();
        }
    }


    /**
     * This is the entry point of the flow. If the user has neither logged out nor skipped login,
     * saved accounts are loaded with this page as the callback, and an ArrayList result is handled
     * in onResult. Otherwise the activity finishes at once with "message" false (-1 equals
     * Activity.RESULT_OK). It returns 0 on both paths.
     */
    @Override
    public final int getState(PageData paramPageArg) {
        if (!AppPrefs.getInstance(activityContext).getLogoutStatus()&&!AppPrefs.getInstance(activityContext).getLoginSkipped()) {
            sessionManager.loadSavedAccounts(this);
        } else {
            Intent localIntent = new Intent();
            localIntent.putExtra("message", false);
            ((BaseBusinessActivity) activityContext).setResult(-1, localIntent);
            ((BaseBusinessActivity) activityContext).finish();
        }


        return 0;
    }

    @Override
    public final int leave(PageData paramPageArg) {
        return 0;
    }

    /**
     * Releases and then resets the shared cache before the default back handling runs.
     */
    @Override
    public final boolean handleBack() {
        CacheManager.release();
        CacheManager.reset();
        return super.handleBack();
    }

    @Override
    public final View updateView(int paramInt, PageData paramViewUpdate) {
        return null;
    }

    /**
     * Inflates the layout only when pageView is null, but each call creates fresh LoginRequester,
     * SessionManager and DownloadManager instances, so helpers from an earlier call are replaced.
     */
    @Override
    public final View createView(Object paramObject, int paramInt) {
        if (pageView == null) {
            pageView = (((BaseBusinessActivity) activityContext).changeTheme.inflateLayout(activityContext,
                    "splash_page"));
        }
        splashLayout = ((RelativeLayout) pageView.findViewById(((BaseBusinessActivity) activityContext).changeTheme.getResourceId(
                "splash_page_rl", "id")));
        splashLayout.setBackgroundDrawable(((BaseBusinessActivity) activityContext).changeTheme.getDrawable(((BaseBusinessActivity) activityContext).changeTheme
                .getResourceId("direct_login_1", "drawable")));
        loginRequester = new LoginRequester((BaseBusinessActivity) activityContext);
        sessionManager = new SessionManager((BaseBusinessActivity) activityContext);
        imageDownloader = new DownloadManager((BaseBusinessActivity) activityContext);
        return pageView;
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void setStatus(int paramInt) {
    }

    @Override
    public final void handleMessage(int what, Bundle paramBundle) {
        switch (what) {
            default:
                break;
            // Ends the flow. It publishes the login profile to MainPage and the index-to-file map
            // to AdPage, then finishes with "message" true. userProfile is null if no login result
            // has arrived, and resultMap can be partial or empty, for example on the no-network
            // path.
            case 10000000: {
                MainPage.setUpdateInfo(userProfile);
                AdPage.setAdItems(resultMap);
                Intent localIntent = new Intent();
                localIntent.putExtra("message", true);
                ((BaseBusinessActivity) activityContext).setResult(-1, localIntent);
                ((BaseBusinessActivity) activityContext).finish();
                break;
            }

            // Requests the image list once login has succeeded. The answer arrives in onResult as
            // a BusinessCtntResult.
            case 28:
                ((BaseBusinessActivity) activityContext).getBusinessCtntUIAction.request("account", this);
                LogUtil.log("SplashImage", "后台登录成功后执行获取图片地址");
                break;

            // Follows the ArrayList result in onResult and chooses between a background login and
            // finishing the activity.
            case 34:
                LogUtil.log("SplashLogin",
                        "  getLogoutStatus()===>" + AppPrefs.getInstance(activityContext).getLogoutStatus() + "  !getAutoLoginCheck()==>"
                                + !AppPrefs.getInstance(activityContext).getAutoLoginCheck() + "  getLogoutFromUserExperience()===>" + AppPrefs.getInstance(activityContext).getLogoutFromUserExperience());
                if (currentAccount != null
                        && !AppPrefs.getInstance(activityContext).getLogoutStatus()
                        && AppPrefs.getInstance(activityContext).getAutoLoginCheck()
                        && !AppPrefs.getInstance(activityContext).getLogoutFromUserExperience()) {
                    // The saved record's mpid is sent as the account and its title as the
                    // password, together with the subscriber id read from the device.
                    String account = currentAccount.mpid;
                    String password = currentAccount.title;
                    String telNum = CommonUtils.getSubscriberId2(activityContext);
                    loginRequester.login(null, account, telNum, password, this);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("message", false);
                    ((BaseBusinessActivity) activityContext).setResult(Activity.RESULT_OK, intent);
                    ((BaseBusinessActivity) activityContext).finish();
                }
                break;

            // Posted by onFail, so any failed request ends the splash with "message" false.
            case 29:
                Intent intent = new Intent();
                intent.putExtra("message", false);
                ((BaseBusinessActivity) activityContext).setResult(Activity.RESULT_OK, intent);
                ((BaseBusinessActivity) activityContext).finish();
                break;
            case 100:
                LogUtil.log("SplashImage", "获取图片地址成功");
                // A null or empty image list skips downloading and goes straight to 10000000 in
                // the outer else branch.
                if (imageItems != null && imageItems.size() > 0) {
                    // counts the items whose image is already in the local directory
                    int getAllImgIsDown=0;
                    // The directory is created lazily and kept across messages, because case 40
                    // lists it again.
                    if (imageDir == null) {
                        imageDir = new File(AppPrefs.SPLASH_IMAGE_DIR);

                    }
                    if (imageDir.exists()&&imageDir.listFiles()!=null) {
                        File[] fileList=imageDir.listFiles();
                        String[] filaPath=new String[fileList.length];
                        for (int index=0;index<fileList.length;index++){
                            // getName contains no '/', so lastIndexOf returns -1 and the whole
                            // file name is kept.
                            filaPath[index]=fileList[index].getName().substring(fileList[index].getName().lastIndexOf("/") + 1);
                        }

                        // Matching runs only when the directory has at least as many entries as
                        // there are items. With 3 items and 2 files, the count stays 0 and all 3
                        // items are downloaded.
                        if (imageDir.listFiles().length >= imageItems.size()) {

                            for (int i = 0; i < imageItems.size(); i++) {
                                String url = ((OrderInfo) imageItems
                                        .get(i)).url;
                                String name = url.substring(url
                                        .lastIndexOf("/") + 1);
                                // Each file whose name equals the item's name adds one, so two
                                // items that share a URL name both count the same file.
                                for (int aa=0;aa<filaPath.length;aa++){
                                    if (name.equals(filaPath[aa])){
                                        getAllImgIsDown++;
                                    }
                                }



                            }
                        }


                    }
                    // When every item is found locally, downloading is skipped and a single 40 is
                    // posted, which builds resultMap from the files already present.
                    if (imageDir.exists() && imageDir.listFiles()!=null&&imageDir.listFiles().length != 0 && getAllImgIsDown==imageItems.size()) {
                        Message message = Message.obtain();
                        message.what = 40;
                        ((BaseBusinessActivity) activityContext)
                                .updateUIHandler
                                .sendMessage(message);
                    } else {

                        // mkdir creates only the last directory level, so the parent of
                        // SPLASH_IMAGE_DIR must already exist for the downloads below to have a
                        // target.
                        imageDir.mkdir();

                        String[] img_urls = new String[imageItems
                                .size()];
                        for (int i = 0; i < imageItems.size(); i++) {
                            img_urls[i] = ((OrderInfo) imageItems
                                    .get(i)).url;

                        }

                        // Without a network, a toast is shown and the flow finishes with whatever
                        // resultMap already holds.
                        if (NetworkUtil.isNetworkAvailable(activityContext)) {


                            // Every item is fetched again, including any already present, because
                            // the local check above only passes when the whole set matches. Each
                            // download is given its own SplashImageDownloadCallback bound to this
                            // page.
                            for (int i = 0; i < imageItems.size(); i++) {


                                String downloadUrl = ((OrderInfo) imageItems
                                        .get(i)).url;

                                String imgName = downloadUrl
                                        .substring(downloadUrl
                                                .lastIndexOf("/") + 1);
                                // The target path is SPLASH_IMAGE_DIR plus the URL's last segment,
                                // which is the same name that cases 100 and 40 compare against.
                                String localName = AppPrefs.SPLASH_IMAGE_DIR + "/" + imgName;
                                imageDownloader.download(downloadUrl,
                                        localName,
                                        new SplashImageDownloadCallback(this));
                            }


                        } else {
                            CommonUtils.showToast(activityContext, "网络异常，请检查网络后重试");
                            Message message = Message.obtain();
                            message.what = 10000000;
                            ((BaseBusinessActivity) activityContext)
                                    .updateUIHandler
                                    .sendMessage(message);
                        }

                    }
                } else {
                    Message message = Message.obtain();
                    message.what = 10000000;
                    ((BaseBusinessActivity) activityContext)
                            .updateUIHandler
                            .sendMessage(message);
                }
                break;
            // A cancelled download still counts toward completion. When the cancellations reach
            // the item count, or every download has reported, the flow ends.
            case 101:

                placeholders.add(null);
                // pendingCount is lowered here as in case 40, so a mix of finished and cancelled
                // downloads still reaches zero. With 2 items, one 40 and then one 101 leave
                // pendingCount at 0, and the flow finishes.
                pendingCount--;
                if (placeholders.size()>=imageItems.size() || pendingCount <= 0){
                    Message message = Message.obtain();
                    message.what = 10000000;
                    ((BaseBusinessActivity) activityContext)
                            .updateUIHandler
                            .sendMessage(message);
                }
                break;

            // Handles each finished download, and also the single post from case 100 when all
            // images were already local.
            case 40:
                LogUtil.log("SplashImage", "图片下载成功");
                pendingCount--;
                downloadedFiles = imageDir.listFiles();
                // If the directory cannot be listed and downloads are still pending, this waits
                // for the next report.
                if(downloadedFiles==null&&pendingCount>0){
                    break;
                }
                if (downloadedFiles != null && downloadedFiles.length != 0) {
                    List files = new ArrayList();
                    for (File downloadedFile : downloadedFiles) {
                        files.add(downloadedFile);
                    }

                    // Sorting fixes the order in which files are matched. The map keys stay item
                    // positions.
                    Collections.sort(files, fileNameComparator);

                    // If an earlier report already filled the map, this finishes without
                    // rebuilding it.
                    if (resultMap.size() == imageItems.size()) {
                        Message message = Message.obtain();
                        message.what = 10000000;
                        ((BaseBusinessActivity) activityContext)
                                .updateUIHandler
                                .sendMessage(message);
                    } else {
                        int j;
                        // The map is rebuilt from scratch on each report because the directory
                        // grows as downloads land. The inner break maps each file to the first
                        // item whose name matches.
                        resultMap.clear();
                        // map each downloaded file to the position of the item it was fetched for
                        for (int i = 0; i < files.size(); i++) {
                            for (j = 0; j < imageItems.size(); j++) {
                                String fileName = ((File) files
                                        .get(i)).getName();
                                String url = ((OrderInfo) imageItems
                                        .get(j)).url;
                                String name = url.substring(url
                                        .lastIndexOf("/") + 1);
                                if (fileName.equals(name)) {
                                    FileEntry entry = new FileEntry();
                                    File file = (File) files
                                            .get(i);
                                    entry.file = file;
                                    // The entry's type is taken from the item's count field.
                                    entry.type = ((OrderInfo) imageItems
                                            .get(j)).count;
                                    resultMap.put(j, entry);
                                    break;
                                }
                            }
                        }
                        // Finishes when every item has a file or no downloads remain. With 3
                        // items, successive reports leave pendingCount at 2, 1 and 0 and the map
                        // at 1, 2 and 3 entries, so the third report finishes. Files that match no
                        // item are never mapped.
                        if (resultMap.size() == imageItems.size() || pendingCount <= 0) {
                            Message message = Message.obtain();
                            message.what = 10000000;
                            ((BaseBusinessActivity) activityContext)
                                    .updateUIHandler
                                    .sendMessage(message);
                        }
                    }

                } else {

                    // Reached when the directory is empty, or when it cannot be listed and
                    // pendingCount is 0 or below; either case finishes at once.
                    Message message = Message.obtain();
                    message.what = 10000000;
                    ((BaseBusinessActivity) activityContext)
                            .updateUIHandler
                            .sendMessage(message);
                }
                break;

        }

    }

    /**
     * Turns any failure into message 29 and attaches the error text under "message" in the bundle.
     */
    @Override
    public final void onFail(int paramInt, String paramString) {
        Message msg = Message.obtain();
        msg.what = 29;
        Bundle bundle = new Bundle();
        bundle.putString("message", paramString);
        msg.setData(bundle);
        ((BaseBusinessActivity) activityContext).updateUIHandler.sendMessage(msg);
    }


    @Override
    public final void onProgress(Object paramObject, int paramInt) {

    }

    /**
     * Dispatches on the type of the result: an ArrayList leads to 34, a LoginResponse to 28 and a
     * BusinessCtntResult to 100.
     */
    @Override
    public final void onResult(Object result) {
        Message localMessage = Message.obtain();
        if ((result instanceof ArrayList)) {
            accountList = ((ArrayList) result);
            // An empty list leaves currentAccount unchanged, so it may be null or still hold an
            // account kept in the static field from earlier.
            if (accountList.size() > 0)
                currentAccount = ((TrafficRecord) accountList.get(0));
            localMessage.what = 34;
            ((BaseBusinessActivity) activityContext).updateUIHandler.sendMessage(localMessage);
        }
        if ((result instanceof LoginResponse)) {
            userProfile = ((LoginResponse) result);
            // Message 28 is run synchronously through handleMessage on the calling thread, while
            // the other two messages are queued with sendMessage.
            localMessage.what = 28;

            ((BaseBusinessActivity) activityContext).updateUIHandler.handleMessage(localMessage);
        }
        if ((result instanceof BusinessCtntResult)) {
            BusinessCtntResult urls = (BusinessCtntResult) result;
            Message msg = Message.obtain();
            msg.what = 100;
            Bundle bundle = new Bundle();
            bundle.putInt("key", urls.status);
            // Stores the item list and the expected download count before posting 100, which reads
            // both values.
            imageItems = urls.ctntList;
            pendingCount=urls.ctntNum;
            ((BaseBusinessActivity) activityContext).updateUIHandler.sendMessage(msg);

        }
    }


    @Override
    public final void attach(BaseBusinessActivity paramBaseBusinessActivity) {
    }

}
