/*
 * Opens a page on the configured server inside a WebView, sending the phone number from the
 * bindPhoneNum extra as the mobile query parameter after passing it through
 * CommonUtils.encryptDESede. onCreate binds the title bar and configures the WebView with
 * JavaScript, cache-first loading and a FlowUrlClient built with this activity, then builds and
 * loads the URL. The hardware back key steps back through page history before falling to the
 * default handling. The title's left text calls onBackPressed, and onDestroy destroys the WebView
 * and drops the reference.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CommonUtils;
import unnamed.FlowUrlClient;
import unnamed.LogUtil;
import unnamed.ServerConfig;

public class FlowActivity extends BaseBusinessActivity implements
		View.OnClickListener {

	WebView webView;
	WebSettings webSettings;
	TextView leftTitle;
	TextView centerTitle;
	TextView rightTitle;
	RelativeLayout titleBar;
	/**
	 * Read from the intent; the plain value is only logged, and the page gets the encrypted form.
	 */
	private String bindPhoneNum;

	private void initViews() {
		webView = (WebView) findViewById(R.id.flow_webView);
		titleBar = (RelativeLayout) findViewById(changeTheme.getResourceId("common_title_rl", "id"));
		leftTitle = (TextView) findViewById(changeTheme.getResourceId("common_title_left_txt", "id"));
		centerTitle = (TextView) findViewById(changeTheme.getResourceId("common_title_center_txt", "id"));
		rightTitle = (TextView) findViewById(changeTheme.getResourceId("common_title_right_txt", "id"));
		rightTitle.setVisibility(View.GONE);
		centerTitle.setText(getResources().getString(R.string.flow_pag));
		leftTitle.setOnClickListener(this);
	}

	private void initWebView() {
		webView.requestFocusFromTouch();
		webView.setScrollbarFadingEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(false);
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new FlowUrlClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_layout);
		bindPhoneNum = getIntent().getStringExtra("bindPhoneNum");
		LogUtil.log("kmn", "bindPhoneNum :" + bindPhoneNum);

		webView = (WebView) findViewById(R.id.flow_webView);
		titleBar = (RelativeLayout) findViewById(changeTheme.getResourceId("common_title_rl", "id"));
		leftTitle = (TextView) findViewById(changeTheme.getResourceId("common_title_left_txt", "id"));
		centerTitle = (TextView) findViewById(changeTheme.getResourceId("common_title_center_txt", "id"));
		rightTitle = (TextView) findViewById(changeTheme.getResourceId("common_title_right_txt", "id"));
		rightTitle.setVisibility(View.GONE);
		centerTitle.setText(getResources().getString(R.string.flow_pag));
		leftTitle.setOnClickListener(this);
		webView.requestFocusFromTouch();
		webView.setScrollbarFadingEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(false);
		// Cached resources are used even when stale, and the network is asked only for what is not
		// in the cache.
		webSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new FlowUrlClient(this));
		// The device's line number is only logged and takes no part in the URL.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		LogUtil.log("kmn", "phoneID :" + tm.getLine1Number());
		// Stays empty if encryption throws, in which case the page loads with an empty mobile
		// parameter.
		String  encryhoneNum = "";
		try {
			// The literal passed as the key is the same one sent as the from parameter in the URL
			// below.
			encryhoneNum = CommonUtils.encryptDESede(bindPhoneNum, "llgj_yy");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: with an encrypted value E, the page requested is serverUrl() followed by
		// /?from=llgj_yy&mobile=E.
		webView.loadUrl(ServerConfig.serverUrl() + "/?from=llgj_yy&mobile=" + encryhoneNum);
	}

	@Override
	public void onClick(View v) {
		// Calls onBackPressed directly, so it bypasses onKeyDown's web-history check and does not
		// step back through pages.
		if (v == leftTitle)
			onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after super.onDestroy, and the field is cleared so the
		// destroyed view is not used again.
		if (webView != null)
			webView.destroy();
		webView = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the WebView has history; on the first page it goes to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    public void sendCMD(int command, Bundle params) {

    }

    @Override
    public Handler getUIHandler() {
        // No UI handler is provided here.
        return null;
    }
}
