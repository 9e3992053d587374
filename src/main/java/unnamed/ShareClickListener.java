/*
 * Handles taps in the share dialog by sending a plain-text ACTION_SEND intent straight to one app
 * chosen by the tapped item. Each handled item fills in the text, lists the activities that can
 * receive the intent, and picks the first whose package name equals a fixed value. It then starts
 * that activity by explicit class name. If none is installed, a toast appears and the dialog stays
 * open; after a launch, the dialog is cancelled.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.Iterator;
import java.util.List;

final class ShareClickListener implements ShareItemClickListener{

	final SettingsPage page;
	final ShareDialog dialog;
	
	ShareClickListener(SettingsPage settingsPage, ShareDialog shareDialog) {
		page = settingsPage;
		dialog = shareDialog;
	}

	public void onClick(View v) {
		// One intent is built up front, and each branch only adds its text and target.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Ids other than share_item1, share_item3 and share_item4 fall through with no action.
		if (v.getId() == R.id.share_item1) {
	        intent.putExtra(Intent.EXTRA_TEXT, "翼眼，人在外，家就在身边；人在家，世界就在眼前。手机客户端下载地址：" +
	        		"http://download.example/app");

	        PackageManager pm = ((BaseBusinessActivity)page.activity).getPackageManager();
	        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 65536);
	        ResolveInfo ri = null;
	        // The loop ends at the first package match or at the end of the list, leaving ri null
	        // when no activity matches.
	        Iterator iterator = activities.iterator();
	        do
	        {
	            if(!iterator.hasNext())
	            {
	                ri = null;
	                break;
	            }
	            ResolveInfo r = (ResolveInfo)iterator.next();
	            if("com.tencent.mm".equals(r.activityInfo.applicationInfo.packageName))
	            {
	                ri = r;
	                break;
	            }
	        } while(true);
	        // Returning here keeps the dialog open so the user can pick another option.
	        if(ri == null)
	        {
	        	CommonUtils.showToast(page.context, "您还没有安装微信客户端，不能分享哦");
	            return;
	        } else
	        {
	            // Setting the class name skips the system chooser and opens that activity
	            // directly.
	            intent.setClassName("com.tencent.mm", ri.activityInfo.name);
	            ((BaseBusinessActivity)page.activity).startActivity(intent);
	            dialog.cancel();
	            return;
	        }
	    }
		// The third item appends a second address to the text. Both paths of the first branch
		// return, so this plain if runs only for other ids.
		if(v.getId() == R.id.share_item3) {
	        intent.putExtra(Intent.EXTRA_TEXT, "翼眼，人在外，家就在身边；人在家，世界就在眼前。手机客户端下载地址：" +
	        		"http://download.example/app" +
	        		" 更多信息请访问http://info.example/");

	        PackageManager pm = ((BaseBusinessActivity)page.activity).getPackageManager();
	        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 65536);
	        ResolveInfo ri = null;
	        Iterator iterator = activities.iterator();
	        do
	        {
	            if(!iterator.hasNext())
	            {
	                ri = null;
	                break;
	            }
	            ResolveInfo r = (ResolveInfo)iterator.next();
	            if("com.sina.weibo".equals(r.activityInfo.applicationInfo.packageName))
	            {
	                ri = r;
	                break;
	            }
	        } while(true);
	        if(ri == null)
	        {
	        	CommonUtils.showToast(page.context, "您还没有安装微博客户端，不能分享哦");
	            return;
	        } else
	        {
	            intent.setClassName("com.sina.weibo", ri.activityInfo.name);
	            ((BaseBusinessActivity)page.activity).startActivity(intent);
	            dialog.cancel();
	        }
	    }
		else if(v.getId() == R.id.share_item4) {
	        intent.putExtra(Intent.EXTRA_TEXT, "翼眼，人在外，家就在身边；人在家，世界就在眼前。手机客户端下载地址：" +
	        		"http://download.example/app");

	        PackageManager pm = ((BaseBusinessActivity)page.activity).getPackageManager();
	        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 65536);
	        ResolveInfo ri = null;
	        Iterator iterator = activities.iterator();
	        do
	        {
	            if(!iterator.hasNext())
	            {
	                ri = null;
	                break;
	            }
	            ResolveInfo r = (ResolveInfo)iterator.next();
	            if("com.android.mms".equals(r.activityInfo.applicationInfo.packageName))
	            {
	                ri = r;
	                break;
	            }
	        } while(true);
	        if(ri == null)
	        {
	        	// Without a match only a toast is shown, and nothing follows, so the dialog stays
	        	// open as in the other branches.
	        	CommonUtils.showToast(page.context, "暂不支持该功能");
	        } else
	        {
	            intent.setClassName("com.android.mms", ri.activityInfo.name);
	            ((BaseBusinessActivity)page.activity).startActivity(intent);
	            dialog.cancel();
	        }
	    }
	}

}
