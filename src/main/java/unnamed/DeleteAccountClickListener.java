/*
 * Handles the two buttons of the delete confirmation. Confirm reads the name in the page's edit
 * field at click time, wraps it in a ValueHolder and passes it to
 * delBillingAccountUIAction.deleteAccount with a new DeleteAccountCallback, then closes the
 * dialog; cancel only closes it.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class DeleteAccountClickListener implements DialogButtonListener {
    final AccountManagePage page;
    final ConfirmDialog dialog;

    DeleteAccountClickListener(AccountManagePage paramAccountManagePage, ConfirmDialog paramConfirmDialog) {
        this.page = paramAccountManagePage;
        this.dialog = paramConfirmDialog;
    }

    @Override
    public final void onConfirm(View paramView) {
        ValueHolder localValueHolder = new ValueHolder();
        localValueHolder.text = this.page.accountEdit.getText().toString();
        ((BaseBusinessActivity) this.page.activity).delBillingAccountUIAction.deleteAccount(localValueHolder, new DeleteAccountCallback(this));
        this.dialog.cancel();
    }

    @Override
    public final void onCancel(View paramView) {
        this.dialog.cancel();
    }
}
