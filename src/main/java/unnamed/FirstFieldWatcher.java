/*
 * Keeps the login page's account clear button in step with the account field: any text change
 * shows it, and an empty field hides it again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class FirstFieldWatcher implements TextWatcher {
	final LoginPage owner;
	
	FirstFieldWatcher(LoginPage page) {
		owner = page;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// This runs after onTextChanged, so when a deletion empties the field the button is first
		// shown and then hidden.
		if (StringUtils.isEmpty(owner.accountEdit.getText().toString())) {
			owner.clearAccountButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
		owner.clearAccountButton.setVisibility(View.VISIBLE);
	}
}
