/*
 * Steers navigation in the main web view: URLs that urlCanLoad accepts stay in the web view with a
 * progress refresh, and all others go to startThirdpartyApp. After each page the forward button
 * state is updated.
 */
package app.browser.main;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final /* synthetic */ WebBrowserActivity outer;

    WebViewClientImpl(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (this.outer.urlCanLoad(url)) {
            this.outer.webViewHelper.refreshProgress();
            // False lets the web view load the URL itself; the true below tells it to drop the
            // load.
            return false;
        }
        this.outer.startThirdpartyApp(url);
        return true;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.outer.changGoForwardButton(view);
    }
}
