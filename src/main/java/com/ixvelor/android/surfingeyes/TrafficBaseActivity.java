/*
 * Base for the traffic screens. onCreate applies the theme and fetches the request dispatcher, and
 * each start method runs a request task on its own new thread, handing it this activity, whose
 * abstract progress callbacks subclasses implement.
 */
package com.ixvelor.android.surfingeyes;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.ThemeChanger;
import unnamed.RequestDispatcher;
import unnamed.LocationQuery;
import unnamed.ProgressRequestTask;
import unnamed.ProgressIdRequestTask;
import unnamed.ProgressDataRequestTask;

/**
 * 交通相关页面的基类，请求在子线程中发起
 */
public abstract class TrafficBaseActivity extends FragmentActivity {

	public ThemeChanger changeTheme;
	private RequestDispatcher appConfig;

	public static RequestDispatcher getAppConfig(TrafficBaseActivity localTrafficBaseActivity) {
		return localTrafficBaseActivity.appConfig;
	}

	/**
	 * Each call starts a separate thread, so two quick calls run two requests at once.
	 */
	protected final void startRefresh() {
		new Thread(new ProgressRequestTask(this)).start();
	}

	protected final void startQuery(LocationQuery queryAddress) {
		new Thread(new ProgressDataRequestTask(this, queryAddress)).start();
	}

	public final void startCityLoad(String cityName) {
		new Thread(new ProgressIdRequestTask(this, cityName)).start();
	}

	public abstract void createProgress();

	public abstract void errorProgress(int errorCode, String errorInfo);

	public abstract void finishProgress(Object result);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 1 is Window.FEATURE_NO_TITLE, which must be requested before a subclass calls
		// setContentView after super.onCreate.
		this.requestWindowFeature(1);
		this.changeTheme = new ThemeChanger(this);
		this.changeTheme.applyTheme();
		this.appConfig = RequestDispatcher.getInstance(false);
	}
}
