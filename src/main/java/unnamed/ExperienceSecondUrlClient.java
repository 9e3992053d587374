/*
 * Routes each URL the WebView would open to ExperienceSecondActivity.dispatchUrl. A true result
 * stops the WebView from loading it; false lets the WebView load it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvelor.android.surfingeyes.ExperienceSecondActivity;

public final class ExperienceSecondUrlClient extends WebViewClient {

    final ExperienceSecondActivity activity;

    public ExperienceSecondUrlClient(ExperienceSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return ExperienceSecondActivity.dispatchUrl(this.activity, url);
    }
}
