/*
 * Shares one file through one of three buttons in a share dialog. One SEND intent carrying the
 * file URI as a JPEG stream is built, and the activities that can take it are listed. The clicked
 * button then picks a target by package, and for two buttons also by exact activity class. A match
 * is launched explicitly and closes the dialog; no match shows a toast and leaves the dialog open.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class NotifyMediaShareClickListener implements ShareItemClickListener
{
	final ShowMediaFromNotify activity;
	final ShareDialog dialog;
	final File file;
	
	public NotifyMediaShareClickListener(ShowMediaFromNotify showmediafromnotify, File file, ShareDialog dialog)
	{
		super();
		activity = showmediafromnotify;
		this.dialog = dialog;
		this.file = file;
	}
	
    @Override
	public final void onClick(View view)
	{
		Intent intent = new Intent("android.intent.action.SEND");
		intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
		intent.setType("image/jpeg");
		
		PackageManager packagemanager = activity.getPackageManager();
		// Every branch searches this same list, so a target is found only if it is registered to
		// accept this image/jpeg SEND intent.
		List list = packagemanager.queryIntentActivities(intent, 0x10000);
		
		ResolveInfo resolveinfo;
		String packageName;
		String activityName;
		
		// Share to a WeChat chat
		if(view.getId() == R.id.share_item1)
		{
			Iterator iterator = list.iterator();
			// The loop ends in one of two ways: running out of entries, which sets resolveinfo to
			// null so the toast branch runs, or reaching the first entry whose package and
			// activity both match.
			do
			{
				if(!iterator.hasNext())
				{
					resolveinfo = null;
					break;
				}
				resolveinfo = (ResolveInfo)iterator.next();
				packageName = resolveinfo.activityInfo.applicationInfo.packageName;
				activityName = resolveinfo.activityInfo.name;
			}while(!"com.tencent.mm".equals(packageName) || !"com.tencent.mm.ui.tools.ShareImgUI".equals(activityName));
			if(resolveinfo == null)
			{
				CommonUtils.showToast(activity, "您还没有安装微信客户端，不能分享哦");
			}
			else
			{
				// Naming the class makes the intent explicit, so the chosen activity opens with no
				// chooser.
				intent.setClassName("com.tencent.mm", resolveinfo.activityInfo.name);
				activity.startActivity(intent);
				dialog.cancel();
			}
		}
		
		// Share to the WeChat timeline
		if(view.getId() == R.id.share_item2)
		{
			Iterator iterator = list.iterator();
			do
			{
				if(!iterator.hasNext())
				{
					resolveinfo = null;
					break;
				}
				resolveinfo = (ResolveInfo)iterator.next();
				packageName = resolveinfo.activityInfo.applicationInfo.packageName;
				activityName = resolveinfo.activityInfo.name;
			}while(!"com.tencent.mm".equals(packageName) || !"com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(activityName));
			
			if(resolveinfo == null)
			{
				CommonUtils.showToast(activity, "您还没有安装微信客户端，不能分享哦");
			}
			else
			{
				intent.setClassName("com.tencent.mm", resolveinfo.activityInfo.name);
				activity.startActivity(intent);
				dialog.cancel();
			}
		}
		// Share to Weibo
		if(view.getId() == R.id.share_item3)
		{
			Iterator iterator = list.iterator();
			do
			{
				if(!iterator.hasNext())
				{
					resolveinfo = null;
					break;
				}
				resolveinfo = (ResolveInfo)iterator.next();
				// Only the package is checked here, so the first listed activity from that package
				// is used.
				packageName = resolveinfo.activityInfo.applicationInfo.packageName;
			}
			while(!"com.sina.weibo".equals(packageName));
			
			if(resolveinfo == null)
			{
				CommonUtils.showToast(activity, "您还没有安装微博客户端，不能分享哦");
			}
			else
			{
				intent.setClassName("com.sina.weibo", resolveinfo.activityInfo.name);
				activity.startActivity(intent);
				dialog.cancel();
			}
		}
	}
	
}
