/*
 * Stand-in for com.baidu.android.pushservice.CustomPushNotificationBuilder (the Baidu push SDK is
 * not served by any registry), written from this app's calls: builds a pushed notification in the
 * app's own layout (layout id and the ids of its icon, title and text views; 0 for a plain
 * notification), with the flags, defaults and status-bar icon the app sets.
 */
package com.baidu.android.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class CustomPushNotificationBuilder {
    private static final String CHANNEL_ID = "push";

    private final int layoutId;
    private final int iconId;
    private final int titleId;
    private final int textId;
    private int flags;
    private int defaults;
    private int statusbarIcon;

    public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
        this.layoutId = layoutId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
    }

    public void setNotificationFlags(int flags) {
        this.flags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setStatusbarIcon(int icon) {
        this.statusbarIcon = icon;
    }

    Notification construct(Context context, String title, String text, PendingIntent contentIntent) {
        int icon = statusbarIcon != 0 ? statusbarIcon : context.getApplicationInfo().icon;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setContentIntent(contentIntent)
                .setDefaults(defaults);
        if (layoutId != 0) {
            RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
            if (iconId != 0) {
                views.setImageViewResource(iconId, icon);
            }
            if (titleId != 0) {
                views.setTextViewText(titleId, title);
            }
            if (textId != 0) {
                views.setTextViewText(textId, text);
            }
            builder.setContent(views);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }
}
