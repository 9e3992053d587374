/*
 * Keeps the rename screen's delete button in step with the road-name field. Every text change
 * shows the button, and a change that leaves the field empty hides it again. TextWatcher calls
 * onTextChanged before afterTextChanged, so the hide wins when the field is cleared.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvelor.android.surfingeyes.RenameRoadActivity;

public final class RenameRoadTextWatcher implements TextWatcher {
	final RenameRoadActivity activity;

	public RenameRoadTextWatcher(RenameRoadActivity paramRenameRoadActivity) {
		this.activity = paramRenameRoadActivity;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
		// Reads the field's current text, not paramEditable. Visibility 8 is View.GONE, so the
		// hidden button also gives up its layout space.
		if (StringUtils.isEmpty(RenameRoadActivity.getRoadNameEdit(this.activity)
				.getText().toString()))
			RenameRoadActivity.getDeleteButton(this.activity)
					.setVisibility(8);
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		RenameRoadActivity.getDeleteButton(this.activity).setVisibility(0);
	}
}
