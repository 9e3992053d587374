/*
 * Handles taps in the share dialog by sending a plain-text share intent straight to one chosen
 * app. For each of three item ids it sets the text and asks PackageManager for activities that
 * accept the intent. It keeps the first one whose package equals a fixed name, targets that
 * activity with setClassName, starts it, and closes the dialog. When no match is installed it
 * shows a toast and leaves the dialog open. Any other id does nothing.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.List;

final class ShareDialogListener implements ShareItemClickListener {
	final AccountManagerPage page;
	final ShareDialog dialog;
	
	ShareDialogListener(AccountManagerPage page, ShareDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}
	@Override
    public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The three id checks are separate ifs, but a view has one id, so at most one branch runs.
		if (v.getId() == R.id.share_item1) {
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"翼眼，人在外，家就在身边；人在家，世界就在眼前。手机客户端下载地址：http://download.example/client");
			PackageManager pManager = ((BaseBusinessActivity) page.activityContext)
					.getPackageManager();
			// MATCH_DEFAULT_ONLY limits the list to activities that declare the default category,
			// the ones an implicit start would reach.
			List<ResolveInfo> appList = pManager.queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			// look for the share activity of the target app
			ResolveInfo mResolveInfo = null;
			String pkName = "com.tencent.mm";
			// The first entry from the target package wins; the break stops the search there.
			for (ResolveInfo temp : appList) {
				if (pkName.equals(temp.activityInfo.applicationInfo.packageName)) {
					mResolveInfo = temp;
					break;
				}
			}
			if (mResolveInfo == null) {
				CommonUtils.showToast(page.context, "您还没有安装微信客户端，不能分享哦");
				return;
			}
			// Setting the class makes the intent explicit, so the system starts that activity
			// without showing a chooser.
			intent.setClassName(mResolveInfo.activityInfo.applicationInfo.packageName,
					mResolveInfo.activityInfo.name);

			((BaseBusinessActivity) page.activityContext).startActivity(intent);
			dialog.cancel();
		}
		// Same steps with a longer text and a different package.
		if (v.getId() == R.id.share_item3) {
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"翼眼，人在外，家就在身边；人在家，世界就在眼前。手机客户端下载地址：http://download.example/client 更多信息请访问http://info.example/more");
			PackageManager pManager = ((BaseBusinessActivity) page.activityContext)
					.getPackageManager();
			List<ResolveInfo> appList = pManager.queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			ResolveInfo mResolveInfo = null;
			String pkName = "com.sina.weibo";
			for (ResolveInfo temp : appList) {
				if (pkName.equals(temp.activityInfo.applicationInfo.packageName)) {
					mResolveInfo = temp;
					break;
				}
			}
			if (mResolveInfo == null) {
				CommonUtils.showToast(page.context, "您还没有安装微博客户端，不能分享哦");
				return;
			}
			intent.setClassName(mResolveInfo.activityInfo.applicationInfo.packageName,
					mResolveInfo.activityInfo.name);

			((BaseBusinessActivity) page.activityContext).startActivity(intent);
			dialog.cancel();
		}
		// Same steps for a third package, with a generic not-supported toast when it is absent.
		if (v.getId() == R.id.share_item4) {
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"翼眼，人在外，家就在身边；人在家，世界就在眼前。手机客户端下载地址：http://download.example/client");
			PackageManager pManager = ((BaseBusinessActivity) page.activityContext)
					.getPackageManager();
			List<ResolveInfo> appList = pManager.queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			ResolveInfo mResolveInfo = null;
			String pkName = "com.android.mms";
			for (ResolveInfo temp : appList) {
				if (pkName.equals(temp.activityInfo.applicationInfo.packageName)) {
					mResolveInfo = temp;
					break;
				}
			}
			if (mResolveInfo == null) {
				CommonUtils.showToast(page.context, "暂不支持该功能");
				return;
			}
			intent.setClassName(mResolveInfo.activityInfo.applicationInfo.packageName,
					mResolveInfo.activityInfo.name);
			((BaseBusinessActivity) page.activityContext).startActivity(intent);
			dialog.cancel();
		}
	}
}
