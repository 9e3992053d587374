/*
 * Shows the billing-account page's clear button as soon as the account field's text changes in any
 * way; the before- and after-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AccountTextWatcher implements TextWatcher {

	final AddBillingAccountPage page;

	AccountTextWatcher(AddBillingAccountPage page) {
		this.page = page;
	}

	@Override
	public final void afterTextChanged(Editable editable) {

	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		page.clearButton.setVisibility(View.VISIBLE);
	}
}
