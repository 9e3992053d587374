/*
 * Keeps the login page's password clear button in step with the password field: any text change
 * shows it, and an empty field hides it again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SecondFieldWatcher implements TextWatcher {
	final LoginPage owner;
	
	SecondFieldWatcher(LoginPage page) {
		owner = page;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// This runs after onTextChanged, so when a deletion empties the field the button is first
		// shown and then hidden.
		if (StringUtils.isEmpty(owner.passwordEdit.getText().toString())) {
			owner.clearPasswordButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
		owner.clearPasswordButton.setVisibility(View.VISIBLE);
	}
}
