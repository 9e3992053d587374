/*
 * Shows the server's online help page in a WebView under a themed title bar, where the left title
 * acts as back. onCreate sets the layout, binds the views, sets up the WebView and then loads
 * help.html from the configured server. onDestroy destroys the WebView and drops the reference.
 */
package com.ixvelor.android.surfingeyes;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ServerConfig;

public class OnlineHelpActivity extends BaseBusinessActivity implements View.OnClickListener {
	// ui
	WebView webView;
	WebSettings webSettings;
	TextView leftTitle;
	TextView centerTitle;
	TextView rightTitle;
	RelativeLayout titleLayout;

	private static final String SCHEME = "surfingeyes://";

	private void initViews() {
		webView = (WebView) findViewById(R.id.help_webView);
		// Title bar ids are resolved by name through changeTheme, so the current theme supplies
		// these views. The right title is hidden and the center shows the help string.
		titleLayout = (RelativeLayout) findViewById(changeTheme.getResId("common_title_rl", "id"));
		leftTitle = (TextView) findViewById(changeTheme.getResId("common_title_left_txt", "id"));
		centerTitle = (TextView) findViewById(changeTheme.getResId("common_title_center_txt", "id"));
		rightTitle = (TextView) findViewById(changeTheme.getResId("common_title_right_txt", "id"));
		rightTitle.setVisibility(View.GONE);
		centerTitle.setText(changeTheme.getResId("help_online", "string"));

		leftTitle.setOnClickListener(this);
	}

	private void initWebView() {
		webView.requestFocusFromTouch();
		webView.setScrollbarFadingEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Because the cache is read first and the network only when no copy exists, an updated
		// help page can still show its older cached version.
		webSettings = webView.getSettings();
		// 关闭缩放按钮
		webSettings.setBuiltInZoomControls(false);
		// 优先使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}

	@Override

	public void onClick(View v) {
		// The left title is the only view registered with this listener.
		if (v == leftTitle) {
			onBackPressed();
			return;
		}
	}

	// ////////////////////////////////////////////////////////////
	// START ---- activity life cycle
	// ////////////////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_page_online_help);

		initViews();
		initWebView();
		// initViews must run before initWebView, because initWebView uses the webView field that
		// initViews assigns.
		webView.loadUrl(ServerConfig.serverUrl() + "/download/help.html");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The null check guards the case where findViewById found no WebView.
		if (webView != null) {
			webView.destroy();
		}

		webView = null;
	}

	@Override
	public Handler getUIHandler() {
		return null;
	}

	@Override
	public void sendCMD(int what, Bundle b) {

	}
}
