/*
 * Message handler for the browser activity. For what 0, and only while flagPending is set, it
 * loads into the web view a URL built from decoded text around the current clickCounter, then
 * increments the counter. For what 1 it reruns the activity's init.
 */
package app.browser.main;

import android.os.Handler;
import android.os.Message;

import app.codec.StringDecoder;

class ReloadHandler extends Handler {
    final /* synthetic */ WebBrowserActivity outer;

    ReloadHandler(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!this.outer.flagPending) {
                    return;
                }
                String url = (StringDecoder.decodePayload("") + Integer.toString(this.outer.clickCounter)) + StringDecoder.decodePayload("");
                if (this.outer.webView != null) {
                    this.outer.webView.loadUrl(url);
                }
                // The counter advances even when the web view is null; for example, counter 3
                // builds a URL containing "3" and then becomes 4.
                this.outer.clickCounter++;
                break;
            case 1:
                this.outer.init();
                break;
        }
        super.handleMessage(msg);
    }
}
