package com.ixvelor.android.surfingeyes;

import android.app.Application;
import android.content.Intent;

import unnamed.AService;
import unnamed.BasePage;

/**
 * The application: holds the one AService that runs every activity's UI-action tasks, the bridge
 * to KernelService, and the page that the next SecondLeverPageActivity is to show.
 */
public class SurfingApp extends Application {

	/**
	 * Set before SecondLeverPageActivity is started; that activity shows it.
	 */
	public BasePage nextPage;

	private AService aService;
	private SurfingBridge bridge;
	private boolean servicesStarted;

	@Override
	public void onCreate() {
		super.onCreate();
		aService = new AService();
		bridge = new SurfingBridge(this);
	}

	public AService getAService() {
		return aService;
	}

	public AService getAlarmService() {
		return aService;
	}

	public Object getBridge() {
		return bridge;
	}

	/**
	 * Starts KernelService once.
	 */
	public void initServices() {
		if (!servicesStarted) {
			servicesStarted = true;
			startService(new Intent(this, KernelService.class));
		}
	}
}
