/*
 * Loads every requested URL by calling loadUrl on the same WebView, and returns true to mark the
 * request as handled so the WebView does not process it again.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvelor.android.surfingeyes.FlowActivity;

/**
 * FlowActivity 的 WebViewClient, 链接都在当前 WebView 内打开.
 */
public final class FlowUrlClient extends WebViewClient {
    
    final FlowActivity activity;

    public FlowUrlClient(FlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
