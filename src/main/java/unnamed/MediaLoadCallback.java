/*
 * Receives the NameLoader result for a MediaResourceAdapter and asks MainFrontActivity's handler
 * to refresh. A null result refreshes without touching names; an ArrayList replaces loadedNames
 * first; any other type is ignored. Failure, progress and start events do nothing.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MainFrontActivity;

import java.util.ArrayList;

final class MediaLoadCallback implements TaskCallback {
    final MediaResourceAdapter adapter;

    MediaLoadCallback(MediaResourceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onFail(int reason, String info) {

    }

    @Override
    public void onResult(Object obj) {
        if (obj == null) {
            ((MainFrontActivity) adapter.context).updateUIHandler.sendEmptyMessage(35);
            return;
        }

        if (obj instanceof ArrayList) {
            ArrayList names = (ArrayList) obj;
            adapter.loadedNames = names;
            ((MainFrontActivity) adapter.context).updateUIHandler.sendEmptyMessage(35);
        }

    }

    @Override
    public void onProgress(Object obj, int percentage) {

    }

    @Override
    public void onStart2() {
    }
}
