/*
 * Shows the register page's clear button on every change to the code field, even a change that
 * empties it; hiding the button again is left to its own click.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputCodeTextWatcher implements TextWatcher {
	final RegisterInputCodePage page;

	InputCodeTextWatcher(RegisterInputCodePage _this) {
		this.page = _this;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		page.clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
