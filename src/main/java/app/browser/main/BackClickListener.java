/*
 * Click handler for a back control: it steps the browser activity's web view back one page, and
 * does nothing when the view is absent or has no history.
 */
package app.browser.main;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    BackClickListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.outer.webView != null && this.outer.webView.canGoBack()) {
            this.outer.webView.goBack();
        }
    }
}
