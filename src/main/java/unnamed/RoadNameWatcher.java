package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvelor.android.surfingeyes.AddNewRoadActivity;

/**
 * Keeps the delete button of AddNewRoadActivity in step with whether the road name field holds
 * text, as RenameRoadTextWatcher does for the rename page.
 */
public final class RoadNameWatcher implements TextWatcher {
	final AddNewRoadActivity activity;

	public RoadNameWatcher(AddNewRoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (StringUtils.isEmpty(AddNewRoadActivity.getRoadNameEdit(this.activity).getText().toString()))
			AddNewRoadActivity.getDeleteButton(this.activity).setVisibility(8);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		AddNewRoadActivity.getDeleteButton(this.activity).setVisibility(0);
	}
}
