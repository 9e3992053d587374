package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixvelor.android.surfingeyes.ui.playvedio.TestSurface;

/**
 * TestSurface's delayed tap: 10086 arrives 500 ms after a tap and is a single tap unless a
 * second tap (a double tap) has cleared clickPending meanwhile.
 */
public final class ClickHandler extends Handler {
	final TestSurface surface;

	public ClickHandler(TestSurface surface) {
		this.surface = surface;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 10086 && surface.clickPending && TestSurface.getTouchCallback(surface) != null) {
			TestSurface.getTouchCallback(surface).singleTouch();
		}
	}
}
