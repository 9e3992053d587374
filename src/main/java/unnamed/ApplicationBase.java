package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The base of KernelService, the app's background service. Activities bind it through
 * SurfingBridge and hand it commands, which reach onCommand; the controller is the service's
 * Controller.
 */
public abstract class ApplicationBase extends Service {

	protected Controller controller;

	private final IBinder binder = new LocalBinder();

	/**
	 * What a client gets on binding: the service itself, in this process.
	 */
	public class LocalBinder extends Binder {
		public ApplicationBase getService() {
			return ApplicationBase.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public final void command(int command, Bundle params) {
		onCommand(command, params);
	}

	protected abstract void onCommand(int command, Bundle params);

	protected abstract void onMessage(String message);

	protected abstract void onEvent(String event, String params);

	protected abstract void onRequest(String request, String action, String params);

	protected abstract String getClientPermission();

	protected abstract String getServicePermission();

	protected abstract Bundle getExtras();
}
