/*
 * Negative-button handler for PreLoginPage's no-network dialog; it only dismisses the dialog and
 * never uses its owner.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final PreLoginPage owner;

    CancelClickListener(PreLoginPage prelogpage)
    {
        owner = prelogpage;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
