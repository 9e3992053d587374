/*
 * Routes messages to a DragListView by their what code. 4098 scrolls by arg1, 4097 resets
 * scrolling and then moves to position arg1, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixvelor.android.surfingeyes.server.ui.DragListView.DragListView;

public final class DragHandler extends Handler
{

	final DragListView listView;
	
	public DragHandler(DragListView listView)
	{
		super();
		this.listView = listView;
	}
	
	  @Override
	  public final void handleMessage(Message message)
      {
          switch (message.what)
          {
          default:
              return;

          case 4098:
              listView.scrollList(message.arg1);
              return;

          case 4097:
              listView.resetScroll();
              // Using break rather than return lets 4097 fall through to the move below.
              break;
          }

          listView.moveToPosition(message.arg1);
      }
}
