/*
 * Dialog button handler that asks AdManager to add a random ad for the activity held by the
 * browser activity, whichever button was pressed.
 */
package app.browser.main;

import android.content.DialogInterface;

import app.web.browser.common.AdManager;

class AdClickListener implements DialogInterface.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    AdClickListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, this.outer.activity);
    }
}
