/*
 * Dialog button listener that confirms the pending JavaScript JsResult when any button is clicked.
 */
package app.web.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {

    final JsResult result;

    final BrowserChromeClient chromeClient;

    JsConfirmListener(BrowserChromeClient browserChromeClient, JsResult result) {
        chromeClient = browserChromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The button index is ignored, and a null result skips confirmation.
        if (result != null) {
            result.confirm();
        }
    }
}
