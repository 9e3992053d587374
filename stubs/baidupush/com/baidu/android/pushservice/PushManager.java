/*
 * Stand-in for com.baidu.android.pushservice.PushManager (the Baidu push SDK is not served by any
 * registry), written from this app's calls. startWork binds the app to push: the app id, user id
 * and channel id are made once per install and kept in this stand-in's SharedPreferences, and the
 * answer reaches the app's PushMessageReceiver as an onBind broadcast (an empty api key is refused
 * with an error code). stopWork unbinds, answering onUnbind; while unbound, pushed messages and
 * notifications are dropped. setNotificationBuilder keeps the builder that pushed notifications
 * are posted with.
 */
package com.baidu.android.pushservice;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PushManager {
    /** Bind error: no api key was given. */
    public static final int ERROR_NO_API_KEY = 10002;

    private static final String PREFS = "com.baidu.android.pushservice.stand_in";
    private static final String KEY_WORKING = "working";
    private static final Map<Integer, CustomPushNotificationBuilder> builders =
            new HashMap<Integer, CustomPushNotificationBuilder>();
    private static CustomPushNotificationBuilder lastBuilder;
    private static final SecureRandom random = new SecureRandom();

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = prefs(context);
        Intent answer = answer(context, PushMessageReceiver.METHOD_BIND);
        if (apiKey == null || apiKey.length() == 0) {
            answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, ERROR_NO_API_KEY);
        } else {
            answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0)
                    .putExtra(PushMessageReceiver.EXTRA_APP_ID, installId(prefs, "app_id", 7))
                    .putExtra(PushMessageReceiver.EXTRA_USER_ID, installId(prefs, "user_id", 18))
                    .putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, installId(prefs, "channel_id", 19));
            prefs.edit().putBoolean(KEY_WORKING, true).apply();
        }
        context.sendBroadcast(answer);
    }

    public static void stopWork(Context context) {
        prefs(context).edit().putBoolean(KEY_WORKING, false).apply();
        context.sendBroadcast(answer(context, PushMessageReceiver.METHOD_UNBIND)
                .putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0));
    }

    public static void setNotificationBuilder(Context context, int builderId, CustomPushNotificationBuilder builder) {
        synchronized (builders) {
            builders.put(builderId, builder);
            lastBuilder = builder;
        }
    }

    /** Whether the app is bound, so that pushes reach it. */
    static boolean isWorking(Context context) {
        return prefs(context).getBoolean(KEY_WORKING, false);
    }

    /** The builder set under this id, else the last one set, else a plain one. */
    static CustomPushNotificationBuilder builderFor(int builderId) {
        synchronized (builders) {
            CustomPushNotificationBuilder builder = builders.get(builderId);
            if (builder == null) {
                builder = lastBuilder;
            }
            return builder != null ? builder : new CustomPushNotificationBuilder(0, 0, 0, 0);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Intent answer(Context context, String method) {
        return new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_METHOD, method)
                .putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, digits(10));
    }

    /** A numeric id made on first use and kept for the install. */
    private static String installId(SharedPreferences prefs, String key, int length) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = digits(length);
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    private static String digits(int length) {
        StringBuilder sb = new StringBuilder();
        sb.append((char) ('1' + random.nextInt(9)));
        while (sb.length() < length) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }
}
