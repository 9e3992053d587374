/*
 * Returning false lets the Handler's own handleMessage run after this callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixvelor.android.surfingeyes.ShowMessageFromNotify;

// 处理来自ShowMessageFromNotify的Message
public final class NotifyMessageHandler implements Handler.Callback {
    final ShowMessageFromNotify activity;

    public NotifyMessageHandler(ShowMessageFromNotify activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The title is filled only if content has already been set, so an early message leaves
            // the view unchanged.
            case 0x3: // 获取数据成功
                if (activity.content != null) {
                    ShowMessageFromNotify.getTitleText(activity).setText(activity.content.text);
                }
                break;
            case 0x04: // 加载失败
                CommonUtils.showToast(activity, "加载失败");
                activity.onBackPressed();
                break;
        }
        return false;
    }
}
