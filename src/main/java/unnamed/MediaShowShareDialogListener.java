/*
 * Handles taps on the share dialog's three items for one image file. Each tap builds an
 * ACTION_SEND intent carrying the file's file URI as image/jpeg and lists the activities that can
 * receive it. It then looks for one target activity by package, and also by class for the first
 * two items. With no match it shows a toast and leaves the dialog open; with a match it starts
 * that activity directly and closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * The page gives access to the host activity and context, and the file and dialog are fixed for
 * the life of the dialog.
 */
final class MediaShowShareDialogListener implements ShareItemClickListener
{
    final MediaShowPage page;
    final File mediaFile;
    final ShareDialog shareDialog;

    MediaShowShareDialogListener(MediaShowPage mediashowpage, File file, ShareDialog sharedialog)
    {
        page = mediashowpage;
        mediaFile = file;
        shareDialog = sharedialog;
       
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = null;
        File file = mediaFile;
        
        // One intent is built up front and reused by whichever branch matches the tapped view.
        intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.setType("image/jpeg");
     
        PackageManager pm = ((BaseBusinessActivity)page.hostActivity).getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 65536);
        
        // The view has a single id, so at most one of the three branches runs, and a tap on any
        // other view does nothing.
        if (view.getId() == R.id.share_item1)
        {
            ResolveInfo resolveInfo = null;
            // The first entry whose package and activity class both match wins, and the loop stops
            // there.
            for(Iterator<ResolveInfo> iterator = resolveInfos.iterator();iterator.hasNext();)
            {
                ResolveInfo candidate = iterator.next();
                String packageName = candidate.activityInfo.applicationInfo.packageName;
                String className= candidate.activityInfo.name;
                if("com.tencent.mm".equals(packageName)&&"com.tencent.mm.ui.tools.ShareImgUI".equals(className))
                {
                    resolveInfo = candidate;
                    break;
                }
            }
            if(resolveInfo == null)
            {
                CommonUtils.showToast(page.context, "您还没有安装微信客户端，不能分享哦");    
                return ;
            }
            // Naming the package and class makes the intent explicit, so it opens that activity
            // without a chooser.
            intent.setClassName("com.tencent.mm", resolveInfo.activityInfo.name);
            ((BaseBusinessActivity)page.hostActivity).startActivity(intent);
            // The dialog closes only after a successful start, so after the toast the user can
            // still pick another item.
            shareDialog.cancel();
        }
        if (view.getId() == R.id.share_item2)
        {
            ResolveInfo resolveInfo = null;
            for(Iterator<ResolveInfo> iterator = resolveInfos.iterator();iterator.hasNext();)
            {
                ResolveInfo candidate = iterator.next();
                String packageName = candidate.activityInfo.applicationInfo.packageName;
                String className= candidate.activityInfo.name;
                // Same search as the first item, but for a different activity class in the same
                // package.
                if("com.tencent.mm".equals(packageName)&&"com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(className))
                {
                    resolveInfo = candidate;
                    break;
                }
            }
            if(resolveInfo == null)
            {
                CommonUtils.showToast(page.context, "您还没有安装微信客户端，不能分享哦");    
                return ;
            }
            intent.setClassName("com.tencent.mm", resolveInfo.activityInfo.name);
            ((BaseBusinessActivity)page.hostActivity).startActivity(intent);
            shareDialog.cancel();
        }
        if (view.getId() == R.id.share_item3)
        {
            ResolveInfo resolveInfo = null;
            for(Iterator<ResolveInfo> iterator = resolveInfos.iterator();iterator.hasNext();)
            {
                ResolveInfo candidate = iterator.next();
                String packageName = candidate.activityInfo.applicationInfo.packageName;
                // Matches on package only, so the first activity of that package in the query
                // result is used.
                if("com.sina.weibo".equals(packageName))
                {
                    resolveInfo = candidate;
                    break;
                }
            }
            if(resolveInfo == null)
            {
                CommonUtils.showToast(page.context, "您还没有安装微博客户端，不能分享哦");   
                return ;
            }
            intent.setClassName("com.sina.weibo", resolveInfo.activityInfo.name);
            ((BaseBusinessActivity)page.hostActivity).startActivity(intent);
            // Closes the dialog only after the activity has been started, as in the other two
            // branches.
            shareDialog.cancel();
        }
    }
}
