/*
 * Shows the current user's saved route names from LinePlanDao in a list, or an image instead of
 * the list when there are none. A full-width popup offers rename, delete and cancel for the route
 * in selectedRoad, which other classes set through setSelectedRoad. Rename opens
 * RenameRoadActivity with that name as the "name" extra, and delete removes the matching row for
 * this user and reloads the list. The list is reloaded in onCreate and onRestart, so changes made
 * in the add or rename screens show when returning. onResume closes the screen once when
 * AppState.keepActivities is false, setting the flag back.
 */
package com.ixvelor.android.surfingeyes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CommonUtils;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import unnamed.AppState;
import unnamed.RoadsOpenPlanListener;
import unnamed.RoadsPopupClickListener;
import unnamed.RoadsNameAdapter;
import unnamed.PlaceInfo;
import unnamed.LinePlanDao;

/**
 * 路径库主页
 * 
 */
public class RoadsActivity extends Activity implements View.OnClickListener {
	/**
	 * 左上角按钮
	 */
	private TextView leftTitleText;
	/**
	 * 右上角按钮
	 */
	private TextView rightTitleText;
	/**
	 * 头
	 */
	private TextView titleText;
	/**
	 * 路径列表
	 */
	private ListView roadList;
	/**
	 * 没有记录的表示图片
	 */
	private ImageView emptyView;
	/**
	 * 添加新路径
	 */
	private LinearLayout addRoadLayout;
	/**
	 * 头的布局
	 */
	private RelativeLayout titleBar;
	/**
	 * 路径管理器
	 */
	private LinePlanDao roadManager;
	/**
	 * 路径适配器
	 */
	private RoadsNameAdapter roadAdapter;
	/**
	 * 点击更多选项弹出窗口
	 */
	private PopupWindow popupWindow;
	/**
	 * 点击更多选项弹出视图
	 */
	private View popupView;
	/**
	 * 选择的路径
	 */
	private String selectedRoad = "";
	/**
	 * 重命名按钮
	 */
	private TextView renameButton;
	/**
	 * 删除按钮
	 */
	private TextView deleteButton;
	/**
	 * 取消按钮
	 */
	private TextView cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roads_page);
		// Inflated first because the popup buttons are looked up in it and initPopup wraps it in
		// the window.
		popupView = LayoutInflater.from(RoadsActivity.this).inflate(
				R.layout.more_pop_view, null);
		// 实例化title
		leftTitleText = (TextView) findViewById(R.id.common_title_left_txt);
		titleText = (TextView) findViewById(R.id.common_title_center_txt);
		rightTitleText = (TextView) findViewById(R.id.common_title_right_txt);
		titleBar = (RelativeLayout) findViewById(R.id.common_title_rl);
		// 设置标题
		leftTitleText.setOnClickListener(this);
		rightTitleText.setVisibility(View.GONE);
		titleText.setText("路径库");
		// 添加路径地址
		addRoadLayout = (LinearLayout) findViewById(R.id.add_new_road_layout);
		addRoadLayout.setOnClickListener(this);
		// 添加路径Manager
		roadManager = new LinePlanDao(this);
		// 初始化路径列表
		roadList = (ListView) findViewById(R.id.road_name_list);
		roadAdapter = new RoadsNameAdapter(this, this);
		roadList.setAdapter(roadAdapter);
		// 事件设置
		renameButton = (TextView) popupView
				.findViewById(R.id.more_pop_view_rename);
		renameButton.setOnClickListener(this);
		deleteButton = (TextView) popupView.findViewById(R.id.more_pop_view_del);
		deleteButton.setOnClickListener(this);
		cancelButton = (TextView) popupView
				.findViewById(R.id.more_pop_view_cancel);
		cancelButton.setOnClickListener(this);
		// 设置显示没有路径记录的图片
		emptyView = (ImageView) findViewById(R.id.road_with_no_data);
		// Stays hidden until refreshRoadList picks between the list and this image.
		emptyView.setVisibility(View.GONE);
		// 初始化popup
		initPopup();
		refreshRoadList();
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		popupView = LayoutInflater.from(RoadsActivity.this).inflate(
				R.layout.more_pop_view, null);
		leftTitleText = (TextView) findViewById(R.id.common_title_left_txt);
		titleText = (TextView) findViewById(R.id.common_title_center_txt);
		rightTitleText = (TextView) findViewById(R.id.common_title_right_txt);
		titleBar = (RelativeLayout) findViewById(R.id.common_title_rl);
		leftTitleText.setOnClickListener(this);
		rightTitleText.setVisibility(View.GONE);
		titleText.setText("路径库");
		addRoadLayout = (LinearLayout) findViewById(R.id.add_new_road_layout);
		addRoadLayout.setOnClickListener(this);
		roadManager = new LinePlanDao(this);
		roadList = (ListView) findViewById(R.id.road_name_list);
		roadAdapter = new RoadsNameAdapter(this, this);
		roadList.setAdapter(roadAdapter);
		renameButton = (TextView) popupView
				.findViewById(R.id.more_pop_view_rename);
		renameButton.setOnClickListener(this);
		deleteButton = (TextView) popupView.findViewById(R.id.more_pop_view_del);
		deleteButton.setOnClickListener(this);
		cancelButton = (TextView) popupView
				.findViewById(R.id.more_pop_view_cancel);
		cancelButton.setOnClickListener(this);
		emptyView = (ImageView) findViewById(R.id.road_with_no_data);
		emptyView.setVisibility(View.GONE);
		initPopup();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from another screen reloads the names, which may have been added, renamed or
		// deleted there.
		refreshRoadList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// One-shot flag: when it has been cleared elsewhere, the next resume sets it to true again
		// and closes this screen.
		if (!AppState.keepActivities) {
			AppState.keepActivities = true;
			finish();
		}
	}

	@Override
	public void onClick(View button) {
		if (button == leftTitleText) { // 如果点击返回按钮
			onBackPressed();
		} else if (button == addRoadLayout) { // 添加新路径
			Intent addRoadIntent = new Intent();
			addRoadIntent.setClass(this, AddNewRoadActivity.class);
			startActivity(addRoadIntent);
		} else if (button == renameButton) { // 重命名
			// selectedRoad is passed as the "name" extra that RenameRoadActivity reads as the
			// original name.
			popupWindow.dismiss();
			Intent renameIntent = new Intent();
			renameIntent.putExtra("name", selectedRoad);
			renameIntent.setClass(this, RenameRoadActivity.class);
			startActivity(renameIntent);
		} else if (button == deleteButton) { // 删除
			PlaceInfo place = new PlaceInfo();
			place.address = selectedRoad;
			place.name = AppPrefs.getInstance(this).getUserId();
			// The arguments match line_name and userid, so only the current user's row with the
			// selected name is deleted.
			String[] args = { place.address, place.name };
			roadManager.delete(LinePlanDao.linePlanUri, "line_name = ?  and userid= ?", args);
			refreshRoadList();
			popupWindow.dismiss();
			CommonUtils.showToast(this, "删除成功");
		} else if (button == cancelButton) { // 取消
			// Cancel forgets the selection before closing the popup.
			selectedRoad = "";
			popupWindow.dismiss();
		}
	}

	/**
	 * 初始化popup相关
	 */
	private void initPopup() {
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes input focus while shown; its width is set to
		// DisplayUtil.screenWidth.
		popupWindow.setFocusable(true);
		popupWindow.setWidth(DisplayUtil.screenWidth);
	}

	/**
	 * 刷新路径列表
	 */
	private void refreshRoadList() {
		// Does nothing before the manager and adapter exist. The list is shown only when
		// getLineNames returns at least one name, and the adapter gets a fresh result in either
		// case.
		if (null != roadManager && null != roadAdapter) {
			if (roadManager.getLineNames().size() > 0) {
				roadList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				roadList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			roadAdapter.setNames(roadManager.getLineNames());
			roadAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Records the route that the popup's rename and delete act on and returns it.
	 */
	public static String setSelectedRoad(RoadsActivity rActivity, String selected){
		rActivity.selectedRoad = selected;
		return selected;
	}
	
	public static PopupWindow getPopupWindow(RoadsActivity rActivity){
		return rActivity.popupWindow;
	}
	
	public static LinearLayout getAddRoadLayout(RoadsActivity rActivity){
		return rActivity.addRoadLayout;
	}

	/**
	 * Created when the activity object is constructed, before onCreate, so these listeners hold
	 * this activity while its views are still null.
	 */
	public View.OnClickListener popupClickListener = new RoadsOpenPlanListener(this);
	
	public View.OnClickListener itemClickListener = new RoadsPopupClickListener(this);
}
