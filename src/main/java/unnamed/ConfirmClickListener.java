/*
 * Positive-button handler for PreLoginPage's no-network dialog: it cancels the dialog, then opens
 * the device's wireless settings with the owner page's activity as the Context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class ConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final PreLoginPage owner;

    ConfirmClickListener(PreLoginPage prelogpage)
    {
        owner = prelogpage;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        CommonUtils.openWirelessSettings((Context) owner.activity);
    }
}
