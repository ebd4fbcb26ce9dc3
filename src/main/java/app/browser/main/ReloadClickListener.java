/*
 * Shows the website overlay and loads a fixed StringDecoder string into the overlay's web view;
 * the main web view is not reloaded.
 */
package app.browser.main;

import android.view.View;

import app.codec.StringDecoder;

class ReloadClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    ReloadClickListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.outer.websiteLayout.setVisibility(View.VISIBLE);
        this.outer.websiteWebView.loadUrl(StringDecoder.decodePayload(""));
    }
}
