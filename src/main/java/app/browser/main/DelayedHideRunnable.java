/*
 * Runnable that loads one script string into the activity's main web view each time it runs; the
 * only state it keeps is the activity.
 */
package app.browser.main;

import android.os.Handler;

import app.codec.StringDecoder;

class DelayedHideRunnable implements Runnable {
    final /* synthetic */ WebBrowserActivity outer;

    DelayedHideRunnable(WebBrowserActivity activity, Handler handler) {
        this.outer = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // one shot: the page script that hides the long-press UI (a hidden string)
        this.outer.webView.loadUrl(StringDecoder.decodePayload(""));
    }
}
