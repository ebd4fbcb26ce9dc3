/*
 * Cancel button listener for the JavaScript alert dialog that cancels the page's JsResult; the
 * client reference is stored but never read.
 */
package app.web.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsAlertCancelListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult jsResult;

    JsAlertCancelListener(BrowserChromeClient client, JsResult result) {
        this.chromeClient = client;
        this.jsResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null result is skipped instead of throwing.
        if (this.jsResult != null) {
            this.jsResult.cancel();
        }
    }
}
