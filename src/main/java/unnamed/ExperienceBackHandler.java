/*
 * Handles messages for ExperienceBackActivity, reading and writing its fields directly. What 107
 * sizes the pin bitmap array, starts icon loads, rebuilds the device map and the merged device
 * list, then posts what 4 through uiHandler2. What 4 closes the progress dialog and refreshes the
 * icon adapter. What 43 with a zero key starts a login, and what 2 requests the group and device
 * lists.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixvelor.android.surfingeyes.ExperienceBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ExperienceBackActivity 的 Handler.Callback.
 */
public final class ExperienceBackHandler implements Handler.Callback {

    final ExperienceBackActivity activity;

    public ExperienceBackHandler(ExperienceBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                this.activity.getGroupAndMpListUIAction.request(this.activity);
                break;

            case 4:
                // The dialog field is set to null after dismissal, so a later what 4 skips it and
                // only refreshes the adapter.
                if (this.activity.progressDialog != null) {
                    LogUtil.log("tests", "----------4-------------");
                    this.activity.progressDialog.dismiss();
                    this.activity.progressDialog = null;
                }
                ExperienceBackActivity.getIconAdapter(this.activity).notifyDataSetChanged();
                break;

            case 43:
                // Bundle.getInt returns 0 when the key is absent, so a message without the key
                // also starts the login.
                if (msg.getData().getInt("key") == 0) {
                    AppState.loggedIn = true;
                    this.activity.loginUIAction.login(this.activity.serverPath, this.activity.serverHost,
                            CommonUtils.getSubscriberId2(this.activity),
                            this.activity.serverToken, this.activity);
                }
                break;

            case 107:
                if (this.activity.pinList != null) {
                    // The bitmap array has one slot per group, so the load callbacks can store
                    // each map icon at its group's index.
                    ExperienceBackActivity.setPinBitmaps(new Bitmap[this.activity.pinList.size()]);
                    for (DeviceGroup info : (ArrayList<DeviceGroup>) this.activity.pinList) {
                        if (info.typeIconUrl != null && StringUtils.isNotEmpty(info.typeIconUrl)) {
                            ExperienceBackActivity.getIconLoader(this.activity).loadImage(info.typeIconUrl, null, false);
                        }
                        LogUtil.log("zzh", "info.typeIconUrl " + info.typeIconUrl);
                        if (info.mapIconUrl != null && StringUtils.isNotEmpty(info.mapIconUrl)) {
                            ExperienceBackActivity.getIconLoader(this.activity).loadImage(info.mapIconUrl,
                                    new PopupImageLoadCallback(this), true);
                        }
                        this.activity.pinDeviceMap.put(info.groupId, info.mpList);
                    }
                    this.activity.deviceList.clear();
                    // Merging by mpId keeps one entry per device. Groups {1,2} and {2,3} give 1, 2
                    // and 3, in HashMap order, with the later group's object for 2.
                    Map<String, VideoInfo> tempMap = new HashMap<>();
                    for (DeviceGroup info : (ArrayList<DeviceGroup>) this.activity.pinList) {
                        for (VideoInfo device : (ArrayList<VideoInfo>) this.activity.pinDeviceMap.get(info.groupId)) {
                            tempMap.put(device.mpId, device);
                        }
                    }
                    for (Map.Entry<String, VideoInfo> entry : tempMap.entrySet()) {
                        this.activity.deviceList.add(entry.getValue());
                    }
                    Message refreshMsg = Message.obtain();
                    refreshMsg.what = 4;
                    this.activity.uiHandler2.sendMessage(refreshMsg);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
