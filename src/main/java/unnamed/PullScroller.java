/*
 * Animates the PullToRefresh header. smoothScroll starts a Scroller and posts this task; each run
 * moves the header by the step since the last frame and reposts until the scroll ends.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

import com.ixvelor.android.surfingeyes.PullToRefresh;

/**
 * 下拉滚动器
 */
public final class PullScroller implements Runnable
{
	public PullScroller(PullToRefresh view)
    {
		this.view = view;
		Context context = view.getContext();
		scroller = new Scroller(context);
	}

	private void cancelScroll()
	{
		view.removeCallbacks(this);
	}

	public final void smoothScroll(int newX, int duration)
	{
		// A zero target becomes -1, giving a one-pixel scroll instead of none.
		if (newX == 0)
		{
			newX -= 1;
		}
		cancelScroll();
		lastX = 0;
		scroller.startScroll(0, 0, -newX, 0, duration);
		PullToRefresh.setDragging(view, true);
		view.post(this);
	}

	@Override
	public final void run()
	{
		boolean askStop;
		if (Math.abs(PullToRefresh.getOffset(view)) != 120)
			askStop = true;
		else
			askStop = false;
		
		Scroller scroller = this.scroller;
		boolean scrolling = scroller.computeScrollOffset();
		int x = scroller.getCurrX();
		// The Scroller goes from 0 to -newX, so the dx values add up to newX; for 30 they sum to
		// 30.
		int dx = lastX - x;
		view.moveHeader(dx, askStop);
		PullToRefresh.refreshHeader(view);
		
		if (scrolling)
		{
			lastX = x;
			view.post(this);
		}
		else
		{
			PullToRefresh.setDragging(view, askStop);
			view.removeCallbacks(this);
		}
	}

	private int lastX;
	final PullToRefresh view;
	private Scroller scroller;
}
