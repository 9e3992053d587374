/*
 * Sends a local file to a sharing app chosen by the tapped share item. It builds one ACTION_SEND
 * intent carrying the file URI as a JPEG stream and lists the activities able to take it. Each of
 * the three buttons looks for its own target among them. When the target is found, the intent is
 * pinned to that activity, started, and the share dialog closes. When it is not, a toast says the
 * client is missing and the dialog stays open.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ShowMediaFromYun;

import java.io.File;
import java.util.List;

// 分享按钮响应事件
public final class YunMediaShareClickListener implements ShareItemClickListener {
    final ShowMediaFromYun activity;
    final File file;
    final ShareDialog dialog;

    public YunMediaShareClickListener(ShowMediaFromYun activity, File localVideo, ShareDialog dialog) {
        this.activity = activity;
        file = localVideo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.setType("image/jpeg");
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category. The MIME type
        // set above decides which apps are returned.
        List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // 分享给微信好友
        if (v.getId() == R.id.share_item1) {
            ResolveInfo resolveInfo = null;
            // Both the package and the activity class must match exactly, and the first match is
            // used.
            for (ResolveInfo info : resInfo){
                String pkgName = info.activityInfo.applicationInfo.packageName;
                String name = info.activityInfo.name;
                if ("com.tencent.mm".equals(pkgName) && "com.tencent.mm.ui.tools.ShareImgUI".equals(name)) {
                    resolveInfo = info;
                    break;
                }
            }
            if(resolveInfo == null){
                CommonUtils.showToast(activity, "您还没有安装微信客户端，不能分享哦");
            } else {
                // Setting the explicit class sends the intent straight to that activity instead of
                // showing a chooser.
                intent.setClassName("com.tencent.mm", resolveInfo.activityInfo.name);
                activity.startActivity(intent);
                dialog.cancel();
            }
        }
        // 分享到朋友圈
        if (v.getId() == R.id.share_item2) {
            ResolveInfo resolveInfo = null;
            // Same search as the first button, but for the timeline activity in the same package.
            for (ResolveInfo info : resInfo){
                String pkgName = info.activityInfo.applicationInfo.packageName;
                String name = info.activityInfo.name;
                if ("com.tencent.mm".equals(pkgName) && "com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(name)) {
                    resolveInfo = info;
                    break;
                }
            }
            if(resolveInfo == null){
                CommonUtils.showToast(activity, "您还没有安装微信客户端，不能分享哦");
            } else {
                intent.setClassName("com.tencent.mm", resolveInfo.activityInfo.name);
                activity.startActivity(intent);
                dialog.cancel();
            }
        }
        // 分享到微博
        if (v.getId() == R.id.share_item3) {
            ResolveInfo resolveInfo = null;
            for (ResolveInfo info : resInfo) {
                String pkgName = info.activityInfo.applicationInfo.packageName;
                // Only the package is matched here, so the first activity that package offers for
                // this intent is used.
                if ("com.sina.weibo".equals(pkgName)) {
                    resolveInfo = info;
                    break;
                }
            }
            if (resolveInfo == null) {
                CommonUtils.showToast(activity, "您还没有安装微博客户端，不能分享哦");
            } else {
                intent.setClassName("com.sina.weibo", resolveInfo.activityInfo.name);
                activity.startActivity(intent);
                dialog.cancel();
            }
        }
    }
}
