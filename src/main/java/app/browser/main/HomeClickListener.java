/*
 * Home button: loads the activity's startUrl into the main web view; a click before the web view
 * exists is ignored instead of failing.
 */
package app.browser.main;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    HomeClickListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.outer.webView != null) {
            this.outer.webView.loadUrl(this.outer.startUrl);
        }
    }
}
