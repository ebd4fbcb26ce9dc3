/*
 * More button: passes the main web view's current URL to the static
 * WebBrowserActivity.openBrowser, with the activity as context; nothing happens before the web
 * view exists.
 */
package app.browser.main;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    MoreClickListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.outer.webView != null) {
            WebBrowserActivity.openBrowser(this.outer, this.outer.webView.getUrl());
        }
    }
}
