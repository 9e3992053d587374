/*
 * Runs as a NetworkStateMonitor service that keeps a static reference to the live instance. On
 * creation it builds a Controller and an Engine and links them to each other and to this service.
 * Its network, command, message, event and request hooks do nothing. The permissions come from
 * string resources, and getExtras gives null.
 */
package com.ixvelor.android.surfingeyes;

import android.os.Bundle;

import unnamed.Controller;
import unnamed.Engine;
import unnamed.NetworkStateMonitor;

public class KernelService extends NetworkStateMonitor {
	
	private static KernelService instance;
	
	public Engine  engine;
	
	private void initComponents() {
		controller = new Controller();
		engine = new Engine();
		controller.setEngine(engine);
		controller.bindEngine(engine);
		controller.setService(this);
	}
	
	private static void reset() {
		
	}

	@Override
	public final void onNetworkChanged() {
		
	}

	@Override
	protected final void onCommand(int command, Bundle params) { 
		
	}

	@Override
	protected final void onMessage(String message) {
		
	}

	@Override
	protected final void onEvent(String event, String params) {
		
	}

	@Override
	protected final void onRequest(String request, String action, String params) {
	}

	@Override
	protected final String getClientPermission() {
		return getString(R.string.permission_client);
	}

	@Override
	protected final String getServicePermission() {
		return getString(R.string.permission_service); 
	}

	@Override
	protected final Bundle getExtras() {
		return null;
	}

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        controller = new Controller();
        engine = new Engine();
        // The controller receives the engine through both setEngine and bindEngine, then a back
        // reference to this service.
        controller.setEngine(engine);
        controller.bindEngine(engine);
        controller.setService(this);
    }

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points at this object, so destroying an older instance never
		// drops a newer one's reference.
		if (instance == this) {
			instance = null;
		}
	}

}
