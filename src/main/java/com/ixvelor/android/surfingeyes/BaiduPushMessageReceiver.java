package com.ixvelor.android.surfingeyes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MetaDataUtils;
import unnamed.AppPrefs;

/**
 * Receives push SDK callbacks. Only bind and unbind change stored state, and a notification click
 * may open a screen. The other callbacks only log.
 */
public class BaiduPushMessageReceiver extends PushMessageReceiver {
    /** TAG to Log */
    public static final String TAG = "qrs";

    /** Whether a failed bind has already been retried since the last successful bind */
    private static boolean sBindRetried = false;

    /**
     * 调用PushManager.startWork后，sdk将对push
     * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel  id和user id上传到应用server中，再调用server接口用channel  id和user id给单个手机或者用户推送。
     * 
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id。errorCode非0时为null
     * @param userId
     *            应用user id。errorCode非0时为null
     * @param channelId
     *            应用channel id。errorCode非0时为null
     * @param requestId
     *            向服务端发起的请求id。在追查问题时有用；
     * @return none
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
                + " channelId=" + channelId + " requestId=" + requestId;
        Log.d(TAG, responseString);

        // On success, the bound flag is stored in MetaDataUtils and AppPrefs, together with the
        // user and channel ids. On failure, startWork is called again at once with the api_key
        // meta value, but only once until a bind succeeds.
        if (errorCode == 0) {
            // 绑定成功
            sBindRetried = false;
            MetaDataUtils.setBind(context, true);
            AppPrefs.getInstance(context).setPushUserId(userId);
            AppPrefs.getInstance(context).setPushChannelId(channelId);
            AppPrefs.getInstance(context).setPushBound(true);
        } else if (!sBindRetried) {
            // 绑定失败
            sBindRetried = true;
            PushManager.startWork(context.getApplicationContext(), 0,
                    MetaDataUtils.getMetaValue(context, "api_key"));
        }
    }

    /**
     * 接收透传消息的函数。
     * 
     * @param context
     *            上下文
     * @param message
     *            推送的消息，透传内容
     * @param customContentString
     *            自定义内容,为json格式
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        // Pass-through messages are logged only and have no other effect.
        String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);
    }

    /**
     * 接收通知点击的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为json格式
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent="
                + customContentString;
        Log.d(TAG, notifyString);
        // If the custom content is null or empty, no screen is opened.
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = null;
                customJson = new JSONObject(customContentString);
                if (customJson.has("noticeType")){
                    String noticeType= customJson.getString("noticeType");
                    // noticeType "N" opens ShowMessageFromNotify, using the description as the
                    // title. Any other type opens ShowMediaFromNotify, using the notification
                    // title. If the matching id key is missing, nothing opens.
                    if (noticeType.equals("N")) {
                        if (customJson.has("noticeId")) {
                            String noticeId= customJson.getString("noticeId");
                            Intent it = new Intent(context, ShowMessageFromNotify.class);  
                            Bundle bundle = new Bundle();  
                            bundle.putString("title", description);  
                            bundle.putString("noticeId", noticeId);  
                            bundle.putBoolean("isFromNotify", true);
                            // NEW_TASK is needed because the activity is started from a receiver
                            // context, not from an activity.
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        }
                    }else{
                        if (customJson.has("alarmId")) {
                            String alarmId= customJson.getString("alarmId");
                            Intent it = new Intent(context, ShowMediaFromNotify.class);  
                            Bundle bundle = new Bundle();  
                            bundle.putString("title", title);  
                            bundle.putString("alarmId", alarmId);  
                            bundle.putBoolean("isFromNotify", true);
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 接收通知到达的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为json格式
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {

    }

    /**
     * setTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
                + failTags + " requestId=" + requestId;
        Log.d(TAG, responseString);

    }

    /**
     * delTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * @param sucessTags
     *            成功删除的tag
     * @param failTags
     *            删除失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
                + failTags + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    /**
     * listTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示列举tag成功；非0表示失败。
     * @param tags
     *            当前应用设置的所有tag。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        Log.d(TAG, responseString);
    }

    /**
     * PushManager.stopWork() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        Log.d(TAG, responseString);
        // A failed unbind calls stopWork again, which repeats without limit in this code. Only a
        // successful unbind clears both bound flags.
        if (errorCode == 0) {
            MetaDataUtils.setBind(context, false);
            AppPrefs.getInstance(context).setPushBound(false);
        } else {
            PushManager.stopWork(context);
        }
    }
}
