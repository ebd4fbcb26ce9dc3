/*
 * Click handler that reloads the floating search panel's web view and does nothing while the panel
 * has no web view.
 */
package app.web.browser.webview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final FloatingSearchPanel owner;

    ReloadClickListener(FloatingSearchPanel owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (owner.webView != null) {
            owner.webView.reload();
        }
    }
}
