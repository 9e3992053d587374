/*
 * Keeps GroupEditPage's clear button in step with the name field: every text change shows it, and
 * once the change is applied it is hidden again if the field is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class GroupNameWatcher implements TextWatcher
{
    final GroupEditPage owner;
    
    GroupNameWatcher(final GroupEditPage page) {
        this.owner = page;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // This runs after onTextChanged has already made the button visible (0), so its result
        // wins; for example, deleting the last character leaves the button hidden.
        if (StringUtils.isEmpty(this.owner.groupNameEdit.getText().toString())) {
            this.owner.deleteButton.setVisibility(8);
        }
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        this.owner.deleteButton.setVisibility(0);
    }
}
