/*
 * Lets the user rename a saved route: the old name arrives in the "name" extra and is shown in an
 * edit box. On "完成" the new name is written through LinePlanDao for the current user. The checks
 * run in order: empty text shows a prompt, an unchanged name just goes back, a name for which
 * exists returns true is refused, and otherwise the row matching the old name and the user id is
 * updated before going back. Static accessors expose the edit box and the delete icon to classes
 * that hold only this activity.
 */
package com.ixvelor.android.surfingeyes;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CommonUtils;
import unnamed.AppPrefs;
import unnamed.StringUtils;
import unnamed.RenameRoadTextWatcher;
import unnamed.PlaceInfo;
import unnamed.LinePlanDao;

/**
 * 修改路径名称Activity
 * 
 */
public class RenameRoadActivity extends Activity implements View.OnClickListener {

	/**
	 * 左上按钮
	 */
	private TextView leftTitleText;
	/**
	 * 头
	 */
	private TextView titleText;
	/**
	 * 右上按钮
	 */
	private TextView rightTitleText;
	/**
	 * 路径编辑框
	 */
	private EditText roadNameEdit;
	/**
	 * 删除按钮
	 */
	private ImageView deleteButton;
	/**
	 * 修改前的路径名称
	 */
	private String originalName = "";

	/**
	 * 路径管理器
	 */
	private LinePlanDao roadManager;
	/**
	 * 头布局
	 */
	private RelativeLayout titleBar;

	/**
	 * 初始化页面
	 */
	private void initViews() {
		// 初始化标题
		leftTitleText = (TextView) findViewById(R.id.common_title_left_txt);
		titleText = (TextView) findViewById(R.id.common_title_center_txt);
		rightTitleText = (TextView) findViewById(R.id.common_title_right_txt);
		titleBar = (RelativeLayout) findViewById(R.id.common_title_rl);
		// 设置标题
		titleBar.setBackgroundResource(R.drawable.head_bg);
		leftTitleText.setText("取消");
		rightTitleText.setText("完成");
		leftTitleText.setOnClickListener(this);
		rightTitleText.setOnClickListener(this);
		titleText.setText("修改路径名称");

		// 初始化路径管理器
		roadManager = new LinePlanDao(this);
		deleteButton = (ImageView) findViewById(R.id.road_name_delete);
		deleteButton.setOnClickListener(this);
		// 路径编辑框
		roadNameEdit = (EditText) findViewById(R.id.road_name_edt);
		roadNameEdit.setText(originalName);
		roadNameEdit.addTextChangedListener(new RenameRoadTextWatcher(this));
	}

	@Override
	public void onClick(View button) {
		if (button == leftTitleText) { // 返回上一路径界面
			onBackPressed();
		} else if (button == rightTitleText) { // 点击更新路径名称
			// Each branch below reads the edit box text at click time, so any edit made before the
			// tap counts.
			if (StringUtils.isEmpty(roadNameEdit.getText().toString())) {
				CommonUtils.showToast(RenameRoadActivity.this, "请填写路径名称");
			} else if(originalName.equals(roadNameEdit.getText().toString())){
				CommonUtils.showToast(RenameRoadActivity.this, "路径名未修改");
				onBackPressed();
			}else {
				// PlaceInfo only carries values here: name holds the user id and address holds the
				// new route name, and the object goes to roadManager.exists; a true result refuses
				// the rename.
				PlaceInfo place = new PlaceInfo();
				place.name = AppPrefs.getInstance(RenameRoadActivity.this)
						.getUserId();
				place.city = "-1";
				place.address = roadNameEdit.getText().toString();
				if (roadManager.exists(place)) {
					CommonUtils.showToast(RenameRoadActivity.this, "该路径已存在");
				} else {
					ContentValues values = new ContentValues();
					// The empty case was rejected above with the same check on the same text, so
					// line_name is set here.
					if (!StringUtils.isEmpty(place.address)) {
						values.put("line_name", place.address);
					}
					// The where-arguments are in order: the old name for line_name and the user id
					// for userid, so only this user's row with the old name changes.
					String[] args = { originalName, place.name };
					roadManager.update(LinePlanDao.linePlanUri, values,
							"line_name = ?  and userid = ?", args);
					onBackPressed();
				}
			}
		} else if (button == deleteButton) { // 点击删除左侧的删除图标
			// Clears the box and hides the icon that was tapped.
			roadNameEdit.setText("");
			deleteButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below.
		setContentView(R.layout.rename_roads_page);
		// 设置路径原名
		originalName = getIntent().getStringExtra("name");
		// 初始化标题
		leftTitleText = (TextView) findViewById(R.id.common_title_left_txt);
		titleText = (TextView) findViewById(R.id.common_title_center_txt);
		rightTitleText = (TextView) findViewById(R.id.common_title_right_txt);
		titleBar = (RelativeLayout) findViewById(R.id.common_title_rl);
		// 设置标题
		titleBar.setBackgroundResource(R.drawable.head_bg);
		leftTitleText.setText("取消");
		rightTitleText.setText("完成");
		leftTitleText.setOnClickListener(this);
		rightTitleText.setOnClickListener(this);
		titleText.setText("修改路径名称");

		// 初始化路径管理器
		roadManager = new LinePlanDao(this);
		deleteButton = (ImageView) findViewById(R.id.road_name_delete);
		deleteButton.setOnClickListener(this);
		// 路径编辑框
		roadNameEdit = (EditText) findViewById(R.id.road_name_edt);
		roadNameEdit.setText(originalName);
		roadNameEdit.addTextChangedListener(new RenameRoadTextWatcher(this));

	}
	
	/**
	 * Static accessors hand the private delete icon and edit box to classes that hold only this
	 * activity.
	 */
	public static ImageView getDeleteButton(RenameRoadActivity renameRoadActivity){
		return renameRoadActivity.deleteButton;
	}
	
	public static EditText getRoadNameEdit(RenameRoadActivity renameRoadActivity){
		return renameRoadActivity.roadNameEdit;
	}

}
