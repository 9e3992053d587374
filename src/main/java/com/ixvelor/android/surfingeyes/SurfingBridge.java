package com.ixvelor.android.surfingeyes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import unnamed.ApplicationBase;

/**
 * An activity's link to KernelService: connect binds the service, sendCommand hands it a command
 * (ApplicationBase.onCommand). The handler set last is the activity's updateUIHandler.
 */
public class SurfingBridge implements ServiceConnection {

	private final Context context;
	private Handler handler;
	private ApplicationBase service;
	private boolean binding;

	public SurfingBridge(Context context) {
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Handler getHandler() {
		return handler;
	}

	public void connect() {
		if (service == null && !binding) {
			binding = context.bindService(new Intent(context, KernelService.class), this, Context.BIND_AUTO_CREATE);
		}
	}

	public boolean isConnected() {
		return service != null;
	}

	/**
	 * Commands sent while the service is not bound are dropped.
	 */
	public void sendCommand(int cmd, Bundle data) {
		if (service != null) {
			service.command(cmd, data);
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		binding = false;
		if (binder instanceof ApplicationBase.LocalBinder) {
			service = ((ApplicationBase.LocalBinder) binder).getService();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		binding = false;
		service = null;
	}
}
