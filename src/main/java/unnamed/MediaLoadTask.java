/*
 * Background job that fetches one image for the media screen. It downloads the bytes at path and
 * stores them on the activity, then posts what 0x01 with a bundle holding count and size 1, a
 * position and the path. YunMediaMessageHandler's 0x01 branch then decodes those stored bytes.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.ShowMediaFromYun;

public final class MediaLoadTask implements Runnable {
    final ShowMediaFromYun activity;
    final String path;
    final int from;

    public MediaLoadTask(ShowMediaFromYun activity, String path, int from) {
        this.activity = activity;
        this.path = path;
        this.from = 0;
    }

    @Override
    public final void run() {
        try {
            MediaItem item = new MediaItem();
            item.selected = false;
            item.isImage = true;
            item.title = "";
            item.number = 1;
            item.path = path;
            // 下载图片数据后发送消息通知界面
            Message obtain = Message.obtain();
            obtain.what = 0x01;
            Bundle bundle = new Bundle();
            bundle.putInt("media_count", 1);
            bundle.putInt("media_size", 1);
            bundle.putInt("position", from);
            bundle.putString("path", path);
            obtain.setData(bundle);
            // The bytes must be stored before the message is sent, because the handler reads them
            // back through getMediaBytes rather than from the bundle.
            ShowMediaFromYun.setMediaBytes(activity, ShowMediaFromYun.downloadBytes(path));
            activity.handler.sendMessage(obtain);
        } catch (Exception e) {
            Message obtain = Message.obtain();
            obtain.what = 0x02;
            activity.handler.sendMessage(obtain);
            e.printStackTrace();
        }
    }
}
