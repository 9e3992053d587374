/*
 * Background countdown for AdPage: once a second it posts a what-10 message carrying
 * AdPage.remainingTime to the activity's UI handler, plus a what-11 message when one ad's slot
 * ends, taking slot lengths from the type field of the FileEntry values in AdPage.adItems, keyed
 * 0, 1, 2 and so on.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class AdCountdownTask implements Runnable {

	final AdPage adPage;

	AdCountdownTask(AdPage adPage) {
		this.adPage = adPage;
	}

	// Counts the remaining ad time down once per second and signals the page
	// whenever the current ad's delay has elapsed.
	@Override
	public final void run() {
		int i = 0;
		int j = 0;
		j = ((FileEntry)AdPage.adItems.get(i)).type;
		while (true) {
			if (adPage.remainingTime < 0)
				break;
			try {
				Message refreshMessage = Message.obtain();
				refreshMessage.what = 10;
				Bundle bundle = new Bundle();
				bundle.putInt("message", adPage.remainingTime);
				refreshMessage.setData(bundle);
				((BaseBusinessActivity) adPage.context).updateUIHandler
						.sendMessage(refreshMessage);
				// j is the sum of slot lengths so far; with lengths 3 and 5 (total 8), 11 is sent
				// at remaining 5 and again at 0.
				if (adPage.remainingTime == adPage.totalTime - j) {
					if (adPage.remainingTime != 0) {
						i = i + 1;
						j = j + ((FileEntry)AdPage.adItems.get(i)).type;
					}
					Message finishMessage = Message.obtain();
					finishMessage.what = 11;
					((BaseBusinessActivity) adPage.context).updateUIHandler
							.sendMessage(finishMessage);
				}
				if (adPage.remainingTime == 0)
					break;
				adPage.remainingTime--;
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
