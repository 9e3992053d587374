/*
 * Click handler for a row's text. It passes the PlaceInfo stored as the view's tag to the
 * adapter's DragListener.onItemClick.
 */
package unnamed;

import android.view.View;

final class TextClickListener implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        adapter.listener.onItemClick((PlaceInfo)view.getTag());
    }

    TextClickListener(DragListAdapter paramDragListAdapter)
    {
        adapter = paramDragListAdapter;
    }

    final DragListAdapter adapter;
}
