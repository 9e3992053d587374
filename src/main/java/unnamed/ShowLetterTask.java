/*
 * Shows the bar's tip view with the current letter only when it is INVISIBLE, so a GONE tip view
 * stays hidden, then redraws the bar.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.QuickAlphabeticBar;

public final class ShowLetterTask implements Runnable
{	
	final QuickAlphabeticBar bar;

	public ShowLetterTask(QuickAlphabeticBar qab)
	{	
		bar = qab;
	}
	
	@Override
	public final void run()
	{
		if(QuickAlphabeticBar.getTipView(bar) != null && QuickAlphabeticBar.getTipView(bar).getVisibility() == View.INVISIBLE)
    	{
			QuickAlphabeticBar.getTipView(bar).setVisibility(View.VISIBLE);
			QuickAlphabeticBar.getTipView(bar).setText(QuickAlphabeticBar.getCurrentLetter(bar));
    		bar.invalidate();
    	}
	}
}
