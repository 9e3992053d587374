/*
 * Routes each URL the WebView would open to ExperienceBackActivity.handleUrlOf. A true result
 * stops the WebView from loading it; false lets the WebView load it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvelor.android.surfingeyes.ExperienceBackActivity;

public final class ExperienceBackUrlClient extends WebViewClient {

    final ExperienceBackActivity activity;

    public ExperienceBackUrlClient(ExperienceBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return ExperienceBackActivity.handleUrlOf(this.activity, url);
    }
}
