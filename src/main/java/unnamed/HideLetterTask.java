/*
 * Hides the quick alphabetic bar's tip view when it exists and is visible; a view that is already
 * invisible or gone is left as it is.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.QuickAlphabeticBar;

public final class HideLetterTask implements Runnable
{
	final QuickAlphabeticBar bar;

	public HideLetterTask(QuickAlphabeticBar qab)
	{	
		bar = qab;
	}
	
	@Override
	public final void run()
	{
		if(QuickAlphabeticBar.getTipView(bar) != null && QuickAlphabeticBar.getTipView(bar).getVisibility() == View.VISIBLE)
    		QuickAlphabeticBar.getTipView(bar).setVisibility(View.INVISIBLE);
	}
}
