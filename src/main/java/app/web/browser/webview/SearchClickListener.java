/*
 * Click handler that passes the panel web view's current URL to the panel's showSearch.
 */
package app.web.browser.webview;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final FloatingSearchPanel owner;

    SearchClickListener(FloatingSearchPanel owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.showSearch(owner.webView.getUrl());
    }
}
