/*
 * Callback letting the owner style a group row's arrow and progress views.
 */
package unnamed;

import android.view.View;

public interface LocationRefreshListener {

    public void refreshUI(int groupPos, View arrowIcon, View progressBar);
}
