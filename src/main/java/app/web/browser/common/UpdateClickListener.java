/*
 * Update dialog button that opens downUrl in WebBrowserActivity, using the UpdateChecker's
 * activity as context.
 */
package app.web.browser.common;

import android.content.DialogInterface;

import app.browser.main.WebBrowserActivity;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker outer;
    final String downUrl;

    UpdateClickListener(UpdateChecker outer, String downUrl) {
        this.outer = outer;
        this.downUrl = downUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebBrowserActivity.openBrowser(outer.activity, downUrl);
    }
}
