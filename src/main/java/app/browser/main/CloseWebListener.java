/*
 * Click listener that hides the activity's website overlay with GONE, so the overlay also stops
 * taking layout space.
 */
package app.browser.main;

import android.view.View;

class CloseWebListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    CloseWebListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.outer.websiteLayout.setVisibility(View.GONE);
    }
}
