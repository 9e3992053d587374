package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExperienceSecondUrlClient;
import unnamed.HttpUtils;
import unnamed.LogUtil;

public class ExperienceSecondActivity extends BaseBusinessActivity implements
		View.OnClickListener {
	WebView webView;
	TextView leftTitle;
	TextView centerTitle;
	TextView rightTitle;
	WebSettings webSettings;
	RelativeLayout titleBar;
	private String webUrl;
	private String title;

	/**
	 * handleUrl matches this prefix at index 0, and its 14 characters are what substring(14)
	 * strips off.
	 */
	private final static String urlScheme = "surfingeyes://";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experience_second_page);
		Intent intent = this.getIntent();
		// Both extras must be read before initViews, which puts title into the center text; a
		// missing extra gives null.
		webUrl = intent.getStringExtra("webUrl");
		title = intent.getStringExtra("title");

		initViews();
		// initViews has to run first because it is where webView is assigned.
		webView.loadUrl(webUrl);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new ExperienceSecondUrlClient(this));

	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.experience_web_second_list);
		leftTitle = (TextView) findViewById(changeTheme.getResourceId("common_title_left_txt", "id"));
		centerTitle = (TextView) findViewById(changeTheme.getResourceId("common_title_center_txt", "id"));
		rightTitle = (TextView) findViewById(changeTheme.getResourceId("common_title_right_txt", "id"));
		titleBar = (RelativeLayout) findViewById(changeTheme.getResourceId("common_title_rl", "id"));
		leftTitle.setOnClickListener(this);
		rightTitle.setVisibility(View.GONE);
		centerTitle.setText(title);

	}

	@Override
	public void onClick(View v) {
		// Only the left title text reacts, and it behaves like the back key.
		if (v == leftTitle) {
			onBackPressed();
		}
	}

    @Override
    public void sendCMD(int command, Bundle params) {

    }

    @Override
    public Handler getUIHandler() {
        // No UI handler is provided, so callers of getUIHandler get null.
        return null;
    }

	private boolean handleUrl(String url) {
		// url must be non-null. The text after the 14-character prefix goes to HttpUtils.decodeUrl
		// with UTF-8, and the result is parsed as a JSON object.
		if (url.indexOf(urlScheme) == 0) { // 匹配url
			String jsonStr = HttpUtils.decodeUrl(url.substring(14), "UTF-8");
			LogUtil.log("test", "jsonStr-------->" + jsonStr);
			if (jsonStr.length() > 0) {
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					if (jsonObject.getString("functionname").equals(
							"startPlayVideo")) {
						String argStr = jsonObject.getString("args");
						JSONObject arg = new JSONObject(argStr.substring(1,
								argStr.length() - 1));
						String mpName = arg.getString("mpname");
						String rtsp = arg.getString("url");
						LogUtil.log("test", "mpname---------->" + mpName);
						LogUtil.log("test", "rtsp---------->" + rtsp);
						if (mpName != null && rtsp != null) {
							Intent intent = new Intent(
									ExperienceSecondActivity.this,
									MonitorMediaPlayActivity.class);
							intent.putExtra("mpname", mpName);
							intent.putExtra("rtsp", rtsp);
							intent.putExtra("isMyy", true);
							startActivity(intent);
							// true tells the caller that the link was consumed and a player was
							// started.
							return true;
						}
					}
				} catch (JSONException e) {
					// A missing key or malformed JSON ends up here, and the method then falls
					// through to false.
					e.printStackTrace();
				}
			}
		}
		// Reached for other schemes, an empty decoded payload, any other functionname, or a JSON
		// error.
		return false;
	}

	/**
	 * Static bridge that lets code holding this activity run the private handleUrl; it returns
	 * that method's result.
	 */
	public static boolean dispatchUrl(ExperienceSecondActivity activity, String url) {
		return activity.handleUrl(url);
	}
}
