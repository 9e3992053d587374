/*
 * Screen for adding a road name: the user types a name, and tapping the right title text stores it
 * through LinePlanDao, unless the text is empty or the same record already exists, and then closes
 * the screen. The delete icon clears the field and hides itself. The watcher attached to the edit
 * box receives this activity. The static getters let other classes reach the edit box and the
 * delete icon without the private fields.
 */
package com.ixvelor.android.surfingeyes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CommonUtils;
import unnamed.AppPrefs;
import unnamed.StringUtils;
import unnamed.RoadNameWatcher;
import unnamed.PlaceInfo;
import unnamed.LinePlanDao;

/**
 * 添加路线界面
 */
public class AddNewRoadActivity extends Activity implements View.OnClickListener {
	private TextView leftTitleText, centerTitleText, rightTitleText;
	private RelativeLayout titleLayout;
	private ImageView roadNameDelete;
	private EditText roadNameEdit;
	/**
	 * Created in initViews and used by onClick to check for a road and store it, so onClick relies
	 * on initViews having run first.
	 */
	private LinePlanDao roadManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_roads_page);

		initViews();

	}

	/**
	 * Must run after setContentView, because every findViewById here looks inside the
	 * add_roads_page layout.
	 */
	private void initViews() {
		leftTitleText = (TextView) findViewById(R.id.common_title_left_txt);
		centerTitleText = (TextView) findViewById(R.id.common_title_center_txt);
		rightTitleText = (TextView) findViewById(R.id.common_title_right_txt);
		titleLayout = (RelativeLayout) findViewById(R.id.common_title_rl);

		rightTitleText.setText(getResources().getString(R.string.set_password_complete));
		leftTitleText.setOnClickListener(this);
		rightTitleText.setOnClickListener(this);

		centerTitleText.setText(getResources().getString(R.string.add_new_road));

		roadManager = new LinePlanDao(this);
		roadNameDelete = (ImageView) findViewById(R.id.road_name_delete);
		roadNameDelete.setOnClickListener(this);

		roadNameEdit = (EditText) findViewById(R.id.road_name_edt);
		roadNameEdit.addTextChangedListener(new RoadNameWatcher(this));
	}

	@Override
	public void onClick(View v) {
		if (v == leftTitleText) {
			onBackPressed();
		} else if (v == rightTitleText) {
			if (StringUtils.isEmpty(roadNameEdit.getText().toString())) {
				CommonUtils.showToast(this, getResources().getString(R.string.add_new_road_name));
			} else {
				// The stored record puts the current user in name, the fixed value "-1" in city
				// and the typed text in address, and exists() is asked about this same
				// combination.
				PlaceInfo roadinfo = new PlaceInfo();
				roadinfo.name = AppPrefs.getInstance(this).getUser();
				roadinfo.city = "-1";
				roadinfo.address = roadNameEdit.getText().toString();
				if (roadManager.exists(roadinfo)) {
					CommonUtils.showToast(this, getResources().getString(R.string.road_exist));
				} else {
					roadManager.addPoint(roadinfo);
					// Leaves only after a successful add; on a duplicate the toast shows and the
					// screen stays open, so the user can change the name.
					onBackPressed();
				}
			}

		} else if (v == roadNameDelete) {
			roadNameEdit.setText("");
			// Hides the icon after clearing the field.
			roadNameDelete.setVisibility(View.GONE);
		}

	}

	public static EditText getRoadNameEdit(AddNewRoadActivity activity) {
		return activity.roadNameEdit;
	}

	public static ImageView getDeleteButton(AddNewRoadActivity activity) {
		return activity.roadNameDelete;
	}

}
