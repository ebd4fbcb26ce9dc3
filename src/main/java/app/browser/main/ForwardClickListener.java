/*
 * Forward button: moves the main web view one step forward in its history, and does nothing when
 * the view does not exist yet or has no forward entry.
 */
package app.browser.main;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    ForwardClickListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.outer.webView != null && this.outer.webView.canGoForward()) {
            this.outer.webView.goForward();
        }
    }
}
