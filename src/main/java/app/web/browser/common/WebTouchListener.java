/*
 * Touch listener on AdWebView that consumes nothing.
 */
package app.web.browser.common;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {
    final AdWebView outer;

    WebTouchListener(AdWebView outer) {
        this.outer = outer;
    }

    // 只观察，触摸交给网页
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the web view still scrolls and clicks
        // normally.
        return false;
    }
}
