/*
 * Device detail menu page: a grid of device actions, a preview image with a play button, and a
 * delete button in the title bar. createView builds the menu items from three parallel arrays and
 * inflates the layout. getState fills in the name, delete visibility and online or offline
 * imagery. onItemClick routes each item's type code to another page after role, sharing and online
 * checks. setDeviceInfo must be called before createView and getState, which both read deviceInfo,
 * and the delete outcome arrives in handleMessage as message 76.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class DeviceDetailMenuPage extends BaseTitlePage implements View.OnClickListener, AdapterView.OnItemClickListener {
	VideoInfo deviceInfo;
	GridView itemGrid;
	MainMenuAdapter menuAdapter;
	ArrayList menuItems;
	ImageView playImage, backImage;
	/**
	 * Icon, title and type arrays are parallel, so index i of each describes one grid item and all
	 * three must keep the same order. They read host, which relies on it being set by the
	 * superclass constructor, since field initializers run after it returns.
	 */
	private int[] iconIds = new int[] {
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail_details", "drawable"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail_alarm", "drawable"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail_wifi", "drawable"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_alarm_query", "drawable"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_sd_manager", "drawable"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail_business_manager_online", "drawable") };
	private int[] titleIds = new int[] {
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail", "string"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_arm_and_disarm", "string"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_wifi", "string"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_query", "string"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_sd_manager", "string"),
			((BaseBusinessActivity) host).changeTheme.getResourceId("device_business", "string") };
	// item types handled in onItemClick
	private int[] itemTypes = new int[] { 1, 2, 4, 5, 7, 6 };
	
	public DeviceDetailMenuPage(
			BaseBusinessActivity abstractActivity) {
		super(abstractActivity);
	}

	@Override
	public View createView(Activity abstractActivity, int fromPage) {
		super.createView(abstractActivity, fromPage);

		// Items are rebuilt on every createView; the count comes from titleIds, so iconIds and
		// itemTypes must be at least as long.
		menuItems = new ArrayList();
		int count = titleIds.length;
		for (int i = 0; i < count; i++) {
			IconInfo info = new IconInfo();
			info.label = ((BaseBusinessActivity) host).changeTheme.getString(titleIds[i]);
			info.icon = ((BaseBusinessActivity) host).changeTheme.getDrawable(iconIds[i]);
			// The type code is stored in IconInfo.count, and onItemClick switches on it instead of
			// on the grid position.
			info.count = itemTypes[i];
			menuItems.add(info);
		}
		menuAdapter = new MainMenuAdapter(host, menuItems);
		menuAdapter.setDeviceInfo(deviceInfo);
		rootView = ((BaseBusinessActivity) host).changeTheme.inflateLayout(host,
				"device_details_page");
		// initViews looks up views in rootView and attaches menuAdapter, so both must be assigned
		// before it runs.
		initViews();
		return rootView;
	}

	@Override
	public View createView(Object abstractActivity, int fromPage) {
		return createView((Activity)abstractActivity, fromPage);
	}

	@Override
	public int getState(PageData pageArg) {
		super.getState(pageArg);
		centerText.setText(((BaseBusinessActivity) host).modifyDeviceName);
		// A shared device (shareFlag "1") hides the delete button; any other value shows it.
		if(deviceInfo.shareFlag.equals("1")) {
			rightText.setVisibility(View.GONE);
		} else {
			rightText.setVisibility(View.VISIBLE);
		}
		// The cached snapshot is the file named by mpId inside the app image directory, and it is
		// only used when the device is online.
		Bitmap bitmap = CommonUtils.loadBitmapFromFile(AppPrefs.getInstance(
				host).getImageDir() + deviceInfo.mpId);
		// Online shows the play button over the snapshot or a default online image. Offline swaps
		// in the off icons at list positions 1, 2 and 4 (alarm, wifi, SD manager, matching the
		// order built in createView), shows the offline image and hides play.
		if (deviceInfo.onlineFlag) {
			playImage.setVisibility(View.VISIBLE);
			if (bitmap != null) {
				backImage.setImageBitmap(bitmap);
			} else {
				backImage.setImageDrawable(((BaseBusinessActivity) host).changeTheme.getDrawable(((BaseBusinessActivity) host).changeTheme.getResourceId(
						"device_detail_online", "drawable")));
			}
		} else {
			((IconInfo) menuItems.get(1)).icon = ((BaseBusinessActivity) host).changeTheme.getDrawable(((BaseBusinessActivity) host).changeTheme.getResourceId(
					"device_detail_alarm_off", "drawable"));
			((IconInfo) menuItems.get(2)).icon = ((BaseBusinessActivity) host).changeTheme.getDrawable(((BaseBusinessActivity) host).changeTheme.getResourceId(
					"device_detail_wifi_off", "drawable"));
			((IconInfo) menuItems.get(4)).icon = ((BaseBusinessActivity) host).changeTheme.getDrawable(((BaseBusinessActivity) host).changeTheme.getResourceId(
					"device_sd_manager_off", "drawable"));
			backImage.setImageDrawable(((BaseBusinessActivity) host).changeTheme.getDrawable(((BaseBusinessActivity) host).changeTheme.getResourceId(
					"device_detail_offline", "drawable")));
			playImage.setVisibility(View.GONE);
		}
		return 0;
	}

	@Override
	public void handleMessage(int msg, Bundle inData) {
		switch(msg) {
		// Key 0 means the delete succeeded: the refresh flag is set before going back. Any other
		// value only shows a failure toast.
		case 76: // device delete result
			int implyflag = inData.getInt("key");
			if (implyflag == 0) {
				CommonUtils.showToast(host, "设备删除成功!");
				AppPrefs.getInstance(host).setNeedRefresh(true);
				((BaseBusinessActivity) host).onBackPressed();
			} else {
				CommonUtils.showToast(host, "设备删除失败!");
			}
			break;
		default:
			break;
		}
	}

	public void setDeviceInfo(VideoInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	protected void initViews() {
		super.initViews();
		// The title bar's right text becomes the delete button; getState later hides it for shared
		// devices.
		rightText.setText("删除");
		backImage = (ImageView)rootView.findViewById(((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail_back_img", "id"));
		playImage = (ImageView)rootView.findViewById(((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail_play_img", "id"));
		itemGrid = (GridView)rootView.findViewById(((BaseBusinessActivity) host).changeTheme.getResourceId("device_detail_item_gv", "id"));
		itemGrid.setAdapter(menuAdapter);
		itemGrid.setOnItemClickListener(this);
		rightText.setOnClickListener(this);
		playImage.setOnClickListener(this);
		leftText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Play opens MonitorMediaPlayActivity with the device as the "monitor_media_play" extra,
		// and only when a network connection exists.
		if (view == playImage) {
			if (NetworkUtil.isConnected(host)) {
				Intent monitorMediaPlayIntent = new Intent();
				monitorMediaPlayIntent.setClass(host,
						MonitorMediaPlayActivity.class);
				monitorMediaPlayIntent.putExtra("monitor_media_play", deviceInfo);
				((BaseBusinessActivity) host).startActivity(monitorMediaPlayIntent);
			} else {
				CommonUtils.showLongToast(host, ((BaseBusinessActivity) host).changeTheme.getResourceId("comm_not_net", "string"));
			}
		} else if (view == leftText) {
			((BaseBusinessActivity) host).onBackPressed();
		} else if (view == rightText) {
			// Only user role "0" may delete; other roles get a no-permission toast.
			String userRole = AppPrefs.getInstance(host).getUserRole();
			if (userRole.equals("0")) {
				ConfirmDialog confirmDialog = new ConfirmDialog(host, "确定要删除该设备吗?",R.style.no_title_dialog);
				confirmDialog.setListener(new DeleteDeviceConfirmListener(this, confirmDialog));
				confirmDialog.show();
				WindowManager.LayoutParams params = confirmDialog.getWindow()
						.getAttributes();
				// Dialog width is 90% of the screen width, e.g. a 1080 px screen width gives 972
				// px.
				params.width = (int) (DisplayUtil.screenWidth * 0.9);
				confirmDialog.getWindow().setAttributes(params);
			} else {
				CommonUtils.showToast(host, "您没有权限操作哦");
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The switch uses the item's stored type code, not the position: position 4 (SD manager)
		// carries type 7.
		final IconInfo item = menuAdapter.getItemAt(position);
		switch (item.count) {
		case 1:
			((BaseBusinessActivity) host).modifyDeviceName = deviceInfo.mpName;
			DeviceDetailVoicePage detailPage = new DeviceDetailVoicePage((BaseBusinessActivity) host);
			detailPage.setDeviceInfo(deviceInfo);
			((BaseBusinessActivity) host).changePage(detailPage,0);
			break;
		case 2:
			String userRole = AppPrefs.getInstance(host).getUserRole();
			// Arm and disarm require owner role "0" on a device with shareFlag "0"; an offline
			// device passes this check, but then nothing happens.
			if (userRole.equals("0") && deviceInfo.shareFlag.equals("0")) {
				if(deviceInfo.onlineFlag) {
					DevicePowerPage devicePowerPage = new DevicePowerPage((BaseBusinessActivity) host);
					devicePowerPage.setDevice(deviceInfo, true);
					AppPrefs.getInstance(host).setPendingFlag(true);
					((BaseBusinessActivity) host).changePage(devicePowerPage, 0);
				}
			} else {
				CommonUtils.showToast(host, "您没有权限操作哦");
			}
			break;
		case 3:
			CommonUtils.showToast(host, "此功能暂未开放");
			break;
		case 4:
			String loginRole = AppPrefs.getInstance(host).getUserRole();
			if (loginRole.equals("0") && deviceInfo.shareFlag.equals("0")) {
				if(deviceInfo.onlineFlag) {
					WirelessListPage wirelessListPage = new WirelessListPage((BaseBusinessActivity) host);
					wirelessListPage.setMediaPlayInfo(deviceInfo);
					((BaseBusinessActivity) host).changePage(wirelessListPage, 0);
				}
			} else {
				CommonUtils.showToast(host, "您没有权限操作哦");
			}
			break;
		case 5:
			// Alarm query has no role or online check, unlike the cases around it.
			QueryAlarmPage queryAlarmPage = new QueryAlarmPage((BaseBusinessActivity) host);
			queryAlarmPage.setSelectedDevice(deviceInfo);
			((BaseBusinessActivity) host).changePage(queryAlarmPage, 0);
			break;
		case 6:
			
			String role = AppPrefs.getInstance(host).getUserRole();
			if (role.equals("0") && deviceInfo.shareFlag.equals("0")) {
				OperationControlPage ocp = new OperationControlPage((BaseBusinessActivity) host);
				String savedAccount = AppPrefs.getInstance(host)
						.getSavedAccount();
				// When the saved account equals "-1", the device's billingStat goes in the account
				// slot instead.
				if (!savedAccount.equals("-1")) {
					ocp.setAccountInfo(
							AppPrefs.getInstance(host).getSavedAccount(),
							deviceInfo.mpId, deviceInfo.shareFlag);
				} else {
					ocp.setAccountInfo(deviceInfo.billingStat,
							deviceInfo.mpId, deviceInfo.shareFlag);
				}
				((BaseBusinessActivity) host).changePage(ocp, 0);
			} else {
				CommonUtils.showToast(host, "您没有权限操作哦");
			}
			break;
		case 8:
			VideoQualityPage devicePowerPage = new VideoQualityPage((BaseBusinessActivity) host);
			((BaseBusinessActivity) host).changePage(devicePowerPage, 0);
			break;

			case 7:
                // SD manager follows the same owner, not-shared and online rules as cases 2 and 4.
                String loginRole2 = AppPrefs.getInstance(host).getUserRole();
                if (loginRole2.equals("0") && deviceInfo.shareFlag.equals("0")) {
                    if (deviceInfo.onlineFlag) {
                        SdManagerPage sd = new SdManagerPage((BaseBusinessActivity) host);
                        sd.deviceInfo = deviceInfo;
                        ((BaseBusinessActivity) host).changePage(sd, 0);
                    }
                } else {
                    CommonUtils.showToast(host, "您没有权限操作哦");
                }
                break;
		default:
			break;
		}
	}
}
