/*
 * Stand-in for com.baidu.android.pushservice.PushMessageReceiver (the Baidu push SDK is not served
 * by any registry): the receiver the app extends, written from this app's calls. Everything the
 * push service tells the app arrives as a broadcast of ACTION_RECEIVE naming the callback in
 * EXTRA_METHOD; onReceive calls that callback. A pushed notification (METHOD_NOTIFICATION) is
 * posted with the builder the app set through PushManager.setNotificationBuilder; tapping it comes
 * back here as METHOD_NOTIFICATION_CLICKED. Pushes to an app that is not bound (startWork without
 * a later stopWork) are dropped.
 */
package com.baidu.android.pushservice;

import java.util.List;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String EXTRA_METHOD = "method";
    public static final String METHOD_BIND = "onBind";
    public static final String METHOD_UNBIND = "onUnbind";
    public static final String METHOD_MESSAGE = "onMessage";
    public static final String METHOD_NOTIFICATION = "notification";
    public static final String METHOD_NOTIFICATION_CLICKED = "onNotificationClicked";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_BUILDER_ID = "notification_builder_id";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
            String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
            String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);

    /** Tag callbacks: the app overrides them, but it sets no tags, so nothing calls them here. */
    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    @Override
    public final void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra(EXTRA_METHOD);
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String description = intent.getStringExtra(EXTRA_DESCRIPTION);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (METHOD_BIND.equals(method)) {
            onBind(context, errorCode, intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_USER_ID),
                    intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
        } else if (METHOD_UNBIND.equals(method)) {
            onUnbind(context, errorCode, requestId);
        } else if (METHOD_MESSAGE.equals(method) && PushManager.isWorking(context)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), custom);
        } else if (METHOD_NOTIFICATION.equals(method) && PushManager.isWorking(context)) {
            showNotification(context, intent, title, description, custom);
            onNotificationArrived(context, title, description, custom);
        } else if (METHOD_NOTIFICATION_CLICKED.equals(method)) {
            onNotificationClicked(context, title, description, custom);
        }
    }

    /** Posts the pushed notification; its tap is sent back to this receiver. */
    private void showNotification(Context context, Intent push, String title, String description, String custom) {
        int notificationId = push.getIntExtra(EXTRA_NOTIFICATION_ID, (int) (System.currentTimeMillis() & 0x7fffffff));
        Intent click = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(EXTRA_METHOD, METHOD_NOTIFICATION_CLICKED).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_DESCRIPTION, description).putExtra(EXTRA_CUSTOM_CONTENT, custom);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, notificationId, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        CustomPushNotificationBuilder builder = PushManager.builderFor(push.getIntExtra(EXTRA_BUILDER_ID, -1));
        Notification notification = builder.construct(context, title, description, contentIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId,
                notification);
    }
}
